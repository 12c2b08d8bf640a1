/*
 * Shows the current user's id and password in a popup and lets either be copied to the clipboard.
 * initViews binds the two text views and sends both copy buttons and the close icon to
 * onViewClick. loadData fills the id at once from DeviceRegistrar and the password later from the
 * User that UserCache returns. Each copy branch copies whatever text its view holds at click time.
 */
package app.popup2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.activity.stack.BaseFragment;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.crypto.ToastUtils;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.user.User;

import app.rtm.RtmCallback;
import app.rtm.RtmError;

public class AccountInfoFragment extends BaseFragment {
    public TextView userIdView;
    public TextView passwordView;
    /**
     * The arguments bundle is empty, because readArguments reads nothing from it.
     */
    public static AccountInfoFragment newInstance() {
        Bundle args = new Bundle();
        AccountInfoFragment fragment = new AccountInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        // This uses userIdView, which initViews assigns, so initViews must run before loadData or
        // this line throws NullPointerException.
        userIdView.setText(DeviceRegistrar.getInstance().getUserId());
        // The password arrives through a callback, so its view is filled only once UserCache
        // delivers the User.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                passwordView.setText(user.getPassword());
            }

            // On failure the password view is left as it was and no message is shown.
            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_account_info;
    }

    @Override
    public void initViews() {
        userIdView = (TextView) findView(R.id.tv_userid_content);
        passwordView = (TextView) findView(R.id.tv_password_content);
        findView(R.id.tv_userid_copy).setOnClickListener(this);
        findView(R.id.tv_password_copy).setOnClickListener(this);
        findView(R.id.img_close).setOnClickListener(this);
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public void onViewClick(View v) {
        int i = v.getId();
        if (i == R.id.img_close) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (i == R.id.tv_userid_copy) {
            // Without an attached activity there is no context for the clipboard service, so the
            // click is ignored.
            if (getActivity() == null) {
                return;
            }
            // Any exception here is swallowed, so a failed copy gives no feedback.
            try {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", userIdView.getText());
                // If the clipboard service is missing, the clip built above is dropped and no
                // toast is shown.
                if (clipboard == null) {
                    return;
                }
                clipboard.setPrimaryClip(clip);

                ToastUtils.show("copy success", 2);
            } catch (Exception ignore) {}
        } else if (i == R.id.tv_password_copy) {
            if (getActivity() == null) {
                return;
            }
            // This follows the same steps as the user-id branch but copies the password text.
            try {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", passwordView.getText());
                if (clipboard == null) {
                    return;
                }
                clipboard.setPrimaryClip(clip);

                ToastUtils.show("copy success", 2);
            } catch (Exception ignore) {}
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
