/*
 * Binds operation-history entries to rows, building on HeaderAdapter's item handling. Each row
 * shows the entry's name and an icon chosen by its operation type. The avatar is loaded twice with
 * Glide: a 20×20 resized URL into the placeholder view at high priority, and a 500×500 one into
 * the poster view. Row clicks go to an optional listener with the bound position. A per-holder
 * timestamp drops clicks that come within one second of the last accepted one.
 */
package app.nearby;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.widget.ScaleFrameLayout;

import java.util.ArrayList;

import app.data.model2.OperationHistory;
import app.ui.base.HeaderAdapter;
import app.device.DeviceInfo;

/**
 * Items are handed to the base class with setItems, and rows are created and bound through its
 * onCreateItemViewHolder and onBindItemViewHolder hooks.
 */
public class OptionAdapter extends HeaderAdapter<OperationHistory> {
    /**
     * Optional; while it is null, row clicks are ignored and do not update the click timestamp.
     */
    private OnItemClickListener listener;

    public OptionAdapter(ArrayList<OperationHistory> items) {
        setItems(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_op, parent, false);
        return new OptionViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, OperationHistory item) {
        // Any holder not created by onCreateItemViewHolder is left unbound.
        if (holder instanceof OptionViewHolder) {
            OptionViewHolder viewHolder = (OptionViewHolder) holder;
            viewHolder.nameView.setText(item.getName());
            // Only follow, message, view and video set an icon; any other type leaves the icon
            // view showing whatever it held before.
            switch (item.getHyoptype()) {
                case follow:
                    viewHolder.iconView.setImageDrawable(HiyouApplication.getAppContext().getDrawable(R.drawable.icon_history_heart));
                    break;
                case message:
                    viewHolder.iconView.setImageDrawable(HiyouApplication.getAppContext().getDrawable(R.drawable.icon_history_message));

                    break;
                case view:
                    viewHolder.iconView.setImageDrawable(HiyouApplication.getAppContext().getDrawable(R.drawable.icon_history_view));

                    break;
                case video:
                    viewHolder.iconView.setImageDrawable(HiyouApplication.getAppContext().getDrawable(R.drawable.icon_history_phone));
                    break;
                default:
                    break;
            }

            // Shows a solid colour until the small thumbnail arrives, and HIGH priority asks Glide
            // to serve this tiny request ahead of others.
            RequestOptions imageOptions = new RequestOptions().placeholder(R.color.c_bg_8).priority(Priority.HIGH);
            // The image URL is the avatar string with DeviceInfo's resize suffix appended; this
            // one requests 20×20.
            RequestBuilder placeholderRequest = Glide.with(HiyouApplication.getAppContext()).load(item.getAvartar() + DeviceInfo.getResizedImageUrl(20, 20)).apply(imageOptions);
            placeholderRequest.transition(DrawableTransitionOptions.withCrossFade());
            placeholderRequest.into(viewHolder.placeholderView);

            // A second, separate request for the 500×500 version goes into posterView, so the two
            // images load independently.
            RequestBuilder<Drawable> posterRequest = Glide.with(HiyouApplication.getAppContext()).load(item.getAvartar() + DeviceInfo.getResizedImageUrl(500, 500));
            // Both callbacks return false, so Glide still runs its normal handling and delivers
            // the result, or the error, to the target itself.
            posterRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            posterRequest.transition(DrawableTransitionOptions.withCrossFade());
            posterRequest.into(viewHolder.posterView);

            // A new listener is attached on each bind, capturing the position as it was at bind
            // time.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // ignore repeated clicks within one second
                        long currentTime = System.currentTimeMillis();
                        // Example: a click at t=5000 ms is accepted, one at 5800 is dropped (800 ≤
                        // 1000), and one at 6100 is accepted (1100 > 1000).
                        if (currentTime - viewHolder.lastClickTime <= 1000) {
                            return;
                        }
                        viewHolder.lastClickTime = currentTime;
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    class OptionViewHolder extends HeaderViewHolder {
        final TextView nameView;
        final ImageView iconView;
        final RoundedImageView placeholderView;
        final RoundedImageView posterView;
        /**
         * Starts at 0, so the first click always passes the one-second check; the value lives per
         * holder and so carries over when the holder is recycled.
         */
        private long lastClickTime = 0;

        OptionViewHolder(View itemView) {
            super(itemView);
            ScaleFrameLayout root = itemView.findViewById(R.id.root);
            placeholderView = itemView.findViewById(R.id.poster_image_placeHolder);
            posterView = itemView.findViewById(R.id.poster_image);
            nameView = itemView.findViewById(R.id.tv_name);
            iconView = itemView.findViewById(R.id.icon_op);
            // Tags the row view with its holder so the holder can be fetched back from the view.
            itemView.setTag(this);
        }
    }
}
