/*
 * Shows one ranking list for a given type and period in a RecyclerView backed by RankAdapter.
 * initData reads the type and period from the arguments. loadData posts them to the user-ranking
 * endpoint, and the callback parses the reply into the users list, refreshes the adapter and
 * toggles an empty-state view. A page counter decides whether the list is cleared before new rows
 * are added.
 */
package app.ranking.ui;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.chat.message.adapter.RankAdapter;
import app.data.model2.Friend;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

import java.util.ArrayList;

import ocs.net.http.HttpUtils;

public class RankingListFragment extends BaseFragment {


    /**
     * One-based. It is set to 1 on refresh and incremented after each parsed reply, so only the
     * first reply after a refresh clears the list.
     */
    private int page = 1;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    /**
     * The same list object is handed to RankAdapter and later changed in place by the request
     * callback.
     */
    private ArrayList<Friend> users = new ArrayList<>();
    private RankAdapter adapter;

    //排行榜类别
    private int type;

    //周期
    private int period;

    public static RankingListFragment newInstance(int type, int period) {
        Bundle bundle = new Bundle();
        // Period and type go under separate keys, which initData reads back.
        bundle.putInt("start_act_data_two",period);
        bundle.putInt("start_act_data", type);
        RankingListFragment fragment = new RankingListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        loadRanking(true);
    }

    @Override
    public void initData(Bundle bundle) {
        type = bundle.getInt("start_act_data");
        period = bundle.getInt("start_act_data_two");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_ranking;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findView(R.id.rc_view);
        emptyView = (LinearLayout) findView(R.id.ll_no_data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // Built with the current type, so initData must already have run. The item click handler
        // does nothing.
        adapter = new RankAdapter(users,type);
        adapter.setItemClickListener(new RankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void initListener(View view) {

    }

    /**
     * 请求排行榜数据
     * @param isRefresh 是否从第一页重新加载
     */
    private void loadRanking(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        ApiRequest req = new ApiRequest();
        // Only type and period are sent; the page counter is not a request parameter.
        req.addParam("type", type);
        req.addParam("period", period);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_USER_RANKING), req, new BaseCallback() {

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);

            }

            @Override
            public void onFinshed() {
                // Checks whatever the list holds when onFinshed runs: an empty list shows the
                // empty view, and otherwise it is made INVISIBLE, which still keeps its space in
                // the layout.
                if (users.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void success(String json) {
                ArrayList<Friend> friendList = ResponseParser.getFriendList2(json);
                // A null parse result leaves the list, adapter and page counter untouched.
                // Example: after a refresh page is 1, so a reply of 10 friends replaces the list
                // and page becomes 2, and a later reply would append.
                if (friendList != null) {
                    //处理分页
                    if (page == 1) {
                        users.clear();
                    }
                    users.addAll(friendList);
                    adapter.notifyDataSetChanged();
                    page++;
                }
            }
        });
    }


}
