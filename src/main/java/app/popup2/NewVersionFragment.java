/*
 * Shows an upgrade prompt with a download progress bar, a button that opens an update page in an
 * external app, and a help button that starts an email to support. While the fragment is started
 * it is registered on the default EventBus, and each ProgressData event updates the bar and the
 * percentage text on the main thread. A permission result that includes a permanently denied
 * permission opens the app settings dialog.
 */
package app.popup2;

import app.activity.stack.BaseFragment;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import app.data.model2.ProgressData;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.lulupro.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class NewVersionFragment extends BaseFragment implements View.OnClickListener {

    public TextView progressText;
    public ProgressBar progressBar;
    /**
     * Holds the last percentage received from a progress event; it is 0 until the first event
     * arrives.
     */
    public int progress;

    public static NewVersionFragment newInstance(Bundle bundle) {
        NewVersionFragment fragment = new NewVersionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public NewVersionFragment() {
    }

    @Override
    public void readArguments(Bundle bundle) {
        if (null != bundle) {
            bundle.getBoolean("_pk_need_force_upgrade");
            bundle.getString("_pk_upgrade_version");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_new_version;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onPermissionsResult(int i, List list) {
        super.onPermissionsResult(i, list);
        // The system no longer prompts for a permission once it is permanently denied, so the user
        // is sent to the app settings screen to grant it there.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void initViews() {
        progressText = (TextView) findView(R.id.tv_download_progress);
        progressBar = (ProgressBar) findView(R.id.pb_download_progress);
        TextView confirm = (TextView) findView(R.id.tv_confirm);
        confirm.setOnClickListener(this);
        findView(R.id.tv_help).setOnClickListener(this);

    }

    @Override
    public void onViewClick(View v) {
        int vid = v.getId();
        if (vid == R.id.tv_confirm) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://www.app-site.example/down.html?package=com.example.chatapp"));
            // resolveActivity returns null when no installed app handles the view intent, and
            // startActivity would then throw, so a toast is shown instead.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }else {
                ToastUtils.show("You don't have an live market installed, not even a browser!", Toast.LENGTH_SHORT);
            }
        } else if (vid == R.id.tv_help) {
            try {
                String[] email = {"support@app-site.example"};
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle email; the body
                // carries the current user id.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, email);
                emailIntent.putExtra(Intent.EXTRA_CC, email);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Upgrade Problem");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "User:" + DeviceRegistrar.getInstance().getUserId());
                // The chooser lets the user pick a mail app each time; if starting it throws, the
                // click has no effect.
                startActivity(Intent.createChooser(emailIntent, "Send email to the developer"));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadProgressEvent(ProgressData event) {
        // Example: a progress of 42 sets the bar to 42 and the text to "42%". The views are
        // null-checked because they are set only once initViews has run.
        progress = event.getProgress();
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }

        if (progressText != null) {
            progressText.setText(String.valueOf(progress + "%"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same object registers twice, so this call must stay paired with
        // the unregister in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (null != args) {
            args.getBoolean("_pk_need_force_upgrade");
            args.getString("_pk_upgrade_version");
        }
    }
}
