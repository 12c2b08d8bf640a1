/*
 * Lists plain topic strings in a RecyclerView, one text row each, and reports taps to an optional
 * listener by the position bound at that time. The adapter keeps no selection or other state
 * beyond the list and the listener.
 */
package app.chat.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter {
    public OnItemClickListener itemClickListener;
    public List<String> topics;

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    /**
     * Holds the caller's list directly; getItemCount reads its size on each call, so changes show
     * once the adapter is notified.
     */
    public TopicAdapter(List<String> list) {
        this.topics = list;
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TopicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_topic, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        TopicViewHolder topicViewHolder = (TopicViewHolder) viewHolder;
        String topic = this.topics.get(i);
        topicViewHolder.textView.setText(topic);
        topicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read once into a local so the null check and the call use the same
                // listener; with none set, taps are ignored.
                OnItemClickListener listener = TopicAdapter.this.itemClickListener;
                if (listener != null) {
                    listener.onItemClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.topics.size();
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TopicViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.tv_topic);
        }
    }
}
