/*
 * Lets the user pick a video price from a wheel and save it to their profile. loadData fetches the
 * app config asynchronously, turns its video_price list into strings and only then builds the
 * wheel, so prices and wheelView stay null until that callback runs. Done posts the selected
 * string to the save-profile endpoint. On success it hands the price back to the activity as
 * result 5000 and closes; on error the popup stays open.
 */
package app.popup2;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.config.AppConfigManager;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import app.data.model2.AppConfig;
import app.ui.wheel.ArrayWheelAdapter;
import app.ui.wheel.WheelScrollListener;
import ocs.net.http.HttpUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.wheelview.WheelView;

public class PriceSelectFragment extends BaseFragment {

    public WheelView wheelView;
    public ProgressBar progressBar;

    /**
     * Index-aligned with the wheel items, so the wheel's current item index reads the displayed
     * price directly.
     */
    public String[] prices;

    public static PriceSelectFragment newInstance() {
        Bundle args = new Bundle();
        PriceSelectFragment fragment = new PriceSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
            @Override
            public void onSuccess(AppConfig config) {
                // Each list entry becomes its String.valueOf text, and the "" prefix adds nothing;
                // a list of 10 and 20 gives {"10", "20"}.
                prices = new String[config.getVideo_price().size()];
                for (int i = 0; i < config.getVideo_price().size(); i++) {
                    prices[i] = "" + String.valueOf(config.getVideo_price().get(i));
                }
                // rootView is the inflated layout the wheel is looked up in; the wheel is built
                // only after the prices exist.
                setupWheel(rootView);
            }

            // On failure prices stay null and no wheel is created, so Done has no effect.
            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_select_price;
    }

    @Override
    public void initViews() {
        progressBar = (ProgressBar) findView(R.id.progressbar);
        findView(R.id.close).setOnClickListener(this);
        findView(R.id.done).setOnClickListener(this);
    }

    @Override
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.done:
                // The wheel only exists once the price list has loaded
                if (wheelView != null) {
                    submitPrice(prices[wheelView.getCurrentItem()]);
                }
                break;
            case R.id.close:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    /**
     * Both callbacks are empty, so registering or calling this listener does not change the
     * selection.
     */
    public WheelScrollListener wheelScrollListener = new WheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {

        }
    };

    public final void setupWheel(View view) {
        // An empty price list returns before wheelView is assigned, so the null check in
        // handleClick keeps Done inert.
        if (prices == null || prices.length == 0) {
            return;
        }
        wheelView = view.findViewById(R.id.wheelview);
        wheelView.setAdapter(new ArrayWheelAdapter<>(prices));
        // The wheel does not wrap around, starts on the first price and shows five rows.
        wheelView.setCyclic(false);
        wheelView.setCurrentItem(0);
        wheelView.setVisibleItems(5);
        wheelView.addScrollingListener(wheelScrollListener);
        // Calls the empty start callback directly once after setup.
        wheelScrollListener.onScrollingStarted(wheelView);
    }

    public final void submitPrice(final String price) {

        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        // The price is sent exactly as the string shown on the wheel.
        request.addParam("video_price", price);

        // The progress bar is shown before the post and hidden again in success or error.
        progressBar.setVisibility(View.VISIBLE);
        String url = ApiPaths.getRequestUrl(ApiPaths.POST_USER_SAVE_PROFILE);
        HttpUtils.post(url, request, new BaseCallback() {
            @Override
            public void success(String response) {
                progressBar.setVisibility(View.GONE);
                // Hand the chosen price back to the calling activity
                Intent intent = new Intent();
                intent.putExtra("price", String.valueOf(price));
                if (getActivity() != null) {
                    // The calling activity gets result code 5000 with the chosen price under the
                    // "price" extra.
                    getActivity().setResult(5000, intent);
                    getActivity().onBackPressed();
                }
            }

            // Nothing happens here; closing is done in success only, so after an error the user
            // stays on the popup and can retry.
            @Override
            public void onFinshed() {

            }

            @Override
            public void onError(int status, String error) {
                super.onError(status, error);
                // Hiding the bar here matches the show before the post, so the spinner does not
                // stay visible after a failed request.
                progressBar.setVisibility(View.GONE);
                ToastUtils.show("Bad Network, try again later", 2);
            }
        });
    }
}
