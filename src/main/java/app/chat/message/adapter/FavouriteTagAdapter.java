/*
 * Shows a list of TagItem rows in a RecyclerView and lets the user toggle each one in or out of a
 * selection set. Binding marks a row activated when its tag is in selectedTags; a tap toggles
 * membership, tells the listener the position, then rebinds every row so the activated states
 * match. Callers read the result through getSelectedTags.
 */
package app.chat.message.adapter;

import app.data.model2.TagItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

import java.util.ArrayList;

public class FavouriteTagAdapter extends RecyclerView.Adapter {
    public OnItemClickListener itemClickListener;
    /**
     * Selected tags, matched with TagItem's equals through contains and remove; toggling never
     * adds a duplicate because add runs only when remove finds nothing.
     */
    public ArrayList<TagItem> selectedTags = new ArrayList<>();
    public ArrayList<TagItem> tags;

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    /**
     * Keeps the caller's list itself, so the row count and contents follow later changes to it
     * once the adapter is notified.
     */
    public FavouriteTagAdapter(ArrayList<TagItem> arrayList) {
        this.tags = arrayList;
    }

    public ArrayList<TagItem> getSelectedTags() {
        return this.selectedTags;
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TagViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_favourite_tag, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        TagViewHolder tagViewHolder = (TagViewHolder) viewHolder;
        final TagItem tagItem = this.tags.get(i);
        // Set on every bind because a recycled holder keeps the activated state of its previous
        // row.
        tagViewHolder.itemView.setActivated(this.selectedTags.contains(tagItem));
        tagViewHolder.tagText.setText(tagItem.getTitle());
        tagViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps change nothing unless a listener is set, since the toggle sits inside this
                // check.
                if (FavouriteTagAdapter.this.itemClickListener != null) {
                    // toggle selection of the tapped tag
                    if (!FavouriteTagAdapter.this.selectedTags.remove(tagItem)) {
                        FavouriteTagAdapter.this.selectedTags.add(tagItem);
                    }
                    FavouriteTagAdapter.this.itemClickListener.onItemClick(i);
                    FavouriteTagAdapter.this.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.tags.size();
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagText;

        public TagViewHolder(View view) {
            super(view);
            this.tagText = (TextView) view.findViewById(R.id.tv_tag);
        }
    }
}
