/*
 * Shows each string of a list as one TextView row inflated from item_emoji, and reports taps by
 * adapter position through an optional OnItemClickListener. onBindViewHolder sets the text and
 * attaches a new click handler every time a row is bound.
 */
package app.chat.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

    /**
     * The constructor keeps the caller's list reference, so getItemCount and onBindViewHolder read
     * whatever that list holds at call time.
     */
    public List<String> emojis;
    public OnItemClickListener listener;

    public interface OnItemClickListener {  // 定义接口
        void onItemClick(int position);
    }

    public EmojiAdapter(List<String> emojis) {
        this.emojis = emojis;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false);
        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
        String emoji = emojis.get(position);
        holder.emojiText.setText(emoji);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, not bind time. A listener set after rows
                // were bound still gets taps, and while it is null, taps do nothing.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder {
        public TextView emojiText;
        public EmojiViewHolder(@NonNull View itemView) {
            super(itemView);
            // The TextView is looked up once per holder, so binding only has to set its text.
            emojiText = itemView.findViewById(R.id.tv_emoji);
        }

    }
}
