/*
 * Shows a two-column grid of tags fetched from the server, lets the user pick some through
 * FavouriteTagAdapter, and posts the chosen ids back. The load callback fills tagVos, the same
 * list the adapter was built with in initView, and relies on that adapter already existing. The OK
 * button sends the selected ids through saveTags, which finishes the activity on success; an empty
 * selection only shows a toast.
 */
package com.velrodor.lulupro.main.message;

import app.activity.stack.BaseActivity2;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.chat.message.adapter.FavouriteTagAdapter;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import app.data.model2.TagItem;
import ocs.net.http.HttpUtils;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.ArrayList;
import java.util.Locale;

public class MyFavouriteTagActivity extends BaseActivity2 {

    public Navigationbar navigationBar;

    /**
     * This exact instance is handed to the adapter in initView and later appended to by loadTags,
     * so replacing it with a new list would leave the grid showing stale data.
     */
    public ArrayList<TagItem> tagVos = new ArrayList<>();

    public RecyclerView topicList;


    public FavouriteTagAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_favourite;
    }

    @Override
    public void initData() {
        loadTags();
    }

    @Override
    public void initView() {
        super.initView();
        navigationBar = findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyFavouriteTagActivity.this.finish();
            }
        });
        topicList = findViewById(R.id.rc_topic);
        topicList.setLayoutManager(new GridLayoutManager(this,2));

        adapter = new FavouriteTagAdapter(tagVos);
        // Selection is not tracked here; widgetClick reads it from adapter.getSelectedTags() when
        // OK is pressed.
        adapter.setItemClickListener(new FavouriteTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        topicList.setAdapter(adapter);
        // The activity itself is the listener; widgetClick filters on the tv_ok id.
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    public final void loadTags(){
        ApiRequest apiRequest = new ApiRequest();
        // Sends an empty request; a null parse result leaves the grid unchanged, and parsed items
        // are appended to whatever is already in tagVos.
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_GETTAGS), apiRequest, new BaseCallback() {

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
            }

            @Override
            public void onFinshed() {

            }

            @Override
            public void success(String data) {
                ArrayList<TagItem> items = ResponseParser.getTagVosList(data);
                if (items!= null){
                    tagVos.addAll(items);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.tv_ok){
            if (adapter.getSelectedTags().size()>0){
                String tagStr = "";
                for (TagItem item: adapter.getSelectedTags()
                     ) {
                    // Each id is added after a comma, so starting from an empty string, ids 3 and
                    // 7 give ",3" and then ",3,7", which is the value sent as tag_id.
                    tagStr = String.format(Locale.getDefault(),"%s,%s",tagStr,item.getId());
                }
                saveTags(tagStr);
            }else {
                ToastUtils.show("You should choose at least one option", Toast.LENGTH_LONG);
            }
        }
    }

    public final void saveTags(String tags){
        ApiRequest apiRequest = new ApiRequest();
        // tag_id carries the comma-joined string built in widgetClick, for the current user id.
        apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        apiRequest.addParam("tag_id",tags);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_SAVETAGS), apiRequest, new BaseCallback() {

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
            }

            @Override
            public void onFinshed() {

            }

            @Override
            public void success(String data) {
                // The screen closes only on success; on error it stays open so OK can be pressed
                // again.
                ToastUtils.show("save success", Toast.LENGTH_LONG);
                MyFavouriteTagActivity.this.finish();
            }
        });
    }
}
