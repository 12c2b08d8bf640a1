/*
 * Shows meeting categories in a two-column grid, returns the tapped category to the hosting
 * activity as its result, then closes that activity. setupViews builds the adapter over the
 * categories list, and loadData's callback appends to that same list and refreshes the adapter, so
 * the adapter must exist before the fetch completes. The close button finishes the activity
 * without setting a result.
 */
package app.meeting.category.ui;

import app.activity.stack.BaseFragment;
import app.data.model2.MeetingCategory;
import app.device.DeviceInfo;
import app.core.base.logic.service.cache.UserCache;
import app.ui.binding.PopMeetingCategoryBinding;

import app.rtm.RtmCallback;
import app.rtm.RtmError;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;

public class MeetingCategoryListFragment extends BaseFragment {

    public PopMeetingCategoryBinding binding;
    public MeetingCategoryAdapter categoryAdapter;
    /**
     * The adapter shares this list by reference, so items appended here appear after
     * notifyDataSetChanged.
     */
    public ArrayList<MeetingCategory> categories = new ArrayList<>();

    @Override
    public void loadData() {
        UserCache.getInstance().fetchMeetingCategories(new RtmCallback<ArrayList<MeetingCategory>>() {
            @Override
            public void onSuccess(ArrayList<MeetingCategory> meetingCategories) {
                categories.addAll(meetingCategories);
                categoryAdapter.notifyDataSetChanged();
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
        categoryAdapter = new MeetingCategoryAdapter(context, categories);
        categoryAdapter.setOnCategoryClickListener(new MeetingCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int position) {
                // The activity is absent if the fragment was detached before the tap; in that case
                // nothing is returned.
                if (getActivity() != null) {
                    MeetingCategory category = categories.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("category", category);
                    // Result code 5003 carries the category under the "category" extra; finishing
                    // right after hands it to the activity that started this one for a result.
                    getActivity().setResult(5003, intent);
                    getActivity().finish();
                }
            }
        });
        // The decoration's column count of 2 matches the GridLayoutManager below, and the 10 dp
        // spacing is converted to pixels for the current screen density.
        binding.recyclerview.addItemDecoration(new GridSpacingItemDecoration(
                2,
                DeviceInfo.dpToPx(10.0F),
                false
        ));
        binding.recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.recyclerview.setAdapter(categoryAdapter);

        binding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public PopMeetingCategoryBinding getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return binding = PopMeetingCategoryBinding.inflate(inflater, container, false);
    }
}
