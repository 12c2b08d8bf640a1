/*
 * Shows the stored photos, with an add tile first while fewer than nine are stored. Below nine,
 * every photo moves one position down, and click callbacks subtract one to turn the adapter
 * position back into an index into photos. At nine or more there is no add tile and positions map
 * straight to indices. Taps go to OnPhotoClickListener through a one-second debounce kept per view
 * holder.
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

public class PersonCenterPhotoAdapter extends RecyclerView.Adapter {

    private ArrayList<StoreItem> photos;

    public OnPhotoClickListener listener;

    public PersonCenterPhotoAdapter(ArrayList<StoreItem> photos) {
        this.photos = photos;
    }

    public interface OnPhotoClickListener{
        public void onPhotoClick(int index);

        public void onAddClick();

    }

    public void setListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 photos give 4 items, the add tile plus 3; 9 photos give 9 items and no add
        // tile.
        if (photos.size() < 9) {
            // 显示添加图片
            return photos.size() + 1;
        }
        return photos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_center_photo, parent, false);
        return new PhotoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // The cast holds because onCreateViewHolder only creates PhotoViewHolder.
        PhotoViewHolder holder = (PhotoViewHolder) holder1;

        if (photos.size() < 9) {
            if (position == 0) {
                // 添加图片
                holder.posterImage.setImageDrawable(HiyouApplication.getAppContext().getDrawable(R.drawable.person_center_add_image));
            } else {
                // Example with 3 photos: position 2 shows photos.get(1).
                StoreItem playerImage = photos.get(position - 1);
                Glide.with(HiyouApplication.getAppContext())
                        .load(playerImage.getUrl())
                        .into(holder.posterImage);
            }
        } else {
            // At nine or more photos, positions and list indices match one to one.
            StoreItem playerImage = photos.get(position);
            Glide.with(HiyouApplication.getAppContext())
                    .load(playerImage.getUrl())
                    .into(holder.posterImage);
        }

        // 第一个 如果 < 9    是添加按钮
        // 第一个 如果 >= 9   是正常图片

        holder.itemView.setOnClickListener(v -> {
            // The size test is repeated at tap time rather than captured at bind, so the branch
            // follows the list as it is when tapped, while position stays the value captured at
            // bind.
            if (photos.size() < 9) {
                if (position == 0) {
                    if (listener != null) {
                        // 防抖动处理
                        if ((System.currentTimeMillis() - holder.clickTime) > 1000L) {
                            holder.clickTime = System.currentTimeMillis();
                            // 添加新照片
                            listener.onAddClick();
                        }
                    }
                } else {
                    if (listener == null) return;
                    // 防抖动处理
                    if ((System.currentTimeMillis() - holder.clickTime) > 1000L) {
                        holder.clickTime = System.currentTimeMillis();
                        // Subtracts the add tile's slot so the listener gets an index into photos;
                        // for example, position 1 reports 0.
                        listener.onPhotoClick(position - 1);
                    }

                }
            } else {
                if (listener == null) return;
                // 防抖动处理
                if ((System.currentTimeMillis() - holder.clickTime) > 1000L) {
                    holder.clickTime = System.currentTimeMillis();
                    listener.onPhotoClick(position);
                }
            }
        });

    }

    /**
     * Inner rather than static, so each holder also keeps a reference to its adapter; clickTime
     * records the last tap that reached the listener and starts at 0.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView posterImage;

        private long clickTime = 0;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            posterImage = itemView.findViewById(R.id.poster_image);
        }
    }
}
