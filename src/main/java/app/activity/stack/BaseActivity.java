package app.activity.stack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import app.data.cache.UserCache;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Root of every screen: builds the content from {@link #getLayoutId()} or, when that is 0, from
 * {@link #getViewBinding()}, hands the intent extras to {@link #readArguments(Bundle)}, then runs
 * {@link #initView()} and {@link #initData()}. Clicks on views that use this activity as their
 * listener reach {@link #widgetClick(View)}, at most one a second.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity
        implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /** The binding from {@link #getViewBinding()}; null when the screen uses a layout id. */
    public VB binding;
    public VB viewBinding;
    public Context context;
    public Activity activity;
    /** Set by screens that handle touches themselves: the base then leaves the keyboard alone. */
    public boolean ignoreTouch;

    private boolean foreground;
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        prepareBeforeCreate();
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        ActivityStack.push(this);
        initWindow();
        keepScreenOn();
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            viewBinding = getViewBinding();
            binding = viewBinding;
            setContentView(viewBinding.getRoot());
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            readArguments(extras);
            initParams(extras);
        }
        initView();
        initData();
        loadUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        foreground = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }

    /** Layout to show; 0 to build the content from {@link #getViewBinding()} instead. */
    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    /** The screen's binding, used when {@link #getLayoutId()} returns 0. */
    public VB getViewBinding() {
        return null;
    }

    /** Runs before the activity's own onCreate. */
    public void prepareBeforeCreate() {
    }

    /** Sets up the window before the content is set: a see-through status bar over the content. */
    public void initWindow() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        int flags = getSystemUiFlags();
        if (useLightStatusBar()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /** System UI flags for the decor view; the light status bar flag is added when asked for. */
    public int getSystemUiFlags() {
        return View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    }

    /** True for dark status bar icons (on a light screen). */
    public boolean useLightStatusBar() {
        return false;
    }

    /** Screens that must stay lit override this and set the window flags. */
    public void keepScreenOn() {
    }

    /** The intent extras, when there are any. */
    public void readArguments(Bundle bundle) {
    }

    /** The intent extras, when there are any (the older name of {@link #readArguments(Bundle)}). */
    public void initParams(Bundle bundle) {
    }

    public void initView() {
    }

    public void initData() {
    }

    /** Throttled click on a view that has this activity as its listener. */
    public void widgetClick(View v) {
    }

    /**
     * Runs once after initData, as BaseFragment's does: fetches the user from the server, whose
     * reply posts Marker2, on which screens fill their balances.
     */
    public void loadUserInfo() {
        UserCache.getInstance().refreshUserInfo();
    }

    public void showPlaybackLimit() {
    }

    @Override
    public void onClick(View v) {
        // At most one click a second reaches widgetClick, counted across all views.
        long now = System.currentTimeMillis();
        if (now - lastClickTime > 1000) {
            lastClickTime = now;
            widgetClick(v);
        }
    }

    public boolean isForeground() {
        return foreground;
    }

    /** true lets the screen follow the device's rotation, false keeps it upright. */
    public void setScreenRoate(boolean allowRotate) {
        setRequestedOrientation(allowRotate ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void navigateTo(Class<?> clazz) {
        navigateTo(clazz, null);
    }

    public void navigateTo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void navigateForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void openActivity(Class<?> clazz) {
        navigateTo(clazz, null);
    }

    public void openActivity(Class<?> clazz, Bundle bundle) {
        navigateTo(clazz, bundle);
    }

    public void hideKeyboard() {
        ActivityStack.hideKeyboard(this);
    }

    public void hideSoftInput() {
        ActivityStack.hideKeyboard(this);
    }

    /** Whether a touch at the event lies outside the focused text field. */
    public boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            return event.getX() <= left || event.getX() >= left + view.getWidth()
                    || event.getY() <= top || event.getY() >= top + view.getHeight();
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A tap outside the focused text field closes the keyboard.
        if (!ignoreTouch && ev.getAction() == MotionEvent.ACTION_DOWN && isTouchOutsideEditText(getCurrentFocus(), ev)) {
            hideKeyboard();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }
}
