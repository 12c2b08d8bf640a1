/*
 * Shows a single popup fragment inside its own activity. The static start helpers put the popup
 * kind, an optional fragment class, an argument bundle and animation ids into intent extras.
 * readArguments reads them back into public fields, and initView uses those fields to add the
 * fragment to the content container. Both finish and onBackPressed run closeWithAnimation before
 * the superclass closes the activity. Taps on the root view close the popup, except for the Travel
 * kind, which also runs in immersive full screen.
 */
package com.velrodor.lulupro.popmenu;

import androidx.fragment.app.FragmentTransaction;

import app.activity.stack.BaseFragment;
import app.popup2.ChatUpFragment;
import app.popup2.GiftPopFragment;
import app.popup2.FaceWarnTipFragment;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.velrodor.lulupro.R;
import app.activity.stack.BaseActivity;

public class PopActivity extends BaseActivity {

    /**
     * Selects a built-in fragment when no fragment class is given. Travel has no built-in
     * fragment, so it only shows content if a class is supplied; it also blocks closing by tapping
     * the root and turns on immersive mode.
     */
    public enum PopType {
        Gift, NoFace, ChatUp, Travel
    }


    public PopType popType;
    public Bundle args;
    /**
     * Animation resource ids; zero means use the default bottom-to-top enter and top-to-bottom
     * exit slides.
     */
    public int enterAnim;
    public int exitAnim;
    public Class<?> fragmentClass;

    /**
     * Set in initView so closeWithAnimation can hide it; stays null when no fragment was built.
     */
    public BaseFragment fragment;
    /**
     * Passes no fragment class and zero animations, so the popType's built-in fragment and the
     * default slides are used.
     */
    public static void startForResult(Context context, PopType popType, Bundle args, int requestCode) {
        startForResult(context, popType, null, args, requestCode, 0, 0);
    }

    public static void start(Context context, PopType popType) {
        start(context, popType, null);
    }

    public static void start(Context context, PopType popType, Bundle args) {
        start(context, popType, null, args, 0, 0);
    }



