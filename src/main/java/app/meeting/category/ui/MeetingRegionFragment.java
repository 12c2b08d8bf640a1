/*
 * Lists meeting regions vertically and posts each tapped region on the default EventBus as a
 * LabelHolder, leaving the screen open. loadData's callback fills the same list the adapter was
 * built with in setupViews, so the adapter must exist before that callback runs. The close button
 * finishes the hosting activity.
 */
package app.meeting.category.ui;

import org.greenrobot.eventbus.EventBus;

import app.activity.stack.BaseFragment;
import app.core.base.logic.service.cache.UserCache;
import app.popup2.LabelHolder;
import app.ui.binding.MeetingRegionBinding;

import app.rtm.RtmCallback;
import app.rtm.RtmError;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

public class MeetingRegionFragment extends BaseFragment {
    public MeetingRegionBinding binding;
    public RegionAdapter regionAdapter;
    public ArrayList<String> regions = new ArrayList<>();

    @Override
    public void loadData() {
        UserCache.getInstance().fetchMeetingRegions(new RtmCallback<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> strings) {
                // Appends to the list rather than replacing it, then refreshes every row.
                regions.addAll(strings);
                regionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(RtmError why) {

            }
        });
    }

    @Override
    public void parseArguments(Bundle args) {

    }

    @Override
    public void setupViews() {
        regionAdapter = new RegionAdapter(context, regions);
        regionAdapter.setListener(new RegionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String region = regions.get(position);
                // Any subscriber registered for LabelHolder receives the region; the adapter has
                // already marked it as selected before it calls this listener.
                EventBus.getDefault().post(new LabelHolder(region));
            }
        });
        binding.rcView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rcView.setAdapter(regionAdapter);

        // Routed through BaseFragment to onViewClick below.
        binding.imgClose.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if(view == binding.imgClose){
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public MeetingRegionBinding getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return binding = MeetingRegionBinding.inflate(inflater, container, false);
    }
}
