/*
 * Lists paged collection history fetched from the server and loads further pages as the user
 * scrolls. initView builds the list, the adapter and the scroll listener. initData then asks for
 * page one, and each successful response appends to collectionList, which the adapter shares, and
 * advances page. The empty layout is shown whenever the list is empty once a request completes.
 */
package app.travel;

import app.activity.stack.BaseActivity;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.data.model.CollectionItem;
import app.data.parser.ApiResponseParser;
import app.ui.base.EndlessScrollListener;

import ocs.net.http.HttpUtils;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.ArrayList;

public class TravelCollectionActivity extends BaseActivity {

    /**
     * The same instance is handed to CommentTagAdapter, so adding here and notifying updates the
     * rows.
     */
    public ArrayList<CollectionItem> collectionList = new ArrayList<>();
    public Navigationbar navigationBar;

    public RecyclerView recyclerView;
    public EndlessScrollListener scrollListener;
    public LinearLayout emptyLayout;

    public CommentTagAdapter adapter;

    /**
     * Next page to request; it starts at 1 and only rises after a non-null parse.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_collection;
    }

    @Override
    public void initData() {
        loadData(true);
    }

    /**
     * Requires initView to have run first, since a refresh resets scrollListener and success uses
     * adapter.
     */
    public final void loadData(boolean isRefresh) {


        if (isRefresh) {
            page = 1;
            scrollListener.setState(0, true, 1);
        }
        ApiRequest request = new ApiRequest();
        request.addParam("page", page);
        HttpUtils.post("https://api.app.example/xy.puk/history", request, new BaseCallback() {
            @Override
            public void onFinshed() {
                // Toggles the placeholder from the list size, so an error that leaves earlier rows
                // in place keeps it hidden.
                if (collectionList.size() != 0) {
                    emptyLayout.setVisibility(View.INVISIBLE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int error_code, String msg) {
                super.onError(error_code, msg);
            }

            @Override
            public void success(String result) {
                final ArrayList<CollectionItem> itemList = ApiResponseParser.getCollectionVosList(result);
                if (itemList != null) {
                    // On page 1 the old rows are dropped first, so a refresh replaces rather than
                    // appends; for example, a refresh with 10 stored items and 5 returned leaves
                    // 5, and page becomes 2.
                    if (page == 1) {
                        collectionList.clear();
                    }

                    collectionList.addAll(itemList);
                    adapter.notifyDataSetChanged();
                    page++;
                }
            }
        });
    }

    @Override
    public void initView() {
        // From Lollipop on, content is drawn under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        emptyLayout = findViewById(R.id.ll_no_data);
        navigationBar = findViewById(R.id.navigation_header_container);

        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.rc_view);

        final LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayout);
        scrollListener = new EndlessScrollListener(linearLayout) {
            @Override
            public void onLoadMore(int totalItemsCount) {
                // Loads more only when totalItemsCount is below page + 1; for example, with page
                // at 2, a count of 1 triggers a request and a count of 10 does not.
                if (totalItemsCount < page + 1) {
                    loadData(false);
                }
            }
        };

        adapter = new CommentTagAdapter(collectionList);
        adapter.setOnItemClickListener(new CommentTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {


            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void widgetClick(View v) {
    }
}
