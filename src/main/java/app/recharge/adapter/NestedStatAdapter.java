/*
 * Shows a vertical list of groups, where each group is a horizontal inner list of HTML strings
 * rendered by StatLineAdapter. Each GroupHolder owns its own inner adapter and backing list. On
 * bind, the group's strings are copied into that list and the inner adapter is refreshed, so a
 * recycled holder reuses its inner RecyclerView instead of building a new one.
 */
package app.recharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.main.NoFingerRecyclerView;

import java.util.ArrayList;

/**
 * 二级
 */
public class NestedStatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ArrayList<String>> groups;

    public NestedStatAdapter(Context context, ArrayList<ArrayList<String>> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        final GroupHolder groupHolder = (GroupHolder) holder;
        final ArrayList<String> group = groups.get(pos);
        // Clearing first is required because a recycled holder's list still holds the previous
        // group's strings; without it the old items would stay ahead of the new ones.
        groupHolder.items.clear();
        groupHolder.items.addAll(group);
        groupHolder.adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stat, parent, false));
    }

    public class GroupHolder extends RecyclerView.ViewHolder {

        private ArrayList<String> items = new ArrayList<>();
        private NoFingerRecyclerView recyclerView;
        private StatLineAdapter adapter;

        public GroupHolder(View view) {
            super(view);

            recyclerView = (NoFingerRecyclerView) view.findViewById(R.id.rc_view);
            // The inner adapter keeps a reference to this same list, which is why onBindViewHolder
            // changes the list in place instead of replacing it.
            adapter = new StatLineAdapter(items);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        }
    }

}
