/*
 * Binds CallBanner entries into rows showing a title between two avatars loaded with Glide, and
 * forwards row taps, by position, to an optional OnItemClickListener. Each holder looks up its
 * three views once in its constructor. Binding reaches them through static accessors. Taps are
 * forwarded with no throttling.
 */
package app.ui.list;

import com.bumptech.glide.Glide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model2.CallBanner;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

public class RecentCallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference; the adapter reads it on every count and bind, so changes need an adapter
     * notification.
     */
    public ArrayList<CallBanner> items;

    public RecentCallAdapter(ArrayList<CallBanner> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        RecentCallViewHolder viewHolder = (RecentCallViewHolder) vh;
        // The variable named holder is the CallBanner at this position; its from and to avatars
        // fill the left and right images.
        CallBanner holder = this.items.get(position);
        // Loading with the application context ties these requests to the application lifecycle
        // rather than to any activity or fragment.
        Glide.with(HiyouApplication.getAppContext())
                .load(holder.getAvatar_from())
                .into(RecentCallViewHolder.getLeftAvatar(viewHolder));
        RecentCallViewHolder.getTextView(viewHolder).setText(holder.getTitle());
        Glide.with(HiyouApplication.getAppContext())
                .load(holder.getAvatar_to())
                .into(RecentCallViewHolder.getRightAvatar(viewHolder));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set, and every tap is forwarded with no
                // time check.
                if (listener != null) {
                    // Passes the position captured when this row was bound.
                    listener.onItemClick(position);
                }
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecentCallViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.call_recent_item, parent, false));
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class RecentCallViewHolder extends RecyclerView.ViewHolder {

        public final ImageView leftAvatar;
        public final TextView textView;
        public final ImageView rightAvatar;

        public RecentCallViewHolder(View itemView) {
            super(itemView);
            // The three views are looked up once here, so each bind skips findViewById.
            this.leftAvatar = (ImageView) itemView.findViewById(R.id.leftavatar);
            this.textView = (TextView) itemView.findViewById(R.id.tv);
            this.rightAvatar = (ImageView) itemView.findViewById(R.id.rightavatar);
        }

        public static ImageView getLeftAvatar(RecentCallViewHolder recentCallViewHolder) {
            return recentCallViewHolder.leftAvatar;
        }

        public static TextView getTextView(RecentCallViewHolder recentCallViewHolder) {
            return recentCallViewHolder.textView;
        }

        public static ImageView getRightAvatar(RecentCallViewHolder recentCallViewHolder) {
            return recentCallViewHolder.rightAvatar;
        }
    }
}
