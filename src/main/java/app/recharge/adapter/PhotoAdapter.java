/*
 * Shows the stored photos through Glide and puts an add-image tile first while there are fewer
 * than four photos. Taps go to an OnPhotoActionListener, either as an add request or as an index
 * into the photo list. Each holder ignores taps that come within one second of its last accepted
 * tap.
 */
package app.recharge.adapter;

import com.bumptech.glide.Glide;
import app.data.model2.StoreItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

/**
 * 个人中心图片
 */

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<StoreItem> images;
    private OnPhotoActionListener listener;

    public PhotoAdapter(ArrayList<StoreItem> images) {
        this.images = images;
    }

    public void setOnPhotoActionListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    /**
     * With 0 to 3 photos the count includes the add tile, so 3 photos give 4 cells; from 4 photos
     * onward there is no tile and the count equals the list size.
     */
    @Override
    public int getItemCount() {
        if (images.size() < 4) {
            return images.size() + 1;
        } else {
            return images.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vHolder, final int position) {
        final PhotoHolder holder = (PhotoHolder) vHolder;
        // While the add tile is present, positions shift by one: position 0 is the tile, and
        // position 2 shows images.get(1).
        if (images.size() < 4) {
            if (position == 0) {
                holder.posterImage.setImageDrawable(HiyouApplication.getAppContext().getDrawable(R.drawable.person_center_add_image));
            } else {
                final StoreItem photo = images.get(position - 1);
                Glide.with(HiyouApplication.getAppContext()).load(photo.getUrl()).into((holder.posterImage));
            }
        } else {
            final StoreItem photo = images.get(position);
            Glide.with(HiyouApplication.getAppContext()).load(photo.getUrl()).into((holder.posterImage));
        }
        // The listener is read at tap time, so a listener set after binding still receives taps;
        // the position used is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (images.size() < 4) {
                    if (position == 0) {
                        if (listener != null) {
                            // A tap within 1000 ms of this holder's last accepted tap is ignored;
                            // the timestamp is kept per holder, so taps on different cells do not
                            // throttle each other.
                            if (System.currentTimeMillis() - holder.lastClickTime <= 1000) {
                                return;
                            }
                            holder.lastClickTime = System.currentTimeMillis();
                            listener.onAddClick();
                        }
                    } else {
                        if (listener == null) {
                            return;
                        }
                        if (System.currentTimeMillis() - holder.lastClickTime <= 1000) {
                            return;
                        }
                        holder.lastClickTime = System.currentTimeMillis();
                        // The reported index points into the images list, so the one-position
                        // offset for the add tile is removed here.
                        listener.onPhotoClick(position - 1);
                    }
                } else {
                    if (listener == null) {
                        return;
                    }
                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000) {
                        return;
                    }
                    holder.lastClickTime = System.currentTimeMillis();
                    listener.onPhotoClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_center_photo, parent, false));
    }

    public interface OnPhotoActionListener {

        void onPhotoClick(int pos);

        void onAddClick();

    }

    public class PhotoHolder extends RecyclerView.ViewHolder {

        private ImageView posterImage;

        /**
         * Millisecond timestamp of this cell's last accepted tap; because it starts at 0, the
         * first tap always passes the one-second check.
         */
        public long lastClickTime = 0L;

        public PhotoHolder(View itemView) {
            super(itemView);

            posterImage = (ImageView) itemView.findViewById(R.id.poster_image);
        }

    }

}
