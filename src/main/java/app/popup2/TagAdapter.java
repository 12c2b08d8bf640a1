/*
 * Lists video tags as toggleable chips and tracks which ones are selected, at most four through
 * taps. A tap removes the tag from selectedItems if it is there; otherwise it adds the tag, unless
 * four are already chosen, in which case OnLimitListener gets the position instead. The row is
 * then redrawn with its activated state taken from selectedItems. Callers read the choice back as
 * a comma-joined string of titles or of ids.
 */
package app.popup2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model2.VideoTag;

import com.velrodor.lulupro.R;

import java.util.ArrayList;

public class TagAdapter extends RecyclerView.Adapter {

    public ArrayList<VideoTag> items;

    /**
     * Selection is matched with remove and contains, so it relies on VideoTag's equals;
     * addSelected checks neither the limit nor duplicates.
     */
    public ArrayList<VideoTag> selectedItems = new ArrayList<>();

    public TagAdapter(ArrayList<VideoTag> items) {
        this.items = items;
    }

    public OnLimitListener listener;

    public void setListener(OnLimitListener listener) {
        this.listener = listener;
    }

    public void clearSelected() {
        selectedItems.clear();
    }

    public void addSelected(VideoTag item) {
        selectedItems.add(item);
    }

    public String getSelectedTitles() {
        String titleStr = "";
        if (selectedItems.size() > 0) {
            StringBuilder titles = new StringBuilder();
            for (VideoTag item : selectedItems) {
                titles.append(item.getTitle()).append(",");
            }
            titleStr = titles.toString();
            // This drops the trailing comma, so titles A and B give "A,B"; the size check keeps an
            // empty list returning "" instead of calling substring with -1.
            titleStr = titleStr.substring(0, titleStr.length() - 1);
        }
        return titleStr;
    }

    public String getSelectedTagIds() {
        String ids = "";
        if (selectedItems.size() > 0) {
            StringBuilder idBuilder = new StringBuilder();
            for (VideoTag item : selectedItems) {
                // Each id is prefixed with a comma, so ids 5 and 9 give ",5,9", with a leading
                // comma that the title string lacks.
                idBuilder.append(",").append(item.getVideo_tag_id());
            }
            ids = idBuilder.toString();
        }
        return ids;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TagViewHolder viewHolder = (TagViewHolder) holder;
        viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectedItems.remove(items.get(position))) {
                    // This is reached only when the tag was not already selected; with four
                    // selected, a fifth tap is refused and the row is not redrawn.
                    if (selectedItems.size() >= 4) {
                        if (listener != null) {
                            listener.onOverLimit(position);
                        }
                        return;
                    }
                    selectedItems.add(items.get(position));
                }
                notifyItemChanged(position);
            }
        });

        viewHolder.titleView.setActivated(selectedItems.contains(items.get(position)));
        VideoTag item = items.get(position);
        viewHolder.titleView.setText(item.getTitle());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_pop_call_comment2, viewGroup, false);
        return new TagViewHolder(view);
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
        }
    }


    public interface OnLimitListener {
        void onOverLimit(int position);
    }
}
