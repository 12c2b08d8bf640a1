/*
 * Shows the user's friends as a paged, sectioned list with pull-to-refresh and a header of
 * shortcut cells. Each resume reloads page 1 and fetches a follow count for the header badge.
 * Scrolling near the end asks for more through the same loadFriends path. Responses update the
 * friends list that the adapter and the contact view both render, and the page counter moves
 * forward only after a page has been applied. Row taps open MessageActivity or GarviZaActivity for
 * the friend, and the header cells open NewFriendsActivity and CommonFriendActivity.
 */
package app.chat.message.adapter;

import app.activity.stack.BaseFragment;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.Friend;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.ui.base.EndlessScrollListener;
import ocs.net.http.HttpUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.base.widget.TableViewCell;
import com.velrodor.lulupro.app.bussiness.widget.contact.CommonFriendActivity;
import com.velrodor.lulupro.app.bussiness.widget.contact.NewFriendsActivity;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.main.message.MessageActivity;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.ContactRecyclerView;

import java.util.ArrayList;
import java.util.Locale;

public class FriendFragment extends BaseFragment implements OnRefreshListener {

	private ContactRecyclerView contactRecyclerView;
	private LinearLayout noDataView;
	private EndlessScrollListener scrollListener;
	private FriendAdapter adapter;
	private ArrayList<String> sortedChars = new ArrayList<>();
	private int page = 1;
	private ArrayList<Friend> friends = new ArrayList<>();
	/**
	 * Tab value from the fragment arguments, sent unchanged as the tab parameter of every friends
	 * request.
	 */
	private String startData;
	private TextView messageCountView;
	private TableViewCell newFriendCell;
	/**
	 * Follow count from the last fetch, written to preferences when the new-friend cell is opened.
	 */
	private int followCount;

	public static FriendFragment newInstance(String data) {
		Bundle args = new Bundle();
		args.putString("start_act_data", data);
		FriendFragment fragment = new FriendFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void readArguments(Bundle bundle) {
		if (bundle != null) {
			startData = bundle.getString("start_act_data");
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_friend;
	}

	@Override
	public void initViews() {
		contactRecyclerView = (ContactRecyclerView) findViewById(R.id.rc_view);
		noDataView = (LinearLayout) findViewById(R.id.ll_no_data);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		this.scrollListener = new EndlessScrollListener(linearLayoutManager) {
			@Override
			public void onLoadMore(int page) {
				// Loads only while the listener's page is not past the one the fragment expects
				// next. With page at 3, requests for pages up to 3 load, and a request for 4 is
				// ignored until page becomes 4. loadFriends always fetches this.page, whatever
				// number the listener passes.
				if (page < (FriendFragment.this.page + 1)) {
					loadFriends(false);
				}
			}
		};
		// The scroll listener was built on this same manager, so it measures the recycler it is
		// attached to.
		contactRecyclerView.layoutManager = linearLayoutManager;
		contactRecyclerView.getRecycler().setLayoutManager(linearLayoutManager);
		contactRecyclerView.getRecycler().addOnScrollListener(scrollListener);
		contactRecyclerView.swipeLayout.setOnRefreshListener(this);
		adapter = new FriendAdapter(friends);
		adapter.setListener(new FriendAdapter.ItemActionListener() {
			@Override
			public void onChatClick(final int position) {

				// The chat screen opens only once the current user is available; on failure the
				// tap has no effect.
				UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
					@Override
					public void onSuccess(User user) {
						// redirect to chat
						Friend friend = friends.get(position);

						Intent intent = new Intent(getContext(), MessageActivity.class);
						intent.putExtra("chatMode", true);
						// The friend's user id is sent as targetName and the local user id as
						// userId.
						intent.putExtra("targetName", friend.getUser_id());
						intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
						startActivity(intent);
					}

					@Override
					public void onFailure(RtmError error) {
					}
				});
			}

			@Override
			public void onProfileClick(final int position) {
				Friend friend = friends.get(position);
				Bundle bundle = new Bundle();
				bundle.putString("_pk_user_id", friend.getUser_id());
				startScreen(getContext(), GarviZaActivity.class, bundle);
			}
		});
		contactRecyclerView.getRecycler().setAdapter(adapter);
		addTopItems(contactRecyclerView.getRecycler());
	}

