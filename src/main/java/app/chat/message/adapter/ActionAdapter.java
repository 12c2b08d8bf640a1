/*
 * Shows a list of MenuItem2 entries as rows, each with the item's name and a drawable icon, and
 * reports which row was tapped to a single ActionClickListener. onCreateViewHolder inflates the
 * row layout and finds its views, and onBindViewHolder fills them from the list. The holder keeps
 * the time of its last accepted tap, so quick repeat taps on the same row are dropped before the
 * listener sees them.
 */
package app.chat.message.adapter;

import app.data.model2.MenuItem2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

import java.util.List;

public class ActionAdapter extends RecyclerView.Adapter {
    public List<MenuItem2> items;
    public ActionClickListener listener;

    public ActionAdapter(List<MenuItem2> items) {
        this.items = items;
    }

    public void setListener(ActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_action, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
        // The position used here is the one given at bind time, and the click listener below
        // captures that same value.
        MenuItem2 menuItem2 = items.get(position);
        ActionViewHolder.getTitleView(actionViewHolder).setText(menuItem2.getName());
        // getDrawable is passed as a drawable resource id, so it must be a valid resource id.
        ActionViewHolder.getIconView(actionViewHolder).setImageResource(menuItem2.getDrawable());
        actionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored and the timestamp is not updated.
                if (listener != null) {
                    // Taps within one second of the previous one are ignored
                    if (System.currentTimeMillis() - ActionViewHolder.getLastClickTime(actionViewHolder) <= 1000) {
                        return;
                    }
                    // Only accepted taps move the timestamp, so dropped taps do not extend the
                    // wait.
                    ActionViewHolder.setLastClickTime(actionViewHolder, System.currentTimeMillis());
                    listener.onActionClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ActionViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        /**
         * Zero means the first tap always passes, since the current time is far beyond 1000 ms.
         * The value belongs to the holder, so it carries over when the holder is reused for
         * another position.
         */
        public long lastClickTime = 0;

        public ActionViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv);
            iconView = itemView.findViewById(R.id.img);
        }

        public static TextView getTitleView(ActionViewHolder actionViewHolder) {
            return actionViewHolder.titleView;
        }

        public static ImageView getIconView(ActionViewHolder actionViewHolder) {
            return actionViewHolder.iconView;
        }

        public static long getLastClickTime(ActionViewHolder actionViewHolder) {
            return actionViewHolder.lastClickTime;
        }

        public static long setLastClickTime(ActionViewHolder actionViewHolder, long lastClickTime) {
            actionViewHolder.lastClickTime = lastClickTime;
            return lastClickTime;
        }

    }

    public interface ActionClickListener {
        void onActionClick(int position);
    }
}
