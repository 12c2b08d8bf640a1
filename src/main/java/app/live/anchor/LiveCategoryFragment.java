/*
 * Shows anchor categories grouped under titles and closes its activity once one is picked.
 * initView puts two local groups into the categories map and hands that same map to the adapter.
 * loadCategories posts to the category endpoint, merges the parsed groups into the map and
 * refreshes the adapter, so the adapter must exist before the response arrives. A pick is posted
 * on the EventBus as a CategoryGroup, unless the paywall check holds; then a recharge popup opens
 * and the screen stays open.
 */
package app.live.anchor;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.CategoryItem;
import ocs.net.http.HttpUtils;
import app.ui.binding.AnchorsCateBinding;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Random;

public class LiveCategoryFragment extends BaseFragment {
    /**
     * Shared with the adapter by reference. Insertion order is display order, so the local groups
     * stay first; a server group keyed "0" or "Especially" replaces that list in its existing
     * place.
     */
    public LinkedHashMap<String, ArrayList<CategoryItem>> categories = new LinkedHashMap<>();

    public LiveCategoryAdapter adapter;
    public AnchorsCateBinding binding;

    @Override
    public void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
    }


    @Override
    public void initData() {
        super.initData();
        loadCategories();
    }

    @Override
    public void initView() {
        super.initView();
        // nextInt(1000) gives 0 to 999, so the shown count runs from 3000 to 3999 and is not read
        // from the server.
        int rs = new Random().nextInt(1000) + 3000;
        binding.llAnchors.setOnClickListener(this);
        binding.tvName.setText(String.format(Locale.US, "%d Online", rs));

        CategoryItem hot = new CategoryItem(0, "Hot", "1", "", 0, R.drawable.icon_anchor_category_fire);
        CategoryItem recommend = new CategoryItem(0, "Recommend", "2", "", 0, R.drawable.icon_anchor_category_recommend);
        CategoryItem favorite = new CategoryItem(0, "My favorite", "5", "", 0, R.drawable.icon_anchor_category_heart);
        CategoryItem followed = new CategoryItem(0, "My followed", "3", "", 0, R.drawable.icon_anchor_category_collection);
        CategoryItem record = new CategoryItem(0, "Record", "4", "", 0, R.drawable.icon_anchor_category_record);
        // The key "0" and this five-item list are rebuilt identically in onClickView, so a change
        // to one must be copied to the other.
        categories.put("0", new ArrayList<>(Arrays.asList(hot, recommend, favorite, followed, record)));

        // getUser() is dereferenced without a null check here, so a cached user must exist when
        // the view is built.
        CategoryItem country = new CategoryItem(-1, UserCache.getInstance().getUser().getCountry(), "6", UserCache.getInstance().getUser().getCountry_icon(), 0, 0);
        CategoryItem newAnchor = new CategoryItem(-2, "New anchor", "6", "", 0, R.drawable.icon_anchor_category_new_anchor);
        categories.put("Especially", new ArrayList<>(Arrays.asList(country, newAnchor)));

        binding.rcView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LiveCategoryAdapter(categories);
        adapter.setOnItemClickListener(new LiveCategoryAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, ArrayList<CategoryItem> items, String type) {
                // All four parts must hold: item non-null, getNeedPay() equal to 2, user non-null
                // and getIs_pay_user() equal to 1. Any other combination, a null user included,
                // takes the selection branch.
                if (items!=null&&items.get(position)!=null&&items.get(position).getNeedPay()==2&& UserCache.getInstance().getUser()!=null&&UserCache.getInstance().getUser().getIs_pay_user()==1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("start_act_data_one", "Pay to unlock");
                    PopActivityGray.startPopActivityWithBundle(context, PopActivityGray.PopType.RechargeDimond, bundle);
                } else {
                    // The group key becomes the title and the clicked position becomes categoryId,
                    // with the whole list attached.
                    EventBus.getDefault().post(new CategoryGroup(type, items, position));
                    // The fragment may already be detached from its activity when the click
                    // arrives.
                    if (LiveCategoryFragment.this.getActivity() != null) {
                        LiveCategoryFragment.this.getActivity().finish();
                    }
                }
            }
        });
        binding.rcView.setAdapter(adapter);
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        // The header row posts the built-in group with position 0, skips the paywall check and
        // uses fresh lists rather than the map's.
        if (view == binding.llAnchors) {
            CategoryItem hot = new CategoryItem(0, "Hot", "1", "", 0, R.drawable.icon_anchor_category_fire);
            CategoryItem recommend = new CategoryItem(0, "Recommend", "2", "", 0, R.drawable.icon_anchor_category_recommend);
            CategoryItem favorite = new CategoryItem(0, "My favorite", "5", "", 0, R.drawable.icon_anchor_category_heart);
            CategoryItem followed = new CategoryItem(0, "My followed", "3", "", 0, R.drawable.icon_anchor_category_collection);
            CategoryItem record = new CategoryItem(0, "Record", "4", "", 0, R.drawable.icon_anchor_category_record);
            EventBus.getDefault().post(new CategoryGroup("0", new ArrayList<>(Arrays.asList(hot, recommend, favorite, followed, record)), 0));
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public AnchorsCateBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot)  {
        // Kept in the field because initView and onClickView read views from it; attachToRoot is
        // ignored and false is always passed.
        binding = AnchorsCateBinding.inflate(inflater, container, false);
        return binding;
    }

    private void loadCategories() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_LIVE_GETCATEGORY), apiRequest, new BaseCallback() {
            @Override
            public void success(String response) {
                LinkedHashMap<String, ArrayList<CategoryItem>> categoryGroup = ResponseParser.getLiveCategory(response);
                // A null parse result leaves the map as it was, and the adapter is still
                // refreshed.
                if (categoryGroup != null) {
                    categories.putAll(categoryGroup);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String error) {
                // On failure only the base handling runs; the local groups remain shown.
                super.onError(code, error);
            }

            @Override
            public void onFinshed() {
            }
        });
    }

}
