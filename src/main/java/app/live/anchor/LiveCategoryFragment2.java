/*
 * Builds a category picker. initViews seeds a fixed group of four local entries under key "0" and
 * binds LiveCategoryAdapter to the category map. initData then requests more groups from the
 * server and merges them into the same map. The request's success handler calls the adapter, so
 * the adapter must exist before the response arrives. Choosing a category posts a StoryPage on the
 * default EventBus and then closes the hosting activity.
 */
package app.live.anchor;

import org.greenrobot.eventbus.EventBus;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.model2.CategoryItem;
import app.ui.binding.StoryCatBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrodor.lulupro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Random;

import ocs.net.http.HttpUtils;


public class LiveCategoryFragment2 extends BaseFragment {

    public StoryCatBinding binding;
    public LiveCategoryAdapter adapter;
    /**
     * Insertion order keeps the local "0" group first and server groups after it in response
     * order; a server group under an existing key replaces that group without moving it.
     */
    public LinkedHashMap<String, ArrayList<CategoryItem>> categories = new LinkedHashMap<>();

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
    }

    @Override
    public StoryCatBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        binding = StoryCatBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void initViews() {
        super.initViews();
        // nextInt(1000) yields 0–999, so the label reads between "3000 Live" and "3999 Live", for
        // example "3412 Live".
        int random = new Random().nextInt(1000) + 3000;

        binding.tvName.setText(String.format(Locale.US, "%d Live", random));
        // The ids 0, -2, -1 and -3 are the values StoryListFragment.requestLoadStories branches
        // on: -2 sorts by latest, -1 and -3 switch endpoints, and 0 adds no tag filter.
        CategoryItem home = new CategoryItem(0, "Home", "1", "",0, R.drawable.ic_story_home);
        CategoryItem latest = new CategoryItem(-2, "The latest update", "2", "",0, R.drawable.ic_story_new);
        CategoryItem main = new CategoryItem(-1, "My like", "3", "",0, R.drawable.icon_anchor_category_heart);
        CategoryItem trace = new CategoryItem(-3, "My traces", "4", "",0, R.drawable.ic_story_trace);
        categories.put("0", new ArrayList<>(Arrays.asList(home, latest, main, trace)));
        binding.rcView.setLayoutManager(new LinearLayoutManager(this.mContext));
        adapter = new LiveCategoryAdapter(categories);
        adapter.setOnCategoryClickListener(new LiveCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int position, ArrayList<CategoryItem> child, String tag) {
                // The event is posted before finishing, so subscribers get the choice; the null
                // check covers a fragment no longer attached to an activity.
                EventBus.getDefault().post(new StoryPage(tag, child, position));
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        binding.rcView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        loadCategories();
    }

    public final void loadCategories() {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_STORY_GETCATEGORY), request, new BaseCallback() {
            @Override
            public void success(String result) {
                // The parsed map is keyed by group, in the same shape as the seeded "0" entry.
                LinkedHashMap<String, ArrayList<CategoryItem>> response = ResponseParser.getLiveCategory(result);
                // A null parse result leaves the existing groups, including the local one,
                // untouched.
                if (response != null) {
                    categories.putAll(response);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int responseCode, String message) {
                super.onError(responseCode, message);

            }

            @Override
            public void onFinshed() {
            }
        });
    }


}
