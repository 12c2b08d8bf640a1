/*
 * Asks the user to confirm blocking another user and, on confirm, posts a relation request to the
 * server. The target id comes from the "_pk_user_id" argument set by newInstance. loadData then
 * replaces it with the value stored under the same key in the "sp__user" preferences, when one
 * exists. The network callback shows a tip popup on error, or an event plus a toast on success,
 * and closes the fragment in onFinshed.
 */
package app.popup2;

import lib.common.core.event.BlockEvent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import ocs.net.http.HttpUtils;

import org.greenrobot.eventbus.EventBus;

public class BlockUserFragment extends BaseFragment implements View.OnClickListener {
    public String targetUserId;
    public static BlockUserFragment newInstance(String targetId) {
        Bundle args = new Bundle();
        args.putString("_pk_user_id", targetId);
        BlockUserFragment fragment = new BlockUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        SharedPreferences preferences = HiyouApplication.getAppContext()
                .getSharedPreferences("sp__user", Context.MODE_PRIVATE);
        // getString falls back to the current targetUserId, so the argument value survives only
        // when the preferences hold no "_pk_user_id" entry.
        targetUserId = preferences.getString("_pk_user_id", targetUserId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_blacklist;
    }

    @Override
    public void initViews() {
        findView(R.id.tv_cancel).setOnClickListener(this);
        findView(R.id.tv_block).setOnClickListener(this);
    }

    @Override
    public void readArguments(Bundle arguments) {
        // This guards a fragment created without arguments; targetUserId then stays null unless
        // the preferences supply it.
        if (arguments != null) {
            targetUserId = arguments.getString("_pk_user_id");
        }
    }

    @Override
    public void onViewClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_cancel) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (i == R.id.tv_block) {
            blockUser();
        }
    }

    public final void blockUser() {
        ApiRequest request = new ApiRequest();
        // from_user is the current device user and to_user is the stored target, so an unset
        // target sends a null to_user.
        request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        request.addParam("to_user", targetUserId);
        request.addParam("relation", 2);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_RELATION), request, new BaseCallback() {
            @Override
            public void onError(int code, String reason) {
                // The error path opens a separate gray tip popup that carries its text under
                // "_pk_tip", instead of showing a toast.
                super.onError(code, reason);
                Bundle arg = new Bundle();
                arg.putString("_pk_tip", "block fail, try again later");
                PopActivityGray.startPopActivityWithBundle(getContext(),
                        PopActivityGray.PopType.Tip, arg);
            }

            @Override
            public void onFinshed() {
                // Closing happens here rather than in success or onError; the activity null check
                // covers a fragment that was detached while the request ran.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void success(String data) {
                // Posts BlockEvent on EventBus so subscribers can react to the block.
                EventBus.getDefault().post(new BlockEvent());
                ToastUtils.show("block success", 2);
            }
        });
    }
}