	public void onFragmentDestroy() {
	}

	private void loadFriends(boolean refresh) {
		if (refresh) {
			// A refresh resets both the page and the endless-scroll listener's state before page 1
			// is requested.
			page = 1;
			scrollListener.setState(0, true, 1);
		}

		// make post request to server API
		final ApiRequest req = new ApiRequest();
		// Captured so the callback knows which page this response answers, even if page changes
		// while the request is in flight.
		final int requestPage = page;
		req.addParam("page", page);
		req.addParam("tab", startData);
		req.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
		HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_GETFRIENDS), req, new BaseCallback() {
			@Override
			public void success(String data) {
				ArrayList<Friend> friendList = ResponseParser.getFriendList(data);
				// An empty or unparsed response returns before anything changes. The list, page
				// and letters stay as they were, so a refresh that returns nothing keeps the old
				// friends.
				if (friendList == null || friendList.size() <= 0) {
					return;
				}

				// A response for a page other than the one now expected is dropped. Only a
				// page-1 response replaces the list.
				if (requestPage != FriendFragment.this.page) {
					return;
				}
				if (requestPage == 1) {
					friends.clear();
				}

				friends.addAll(friendList);

				// The letters are rebuilt from the whole list, not only the new page.
				sortedChars.clear();
				for (Friend friend : friends) {
					sortedChars.add(friend.getSortedChar());
				}
				// Sorting before the adapter is redrawn keeps equal sorted characters next to each
				// other, which is what FriendAdapter's section check relies on.
				contactRecyclerView.sortList(friends);
				contactRecyclerView.setData(friends);

				adapter.notifyDataSetChanged();

				// Moving forward last keeps page naming the next page to request: after page 1
				// succeeds it becomes 2.
				page++;
			}

			@Override
			public void onError(int code, String msg) {
				super.onError(code, msg);
			}

			@Override
			public void onFinshed() {
				int total = friends.size();
				// Shows the empty view only when no friends are held, and stops the refresh
				// spinner.
				noDataView.setVisibility(total > 0 ? View.INVISIBLE : View.VISIBLE);
				contactRecyclerView.swipeLayout.setRefreshing(false);
			}
		});

	}

	@Override
	public void onRefresh() {
		// load page 1
		loadFriends(true);
	}

	private void addTopItems(RecyclerView recyclerView) {
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.contact_top_items, recyclerView, false);

		// new friendCell
		this.newFriendCell = (TableViewCell) rootView.findViewById(R.id.cell_new_friend);
		// Both cells send their clicks to this fragment, and onViewClick handles them.
		this.newFriendCell.setOnClickListener(this);
		rootView.findViewById(R.id.cell_follow).setOnClickListener(this);
		this.messageCountView = (TextView) rootView.findViewById(R.id.tv_message_count);

		adapter.setHeaderView(rootView);
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.cell_new_friend: {
				// store the follow count as seen
				Context context = HiyouApplication.getAppContext();
				SharedPreferences preferences = context.getSharedPreferences("sp__user", Context.MODE_PRIVATE);
				preferences.edit().putInt("_pk_follow_count", followCount).apply();

				startScreen(getContext(), NewFriendsActivity.class);
			}
			break;

			case R.id.cell_follow: {
				Bundle bundle = new Bundle();
				bundle.putString("start_act_data", "Best Friends");
				bundle.putString("start_act_data_one", "intimacy");
				startScreen(getContext(), CommonFriendActivity.class, bundle);
			}
			break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Every resume requests page 1 again, so once that response arrives, pages loaded by
		// scrolling are replaced.
		loadFriends(true);

		app.core.base.logic.service.cache.UserCache.getInstance().fetchFollowCount(new BaseCallback() {
			@Override
			public void success(String data) {
				followCount = ResponseParser.getFollowCount(data);
				// A zero count or a missing header view leaves the badge as it was, since this
				// code only ever makes it visible. A count of 3 shows "+3".
				if (followCount > 0 && messageCountView != null) {
					messageCountView.setVisibility(View.VISIBLE);
					messageCountView.setText(String.format(Locale.getDefault(), "+%d", followCount));
				}
			}
		});
	}
}
