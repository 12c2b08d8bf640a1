/*
 * Shows a grid of stored photos followed by one extra tile for adding a photo, so there is always
 * one item more than the list size. Each photo tile loads its URL through Glide and shows a close
 * button; the add tile uses a fixed drawable and hides that button. Taps on a tile and on its
 * close button go to OnPhotoActionListener by position. All of them share one one-second debounce
 * per holder.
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
 * 个人中心照片网格 Adapter（支持点击 / 删除）
 */
public class PersonCenterGridAdapter extends RecyclerView.Adapter<PersonCenterGridAdapter.GridPhotoViewHolder> {
    /**
     * Read on every bind and click; the last adapter position, photos.size(), has no entry here.
     */
    private ArrayList<StoreItem> photos;

    public OnPhotoActionListener listener;

    public PersonCenterGridAdapter(ArrayList<StoreItem> photos) {
        this.photos = photos;
    }

    /**
     * onPhotoClick and onPhotoDelete take indices into photos; onAddClick takes none, because the
     * add tile has no entry.
     */
    public interface OnPhotoActionListener {
        void onPhotoClick(int position);

        void onPhotoDelete(int position);

        void onAddClick();
    }

    public void setListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    @Override
    public GridPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_person_center_photo2, parent, false);
        return new GridPhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridPhotoViewHolder holder, final int position) {
        // 最后一个是添加按钮
        if (position == photos.size()) {
            holder.posterImage.setImageDrawable(HiyouApplication.getAppContext().getDrawable(R.drawable.meeting_add_image));
            // Hidden explicitly because a recycled holder may still show the close button from a
            // photo it displayed before.
            holder.closeImage.setVisibility(View.INVISIBLE);
        } else {
            StoreItem playerImage = photos.get(position);
            // Loads through the application context, so Glide ties the request to the application
            // and not to any screen's lifecycle.
            Glide.with(HiyouApplication.getAppContext())
                    .load(playerImage.getUrl())
                    .into(holder.posterImage);
            holder.closeImage.setVisibility(View.VISIBLE);
        }

        // 点击事件
        holder.itemView.setOnClickListener(v -> {
            // position is the value captured at bind, while photos.size() is read at tap time.
            if (position == photos.size()) {
                if (listener != null) {
                    // 防抖动处理
                    if ((System.currentTimeMillis() - holder.clickTime) > 1000L) {
                        holder.clickTime = System.currentTimeMillis();
                        // 添加新照片
                        listener.onAddClick();
                    }
                }
            }else {
                if (listener != null) {
                    // 防抖动处理
                    if ((System.currentTimeMillis() - holder.clickTime) > 1000L) {
                        holder.clickTime = System.currentTimeMillis();
                        listener.onPhotoClick(position);
                    }
                }
            }
        });

        // 删除事件
        holder.closeImage.setOnClickListener(v -> {
            if (listener != null) {
                // 防抖动处理
                if ((System.currentTimeMillis() - holder.clickTime) > 1000L) {
                    // This shares clickTime with the tile tap, so a tap on the tile followed
                    // within a second by a tap on its close button drops the delete.
                    holder.clickTime = System.currentTimeMillis();
                    // 删除照片
                    listener.onPhotoDelete(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size() + 1; // 包含添加按钮
    }

    public static class GridPhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView posterImage;
        ImageView closeImage;

        /**
         * Last time a tap reached the listener; it starts at 0, so the first tap always passes.
         */
        private long clickTime = 0;

        public GridPhotoViewHolder(View itemView) {
            super(itemView);
            posterImage = itemView.findViewById(R.id.poster_image);
            closeImage = itemView.findViewById(R.id.img_close);
        }
    }
}
