/*
 * Binds UserProfile entries to ViewPager pages. Each page shows the avatar, nickname, age and
 * country, introduction and VIP badge, plus follow, hi and call controls. Taps go to an
 * OnCardActionListener along with the page position. instantiateItem queues a video preload for
 * the card, and destroyItem cancels it when the page is torn down. Most taps share a one-second
 * throttle on the page's holder. The two call labels skip that throttle, and which of them shows
 * depends on the cached user's video card count.
 */
package app.beldera.ui;

import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import app.crypto.preload.PreloadScheduler;
import app.data.model2.UserProfile;
import app.device.DeviceInfo;
import app.core.base.logic.service.cache.UserCache;



import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.base.widget.LightningView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of UserProfile cards, built from item_line_tap_matching. Views removed in destroyItem are
 * kept in recycledViews and reused by instantiateItem, so every field of a page is reset on each
 * instantiate.
 */
public class MatchingPagerAdapter extends PagerAdapter {
    /**
     * Held by reference; getCount reads its size, and every position handed to the listener
     * indexes into it.
     */
    public List<UserProfile> cards;
    /**
     * Works as a queue: destroyItem appends at the end and instantiateItem takes from index 0.
     */
    public List<View> recycledViews = new ArrayList<>();
    /**
     * May be null; each click handler checks it before calling.
     */
    public OnCardActionListener cardActionListener;

    /**
     * Every callback receives the position that was captured when the page was last bound.
     */
    public interface OnCardActionListener {
        void onCardClick(int position);

        /**
         * follow is the activated state of followIcon at the moment of the tap, whichever follow
         * control was pressed.
         */
        void onFollowClick(int position, boolean follow);

        void onHiClick(int position);

        void onCallClick(int position);
    }

    /**
     * A null list is allowed and yields zero pages.
     */
    public MatchingPagerAdapter(List<UserProfile> cards, boolean isSays) {
        this.cards = cards;
    }

