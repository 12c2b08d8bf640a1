/*
 * Lets the user pick interest tags from a two-column grid and saves them to the profile as one
 * comma-joined string of tag ids. readArguments stores the launch flag in startFlag, and initView
 * builds the views and the adapter over tagVos. initData uses the flag and the views, so it needs
 * both to have run first. It then starts two independent requests: the server's tag list and the
 * cached user's saved interests. Both callbacks write into the adapter's selected tags, and the OK
 * button turns that selection into the request sent by saveInterests.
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
import app.data.cache.UserCache;
import app.data.model2.TagItem;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import ocs.net.http.HttpUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.ArrayList;
import java.util.Locale;

public class YourInterestsActivity extends BaseActivity2 {

    private Navigationbar navigationBar;
    private RecyclerView recyclerView;
    private FavouriteTagAdapter adapter;
    private TextView okView, skipView;
    /**
     * The adapter is built on this exact list, and loadTags appends into it before notifying, so
     * the list instance must not be replaced.
     */
    private ArrayList<TagItem> tagVos = new ArrayList<>();
    /**
     * A value of 0 means the onboarding path: skip is shown, and a successful save opens
     * IdealPartnerActivity. Any other value relabels OK as confirm and closes the screen after
     * saving.
     */
    private int startFlag = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_interests;
    }

    @Override
    public void initData() {
        if (startFlag == 0) {
            skipView.setVisibility(View.VISIBLE);
        } else {
            okView.setText(R.string.confirm);
        }

        loadTags();

        // Saved interests come back as id-only TagItems added to the selection, and a failure
        // leaves the selection untouched. Whether this runs before or after loadTags' callback
        // decides whether the first-tag default below still applies.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                if (user.getMy_interests() != null && user.getMy_interests().length() > 0) {
                    // For example, "3,7" yields two selected items with ids "3" and "7".
                    String[] values = user.getMy_interests().split(",");
                    for (String value : values) {
                        TagItem tagItem = new TagItem();
                        tagItem.setId(value);
                        getAdapter().getSelectedTags().add(tagItem);
                    }
                }
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        Intent mIntent = getIntent();
        Bundle mBundle = mIntent.getExtras();
        if (mBundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a launch without this extra takes
            // the onboarding path.
            startFlag = mBundle.getInt("start_act_data_one");
        }
    }

    @Override
    public void initView() {
        super.initView();
        navigationBar = findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rc_topic);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new FavouriteTagAdapter(tagVos);
        adapter.setItemClickListener(new FavouriteTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        okView = (TextView) findViewById(R.id.tv_ok);
        // Both buttons share the activity as listener, and widgetClick tells them apart by view
        // id.
        okView.setOnClickListener(this);
        skipView = (TextView) findViewById(R.id.tv_skip);
        skipView.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            if (getAdapter().getSelectedTags().size() > 0) {
                // Ids are joined in the selection's iteration order, so ids 3, 7 and 9 build "3",
                // then "3,7", then "3,7,9". An empty selection sends nothing and shows a toast
                // instead.
                String my_interests = "";
                for (TagItem item : getAdapter().getSelectedTags()) {
                    my_interests = my_interests.length() == 0 ? String.valueOf(item.getId())
                            : String.format(Locale.getDefault(), "%s,%s", my_interests, item.getId());
                }
                saveInterests(my_interests);
            } else {
                ToastUtils.show("You should choose at least one option", Toast.LENGTH_LONG);
            }
        } else if (v.getId() == R.id.tv_skip) {
            // Skipping opens the next screen without finishing this one, so back returns here.
            startActivity(new Intent(this, IdealPartnerActivity.class));
        }
    }

    private void loadTags() {
        ApiRequest request = new ApiRequest();
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_GETTAGS), request, new BaseCallback() {
            @Override
            public void onFinshed() {

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void success(String result) {
                // A null parse result leaves the grid unchanged; a failed request is handed only
                // to the base callback.
                ArrayList<TagItem> data = ResponseParser.getTagVosList(result);
                if (data != null) {
                    getTagVos().addAll(data);
                    // with nothing chosen yet, the first tag starts out selected
                    if (getAdapter().getSelectedTags().isEmpty() && !getTagVos().isEmpty()) {
                        getAdapter().getSelectedTags().add(getTagVos().get(0));
                    }
                    getAdapter().notifyDataSetChanged();
                }

            }
        });
    }

    private void saveInterests(String interests) {
        ApiRequest request = new ApiRequest();
        // The user id comes from DeviceRegistrar, not from the cached User read in initData.
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("my_interests", interests);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_SAVE_PROFILE), request, new BaseCallback() {
            @Override
            public void onFinshed() {

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.show(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void success(String result) {
                ToastUtils.show("save success", Toast.LENGTH_SHORT);
                // The flag captured in readArguments decides where to go: onboarding continues
                // forward and leaves this screen on the stack, and any other launch returns to the
                // caller.
                if (getStartFlag() == 0) {
                    startActivity(new Intent(YourInterestsActivity.this, IdealPartnerActivity.class));
                } else {
                    finish();
                }
            }
        });
    }

    private int getStartFlag() {
        return startFlag;
    }

    private ArrayList<TagItem> getTagVos() {
        return tagVos;
    }

    private FavouriteTagAdapter getAdapter() {
        return adapter;
    }
}
