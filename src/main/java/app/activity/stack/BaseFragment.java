/*
 * Builds the root view either from a layout id or from the first binding hook that returns a
 * binding, then drives a set of overridable hooks through the fragment lifecycle. The argument
 * hooks run inside onCreateView and the view hooks in onViewCreated. In onActivityCreated a layout
 * wait is set up, followed by the data hooks. Many hooks exist under several names, and every name
 * is called in a fixed order, so a subclass may override whichever it uses. Clicks pass a
 * one-second debounce before reaching the click hooks, permission results are routed through
 * EasyPermissions, and onVisible and onHidden follow resume and show or hide changes. The
 * remaining methods start activities from a given context.
 */
package app.activity.stack;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import pub.devrel.easypermissions.EasyPermissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

public class BaseFragment extends Fragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Set in onAttach together with context, mContext and baseContext; all four hold the same
     * object.
     */
    public Context hostContext;
    // The same host context and activity under the names the subclasses use.
    public Context context;
    public Context mContext;
    public Context baseContext;
    /**
     * activity and hostActivity are set only when the attached context is an Activity; otherwise
     * they keep their earlier value, which is null on a new fragment.
     */
    public Activity activity;
    public Activity hostActivity;
    public View rootView;
    /** The binding the view was built from; null when the fragment uses a layout id. */
    public ViewBinding binding;
    /**
     * Set together with binding in onCreateView; it stays null on the layout-id path.
     */
    public ViewBinding viewBinding;

    /**
     * Time of the last accepted click, in epoch milliseconds; starting at 0 means the first click
     * is always allowed.
     */
    public long lastClickTime = 0;

    /**
     * Called from onViewCreated(), once the {@link #rootView} has been created.
     */
    public void onViewReady() {
    }

    /**
     * Layout resource to inflate; when it returns 0 the view is created from
     * {@link #createViewBinding(LayoutInflater, ViewGroup, boolean)} instead
     *
     * @return layout id
     */
    @LayoutRes
    protected int getLayoutId() {
        // Returning 0 selects the binding path in onCreateView, so a subclass must override either
        // this or one of the binding hooks.
        return 0;
    }

    /**
     * When {@link #getLayoutId()} returns 0,
     * rewrite this method to load the layout
     *
     * @return root view binding
     */
    @Nullable
    public <T extends ViewBinding> T createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        // The default null makes createBindingOf go on to the next hook.
        return null;
    }

    /**
     * The layout is complete and can get the actual width and height of the View
     */
    public void onLayoutReady() {
    }

    /**
     * Waiting for layout, you can get the actual information
     */
    public final void waitForLayout() {
        // Needs rootView, which onCreateView sets; it is called from onActivityCreated, after the
        // view exists.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes onLayoutReady run once per waitForLayout call
                // instead of on every later layout pass.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onLayoutReady();
            }
        });
    }

    /**
     * Processing page transfer data
     *
     * @param arguments the arguments supplied to this fragment
     */
    public void handleArguments(Bundle arguments) {
    }

    /**
     * Initialize data
     */
    protected void initData() {

    }

    /**
     * Click on the settings control event processing interface
     *
     * @param v click object control
     */
    public void onViewClicked(View v) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View hooks run after the view exists and after the argument hooks that onCreateView ran;
        // every hook is called, so a subclass overriding several names gets each of them in this
        // order.
        onViewReady();
        // The same hook under the names the subclasses override.
        initViews();
        initView();
        setupViews();
        bindViews();
        onViewCreated();
        onViewReady(view);
        onViewCreated6(view);
        initListeners();
        initListeners(view);
        initListener(view);
        setupListeners();
        bindHeader();
        initImmersionBar();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener fires on a later layout pass, so onLayoutReady runs only after all the data
        // hooks below have returned.
        waitForLayout();
        // The data hooks run in this fixed order, and each default does nothing.
        initData();
        // The same hook under the names the subclasses override.
        loadData();
        loadUserData();
        loadUserInfo();
        onPrepare();
        refreshData();
        onLoad();
        lazyLoad();
        onFirstShow();
        updateViews();
        updateCountdown();
        updateEmptyState();
        loadRandomProgress();
        refreshCardImages();
        loadAvatars();
        loadRoomInfo();
        loadChannelInfo();
        initBoxCountdown();
        onBillingRetry();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so every context field is usable in the argument and
        // view hooks.
        hostContext = context;
        this.context = context;
        mContext = context;
        baseContext = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
            hostActivity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view;
        // A non-zero layout id wins; binding and viewBinding then stay null.
        if (getLayoutId() != 0) {
            // With the container as parent, the root's layout params from the XML are applied
            // against it, without attaching the view.
            view = inflater.inflate(getLayoutId(), container, false);
        } else {
            // If no binding hook returns a binding, binding is null and getRoot() throws, so the
            // binding path needs at least one hook overridden.
            final ViewBinding binding = createBindingOf(inflater, container);
            this.binding = binding;
            viewBinding = binding;
            view = binding.getRoot();
        }
        // rootView is set before the argument hooks run, so findViewById works inside them, while
        // getView() stays null until this method returns.
        rootView = view;
        Bundle arguments = getArguments();
        // Without arguments no argument hook is called; otherwise handleArguments runs first and
        // the rest follow in this order.
        if (arguments != null) {
            handleArguments(arguments);
            // The same hook under the names the subclasses override.
            readArguments(arguments);
            parseArguments(arguments);
            initArgs(arguments);
            initArguments(arguments);
            initParams(arguments);
            restoreArguments(arguments);
            setPageArgs(arguments);
            onAttachExtras(arguments);
            readStartArguments(arguments);
            initData(arguments);
            onPrepare(arguments);
            onActivityReady(arguments);
            onInit(arguments);
            onInitView(arguments);
            initState(arguments);
            onCreate2(arguments);
            onCreateFragment(arguments);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        try {
            // A rejected click reaches no hook; an accepted click runs every click hook in order.
            if (isClickAllowed()) {
                onViewClicked(v);
                // The same hook under the names the subclasses override.
                onViewClick(v);
                handleClick(v);
                onClickView(v);
                onNavClick(v);
                onClickN(v);
                onClick10(v);
                onClick16(v);
            }
        } catch (Exception e) {
            // An exception from a click hook is printed and skips the hooks after it, without
            // leaving onClick.
            e.printStackTrace();
        }
    }

    public void openActivity(Context context, Class<? extends AppCompatActivity> clazz) {
        Intent intent = new Intent(context, clazz);
        // Starts the activity from the given context, not through the fragment.
        context.startActivity(intent);
    }

    public void openActivity(Context context, Class<? extends AppCompatActivity> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public <T extends View> T findView(int id) {
        // Uses getView(), which is null before onCreateView returns and after the view is
        // destroyed; findViewById below searches rootView instead.
        return getView().findViewById(id);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results and calls back this fragment's onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only denials reach onPermissionsResult; grants are handled only if a subclass overrides
        // onPermissionsGranted.
        onPermissionsResult(requestCode, perms);

    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while hidden gets no onVisible until onHiddenChanged reports it
        // shown.
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide through the fragment manager arrive here, so onVisible can come from both
        // this method and onResume.
        if (hidden) {
            onHidden();
        } else {
            onVisible();
        }
    }

    /** The binding from the first of the binding hooks that gives one. */
    private ViewBinding createBindingOf(LayoutInflater inflater, ViewGroup container) {
        // Each hook gets attachToRoot false and the first non-null result wins; for example, a
        // subclass overriding only getBinding is reached after createViewBinding, createBinding
        // and inflateBinding have returned null.
        ViewBinding binding = createViewBinding(inflater, container, false);
        if (binding == null) binding = createBinding(inflater, container, false);
        if (binding == null) binding = inflateBinding(inflater, container, false);
        if (binding == null) binding = getBinding(inflater, container, false);
        if (binding == null) binding = getViewBinding(inflater, container, false);
        // This onCreateView overload differs from the framework's by its boolean third parameter,
        // so the fragment lifecycle never calls it.
        if (binding == null) binding = onCreateView(inflater, container, false);
        if (binding == null) binding = inflateView(inflater, container, false);
        return binding;
    }

    // The hooks above under the names the subclasses override; each runs where its first name runs.

    protected ViewBinding createBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return null;
    }

    protected ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return null;
    }

    protected ViewBinding getBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return null;
    }

    protected ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return null;
    }

    protected ViewBinding onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return null;
    }

    protected ViewBinding inflateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return null;
    }

    protected void readArguments(Bundle arguments) {
    }

    protected void parseArguments(Bundle arguments) {
    }

    protected void initArgs(Bundle arguments) {
    }

    protected void initArguments(Bundle arguments) {
    }

    protected void initParams(Bundle arguments) {
    }

    protected void restoreArguments(Bundle arguments) {
    }

    protected void setPageArgs(Bundle arguments) {
    }

    protected void onAttachExtras(Bundle arguments) {
    }

    protected void readStartArguments(Bundle arguments) {
    }

    protected void initData(Bundle arguments) {
    }

    protected void onPrepare(Bundle arguments) {
    }

    protected void onActivityReady(Bundle arguments) {
    }

    protected void onInit(Bundle arguments) {
    }

    protected void onInitView(Bundle arguments) {
    }

    protected void initState(Bundle arguments) {
    }

    protected void onCreate2(Bundle arguments) {
    }

    protected void onCreateFragment(Bundle arguments) {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void setupViews() {
    }

    protected void bindViews() {
    }

    protected void onViewCreated() {
    }

    protected void onViewReady(View view) {
    }

    protected void onViewCreated6(View view) {
    }

    protected void initListeners() {
    }

    protected void initListeners(View view) {
    }

    protected void initListener(View view) {
    }

    protected void setupListeners() {
    }

    protected void bindHeader() {
    }

    protected void initImmersionBar() {
    }

    protected void loadData() {
    }

    protected void loadUserData() {
    }

    protected void loadUserInfo() {
    }

    protected void onPrepare() {
    }

    protected void refreshData() {
    }

    protected void onLoad() {
    }

    protected void lazyLoad() {
    }

    protected void onFirstShow() {
    }

    protected void updateViews() {
    }

    protected void updateCountdown() {
    }

    protected void updateEmptyState() {
    }

    protected void loadRandomProgress() {
    }

    protected void refreshCardImages() {
    }

    protected void loadAvatars() {
    }

    protected void loadRoomInfo() {
    }

    protected void loadChannelInfo() {
    }

    protected void initBoxCountdown() {
    }

    protected void onBillingRetry() {
    }

    protected void onViewClick(View v) {
    }

    protected void handleClick(View v) {
    }

    protected void onClickView(View v) {
    }

    protected void onNavClick(View v) {
    }

    protected void onClickN(View v) {
    }

    protected void onClick10(View v) {
    }

    protected void onClick16(View v) {
    }

    /**
     * Receives denied permissions only, forwarded from onPermissionsDenied.
     */
    protected void onPermissionsResult(int requestCode, List<String> perms) {
    }

    /** The fragment is shown: resumed while not hidden, or no longer hidden. */
    protected void onVisible() {
    }

    /**
     * Called only from onHiddenChanged, not on pause.
     */
    protected void onHidden() {
    }

    public <T extends View> T findViewById(int id) {
        // Searches rootView, so it works from inside onCreateView on, including in the argument
        // hooks.
        return rootView.findViewById(id);
    }

    public void navigateTo(Context context, Class<?> clazz) {
        // This and every navigate, launch, open and start overload below pass their bundle, or
        // null, on to start.
        start(context, clazz, null);
    }

    public void navigateTo(Context context, Class<?> clazz, Bundle bundle) {
        start(context, clazz, bundle);
    }

    public void launchActivity(Context context, Class<?> clazz, Bundle bundle) {
        start(context, clazz, bundle);
    }

    public void openPage(Context context, Class<?> clazz, Bundle bundle) {
        start(context, clazz, bundle);
    }

    public void openActivityWithExtras(Context context, Class<?> clazz, Bundle bundle) {
        start(context, clazz, bundle);
    }

    public void openActivityWithBundle(Context context, Class<?> clazz, Bundle bundle) {
        start(context, clazz, bundle);
    }

    public void startPopActivity(Context context, Class<?> clazz) {
        start(context, clazz, null);
    }

    public void startPopActivity(Context context, Class<?> clazz, Bundle bundle) {
        start(context, clazz, bundle);
    }

    public void startScreen(Context context, Class<?> clazz) {
        start(context, clazz, null);
    }

    public void startScreen(Context context, Class<?> clazz, Bundle bundle) {
        start(context, clazz, bundle);
    }

    public void launchPage(Context context, Class<?> clazz, Bundle bundle) {
        start(context, clazz, bundle);
    }

    public void startShareActivity(Context context, Class<?> clazz, Bundle bundle) {
        start(context, clazz, bundle);
    }

    public void launchActivity(Context context, Class<?> clazz) {
        start(context, clazz, null);
    }

    /**
     * These overloads take a context and a class, so they do not override
     * Fragment.startActivity(Intent).
     */
    public void startActivity(Context context, Class<?> clazz) {
        start(context, clazz, null);
    }

    public void startActivity(Context context, Class<?> clazz, Bundle bundle) {
        start(context, clazz, bundle);
    }

    public void openProfile(Context context, Class<?> clazz, Bundle bundle) {
        start(context, clazz, bundle);
    }

    public void openProfileFromClick(Context context, Class<?> clazz, Bundle bundle) {
        start(context, clazz, bundle);
    }

    public void startPage(Context context, Class<?> clazz) {
        start(context, clazz, null);
    }

    public void startActivityWithBundle(Context context, Class<?> clazz, Bundle bundle) {
        start(context, clazz, bundle);
    }

    public void startActivityWith(Context context, Class<?> clazz, Bundle bundle) {
        start(context, clazz, bundle);
    }

    private static void start(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        // A null bundle is skipped, so the overloads without a bundle start the activity with no
        // extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Determine whether to click fast
     *
     * @return true if more than a second has passed since the last accepted click
     */
    public boolean isClickAllowed() {
        // Only a gap strictly over 1000 ms is accepted: with lastClickTime 5000, a click at 5800
        // (gap 800) is rejected and leaves it at 5000, while one at 6001 (gap 1001) is accepted
        // and moves it to 6001.
        if (System.currentTimeMillis() - lastClickTime > 1 * 1000) {
            lastClickTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }
}
