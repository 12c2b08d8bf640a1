/*
 * Shows a tip panel for another user: a random wish counter and progress bar, plus the first two
 * tip-menu entries fetched from the server for that user. readArguments supplies the target user,
 * and createBinding supplies the views that every other method writes to. loadRandomProgress fills
 * the counter and then starts the menu request. The panel removes itself through a fragment
 * transaction when the close icon or the panel is tapped, or when a ModelShowEvent arrives on the
 * event bus; tapping the panel also posts a TipPanelClickEvent.
 */
package app.live.anchor;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.model2.ShowItem;
import app.data.model2.UserInfo;
import app.ui.binding.PopModelShowBinding;

import ocs.net.http.HttpUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrodor.lulupro.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

public class LiveTipFragment extends BaseFragment {

    /**
     * Set in createBinding; the other methods dereference it, so they rely on createBinding having
     * run first.
     */
    public PopModelShowBinding binding;

    /**
     * Null when the arguments lack the entry, in which case loadTipMenu sends no request.
     */
    public UserInfo user;

    @Override
    public void loadRandomProgress() {
        super.loadRandomProgress();
        // nextInt(1000) gives 0 to 999; the text shows the raw value and the bar a tenth of it, so
        // 537 shows "537/1000" with bar progress 53 after integer division.
        int progress = new Random().nextInt(1000);
        binding.tvWish.setText(String.format(Locale.US, "%d/1000", progress));
        binding.pbFansProgress.setProgress(progress / 10);
        loadTipMenu();
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        user = (UserInfo) bundle.getSerializable("start_act_data_one");
    }

    @Override
    public void initListeners() {
        super.initListeners();
        binding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager manager = getFragmentManager();
                if (manager != null) {
                    FragmentTransaction transaction = manager.beginTransaction();
                    // fragment close transition
                    transaction.setTransition(8194);
                    transaction.setCustomAnimations(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
                    transaction.remove(LiveTipFragment.this);
                    transaction.commit();
                }
            }
        });

        // Same removal as the close icon, but it also posts TipPanelClickEvent after committing;
        // nothing is posted when the fragment has no manager.
        binding.pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager manager = getFragmentManager();
                if (manager != null) {
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.setTransition(8194);
                    transaction.setCustomAnimations(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
                    transaction.remove(LiveTipFragment.this);
                    transaction.commit();
                    EventBus.getDefault().post(new TipPanelClickEvent());
                }
            }
        });
    }

    public final void loadTipMenu() {
        if (user == null) {
            return;
        }
        ApiRequest apiRequest = new ApiRequest();
        // Sends the id held by DeviceRegistrar as user_id and the panel's target user as to_user.
        apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        apiRequest.addParam("to_user", user.getUser_id());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_LIVE_GETTIPMENU),
                apiRequest, new BaseCallback() {
                    @Override
                    public void onError(int statusCode, String message) {
                        // Failures go only to the base handler, so the menu slots keep whatever
                        // text they already had.
                        super.onError(statusCode, message);

                    }

                    @Override
                    public void success(String response) {
                        ArrayList<ShowItem> showList = ResponseParser.getShowList(response);
                        // Only two slots exist: item 0 fills tv0/tvPrice0, item 1 fills
                        // tv1/tvPrice1, and the loop breaks at a third item; with fewer than two
                        // items the unfilled slots are left untouched.
                        for (int index = 0; index < showList.size(); index++) {
                            ShowItem showItem = showList.get(index);
                            if (index == 0) {
                                binding.tv0.setText(showItem.getName());
                                binding.tvPrice0.setText(String.format(Locale.US, "%d", showItem.getPrice()));
                            } else if (index == 1) {
                                binding.tv1.setText(showItem.getName());
                                binding.tvPrice1.setText(String.format(Locale.US, "%d", showItem.getPrice()));
                            } else {
                                break;
                            }
                        }
                    }
                });
    }

    @Override
    public PopModelShowBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b) {
        // Always inflates without attaching, ignoring the flag passed in, and keeps the binding in
        // the field for the other methods.
        binding = PopModelShowBinding.inflate(layoutInflater, viewGroup, false);
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so onModelShowEvent can fire for as long
        // as the fragment exists; unregistering stops the bus from delivering to, and holding, a
        // destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModelShowEvent(ModelShowEvent tip) {
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setTransition(8194);
            transaction.setCustomAnimations(R.anim.anim_pop_bottom_to_top, R.anim.anim_pop_top_to_bottom);
            transaction.remove(this);
            transaction.commit();
        }
    }

}
