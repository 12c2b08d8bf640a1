/*
 * Builds the channel list rows and runs a per-row countdown for rows whose item type is 1. A
 * type-1 holder reads a start time that is saved once in shared preferences and turns it into
 * seconds already passed. While its view is attached to a window, the holder receives EventBus
 * TickEvents and advances that count. On each tick it renders the time left out of 64800 seconds
 * as HH:MM:SS. A row click reports the bound position and the holder's current count to the
 * listener set through setItemClickListener.
 */
package app.live.anchor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import app.crypto.DateUtils;
import app.data.model2.ChannelItem;
import app.device.DeviceInfo;
import com.base.common.event.timer.TickEvent;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Channel list whose type-1 rows show a countdown badge driven by the 1-s TickEvent. The view
 * type is the item's type, so a holder is built knowing whether it counts.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {
    /**
     * Used for Glide requests and for loading local icon drawables in onBindViewHolder.
     */
    public Context context;
    public List<ChannelItem> channels = null;
    public OnChannelClickListener itemClickListener;
    /**
     * Row rendered as activated at bind time; changing it through setSelectedPosition only shows
     * on rows bound afterwards.
     */
    public int selectedPosition = 0;
    /**
     * Most recently bound view for the selected position, set in onBindViewHolder.
     */
    public View selectedView;

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView hotTipView;
        public final TextView badgeView;
        public int channelType = 0;
        /**
         * Counts seconds passed since the stored start time, not seconds left; onCountEvent
         * derives the time left from it.
         */
        public int remainingSeconds = 0;
        /**
         * Wall-clock seconds at the last detach; 0 means no detach gap is pending.
         */
        private int detachedAt = 0;

        public ChannelViewHolder(View itemView, int type) {
            super(itemView);

            iconView = itemView.findViewById(R.id.img_head);
            badgeView = itemView.findViewById(R.id.tv_img);
            hotTipView = itemView.findViewById(R.id.tv);

            channelType = type;
            if (type == 1) {
                // The first start time is stored once; later holders resume from the seconds passed since then
                SharedPreferences sharedPreferences = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE);
                int startTime = sharedPreferences.getInt("sp_hiyou_box", 0);
                // A stored 0 means no start time yet, so the current time is saved and the count
                // stays 0. Otherwise, with a stored 1000 and a current time of 1300, the count
                // starts at 300.
                if (startTime == 0) {
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putInt("sp_hiyou_box", DateUtils.nowSeconds()).apply();
                } else {
                    int current = DateUtils.nowSeconds();
                    remainingSeconds = current - startTime;
                }

                // Registration happens only for type 1, while the row's view is attached to a window.
                itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // Adds the time the row spent off screen, since no ticks arrive then:
                        // detached at 500 and reattached at 530 adds 30.
                        if (detachedAt != 0) {
                            remainingSeconds += DateUtils.nowSeconds() - detachedAt;
                            detachedAt = 0;
                        }
                        // The guard keeps the holder from being registered twice when attach fires
                        // again while it is still registered.
                        if (!EventBus.getDefault().isRegistered(ChannelViewHolder.this)) {
                            EventBus.getDefault().register(ChannelViewHolder.this);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        detachedAt = DateUtils.nowSeconds();
                        // Stops ticks while the row is off screen; the gap is made up from
                        // detachedAt on the next attach.
                        EventBus.getDefault().unregister(ChannelViewHolder.this);
                    }
                });
            }
        }

        @Override
        public void finalize() throws Throwable {
            // Only type-1 holders ever register, so other holders skip the unregister.
            if (channelType == 1 && EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }

            super.finalize();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCountEvent(TickEvent ignore) {
            // 21600 * 3 = 64800 seconds. For example, a count of 100 becomes 101, leaving 64699,
            // which shows as 17:58:19. Once the count reaches 64800 it stops and shows 00:00:00.
            int count = 21600 * 3;
            if (remainingSeconds < count) {
                ++remainingSeconds;
                int left = count - remainingSeconds;
                int hh = left / 3600;
                int mm = left % 3600 / 60;
                int ss = left % 60;
                badgeView.setText(String.format(Locale.US, "%02d:%02d:%02d", hh, mm, ss));
            } else {
                badgeView.setText("00:00:00");
            }
        }
    }

    public ChannelAdapter(List<ChannelItem> channels, Context context) {
        this.channels = channels;
        this.context = context;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_channel2, parent, false);
        return new ChannelViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, final int position) {
        final ChannelItem item = this.channels.get(position);

        holder.itemView.setActivated(position == selectedPosition);
        if (position == selectedPosition) {
            selectedView = holder.itemView;
        }

        // A positive channel id means a remote icon URL with a 100x100 resize suffix; otherwise
        // the item supplies a local drawable resource.
        if (item.getChannelId() > 0) {
            Glide
                    .with(context)
                    .load(item.getIcon() + DeviceInfo.getResizedImageUrl(100, 100))
                    .into(holder.iconView);
        } else {
            holder.iconView.setImageDrawable(context.getDrawable(item.getIconRes()));
        }

        if (item.getHotTip() != null && item.getHotTip().length() != 0) {
            holder.hotTipView.setVisibility(View.VISIBLE);
            holder.hotTipView.setText(item.getHotTip());
        } else {
            holder.hotTipView.setVisibility(View.GONE);
        }

        // The badge is shown only for type 1. That matches the view type, so the same holders are
        // the ones that registered for ticks.
        if (item.getType() == 1) {
            holder.badgeView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // position is the one captured at bind time, while remainingSeconds is read
                    // from the holder at the moment of the click.
                    itemClickListener.onChannelClick(position, holder.remainingSeconds);
                }
            }
        });
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setItemClickListener(OnChannelClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the item type as the view type lets onCreateViewHolder pass it into the holder
        // constructor.
        return this.channels.get(position).getType();
    }

    public interface OnChannelClickListener {
        void onChannelClick(int position, int remainingSeconds);
    }
}
