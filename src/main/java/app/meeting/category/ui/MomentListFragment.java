/*
 * Lists the moments of one meeting category with pull-to-refresh, load-more and endless scrolling.
 * newInstance stores the category and an embedded flag as arguments, which parseArguments reads
 * back. initView wires the list, adapter and listeners around the shared moments list and page
 * counter. Every load goes through loadMoments, then MomentUserCallback, which fetches the user
 * and posts the request, then MomentPageCallback, which appends results, moves the page and stops
 * the spinners.
 */
package app.meeting.category.ui;

import app.activity.stack.BaseFragment;
import app.data.cache.UserCache;
import app.data.model2.MeetingCategory;
import app.data.model2.MomentInfo;
import app.ui.base.EndlessScrollListener;
import app.ui.binding.MeetingChildBinding;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrodor.lulupro.app.bussiness.module.meeting.MeetingDetailActivity;

import java.util.ArrayList;

public class MomentListFragment extends BaseFragment
        implements OnRefreshListener, OnLoadMoreListener {

    public MeetingChildBinding binding;
    public boolean embedded;
    public MeetingCategory category;

    public MomentAdapter adapter;
    /**
     * Backing list for the adapter, filled and cleared by MomentPageCallback.
     */
    public ArrayList<MomentInfo> moments = new ArrayList<>();
    /**
     * Next page to request, starting at 1; reset to 1 on refresh and after an empty page.
     */
    public int page = 1;
    public EndlessScrollListener loadMoreListener;

    public static MomentListFragment newInstance(MeetingCategory category, boolean isEmbedded) {
        MomentListFragment fragment = new MomentListFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in parseArguments.
        bundle.putSerializable("start_act_data_one", category);
        bundle.putBoolean("start_act_data_two", isEmbedded);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void parseArguments(Bundle bundle) {
        if (bundle != null) {
            this.category = (MeetingCategory) bundle.getSerializable("start_act_data_one");
            this.embedded = bundle.getBoolean("start_act_data_two");
        }
    }

    @Override
    public void initView() {
        if (embedded) {
            // When embedded, the padding of the pop view is removed.
            binding.pop.setPadding(0, 0, 0, 0);
        }
        binding.swipeToLoadLayout.setOnRefreshListener(this);
        binding.swipeToLoadLayout.setOnLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        loadMoreListener =  new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int totalItemsCount) {
                // Scroll-triggered loads run only while the count is below page + 1; with page 3,
                // a count of 3 loads and a count of 4 does not.
                if (totalItemsCount < page + 1) {
                    loadMoments(false);
                }
            }
        };
        binding.rcView.setLayoutManager(linearLayoutManager);
        binding.rcView.addOnScrollListener(loadMoreListener);

        // The adapter gets the same list instance, so appends here show up once notified.
        adapter = new MomentAdapter(context, moments);
        adapter.setOnMomentClickListener(new MomentAdapter.OnMomentClickListener() {
            @Override
            public void onItemClick(int position) {
                // The moment is read from the list at click time and passed to the detail screen
                // under the same argument key.
                MomentInfo moment = moments.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("start_act_data_one", moment);
                launchActivity(getContext(), MeetingDetailActivity.class, bundle);
            }
        });
        binding.rcView.setAdapter(adapter);
    }

    @Override
    public MeetingChildBinding createBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // The binding is kept in a field because callbacks later reach binding.llNoData and
        // binding.swipeToLoadLayout through it.
        binding = MeetingChildBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void onLoadMore() {
        loadMoments(false);
    }

    @Override
    public void onRefresh() {
        loadMoments(true);
    }


    @Override
    public void initData() {
        // The refreshing state is turned on after a 300 ms delay.
        binding.swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.swipeToLoadLayout.setRefreshing(true);
            }
        }, 300L);
    }

    public final void loadMoments(boolean refresh) {
        // Each load first fetches the current user, since the request needs the user's sex and id.
        UserCache.getInstance().getUserAsync(new MomentUserCallback(this, refresh));
    }
}
