/*
 * Shows a dialog for muting a user in a room. loadData fetches the room settings and fills a radio
 * group with one option per mute rule, and tapping report posts the chosen rule's duration
 * together with the room and the target user. The room id and the target user come from the
 * arguments bundle, while the duration is carried on each radio button's tag. The request's
 * outcome appears in a toast, and both a successful mute and cancel send the host activity back.
 */
package app.popup2;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import app.data.model2.RoomSettings;
import app.device.DeviceInfo;
import app.core.base.logic.service.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.ui.binding.ForceSilenceBinding;
import ocs.net.http.HttpUtils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.velrodor.lulupro.R;

public class MuteUserFragment extends BaseFragment {
    /**
     * Set in createBinding, which must run before initViews, submitMute and loadData, since all
     * three dereference it.
     */
    public ForceSilenceBinding binding;
    public String roomId;
    public String muteUser;

    @Override
    public ForceSilenceBinding createBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        binding = ForceSilenceBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void readArguments(Bundle bundle) {
        if (null != bundle) {
            // Either value stays null if its key is absent or the bundle is null.
            muteUser = bundle.getString("start_act_data_one");
            bundle.getString("start_act_data_two");
            roomId = bundle.getString("start_act_data");
        }
    }

    @Override
    public void initViews() {
        binding.cancel.setOnClickListener(this);
        binding.report.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        int vid = v.getId();
        // Clicks are dispatched by view id; a click from a view with neither id falls through and
        // does nothing.
        if (vid == R.id.tv_cancel) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (vid == R.id.tv_report) {
            submitMute();
        }
    }

    public final void submitMute() {
        // loadData checks the first rule's button. With no rules or a failed config fetch none is
        // checked, and the tap does nothing.
        RadioButton rdButton = (RadioButton) findView(binding.radioGroup.getCheckedRadioButtonId());
        if (rdButton == null) {
            return;
        }
        // The tag was set from the rule's duration in loadData and is read back here as a String.
        String duration = (String)rdButton.getTag();
        ApiRequest req = new ApiRequest();
        req.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        req.addParam("room_id", roomId);
        req.addParam("mute_user", muteUser);
        req.addParam("duration", duration);
        // An error shows the server's message and leaves the dialog open; only success closes it.
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_MUTEUSER), req,new BaseCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                super.onError(errorCode, errorInfo);
                ToastUtils.show(errorInfo, 4);
            }

            @Override
            public void success(String data) {
                ToastUtils.show("This person will be mute", 4);
                // The response can arrive after the fragment has left its activity, so the
                // activity is checked before use.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onFinshed() {
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void loadData(){
        UserCache.getInstance().fetchRoomConfig(new RtmCallback<RoomSettings>() {
            @Override
            public void onSuccess(RoomSettings roomSettings) {
                // Each rule adds two children, a radio button and a 1 dp divider, so three rules
                // give six views with every second one a divider; the rule order sets the option
                // order.
                for (int i=0; i<roomSettings.muteRules.size(); i++){
                    RoomSettings.MuteRule rule = roomSettings.muteRules.get(i);
                    RadioButton rb = new RadioButton(context);
                    rb.setText(rule.title);
                    rb.setTag(rule.duration);
                    // Clearing the default button and background leaves the look to the compound
                    // drawables: a mute icon on the left and a force-silence icon on the right.
                    rb.setButtonDrawable(null);
                    rb.setBackground(null);

                    Drawable drawable = getResources().getDrawable(R.drawable.ic_mute);
                    // setCompoundDrawables draws nothing without bounds, so each icon is sized to
                    // its minimum width and height.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());

                    Drawable drawable1 = getResources().getDrawable(R.drawable.ic_force_silence);
                    drawable1.setBounds(0,0,drawable1.getMinimumWidth(),drawable1.getMinimumHeight());

                    rb.setCompoundDrawables(drawable, null, drawable1, null);
                    rb.setCompoundDrawablePadding(DeviceInfo.dpToPx(10));
                    rb.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DeviceInfo.dpToPx(56)));

                    binding.radioGroup.addView(rb);
                    // The button is added before it is checked because the group gives an id-less
                    // radio button an id only when it joins. Checking the first option gives a
                    // default duration, so a report tap works without a manual choice.
                    if(i == 0) {
                        binding.radioGroup.check(rb.getId());
                    }
                    View horizontalSplit = new View(context);
                    horizontalSplit.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    horizontalSplit.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DeviceInfo.dpToPx(1)));
                    binding.radioGroup.addView(horizontalSplit);
                }
            }

            @Override
            public void onFailure(RtmError error) {
                ToastUtils.show("Failed to load mute options", 4);
            }
        });
    }
}