    /**
     * A null popType, args or fragmentClass is left out of the intent, so readArguments reads it
     * back as null; the animation ids are always written, even when zero. Any exception during
     * launch is swallowed, so a failed start does nothing.
     */
    public static void start(Context context, PopType popType, Class<?> fragmentClass, Bundle args, int enterAnim, int exitAnim) {
        if (context == null) {
            return;
        }

        try {
            Intent intent = new Intent(context, PopActivity.class);
            if (popType != null){
                intent.putExtra("type", popType);
            }
            if (args != null) {
                intent.putExtra("args", args);
            }
            if (fragmentClass != null){
                intent.putExtra("cls", fragmentClass);
            }
            intent.putExtra("enter", enterAnim);
            intent.putExtra("exit", exitAnim);

            // Above API level M the context is cast to Activity to build a scene-transition
            // options bundle.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(((Activity)context)).toBundle());
            } else {
                context.startActivity(intent);
            }

        } catch (Exception e) {

        }

    }


    /**
     * Writes the same extras as start but launches with startActivityForResult on the context cast
     * to Activity, so the result set in closeWithAnimation returns to that caller with
     * requestCode.
     */
    public static void startForResult(Context context, PopType popType, Class<?> fragmentClass, Bundle args, int requestCode, int enterAnim, int exitAnim) {
        if (context == null) {
            return;
        }

        try {
            Intent intent = new Intent(context, PopActivity.class);
            if (popType != null){
                intent.putExtra("type", popType);
            }
            if (args != null) {
                intent.putExtra("args", args);
            }
            if (fragmentClass != null){
                intent.putExtra("cls", fragmentClass);
            }
            intent.putExtra("enter", enterAnim);
            intent.putExtra("exit", exitAnim);

            ((Activity)context).startActivityForResult(intent, requestCode);

        } catch (Exception e) {

        }

    }


    @Override
    public void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        // A missing "enter" or "exit" key gives 0 from getInt, which selects the default
        // animation.
        Bundle args = getIntent().getExtras();
        if (args != null){
            popType = (PopType) args.get("type");
            this.args = args.getBundle("args");
            enterAnim = args.getInt("enter");
            exitAnim = args.getInt("exit");
            // The class was stored as a Serializable extra, since Class implements Serializable.
            fragmentClass = (Class<?>) args.getSerializable("cls");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pop;
    }

    @Override
    public void initData() {

    }

    /**
     * Hides the current fragment with the popup's animations and, for NoFace, sets result 4050 for
     * the caller; it does not finish the activity itself.
     */
    public final void closeWithAnimation(){
        FragmentTransaction transaction= getSupportFragmentManager().beginTransaction();
        // 8194: fragment close transition
        transaction.setTransition(8194);

        // Each slot falls back on its own; for example, enterAnim 0 with a nonzero exitAnim pairs
        // the default slide-in with the caller's exit.
        transaction.setCustomAnimations(enterAnim ==0? R.anim.anim_pop_bottom_to_top: enterAnim, exitAnim==0? R.anim.anim_pop_top_to_bottom: exitAnim);

        if (popType != null) {
            switch (popType) {
                case NoFace:
                    setResult(4050);
                    break;
                default:
                    break;
            }
        }

        if (fragment != null) {
            transaction.hide(fragment);
        }
        transaction.commit();

    }

    @Override
    public void finish() {
        // Zero ids cancel the activity window animation, so only the fragment hide transition is
        // seen.
        overridePendingTransition(0, 0);
        // Runs before super.finish so the NoFace result is set before the activity ends.
        closeWithAnimation();
        try {
            super.finish();
        } catch (Exception e) {

        }
    }

    @Override
    public void initView() {
        setScreenRoate(true);
        super.initView();
        findViewById(R.id.root).setOnClickListener(this);

        FrameLayout fl_content = (FrameLayout) findViewById(R.id.fl_content);
        FragmentTransaction transaction= getSupportFragmentManager().beginTransaction();
        // 4097: fragment open transition
        transaction.setTransition(4097);
        transaction.setCustomAnimations(enterAnim ==0? R.anim.anim_pop_bottom_to_top: enterAnim, exitAnim==0? R.anim.anim_pop_top_to_bottom: exitAnim);

        // An explicit fragment class overrides popType and is created through its no-argument
        // constructor; if that fails, the error is swallowed and fragment stays null.
        if (fragmentClass != null){
            try {
                BaseFragment fm = (BaseFragment) fragmentClass.newInstance();
                fm.setArguments(args);
                transaction.add(R.id.fl_content, fm);
                transaction.show(fm);
                fragment = fm;
            }catch (Exception e){

            }

        }else{
            BaseFragment fm = null;

            // NoFace gets no arguments, while Gift and ChatUp receive args; Travel reaches default
            // and adds nothing.
            switch (popType) {
                case NoFace:
                    fm = FaceWarnTipFragment.newInstance();
                    transaction.add(R.id.fl_content, fm);
                    transaction.show(fm);
                    fragment = fm;
                    break;
                case Gift:
                    fm = GiftPopFragment.newInstance(args);
                    transaction.add(R.id.fl_content, fm);
                    transaction.show(fm);
                    fragment = fm;
                    break;
                case ChatUp:
                    fm = ChatUpFragment.newInstance(args);
                    transaction.add(R.id.fl_content, fm);
                    transaction.show(fm);
                    fragment = fm;
                    break;
                default:
                    break;
            }
        }
        // Committed on every path, including when no fragment was added.
        transaction.commit();


    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(0, 0);
        closeWithAnimation();
        try {
            super.onBackPressed();
        } catch (Exception e) {

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied each time the window regains focus, and only for Travel popups on Lollipop or
        // later.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popType == PopType.Travel) {
            // immersive full screen: hide status and navigation bars
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    );
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.root:
                // Travel popups ignore taps on the root, so they close only through back or
                // finish.
                if (popType == PopType.Travel){
                    break;
                }
                // Other kinds close the same way as the back key, through closeWithAnimation.
                onBackPressed();
                break;
            default:
                break;
        }

    }
}
