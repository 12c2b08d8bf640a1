package app.activity.stack;

import OooO0Oo.OooO0O0.OooOOOo.OooO0o_2;
import androidx.viewbinding.ViewBinding;

import OooOOO.OooO00o.OooO00o.OooO0OO_2;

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

/**
 * Base fragment that builds its view from a layout id or a view binding, and throttles clicks.
 */
public class BaseFragment extends Fragment implements View.OnClickListener, OooO0OO_2.OooO00o {
    public Context hostContext;
    public View rootView;

    /**
     * Shared by every view in the fragment, so a click on one view also blocks clicks on the
     * others for a second.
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
    public int getLayoutId() {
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
        // Needs rootView, so this must run after onCreateView.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before the callback, so each waitForLayout call fires
                // onLayoutReady once.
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
    public void initData() {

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
        onViewReady();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout listener is registered before initData runs.
        waitForLayout();
        initData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the fragment's own use after attach.
        hostContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view;
        if (getLayoutId() != 0) {
            // With a null parent, the root's layout params from the XML are not applied against
            // the container.
            view = inflater.inflate(getLayoutId(), null);
        } else {
            // A subclass whose getLayoutId returns 0 must return a binding here. A null binding
            // throws at the next line.
            final ViewBinding binding = createViewBinding(inflater, container, false);
            view = binding.getRoot();
        }
        // rootView is set before handleArguments, so argument handling can already reach the
        // views.
        rootView = view;
        Bundle arguments = getArguments();
        if (arguments != null) {
            handleArguments(arguments);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        try {
            // Exceptions from onViewClicked are printed, not rethrown.
            if (isClickAllowed()) {
                onViewClicked(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openActivity(Context context, Class<? extends OooO0o_2> clazz) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    public void openActivity(Context context, Class<? extends OooO0o_2> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public <T extends View> T findView(int id) {
        // getView() is null before onCreateView returns and after the view is destroyed.
        return getView().findViewById(id);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded with this fragment as the listener for the two methods below.
        OooO0OO_2.OooO0Oo(requestCode, permissions, grantResults, this);
    }

    @Override
    public void OooO0Oo(int requestCode, List<String> perms) {

    }

    @Override
    public void OooOOO0(int requestCode, List<String> perms) {

    }

    /**
     * Determine whether to click fast
     *
     * @return true if more than a second has passed since the last accepted click
     */
    public boolean isClickAllowed() {
        // The gap must be strictly more than 1000 ms. For example, clicks at 0, 800 and 1500 ms
        // are accepted, rejected and accepted. A rejected click does not reset the timer, so 1500
        // is measured from 0. The first click always passes, because lastClickTime starts at 0.
        if (System.currentTimeMillis() - lastClickTime > 1 * 1000) {
            lastClickTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }
}