    public void setOnCardActionListener(OnCardActionListener listener) {
        cardActionListener = listener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // Precondition: cards still holds an entry at this position. The preload task is removed
        // by the same video string that instantiateItem passed to addTask.
        UserProfile userVideo = cards.get(position);
        // 取消异步加载
        PreloadScheduler.getInstance(container.getContext()).removeTask(userVideo.getVideo());
        recycledViews.add(view);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return cards == null ? 0 : cards.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        Context context = container.getContext();

        View view = null;
        // Removing the taken view from the pool keeps two live pages from sharing one view.
        if (recycledViews.size() > 0) {
            view = recycledViews.get(0);
            recycledViews.remove(0);
        }
        CardViewHolder cardViewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_line_tap_matching, container, false);
            cardViewHolder = new CardViewHolder(view);
        } else {
            // A recycled view carries its holder as its tag, set in the CardViewHolder
            // constructor, so subviews are not looked up again.
            cardViewHolder = (CardViewHolder) view.getTag();
        }
        final CardViewHolder holder = cardViewHolder;
        // Clears state a previous card may have left on a recycled page: the progress bar is
        // hidden and the follow icon is not activated.
        holder.progressBar.setVisibility(View.GONE);
        holder.followIcon.setActivated(false);
        final UserProfile userVideo = cards.get(position);
        // Only a non-null, non-empty video string is queued, together with this page's position.
        if (userVideo.getVideo() != null && userVideo.getVideo().length() > 0) {
            PreloadScheduler.getInstance(context).addTask(userVideo.getVideo(), position);
        }
        // A video card count above 0 shows the free-call label; 0 or less shows the normal call
        // label. INVISIBLE keeps the hidden label's layout space.
        if (UserCache.getInstance().userCards.getVideo_card()>0){
            holder.getCallView().setVisibility(View.INVISIBLE);
            holder.getCallFreeView().setVisibility(View.VISIBLE);
        }else{
            holder.getCallView().setVisibility(View.VISIBLE);
            holder.getCallFreeView().setVisibility(View.INVISIBLE);
        }
        // The placeholder shows while the image loads. Poster and avatar both load the avatar URL
        // with the 100x100 resize suffix from DeviceInfo appended.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head);
        Glide.with(context).load(userVideo.getAvatar()+ DeviceInfo.getResizedImageUrl(100,100)).apply(requestOptions).into(holder.posterImage);
        Glide.with(context).load(userVideo.getAvatar()+ DeviceInfo.getResizedImageUrl(100,100)).apply(requestOptions).into(holder.avatarView);

        // Only is_vip == 1 shows the badge; any other value hides it.
        if (userVideo.getIs_vip() == 1) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }
        holder.nameView.setText(userVideo.getNickname());
        holder.name2View.setText(userVideo.getNickname());
        holder.descView.setText(userVideo.getIntroduction());
        // For example, age 25 and country "BR" give "25/BR"; %s renders a null value as "null".
        holder.infoView.setText(String.format("%s/%s", userVideo.getAge(), userVideo.getCountry()));
        // Listeners are replaced on every bind, so a recycled page never keeps an earlier card's
        // position. A tap counts only if more than 1000 ms have passed since the last accepted tap
        // on any throttled control of this holder. For example, taps at 5000, 5800 and 6001 ms:
        // the first and third pass and the second is dropped.
        holder.headInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardActionListener != null) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - holder.getLastClickTime() > 1000) {
                        holder.setLastClickTime(currentTime);
                        cardActionListener.onCardClick(position);
                    }
                }
            }
        });
        // The avatar opens the card the same way as the head info area, sharing the same throttle.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardActionListener != null) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - holder.getLastClickTime() > 1000) {
                        holder.setLastClickTime(currentTime);
                        cardActionListener.onCardClick(position);
                    }
                }
            }
        });
        holder.followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardActionListener != null) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - holder.getLastClickTime() > 1000) {
                        holder.setLastClickTime(currentTime);
                        // The follow callback receives the icon's current activated state. This
                        // adapter only resets that state when it binds a card.
                        cardActionListener.onFollowClick(position, view.isActivated());
                    }
                }
            }
        });
        // The follow text reports the icon's activated state rather than its own.
        holder.getFollowView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardActionListener != null) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - holder.getLastClickTime() > 1000) {
                        holder.setLastClickTime(currentTime);
                        cardActionListener.onFollowClick(position, holder.followIcon.isActivated());
                    }
                }
            }
        });
        holder.getHiIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardActionListener != null) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - holder.getLastClickTime() > 1000) {
                        holder.setLastClickTime(currentTime);
                        cardActionListener.onHiClick(position);
                    }
                }
            }
        });
        holder.getPhoneIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardActionListener != null) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - holder.getLastClickTime() > 1000) {
                        holder.setLastClickTime(currentTime);
                        cardActionListener.onCallClick(position);
                    }
                }
            }
        });
        // Both call labels call onCallClick without the throttle or any update to lastClickTime.
        holder.getCallView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardActionListener != null) {
                    cardActionListener.onCallClick(position);
                }
            }
        });
        holder.getCallFreeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardActionListener != null) {
                    cardActionListener.onCallClick(position);
                }
            }
        });
        holder.position = position;
        // The page must be in the container before it is returned, because ViewPager matches it
        // back through isViewFromObject.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Caches a page's subviews once per inflated view. Its constructor stores the holder as the
     * root's tag, which is what instantiateItem reads back for recycled views.
     */
    public static class CardViewHolder {
        public ProgressBar progressBar;
        public ViewGroup headInfoView;
        public ImageView vipIcon;
        public FrameLayout playerHolder;
        public FrameLayout playerContainer;
        public TextView nameView;
        public TextView infoView;
        public CircleImageView avatarView;
        public TextView name2View;
        public TextView descView;
        public ImageView posterImage;
        public ImageView followIcon;
        public ImageView hiIcon;
        public ImageView phoneIcon;
        /**
         * Starting at 0 lets the first tap pass, because the current time in milliseconds is far
         * beyond 1000.
         */
        public long lastClickTime = 0;
        public TextView followView;
        public TextView callView;
        public TextView callFreeView;
        public int position;

        public CardViewHolder(View root) {
            progressBar = root.findViewById(R.id.progress_bar);
            headInfoView = root.findViewById(R.id.v_head_info);
            ImageView img_bg = root.findViewById(R.id.img_bg);
            vipIcon = root.findViewById(R.id.icon_vip);
            posterImage = root.findViewById(R.id.poster_image);
            ImageView player_holder_head = root.findViewById(R.id.player_holder_head);
            nameView = root.findViewById(R.id.tv_name);
            infoView = root.findViewById(R.id.tv_info);
            playerContainer = root.findViewById(R.id.player_container);
            playerHolder = root.findViewById(R.id.player_holder);
            avatarView = root.findViewById(R.id.img_head);
            name2View = root.findViewById(R.id.tv_name2);
            descView = root.findViewById(R.id.tv_des);
            followIcon = root.findViewById(R.id.img_follow);
            followView = root.findViewById(R.id.tv_follow);
            hiIcon = root.findViewById(R.id.img_hi);
            phoneIcon = root.findViewById(R.id.img_phone);
            callView = root.findViewById(R.id.tv_call);
            callFreeView = root.findViewById(R.id.tv_call_free);
            LightningView ltv = root.findViewById(R.id.ltv);
            // Makes the cast of getTag in instantiateItem valid for every view this adapter
            // inflated.
            root.setTag(this);
        }

        public TextView getCallView() {
            return callView;
        }

        public TextView getCallFreeView() {
            return callFreeView;
        }

        public long getLastClickTime() {
            return lastClickTime;
        }

        public void setLastClickTime(long lastClickTime) {
            this.lastClickTime = lastClickTime;
        }

        public ImageView getHiIcon() {
            return hiIcon;
        }

        public TextView getFollowView() {
            return followView;
        }

        public ImageView getPhoneIcon(){
            return phoneIcon;
        }
    }
}
