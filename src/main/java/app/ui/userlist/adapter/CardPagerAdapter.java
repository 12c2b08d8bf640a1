/*
 * Binds a list of user profiles to swipeable cards in a ViewPager, reusing page views and passing
 * taps on each card to a listener, tagged with that page's position. instantiateItem takes a
 * pooled view or inflates one, wires click handlers, starts Glide image loads and adds the view to
 * the pager. destroyItem detaches the view, cancels the user's video preload and returns the view
 * to the pool. A select-mode flag, toggled from the video area or the small view image, is posted
 * over EventBus and applied to every bound holder as a fullscreen or compact layout.
 */
package app.ui.userlist.adapter;

import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.crypto.preload.PreloadScheduler;
import app.recharge.adapter.ToggleState;
import app.device.DeviceInfo;
import com.opensource.svgaplayer.SVGACallback;

import app.data.model2.UserProfile;
import app.data.cache.UserCache;

import androidx.viewpager.widget.PagerAdapter;
import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.base.widget.LightningView;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter {
    /**
     * The constructor stores this list by reference, so positions handed to the listener and used
     * in destroyItem index into whatever the list holds at that moment.
     */
    public List<UserProfile> users;
    /**
     * When true, cards use the fullscreen layout and the photo count is hidden on newly bound
     * pages; it changes only through updateSelectMode.
     */
    public boolean selectMode = false;
    /**
     * Pool of detached page views: destroyItem appends to the end, and instantiateItem takes from
     * the front before it inflates anything new.
     */
    public List<View> recycledViews = new ArrayList<>();
    /**
     * Every instantiateItem call appends its holder here, so a mode toggle reaches every holder
     * bound so far, including ones whose views sit in the pool.
     */
    public List<ViewHolder> viewHolders = new ArrayList<>();
    public ItemActionListener actionListener;


    /**
     * Caches the child views of one card layout and owns its per-card click throttle; the
     * constructor attaches the holder to the view's tag so a pooled view can give it back.
     */
    public static class ViewHolder{
        public View itemView;
        public LinearLayout infoLayout;
        public TextView likeText;
        public FrameLayout connectLayout;
        public ImageView smallViewImage;
        public LottieAnimationView connectingAnim;
        public ImageView countryIcon;
        public ImageView vipIcon;
        public ImageView sexIcon;
        public SVGAImageView likeSvga;
        public ImageView heartIcon;
        public FrameLayout liveLayout;
        public ImageView callIcon;
        public SVGAImageView callSvga;
        public ImageView sayHiIcon;
        public ImageView commentIcon;
        public RoundedImageView backgroundImage;
        public RoundedImageView placeholderImage;
        public ImageView headImage;
        public CardView card;
        public FrameLayout videoContainer;
        public FrameLayout blurLayout;
        public FrameLayout topUpLayout;
        public TextView photoText;
        public TextView priceText;
        public TextView infoText;
        public TextView info2Text;

        /**
         * Set at the end of each bind so the holder records the page it currently shows; the click
         * listeners capture the position argument directly instead.
         */
        public int position;
        /**
         * Starts at zero, so the first tap on a card always passes the one-second check.
         */
        public long lastClickTime = 0L;
        /**
         * Static, so one value is shared by all holders: whichever holder last ran setFullscreen
         * decides the layout a newly inflated card starts with.
         */
        public static boolean blurred = false;

        public ViewHolder(View view){
            itemView = view;
            infoLayout = view.findViewById(R.id.ll_info);
            likeText = view.findViewById(R.id.tv_like);
            LightningView ltv = view.findViewById(R.id.ltv);
            connectLayout = view.findViewById(R.id.fl_connect);
            smallViewImage = view.findViewById(R.id.img_small_view);
            connectingAnim = view.findViewById(R.id.connecting);
            countryIcon = view.findViewById(R.id.img_country);
            vipIcon = view.findViewById(R.id.img_vip);
            sexIcon = view.findViewById(R.id.img_sex);
            likeSvga = view.findViewById(R.id.svga_like);

            heartIcon = view.findViewById(R.id.img_heart);

            // action
            liveLayout = view.findViewById(R.id.fl_live);
            callIcon = view.findViewById(R.id.img_call);
            callSvga = view.findViewById(R.id.svga_call);
            sayHiIcon = view.findViewById(R.id.img_sayhi);
            commentIcon = view.findViewById(R.id.img_comment);
            backgroundImage = view.findViewById(R.id.img_bg);
            placeholderImage = view.findViewById(R.id.img_bg_placeholder);
            headImage = view.findViewById(R.id.player_holder_head);

            // preview
            card = view.findViewById(R.id.card);
            videoContainer = view.findViewById(R.id.remote_video_view_container);
            FrameLayout previewLayout = view.findViewById(R.id.remote_preview_layout);
            blurLayout = view.findViewById(R.id.fl_blur);
            topUpLayout = view.findViewById(R.id.fl_topUp);
            TextView topUpText = view.findViewById(R.id.tv_topUp);
            photoText = view.findViewById(R.id.tv_photo);
            priceText = view.findViewById(R.id.tv_price);
            infoText = view.findViewById(R.id.tv_info);
            info2Text = view.findViewById(R.id.tv_info2);
            // The top-up area is hidden only when a cached user exists and its pay flag is 2; in
            // every other case it keeps the visibility from the layout file.
            if(UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getIs_pay_user() == 2) {
                topUpLayout.setVisibility(View.GONE);
            }
            // Runs after all views are looked up, because setFullscreen touches the card, connect
            // area, placeholder and text views and would hit null fields if called any earlier.
            setFullscreen(blurred);

            // instantiateItem reads this tag back to reuse the holder instead of looking the
            // children up again.
            view.setTag(this);
        }

        // 1秒内的重复点击被忽略
        public final boolean tryClick() {
            // Worked example: a click at 5000 ms is stored; one at 5800 ms gives 800, which is at
            // or under 1000, so it is rejected and the stored time stays at 5000; one at 6001 ms
            // gives 1001 and passes.
            long nowClickTime = System.currentTimeMillis();
            long temp = nowClickTime - lastClickTime;
            if (temp <= 1000) {
                return false;
            }
            // Only accepted clicks move the timestamp, so a burst of rejected taps does not
            // stretch the lockout; every button on the card shares this single timer.
            lastClickTime = System.currentTimeMillis();
            return true;
        }

        /**
         * Static wrapper used by the anonymous listeners; it updates the holder's timer as a side
         * effect.
         */
        public static boolean canClick(ViewHolder holder){
            return holder.tryClick();
        }

        /**
         * Plays the like animation, not the call one; a null callback keeps whatever callback was
         * set before instead of clearing it.
         */
        public void startCallAnimation(SVGACallback callback){
            if(callback != null){
                likeSvga.setCallback(callback);
            }
            likeSvga.startAnimation();
        }

        /**
         * Also writes the shared static flag, so calling this on one holder changes the default
         * for cards inflated afterwards.
         */
        public void setFullscreen(boolean isFullscreen) {
            blurred = isFullscreen;
            // Fullscreen: the card fills its parent with no margins, corners or elevation, the
            // connect area grows to 120 by 150 dp, and the blur layer and photo count hide while
            // the small view image, which switches the mode back, is shown.
            if(isFullscreen){
                itemView.setPadding(0,0,0,0);
                placeholderImage.setBackground(null);
                placeholderImage.setBackgroundColor(Color.parseColor("#000000"));
                placeholderImage.setCornerRadius(0);
                backgroundImage.setCornerRadius(0);
               // The cast assumes the card's parent is a ConstraintLayout, and the connect-area
               // cast below assumes a FrameLayout parent; another parent type throws
               // ClassCastException.
               ConstraintLayout.LayoutParams cardParams = (ConstraintLayout.LayoutParams) card.getLayoutParams();
               cardParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
               cardParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                cardParams.rightMargin = 0;
                cardParams.topMargin = 0;
                card.setLayoutParams(cardParams);
                card.setRadius(0);
                card.setCardElevation(0);

               FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) connectLayout.getLayoutParams();
               params.width = DeviceInfo.dpToPx(120);
               params.height = DeviceInfo.dpToPx(150);
               connectLayout.setLayoutParams(params);
               blurLayout.setVisibility(View.GONE);
               photoText.setVisibility(View.GONE);
               smallViewImage.setVisibility(View.VISIBLE);
            }else{
                // Compact: 8 dp side and 10 dp vertical padding, 20 dp rounded backgrounds, and a
                // 70 by 100 dp card inset 12 dp from the right and 20 dp from the top with 5 dp
                // corners and elevation.
                itemView.setPadding(DeviceInfo.dpToPx(8),DeviceInfo.dpToPx(10),DeviceInfo.dpToPx(8),DeviceInfo.dpToPx(10));
                placeholderImage.setBackgroundColor(HiyouApplication.getInstance().getResources().getColor(R.color.transparent));
                placeholderImage.setBackground(ResourcesCompat.getDrawable(HiyouApplication.getInstance().getResources(), R.drawable.shape_000_20, null));
                placeholderImage.setCornerRadius(DeviceInfo.dpToPx(20));
                backgroundImage.setCornerRadius(DeviceInfo.dpToPx(20));
                ConstraintLayout.LayoutParams cardParams = (ConstraintLayout.LayoutParams) card.getLayoutParams();
                cardParams.width = DeviceInfo.dpToPx(70);
                cardParams.height = DeviceInfo.dpToPx(100);
                cardParams.rightMargin = DeviceInfo.dpToPx(12);
                cardParams.topMargin = DeviceInfo.dpToPx(20);
                card.setLayoutParams(cardParams);
                card.setRadius(DeviceInfo.dpToPx(5));
                card.setCardElevation(DeviceInfo.dpToPx(5));

                // Sized to match the compact 70 by 100 dp card.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) connectLayout.getLayoutParams();
                params.width = DeviceInfo.dpToPx(70);
                params.height = DeviceInfo.dpToPx(100);
                connectLayout.setLayoutParams(params);
                blurLayout.setVisibility(View.VISIBLE);
                photoText.setVisibility(View.VISIBLE);
                smallViewImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the list without copying it; a null list is allowed and counts as zero pages.
     */
    public CardPagerAdapter(List<UserProfile> users) {
        this.users = users;
    }

    // 切换选择模式
    public final void updateSelectMode(boolean newState) {
        // Posts an event only when the value really changes, so repeated calls with the same state
        // stay silent.
        if (newState != selectMode) {
            selectMode = newState;
            notifySelectModeChanged();
        }
    }

    /**
     * Posts the current flag to the default EventBus; calling it directly repeats the event
     * without changing the state.
     */
    public final void notifySelectModeChanged() {
        EventBus.getDefault().post(new ToggleState(selectMode));
    }

    // 设置事件回调
    public void setActionListener(ItemActionListener listener) {
         this.actionListener = listener;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return users == null ? 0 : users.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Context context = container.getContext();
        View view = null;
        ViewHolder holder;
        // Takes the oldest pooled view first; an empty pool leaves view null, which forces an
        // inflate below.
        if (recycledViews.size() > 0) {
            view = recycledViews.get(0);
            recycledViews.remove(0);
        }
        if(view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_meizi4, container, false);
            // 缓存ViewHolder
            holder = new ViewHolder(view);
        }else{
            // Pooled views always came from an earlier inflate here, so their tag holds the
            // ViewHolder set by its constructor.
            holder = (ViewHolder) view.getTag();
        }

        // A reused holder is appended again on each bind, so the same holder can appear more than
        // once in this list.
        viewHolders.add(holder);
        ViewHolder finalHolder = holder;

        // 初始化视图
        holder.card.setVisibility(View.INVISIBLE);
        // Tapping the video area can only enter select mode; when the mode is already on the tap
        // does nothing.
        holder.videoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!selectMode) {
                    updateSelectMode(!selectMode);
                    for (ViewHolder view : viewHolders) {
                        view.setFullscreen(selectMode);
                    }
                }
            }
        });
        // Toggles in both directions; since this image is visible only in fullscreen, in practice
        // it leaves select mode.
        holder.smallViewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelectMode(!selectMode);
                for(ViewHolder view : viewHolders){
                    view.setFullscreen(selectMode);
                }
            }
        });
        // Every action handler below needs both a passing click throttle and a listener; with no
        // listener set the tap is still counted against the throttle.
        holder.heartIcon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(ViewHolder.canClick(finalHolder) && actionListener != null){
                    actionListener.onLikeClick(position);
                }
            }
        });
        holder.callIcon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(ViewHolder.canClick(finalHolder) && actionListener != null){
                    actionListener.onVideoClick(position);
                }
            }
        });
        // Starts the call animation on each bind, whether the view is new or reused.
        holder.callSvga.startAnimation();
        holder.callSvga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ViewHolder.canClick(finalHolder) && actionListener != null){
                    actionListener.onVideoClick(position);
                }
            }
        });
        holder.sayHiIcon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The activated state, set from the cached chat-up record at the end of the bind,
                // picks the callback: activated calls onSayHiClick, otherwise onCallClick.
                if(finalHolder.sayHiIcon.isActivated()){
                    if(ViewHolder.canClick(finalHolder) && actionListener != null){
                        actionListener.onSayHiClick(position);
                    }
                }else if(ViewHolder.canClick(finalHolder) && actionListener != null){
                    actionListener.onCallClick(position);
                }
            }
        });
        holder.commentIcon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(ViewHolder.canClick(finalHolder) && actionListener != null){
                    actionListener.onCommentClick(position);
                }
            }
        });
        holder.photoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ViewHolder.canClick(finalHolder) && actionListener != null){
                    actionListener.onItemClick(position);
                }
            }
        });
        holder.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ViewHolder.canClick(finalHolder) && actionListener != null){
                    actionListener.onItemClick(position);
                }
            }
        });
        holder.topUpLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(ViewHolder.canClick(finalHolder) && actionListener != null){
                    actionListener.onTopUpClick(position);
                }
            }
        });
        holder.liveLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(ViewHolder.canClick(finalHolder) && actionListener != null){
                    actionListener.onItemClick(position);
                }
            }
        });
        holder.placeholderImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(ViewHolder.canClick(finalHolder) && actionListener != null){
                    actionListener.onItemClick(position);
                }
            }
        });
        holder.backgroundImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(ViewHolder.canClick(finalHolder) && actionListener != null){
                    actionListener.onItemClick(position);
                }
            }
        });


        // 要显示的数据项
        UserProfile item = users.get(position);
        // 绑定数据到视图
        RequestBuilder<Drawable> request = Glide.with(context).load(item.getAvatar_origin());
        // Copies the loaded original avatar into the head image too; returning false lets Glide
        // still place the image into the background view.
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                finalHolder.headImage.setImageDrawable(resource);
                return false;
            }
        });
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(holder.backgroundImage);
        // 加载模糊背景图
        RequestOptions options = new RequestOptions().
                placeholder(R.color.gray_light).
                priority(Priority.HIGH);
        // Appends the resized-image suffix built for 20 by 20 to load a small copy, shows a light
        // gray placeholder meanwhile, and gives the load high priority.
        RequestBuilder<Drawable> blurRequest = Glide.
                with(context).
                load(item.getAvatar_origin() + DeviceInfo.getResizedImageUrl(20, 20)).
                apply(options);
        blurRequest.transition(DrawableTransitionOptions.withCrossFade());
        blurRequest.into(holder.placeholderImage);
        // A null or empty country icon URL hides the flag rather than leaving a stale image from a
        // reused view.
        if(item.getCountry_icon()!=null && item.getCountry_icon().length() > 0) {
            holder.countryIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getCountry_icon()).into(holder.countryIcon);
        }else{
            holder.countryIcon.setVisibility(View.GONE);
        }
        holder.likeText.setText(item.getFollowString());
        // Unlike the country icon, the VIP icon is loaded without a null check, so its visibility
        // is left as it was.
        Glide.with(context).load(item.getVip_icon()).into(holder.vipIcon);

        holder.sexIcon.setActivated(item.getSex() == 1);

        if (item.getRegion() != null && item.getRegion().length() > 0) {
            holder.info2Text.setVisibility(View.VISIBLE);
            holder.info2Text.setText(item.getRegion());
        } else {
            holder.info2Text.setVisibility(View.GONE);
        }
        // Example: nickname "Amy" and age 24 give "@Amy, 24".
        holder.infoText.setText(String.format("@%s, %s", item.getNickname(), item.getAge()));
        holder.priceText.setText(item.getVideo_price());
        // The count is hidden when the user has no photos or select mode is on, but its text is
        // still set so a later show displays the right number.
        if(item.getTotal_image()<1 || isSelectModeActive()){
            holder.photoText.setVisibility(View.INVISIBLE);
        }else {
            holder.photoText.setVisibility(View.VISIBLE);
        }
        holder.photoText.setText(item.getTotal_image() + "");

        // 是否喜欢
        holder.heartIcon.setActivated(item.getIs_like() == 1 || app.core.base.logic.service.cache.UserCache.getInstance().isPurchased(item.getUser_id()));

        holder.sayHiIcon.setActivated(app.core.base.logic.service.cache.UserCache.getInstance().hasChatUp(item.getUser_id()));

        holder.position = position; // 存储位置信息

        // The view is added only after binding, and the same view is returned as the page key for
        // isViewFromObject.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 销毁视图
        View view = (View) object;
        // The view is detached first so it leaves the pager even if the preload cleanup below
        // throws.
        container.removeView(view);
        // Any exception here, such as an out-of-range position after the list shrinks, is printed
        // and ignored so the view still reaches the pool.
        try{
            UserProfile item = users.get(position);
            if(item.getVideo() != null && item.getVideo().length() > 0){
                PreloadScheduler.getInstance(container.getContext()).removeTask(item.getVideo());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The view keeps its tag and listeners; the next instantiateItem replaces the listeners
        // with ones bound to the new position.
        recycledViews.add(view);
    }

    public boolean isSelectModeActive() {
        return this.selectMode;
    }

    /**
     * Every callback receives the adapter position that was captured when the page was bound.
     */
    public interface ItemActionListener {
        void onLikeClick(int position);
        void onCallClick(int position);
        void onCommentClick(int position);
        void onItemClick(int position);
        void onVideoClick(int position);
        void onSayHiClick(int position);
        void onTopUpClick(int position);
    }

}
