/*
 * Lists recent calls, each row showing the caller's avatar and nickname on one side and the
 * callee's on the other. Rows are built from CallBanner entries in a list held by reference, and
 * taps are forwarded to a listener that is set from outside. Both avatars load through Glide with
 * the application context and a URL suffix for a 100×100 size.
 */
package app.message.ui;

import com.bumptech.glide.Glide;
import app.device.DeviceInfo;
import app.data.model2.CallBanner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

public class CallRecentAdapter extends RecyclerView.Adapter<CallRecentAdapter.CallRecentViewHolder> {

    public CallRecentItemClickListener itemClickListener;

    /**
     * Not copied, so changes to the caller's list show once the adapter is notified. It must be
     * non-null, because getItemCount calls size on it.
     */
    public ArrayList<CallBanner> items;

    public CallRecentAdapter(ArrayList<CallBanner> items) {
        this.items = items;
    }

    @Override
    public CallRecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CallRecentAdapter.CallRecentViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.call_recent_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(CallRecentAdapter.CallRecentViewHolder holder, final int position) {
        CallBanner callBanner = items.get(position);
        // Caller avatar goes to the left view with no placeholder, so a recycled row can briefly
        // show the previous image.
        Glide.with(HiyouApplication.getAppContext())
                .load(callBanner.getAvatar_from()+ DeviceInfo.getResizedImageUrl(100, 100))
                .into(holder.leftAvatar);

        holder.callerName.setText(callBanner.getNickname_from());
        holder.calleeName.setText(callBanner.getNickname_to());


        // Callee avatar goes to the right view, with the same 100×100 suffix as the caller's.
        Glide.with(HiyouApplication.getAppContext())
                .load(callBanner.getAvatar_to()+DeviceInfo.getResizedImageUrl(100, 100))
                .into(holder.rightAvatar);

        // Unlike the rating list, this has no repeat-tap guard, so every tap reaches the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null) {
                    // Sends the position captured when this row was bound.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static holder that caches the four views of call_recent_item_2 once per inflated row.
     */
    public static class CallRecentViewHolder extends RecyclerView.ViewHolder {
        public final ImageView leftAvatar;
        public final TextView callerName;
        public final TextView calleeName;
        public final ImageView rightAvatar;
        public CallRecentViewHolder(View itemView) {
            super(itemView);
            leftAvatar = itemView.findViewById(R.id.leftavatar);
            callerName = itemView.findViewById(R.id.tv_caller);
            calleeName= itemView.findViewById(R.id.tv_callee);
            rightAvatar = itemView.findViewById(R.id.rightavatar);
        }
    }

    public void setItemClickListener(CallRecentItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface CallRecentItemClickListener {
        void onItemClick(int position);
    }
}
