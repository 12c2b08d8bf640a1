/*
 * Shows a paged, expandable list of live anchors. Tapping an anchor opens its channel screen.
 * Pages come from the live-anchor endpoint with tab 4 and 50 rows per page, and each response is
 * appended to the anchors list that the adapter displays. The page field holds the next page to
 * request and goes up only after a successful response. EventBus events show or hide this
 * fragment, unless suppressHide is set, which skips one event.
 */
package app.live.anchor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.module.channel.MessageChannelActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.model2.UserInfo;
import app.ui.base.EndlessScrollListener;
import app.ui.binding.AnchorsChildRecordBinding;
import ocs.net.http.HttpUtils;

public class LiveAnchorListFragment extends BaseFragment {

	public static LiveAnchorListFragment newInstance(ArrayList<UserInfo> anchors) {
		// The caller passes in anchors already fetched as page 1, so page starts at 2 and the next
		// request asks for page 2 instead of fetching page 1 again.
		LiveAnchorListFragment f = new LiveAnchorListFragment();
		f.anchors = anchors;
		f.page = 2;
		return f;
	}

	public AnchorsChildRecordBinding binding;
	public int page = 1;
	public ArrayList<UserInfo> anchors = new ArrayList<>();
	public LiveAnchorAdapter adapter;
	public EndlessScrollListener loadMoreListener;
	public boolean expanded = false;

	@Override
	public void initData() {
		super.initData();
		// A fragment built without newInstance keeps page 1 and does a full refresh. A prefilled
		// one fetches more only while expanded.
		if (page == 1) {
			loadPage(true);
		} else {
			if (expanded) {
				loadPage(false);
			}
		}


	}

	@Override
	public void initArguments(Bundle savedInstanceState) {
		super.initArguments(savedInstanceState);

	}
	
	@Override
	public void initView() {
		super.initView();

		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		loadMoreListener = new EndlessScrollListener(layoutManager) {
			@Override
			public void onLoadMore(int page) {
				// The listener reports its own page number. A load runs only if that number is at
				// most the fragment's next page and the list is expanded. For example, with page
				// 2, a report of 1 or 2 loads, but 3 does not.
				if (page < LiveAnchorListFragment.this.page + 1) {
					if (expanded) {
						loadPage(false);
					}
				}
			}
		};
		binding.rcView.setLayoutManager(layoutManager);
		binding.rcView.addOnScrollListener(loadMoreListener);
		adapter = new LiveAnchorAdapter(this.anchors);
		adapter.setOnItemClickListener(new LiveAnchorAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// This reads the shared anchors list by adapter position, so the list and the
				// adapter must stay in step.
				UserInfo userInfo = anchors.get(position);
				Intent intent = new Intent(getContext(), MessageChannelActivity.class);
				intent.putExtra("chatMode", false);
				// The room channel string is used as the target, channel ID, channel name and room
				// name. Only the room ID and avatar come from other fields.
				intent.putExtra("targetName", userInfo.getRoom_channel());
				intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
				intent.putExtra("channelID", userInfo.getRoom_channel());
				intent.putExtra("channelName", userInfo.getRoom_channel());
				intent.putExtra("roomID", userInfo.getRoom_id());
				intent.putExtra("roomName", userInfo.getRoom_channel());
				intent.putExtra("channelImage", userInfo.getAvatar());
				intent.putExtra("anchor", userInfo);
				startActivity(intent);
			}
		});
		binding.rcView.setAdapter(adapter);
		binding.tvTitle.setOnClickListener(this);
		setExpanded(false);
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		// The adapter decides from this flag whether to show the full list or a shortened one.
		adapter.setShowAll(expanded);
	}

	@Override
	public AnchorsChildRecordBinding createBinding(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
		binding = AnchorsChildRecordBinding.inflate(inflater, container, false);
		return binding;
	}

	public final void loadPage(boolean isRefresh) {
		// A refresh sets page back to 1 and resets the scroll listener, so the success handler
		// clears the old rows before adding new ones.
		if (isRefresh) {
			page = 1;
			loadMoreListener.setState(0, true, 1);
		}
		ApiRequest parmars = new ApiRequest();
		parmars.addParam("page", page);
		parmars.addParam("limit",50);
		parmars.addParam("tab",4);
		parmars.addParam("user_id", DeviceRegistrar.getInstance().getUserId());

		HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_GETLIVEANCHOR), parmars, new BaseCallback() {
			@Override
			public void success(String json) {
				ArrayList<UserInfo> anchorList = ResponseParser.getLiveAnchor(json);
				// If parsing returns null, the list stays as it is and page does not change, so
				// the next load asks for the same page again.
				if (anchorList == null) {
					return;
				}
				if (page == 1) {
					anchors.clear();
					adapter.notifyDataSetChanged();
				}

				// New rows are announced as a range starting at the old size. With 50 rows already
				// present and 50 added, items 50 to 99 are inserted.
				int curSize = anchors.size();
				anchors.addAll(anchorList);
				adapter.notifyItemRangeInserted(curSize, anchorList.size());
				// page goes up only here, after a successful append.
				page++;
			}

			@Override
			public void onFinshed() {
			}

			@Override
			public void onError(int status, String msg) {
				super.onError(status, msg);
			}
		});
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == binding.tvTitle) {
			// Each tap flips the expanded state. The arrow rotates down and the tvMore area fills
			// its parent, or the arrow rotates up and the area wraps its content.
			setExpanded(!expanded);

			ViewGroup.LayoutParams layoutParams;
			if (expanded) {
				Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate_down2);
				binding.imgMore.startAnimation(myAnim);
				layoutParams = binding.tvMore.getLayoutParams();
				layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			} else {
				Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate_up2);
				binding.imgMore.startAnimation(myAnim);
				layoutParams = binding.tvMore.getLayoutParams();
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
			binding.tvMore.setLayoutParams(layoutParams);

			// The cast requires rcView's parent to be a LinearLayout. The list height is set to
			// match its parent in both states.
			LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) binding.rcView.getLayoutParams();
			layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
			binding.rcView.setLayoutParams(layoutParams2);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lasts from onCreate until onDestroy, so events reach this fragment even
		// while its view is gone.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * When set, the next show or hide event is ignored and the flag clears, so it skips one event
	 * only.
	 */
	public boolean suppressHide;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAnchorHideEvent(AnchorHideEvent event) {
		if (suppressHide) {
			suppressHide = false;
		} else {
			// This event shows the fragment in the manager that holds it, with a fade and
			// bottom/top slide animations.
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			transaction.setCustomAnimations(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
			transaction.show(this);
			transaction.commit();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAnchorMoreEvent(PlaceholderItem event) {
		if (suppressHide) {
			suppressHide = false;
		} else {
			// This event hides the fragment, using the same transition and animations as the show
			// path.
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			transaction.setCustomAnimations(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
			transaction.hide(this);
			transaction.commit();
		}
	}


}
