/*
 * Builds a task list screen from two server requests and turns a tap on a task into an in-app
 * action. initData asks for type 1 tasks, then type 2, and each result is appended to the tasks
 * list that initView handed to the adapter. A tap reads the tapped item's action string and either
 * opens a popup and stays open, or switches a tab in MainActivity and closes. The daily check-in
 * keeps its first and last check-in dates in the "sp__user" preferences. It shows its popup only
 * for a paying user whose app config has check-in enabled.
 */
package com.velrodor.lulupro.app.bussiness.widget.task;

import app.activity.stack.BaseActivity;
import com.velrodor.lulupro.app.bussiness.MainActivity;
import app.rtm.RtmError;
import app.rtm.RtmCallback;
import app.config.AppConfigManager;
import app.data.cache.UserCache;
import app.task.list.TaskListAdapter;
import app.api.net.BaseCallback;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.ResponseParser;
import app.api.net.BaseCallback;
import app.data.model2.AppConfig;
import app.data.model2.TaskItem;
import app.crypto.DateUtils;
import ocs.net.http.HttpUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.ArrayList;

public class TaskActivity extends BaseActivity{
    public RecyclerView recyclerView;
    public Navigationbar navigationBar;
    public ArrayList<TaskItem> tasks = new ArrayList<>();
    public TaskListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initData() {
        // Type 2 is requested only after the type 1 request finishes, so type 1 tasks come first
        // in the shared list. If the user lookup fails, onFinshed still fires and type 2 is still
        // requested.
        loadTasks(1, new BaseCallback() {
            @Override
            public void success(String data) {

            }

            @Override
            public void onFinshed() {
                super.onFinshed();
                loadTasks(2, null);
            }
        });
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
        recyclerView = findViewById(R.id.rc_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // loadTasks' success handler calls adapter.notifyDataSetChanged, so adapter must be set
        // here before any task response arrives.
        adapter = new TaskListAdapter(tasks);
        adapter.setOnTaskClickListener(new TaskListAdapter.OnTaskClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes into tasks, the same list given to the adapter and appended to
                // by loadTasks, so the tapped row maps to this item.
                TaskItem item = tasks.get(position);
                handleAction(item.getAction());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs at most once per calendar day. The stored last date is compared as a "yyyy.MM.dd"
     * string with today, and the first check-in time is set only once, when it is still the
     * default 0.
     */
    public final void checkDailyCheckIn() {
        long first_check_in = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getLong("sp__user_check_in_first_date", 0L);
        long last_check_dateInt = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getLong("sp__user_check_in_date", 0L);
        String last_check_dateStr = DateUtils.formatMillis(last_check_dateInt, "yyyy.MM.dd");
        if (!last_check_dateStr.equals(DateUtils.todayDotted())) {
            if (first_check_in == 0) {
                first_check_in = DateUtils.nowMillis();
                HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putLong("sp__user_check_in_first_date", first_check_in).apply();
            }

            // Stores the start of today, so a second call on the same day formats to today's
            // string and does nothing.
            HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putLong("sp__user_check_in_date", DateUtils.todayStartMillis()).apply();

            // the check-in popup is only offered within the first week
            if (DateUtils.nowMillis() - first_check_in <= 7 * 24 * 60 * 60 * 1000) {

                // 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms and still fits in an int. A first
                // check-in 3 days ago gives about 259,200,000 ms and passes the test. Config is
                // then fetched, then the user, and a failure at either step drops the popup
                // without notice.
                AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
                    @Override
                    public void onSuccess(AppConfig appConfig) {
                        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                            @Override
                            public void onSuccess(User user) {
                                if(user.getIs_pay_user() == 1 && appConfig.getEnable_checkin() == 1){
                                    // The popup opens on the application's current activity, which
                                    // need not be this one.
                                    PopActivityGray.startPopActivitySimple(HiyouApplication.getInstance().getCurrentActivity(), PopActivityGray.PopType.CheckIn);
                                }
                            }

                            @Override
                            public void onFailure(RtmError error) {

                            }
                        });
                    }

                    @Override
                    public void onFailure(RtmError error) {
                    }
                });

            }
        }
    }

    /**
     * Posts user_id and the task type to the task endpoint once the cached user is available. The
     * caller's callback only gets onFinshed, after the request ends or when the user lookup fails;
     * success is never forwarded.
     */
    public final void loadTasks(final int type, final BaseCallback callback) {
        // get tasks from server
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                ApiRequest param = new ApiRequest();
                param.addParam("user_id", user.getUser_id());
                param.addParam("types", type);
                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_TASK), param, new BaseCallback() {
                    @Override
                    public void success(String data) {
                        ArrayList<TaskItem> all = ResponseParser.getTaskList(data);
                        if(all != null) {
                            // Results are appended, not replaced, so calling loadTasks again with
                            // the same type adds the items a second time. A null parse result
                            // leaves the list unchanged.
                            tasks.addAll(all);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        super.onError(code, errorMsg);
                    }

                    @Override
                    public void onFinshed() {
                        if(callback != null) callback.onFinshed();
                    }

                });
            }

            @Override
            public void onFailure(RtmError error) {
                if(callback != null) callback.onFinshed();
            }
        });
    }

    /**
     * Cases that return keep this screen open over their popup. Cases that break reach finish()
     * below, and so close the screen even when MainActivity has no instance. Unknown actions do
     * nothing.
     */
    public void handleAction(String action) {
        switch (action) {
            case "user_check_in":
                checkDailyCheckIn();
                return;
            case "user_ref":
                Bundle bundle = new Bundle();
                bundle.putString("start_act_data_one", "");
                PopActivityGray.startPopActivityWithBundle(this, PopActivityGray.PopType.GetMoreCard, bundle);
                return;
            case "moment_post":
                MainActivity mainActivity = MainActivity.getInstance();
                if(mainActivity != null) {
                    // Tab 3 is set on both the pager and the tab bar so the two stay in step; the
                    // other cases do the same with tabs 0 and 1.
                    mainActivity.viewPager.setCurrentItem(3);
                    mainActivity.selectTab(3);
                }
                break;
            case "user_upload_avatar":
                showUploadAvatar();
                return;
            case "game_list":
                // Only closes this screen.
                break;
            case "home_hot":
                MainActivity mainActivity1 = MainActivity.getInstance();
                if(mainActivity1 != null) {
                    mainActivity1.viewPager.setCurrentItem(0);
                    mainActivity1.selectTab(0);
                }
                break;
            case "log_chat":
                MainActivity mainActivity2 = MainActivity.getInstance();
                if(mainActivity2 != null) {
                    mainActivity2.viewPager.setCurrentItem(1);
                    mainActivity2.selectTab(1);
                }
                break;
            default:
                return;
        }
        finish();
    }

    /**
     * Uses a different UserCache class from the one used for loading tasks, and shows the avatar
     * popup only when that cache reports an upload is needed.
     */
    public final void showUploadAvatar() {
        if(app.core.base.logic.service.cache.UserCache.getInstance().needsAvatarUpload()){
            PopActivityGray.startPopActivitySimple(HiyouApplication.getInstance().getCurrentActivity(), PopActivityGray.PopType.UploadAvatar);
        }
    }
}
