/*
 * Shows a two-column grid of user profiles for one country, fetched page by page from the
 * GET_HOME_HOT endpoint, and opens a profile screen or starts a call when a cell or its phone icon
 * is tapped. initViews wires the swipe layout, grid and EndlessScrollListener to loadData, which
 * first gets the current user from UserCache and then posts a request built from that user and the
 * country argument. The users list is the same object the adapter renders, so every change to it
 * is followed by an adapter notify call. The page counter is the shared paging state: refresh
 * resets it to 1 and each successful response advances it. Whenever the list is empty on resume,
 * on becoming visible or on onSecondaryAction, the refresh indicator is shown after a short delay.
 */
package app.nearby.people.list;

import app.activity.stack.BaseActivity2;
import app.adjust.tracking.EventTracker;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.call.telecom.connection.CallActivityLauncher;
import app.chat.message.adapter.Placeholder;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.model2.UserProfile;
import app.device.DeviceInfo;
import app.nearby.EmptyBindMarker;
import app.ui.base.EndlessScrollListener;

import ocs.net.http.HttpUtils;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.user.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearbyChildFragment extends app.game.list.base.BaseCallback implements OnRefreshListener, OnLoadMoreListener {
    private static final String COUNTRY_ARG_KEY = "NearbyTypeCountryArgKey";
    private static final String ARG_HAS_TOP_PADDING = "start_act_data_one";

    /**
     * Country filter sent as the "country" request parameter; it stays null when the fragment has
     * no arguments.
     */
    public String countryArg;

    public SwipeToLoadLayout swipeLayout;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public EndlessScrollListener scrollListener;

    public PeopleGridAdapter adapter;
    public boolean hasTopPadding;

    /**
     * Next page to request: starts at 1, goes back to 1 on refresh and is incremented only after a
     * response parses to a non-null list.
     */
    public int page = 1;
    /**
     * This same instance is given to PeopleGridAdapter, so adding or clearing here changes what
     * the grid shows once the adapter is notified.
     */
    public ArrayList<UserProfile> users = new ArrayList<>();

    /**
     * Stores both values in the arguments bundle, where readArguments reads them back under the
     * same keys.
     */
    public static NearbyChildFragment newInstance(String country, boolean hasTopPadding) {
        Bundle args = new Bundle();
        args.putString(COUNTRY_ARG_KEY, country);
        args.putBoolean(ARG_HAS_TOP_PADDING, hasTopPadding);
        NearbyChildFragment fragment = new NearbyChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments(Bundle args) {
        if (args != null) {
            countryArg = args.getString(COUNTRY_ARG_KEY);
            hasTopPadding = args.getBoolean(ARG_HAS_TOP_PADDING);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby_child;
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void initViews() {
        if (hasTopPadding) {
            // Leaves 44dp of space above the content when the creator asked for top padding.
            findView(R.id.root).setPadding(0, DeviceInfo.dpToPx(44.0F), 0, 0);
        }
        swipeLayout = (SwipeToLoadLayout) findView(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) findView(R.id.swipe_target);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        layoutManager = new GridLayoutManager(getContext(), 2);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // Loads only when the listener's page is below this fragment's page + 1; with page
                // = 3, listener pages 1 to 3 trigger loadData(false) and page 4 does not.
                if (page < NearbyChildFragment.this.page + 1) {
                    loadData(false);
                }
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        adapter = new PeopleGridAdapter(users);
        adapter.setListener(new PeopleGridAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int position) {
                UserProfile item = users.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("_pk_user_id", item.getUser_id());
                startActivity(getContext(), GarviZaActivity.class, bundle);
            }

            @Override
            public void onCallClick(int position) {
                UserProfile item = users.get(position);
                EventTracker.getInstance().logEvent("call_start", item.getUser_id(), null);
                CallActivityLauncher launcher = new CallActivityLauncher();
                // The host activity must be a BaseActivity2, otherwise this cast throws
                // ClassCastException.
                launcher.setActivity((BaseActivity2) getActivity());
                launcher.launch(item.getUser_id(), Boolean.FALSE);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSecondaryAction() {
        // Only an empty list triggers the indicator, so data already shown is not refetched on
        // this action.
        if (users.size() <= 0) {
            showRefreshDelayed();
        }
    }

    /**
     * Waits 300 ms before setting the refreshing state.
     */
    public final void showRefreshDelayed() {
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        }, 300);
    }

    @Override
    public void onPrimaryAction() {

    }

    public void onViewCreated(View root) {

    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    /**
     * isFresh = true restarts at page 1 and replaces the list, while false appends the page held
     * in the counter; nothing is requested until the current user is available.
     */
    public final void loadData(final boolean isFresh) {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                if (isFresh) {
                    page = 1;
                    // The reset page is passed to the scroll listener as well, because its page
                    // argument is compared with this counter in onLoadMore.
                    scrollListener.setState(0, true, page);
                }
                ApiRequest request = new ApiRequest();
                request.addParam("page", page);
                request.addParam("limit", 50);
                request.addParam("sex", user.getSex());
                request.addParam("user_id", user.getUser_id());
                request.addParam("is_zhubo", user.getIs_zhubo());
                request.addParam("country", countryArg);

                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_HOME_HOT), request, new BaseCallback() {
                    @Override
                    public void success(String result) {
                        ArrayList<UserProfile> newUsers = ResponseParser.get(result);
                        // An unparseable response leaves both the list and the page counter
                        // unchanged, so the next load asks for the same page again.
                        if (newUsers == null) {
                            return;
                        }
                        // A first-page response replaces the list: it is cleared and redrawn
                        // before the new items are appended.
                        if(page == 1) {
                            users.clear();
                            adapter.notifyDataSetChanged();
                        }
                        int start = users.size();
                        users.addAll(newUsers);
                        // the header view takes the first adapter position
                        if (adapter.getHeaderView() != null) {
                            // With a header, 10 existing users and 50 new ones, the insertion is
                            // reported at adapter position 11 for 50 items.
                            start++;
                        }
                        adapter.notifyItemRangeInserted(start, newUsers.size());
                        page++;
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        super.onError(code, errorMsg);
                    }

                    @Override
                    public void onFinshed() {
                        // Both indicators are stopped because either a refresh or a load-more may
                        // have started this request.
                        swipeLayout.setLoadingMore(false);
                        swipeLayout.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onFailure(RtmError e) {
                // View.post runs the reset on the UI thread, whichever thread delivers the
                // failure.
                swipeLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeLayout.setLoadingMore(false);
                        swipeLayout.setRefreshing(false);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only for request code 2048: the current user is read again and an EmptyBindMarker is
        // posted when is_vip is anything other than 1.
        if (requestCode == 2048) {
            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    if (user.getIs_vip() != 1) {
                        EventBus.getDefault().post(new EmptyBindMarker());
                    }
                }

                @Override
                public void onFailure(RtmError e) {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (users.size() <= 0) {
            showRefreshDelayed();
        }
    }

    /**
     * Delivered on the main thread; any Placeholder event reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSexChangeEvent(Placeholder event) {
        loadData(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits event delivery to the started period
        // of the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // scrollListener is assigned in initViews right after swipeLayout, so a non-null value
            // means the views exist; before initViews this check skips the call, which would
            // otherwise use a null swipeLayout.
            if (users.size() == 0 && scrollListener != null) {
                showRefreshDelayed();
            }
        }
    }
}
