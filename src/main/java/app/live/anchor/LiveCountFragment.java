/*
 * Shows a live-anchor count and loads one anchor list into a child container. initArguments reads
 * the count, and initData shows it, falling back to a random figure if none was given. It then
 * requests the first 50 anchors for tab 3. On success, the tab number chooses which child fragment
 * gets the list and is added into ll_content. The progress bar shows while the request runs and
 * hides on success or error.
 */
package app.live.anchor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.velrodor.lulupro.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.model2.UserInfo;
import app.ui.binding.FragmentAnchorsBinding;
import ocs.net.http.HttpUtils;

public class LiveCountFragment extends BaseFragment  {

	public FragmentAnchorsBinding binding;
	public int liveCount;

	@Override
	public void initData() {
		super.initData();
		if (liveCount == 0) {
			// A missing or zero count becomes a random value from 3000 to 3999.
			liveCount = new Random().nextInt(1000)+3000;
		}
		// Locale.US keeps the digits in ASCII whatever the device locale, for example "3527 Live".
		binding.tvName.setText(String.format(Locale.US, "%d Live", liveCount));

		binding.progressBar.setVisibility(View.VISIBLE);
		loadAnchors(3);
	}

	@Override
	public void initArguments(Bundle bundle) {
		super.initArguments(bundle);
		// getInt returns 0 when the key is absent, which triggers the random fallback in initData.
		liveCount = bundle.getInt("start_act_data_one");
	}
	
	@Override
	public void initView() {
		super.initView();
		binding.llAnchors.setOnClickListener(this);
	}

	@Override
	public FragmentAnchorsBinding createBinding(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
		binding = FragmentAnchorsBinding.inflate(inflater, container, false);
		return binding;
	}

	public final void loadAnchors(final int tab) {
		ApiRequest parmars = new ApiRequest();
		parmars.addParam("page","1");
		parmars.addParam("tab",tab);
		parmars.addParam("limit",50);
		parmars.addParam("user_id", DeviceRegistrar.getInstance().getUserId());

		HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_GETLIVEANCHOR), parmars, new BaseCallback() {
			@Override
			public void success(String json) {
				// The spinner is hidden before parsing, so it also goes away when the response
				// can't be parsed.
				binding.progressBar.setVisibility(View.GONE);
				ArrayList<UserInfo> anchorList = ResponseParser.getLiveAnchor(json);
				if (anchorList == null) {
					return;
				}

				// Each tab value adds a different child fragment to ll_content: tab 3 gives
				// AnchorCategoryFragment, tab 5 gives ChannelAnchorFragment and tab 4 gives
				// LiveAnchorListFragment. An empty list adds nothing.
				if (tab == 3) {
					if (anchorList.size() <= 0) {
						return;
					}
					FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
					transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					transaction.setCustomAnimations(R.anim.anim_pop_right_to_left, R.anim.anim_pop_left_to_right);
					AnchorCategoryFragment fragment = AnchorCategoryFragment.newInstance(anchorList);
					transaction.add(R.id.ll_content, fragment);
					transaction.show(fragment);
					transaction.commit();
				} else if (tab == 5) {
					if (anchorList.size() <= 0) {
						return;
					}
					FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
					transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					transaction.setCustomAnimations(R.anim.anim_pop_right_to_left, R.anim.anim_pop_left_to_right);
					ChannelAnchorFragment fragment = ChannelAnchorFragment.newInstance(anchorList);
					transaction.add(R.id.ll_content, fragment);
					transaction.show(fragment);
					transaction.commit();
				} else if (tab == 4) {
					if (anchorList.size() <= 0) {
						return;
					}
					FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
					transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					transaction.setCustomAnimations(R.anim.anim_pop_right_to_left, R.anim.anim_pop_left_to_right);
					// This list counts as page 1, so the new fragment goes on to request page 2.
					LiveAnchorListFragment fragment = LiveAnchorListFragment.newInstance(anchorList);
					transaction.add(R.id.ll_content, fragment);
					transaction.show(fragment);
					transaction.commit();
				}
			}

			@Override
			public void onFinshed() {
			}

			@Override
			public void onError(int status, String msg) {
				super.onError(status, msg);
				// On error the spinner is hidden and no child fragment is added.
				binding.progressBar.setVisibility(View.GONE);
			}
		});
	}


}
