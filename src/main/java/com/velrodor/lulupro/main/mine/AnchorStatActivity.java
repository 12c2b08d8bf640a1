/*
 * Shows an anchor's statistics as a table built from three lists: a horizontal header row of
 * column names, a vertical label column and a vertical list of row cells. The data is fetched page
 * by page from the anchor stats endpoint. loadStats(true) resets to page 1 for the first load, and
 * the endless scroll listener calls loadStats(false) to append later pages. page is shared by the
 * request, the response callback and the load-more check, and it advances only after a page
 * parses. Scrolling the content list is forwarded to the label column so the two stay aligned.
 */
package com.velrodor.lulupro.main.mine;

import app.activity.stack.BaseActivity;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.recharge.adapter.NestedStatAdapter;
import app.recharge.adapter.StatLineAdapter;
import app.ui.base.EndlessScrollListener;
import ocs.net.http.HttpUtils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.main.NoFingerRecyclerView;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.ArrayList;

public class AnchorStatActivity extends BaseActivity {

    private Navigationbar navigationBar;
    private NoFingerRecyclerView nameRecycler, dateRecycler;
    private RecyclerView contentRecycler;
    private LinearLayout noDataLayout;
    private StatLineAdapter nameAdapter, dateAdapter;
    private NestedStatAdapter contentAdapter;
    private EndlessScrollListener loadMoreListener;
    private ArrayList<String> nameList = new ArrayList<>();
    private ArrayList<String> dateList = new ArrayList<>();
    private ArrayList<ArrayList<String>> contentList = new ArrayList<>();
    /**
     * The next page to request, starting at 1.
     */
    private int page = 1;
    private ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stat;
    }

    @Override
    public void initData() {
        loadStats(true);
    }

    private void loadStats(boolean loadingAnim) {
        // A reset uses loadMoreListener, so initView must have created it before initData triggers
        // the first load.
        if (loadingAnim) {
            getProgressBar().setVisibility(View.VISIBLE);
            page = 1;
            loadMoreListener.setState(0, true, 1);
        }

        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("page", page);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_ANCHOR_STATSLIST), request, new BaseCallback() {
            @Override
            public void onFinshed() {
                // Shows the no-data layout only while no rows are loaded; INVISIBLE rather than
                // GONE keeps its space in the layout.
                getProgressBar().setVisibility(View.GONE);
                if (getContentList().size() == 0) {
                    getNoDataLayout().setVisibility(View.VISIBLE);
                } else {
                    getNoDataLayout().setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void success(String result) {
                ArrayList<String> nameVos = ResponseParser.getAnchorStatListName(result);
                // Column names are taken only from the first response that has them, so later
                // pages never rebuild the header.
                if (nameVos != null && getNameList().size() == 0) {
                    getNameList().addAll(nameVos);
                    getNameAdapter().notifyDataSetChanged();
                }

                ArrayList<ArrayList<String>> contentVos = ResponseParser.getAnchorStatListVos(result);
                if (contentVos != null) {
                    // On page 1 the rows and label column restart. The first header name is placed
                    // at the top of the label column so it sits level with the header row.
                    if (getPage() == 1) {
                        getContentList().clear();
                        getDateList().clear();
                        if (getNameList().size() > 0) {
                            getDateList().add(getNameList().get(0));
                        }
                    }
                    getContentList().addAll(contentVos);
                    getContentAdapter().notifyDataSetChanged();
                    // Each row adds its first cell, or an empty string for an empty row, to the
                    // label column. For example, names [Date, Calls] and rows [[d1, 5], [d2, 8]]
                    // give a label column of [Date, d1, d2].
                    for (ArrayList<String> item : contentVos) {
                        if (item.size() > 0) {
                            getDateList().add(item.get(0));
                        } else {
                            getDateList().add("");
                        }
                    }
                    getDateAdapter().notifyDataSetChanged();
                    // Only a parsed page advances the counter, so after an error or a null parse
                    // the next load requests the same page again.
                    incrementPage();
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        navigationBar = findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nameRecycler = (NoFingerRecyclerView) findViewById(R.id.rc_name);
        LinearLayoutManager nameManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        nameRecycler.setLayoutManager(nameManager);
        nameAdapter = new StatLineAdapter(nameList);
        nameRecycler.setAdapter(nameAdapter);

        dateRecycler = (NoFingerRecyclerView) findViewById(R.id.rc_date);
        LinearLayoutManager dateManager = new LinearLayoutManager(this);
        dateRecycler.setLayoutManager(dateManager);
        dateAdapter = new StatLineAdapter(dateList);
        dateRecycler.setAdapter(dateAdapter);

        contentRecycler = (RecyclerView) findViewById(R.id.rc_view);
        LinearLayoutManager contentManager = new LinearLayoutManager(this);
        contentRecycler.setLayoutManager(contentManager);
        contentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // keep the date column in step with the content
                getDateRecycler().scrollBy(dx, dy);
            }
        });

        loadMoreListener = new EndlessScrollListener(contentManager) {
            @Override
            public void onLoadMore(int i) {
                // Loads while the listener's page number is at most page. With page 2, i = 2
                // triggers a request and i = 3 does nothing.
                if (i < getPage() + 1) {
                    loadStats(false);
                }
            }
        };

        // The adapter reads contentList directly, so appending to it and then notifying is enough
        // to show new rows.
        contentAdapter = new NestedStatAdapter(this, contentList);
        contentRecycler.setAdapter(contentAdapter);
        contentRecycler.addOnScrollListener(loadMoreListener);
    }

    @Override
    public void widgetClick(View v) {

    }

    private void incrementPage() {
        page++;
    }

    private int getPage() {
        return page;
    }

    private ArrayList<ArrayList<String>> getContentList() {
        return contentList;
    }

    private LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    private ProgressBar getProgressBar() {
        return progressBar;
    }

    private NoFingerRecyclerView getDateRecycler() {
        return dateRecycler;
    }

    private ArrayList<String> getNameList() {
        return nameList;
    }

    private ArrayList<String> getDateList() {
        return dateList;
    }

    private StatLineAdapter getNameAdapter() {
        return nameAdapter;
    }

    private StatLineAdapter getDateAdapter() {
        return dateAdapter;
    }

    private NestedStatAdapter getContentAdapter() {
        return contentAdapter;
    }
}
