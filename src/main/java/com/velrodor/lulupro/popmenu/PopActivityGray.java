/*
 * Hosts one popup fragment inside a dedicated activity, chosen either by a PopType or by an
 * explicit fragment class. The static starters pack the type, an argument bundle, the class and
 * two animation resource ids into intent extras. readArguments unpacks those extras into the
 * public fields, and initView then builds the fragment and adds it to R.id.fl_content in a single
 * transaction. Back presses and taps on the root view dismiss the popup by hiding the fragment and
 * finishing the activity, with per-type exceptions that block the tap, exit the process, post an
 * event or chain another popup.
 */
package com.velrodor.lulupro.popmenu;

import androidx.fragment.app.FragmentTransaction;
import org.greenrobot.eventbus.EventBus;

import app.activity.stack.BaseActivity2;
import app.activity.stack.BaseFragment;
import app.data.cache.UserCache;
import app.popup2.AccountInfoFragment;
import app.popup2.BindPhoneFragment;
import app.popup2.BlockUserFragment;
import app.popup2.BlockedUserFragment;
import app.popup2.CallCommentFragment;
import app.popup2.ChatUpFragment;
import app.popup2.CheckInBonusFragment;
import app.popup2.CheckinRewardFragment;
import app.popup2.CloudPopFragment;
import app.popup2.CoinNotEnoughDialog;
import app.popup2.CommentFragment;
import app.popup2.CommonTipDialog;
import app.popup2.DiamondRechargeFragment;
import app.popup2.ExchangeDiamondDialog;
import app.popup2.ExchangeGCoinDialog;
import app.popup2.GiftPopFragment;
import app.popup2.HeartbeatPopupFragment;
import app.popup2.InviteShareFragment;
import app.popup2.LeaveConfirmFragment;
import app.popup2.NewVersionFragment;
import app.popup2.PayDialogFragment;
import app.popup2.PayErrorFragment;
import app.popup2.PaymentInfoFragment;
import app.popup2.PopGuardianDialog;
import app.popup2.PopTipDialog;
import app.popup2.PriceSelectFragment;
import app.popup2.ProhibitFragment;
import app.popup2.RatingDialogFragment;
import app.popup2.RechargeResultFragment;
import app.popup2.RechargeSuccessFragment;
import app.popup2.ReportFragment;
import app.popup2.SelectTimeDialog;
import app.popup2.SexFilterDialog;
import app.popup2.SexSelectFragment;
import app.popup2.SexTipFragment;
import app.popup2.SubscriptionFragment;
import app.popup2.TopicFragment;
import app.popup2.UploadAvatarFragment;
import app.popup2.VideoCallCommentFragment;
import app.popup2.VideoRateFragment;
import app.popup2.VipRechargeFragment;
import app.popup2.ZhuboTipFragment;
import app.nearby.EmptyBindMarker;
import app.crypto.DateUtils;
import app.crypto.ToastUtils;
import app.config.AppConfigManager;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.FrameLayout;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.user.User;

public class PopActivityGray extends BaseActivity2 {
    /**
     * Filled from the "type" extra in readArguments; when fragmentClass is also set, initView
     * ignores it and uses the class instead.
     */
    public PopType popType = null;
    public Bundle fragmentArgs = null;
    /**
     * Custom fragment animation resource ids; 0, which the argument-less starters pass and getInt
     * returns for a missing extra, selects the default bottom-to-top and top-to-bottom animations.
     */
    public int enterAnim, exitAnim;
    /**
     * Set only when initView actually adds a fragment; it stays null for unmatched types or a
     * failed instantiation, so popFragment then does nothing.
     */
    public BaseFragment currentFragment;
    public Class<?> fragmentClass;


    /**
     * This and the other starter aliases below all funnel into startPopActivity or
     * startPopActivityForResult, passing null for whatever they omit and 0 for both animations.
     */
    public static void startPopActivitySimple(Context context, PopType popType) {
        startPopActivityWithBundle(context, popType, null);
    }

    public static void startPopActivityWithBundle(Context context, final PopType popType, Bundle bundle) {
        startPopActivity(context, popType, null, bundle, 0, 0);
    }

    public static void startPop(Context context, PopType popType, Bundle bundle) {
        startPopActivityWithBundle(context, popType, bundle);
    }

    public static void show(Context context, PopType popType, Bundle bundle) {
        startPopActivityWithBundle(context, popType, bundle);
    }

    public static void startPopWithFlags(Context context, PopType popType, Bundle bundle, int requestCode) {
        startPopActivityForResultWithBundle(context, popType, bundle, requestCode);
    }

    public static void showWithCode(Context context, PopType popType, Bundle bundle, int requestCode) {
        startPopActivityForResultWithBundle(context, popType, bundle, requestCode);
    }

    public static void startFragment(Context context, PopType popType, Class<?> clazz, Bundle bundle, int enter, int exit) {
        startPopActivity(context, popType, clazz, bundle, enter, exit);
    }

    public static void showFragment(Context context, PopType popType, Class<?> clazz, Bundle bundle, int enter, int exit) {
        startPopActivity(context, popType, clazz, bundle, enter, exit);
    }

    public static void start(Context context, PopType popType, Class<?> clazz, Bundle bundle, int enter, int exit) {
        startPopActivity(context, popType, clazz, bundle, enter, exit);
    }

    public static void startFragmentWithFlags(Context context, PopType popType, Class<?> clazz, Bundle bundle, int requestCode, int enter, int exit) {
        startPopActivityForResult(context, popType, clazz, bundle, requestCode, enter, exit);
    }

    public static void startPopActivityForResultSimple(Context context, PopType popType, int requestCode) {
        startPopActivityForResultWithBundle(context, popType, null, requestCode);
    }

    public static void startPopActivityForResultWithBundle(Context context, PopType popType, Bundle bundle, int requestCode) {
        startPopActivityForResult(context, popType, null, bundle, requestCode, 0, 0);
    }

    /**
     * Returns silently on a null context or PopType.Call, and unlike startPopActivity applies no
     * NearBy daily limit. The context must be an Activity, because the result is delivered through
     * startActivityForResult.
     */
    public static void startPopActivityForResult(Context context, final PopType popType, final Class<?> clazz, final Bundle bundle, int requestCode, int enter, int exit) {
        if (context == null) {
            return;
        }
        try {
            if (popType == PopType.Call) {
                return;
            }

            // The extra keys "type", "args", "cls", "enter" and "exit" must match those read in
            // readArguments. Null type, bundle and class are simply left out of the intent.
            Intent intent = new Intent(context, PopActivityGray.class);
            if (popType != null) {
                intent.putExtra("type", popType);
            }
            if (bundle != null) {
                intent.putExtra("args", bundle);
            }
            if (clazz != null) {
                intent.putExtra("cls", clazz);
            }
            intent.putExtra("enter", enter);
            intent.putExtra("exit", exit);
            // A non-Activity context throws ClassCastException here; the empty catch swallows it,
            // so no popup opens and the caller is not told.
            Activity activity = (Activity) context;

            activity.startActivityForResult(intent, requestCode);
        } catch (Exception ex) {

        }

    }

    /**
     * Plain launch with no result, usable from any Context; any exception thrown while launching
     * is swallowed by the catch below.
     */
    public static void startPopActivity(Context context, final PopType popType, final Class<?> clazz, final Bundle bundle, int enter, int exit) {
        if (context == null) {
            return;
        }
        try {
            if (popType == PopType.Call) {
                return;
            }

            // the nearby popup is shown at most once a day
            if (popType == PopType.NearBy) {
                // Example: if "_pk_user_nearby_date" already equals today's todayDotted() string,
                // the method returns before building any intent; otherwise today's value is stored
                // and the launch continues.
                String last = HiyouApplication.getAppContext().getSharedPreferences("sp__user", MODE_PRIVATE).getString("_pk_user_nearby_date", "");
                String today = DateUtils.todayDotted();
                if (last.equals(today)) {
                    return;
                }
                // The date is saved before startActivity, so the day counts as used even if the
                // launch below throws. The check is plain string equality against
                // DateUtils.todayDotted().
                HiyouApplication.getAppContext().getSharedPreferences("sp__user", MODE_PRIVATE).edit().putString("_pk_user_nearby_date", today).apply();
            }

            Intent intent = new Intent(context, PopActivityGray.class);
            if (popType != null) {
                intent.putExtra("type", popType);
            }
            if (bundle != null) {
                intent.putExtra("args", bundle);
            }
            if (clazz != null) {
                intent.putExtra("cls", clazz);
            }

            intent.putExtra("enter", enter);
            intent.putExtra("exit", exit);

            context.startActivity(intent);
        } catch (Exception ex) {

        }
    }

    @Override
    public int getLayoutId() {
        // The layout must provide R.id.root and R.id.fl_content, which initView looks up and uses.
        return R.layout.activity_pop_gray;
    }

    @Override
    public void initData() {

    }

    @Override
    public void readArguments(Bundle bundle) {
        // The base call runs first; after it the intent extras replace whatever state the fields
        // held.
        super.readArguments(bundle);
        Intent intent = getIntent();
        Bundle bd = intent.getExtras();
        if (bd != null) {
            // A missing "type" extra leaves popType null, and a missing "cls" leaves fragmentClass
            // null; the two int extras read as 0 when absent.
            popType = (PopType) bd.get("type");
            fragmentArgs = bd.getBundle("args");
            enterAnim = bd.getInt("enter");
            exitAnim = bd.getInt("exit");
            fragmentClass = (Class) bd.getSerializable("cls");
        }
    }

    @Override
    public void finish() {
        // Zero animation ids suppress the default activity transition when the popup closes, so
        // only the fragment's own animation is visible.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void initView() {
        setScreenRoate(true);
        super.initView();
        FrameLayout flContent = (FrameLayout) findViewById(R.id.fl_content);
        // This activity is registered as the root view's click listener, and widgetClick handles
        // the R.id.root case to dismiss on outside taps.
        findViewById(R.id.root).setOnClickListener(this);
        // fragment transaction with the open transition and the pop animations
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // 4097 equals FragmentTransaction.TRANSIT_FRAGMENT_OPEN, matching the 8194 close
        // transition used in popFragment.
        fragmentTransaction.setTransition(4097);
        // Example: startPopActivitySimple passes enter 0 and exit 0, so this resolves to
        // anim_pop_bottom_to_top and anim_pop_top_to_bottom.
        int enter = enterAnim == 0 ? R.anim.anim_pop_bottom_to_top : enterAnim;
        int exit = exitAnim == 0 ? R.anim.anim_pop_top_to_bottom : exitAnim;
        fragmentTransaction.setCustomAnimations(enter, exit);
        // An explicit class takes precedence over popType. newInstance needs a public no-arg
        // constructor and a BaseFragment subtype; any failure is swallowed, so an empty
        // transaction is committed at the end.
        if (fragmentClass != null) {
            try {
                BaseFragment fragment = (BaseFragment) fragmentClass.newInstance();
                fragment.setArguments(fragmentArgs);
                fragmentTransaction.add(R.id.fl_content, fragment);
                fragmentTransaction.show(fragment);
                currentFragment = fragment;
            } catch (Exception ex) {

            }
        } else {

            BaseFragment fragment = null;
            switch (popType) {
                case Payway:
                    fragment = PayDialogFragment.newInstance(fragmentArgs);
                    break;
                case Payway2:
                    fragment = PaymentInfoFragment.newInstance(fragmentArgs);
                    break;
                case RechargeDimond:
                    fragment = DiamondRechargeFragment.newInstance(fragmentArgs);
                    break;
                case RechargeResult:
                    fragment = RechargeResultFragment.newInstance(fragmentArgs);
                    break;
                case RechargeVIP:
                // VipRechargeFragment is chosen only when config exists, pop_pay_type is 1, and
                // the cached user is absent or has is_vip2 other than 1. Example: pop_pay_type 1
                // with is_vip2 1 gives DiamondRechargeFragment, and pop_pay_type 0 always gives
                // DiamondRechargeFragment.
                case VideoOpenVIP:
                    if (AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getPop_pay_type() == 1) {
                        if (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().getIs_vip2() == 1) {
                            fragment = DiamondRechargeFragment.newInstance(fragmentArgs);
                        } else {
                            fragment = VipRechargeFragment.newInstance(fragmentArgs);
                        }
                    } else {
                        fragment = DiamondRechargeFragment.newInstance(fragmentArgs);
                    }
                    break;
                case RechargeSuccess:
                    fragment = RechargeSuccessFragment.newInstance(fragmentArgs);
                    break;
                case Report:
                    // Report and Blacklist ignore fragmentArgs and receive fixed empty-string
                    // arguments.
                    fragment = ReportFragment.newInstance("", "");
                    break;
                case Blocked:
                    fragment = BlockedUserFragment.newInstance();
                    break;
                case Blacklist:
                    fragment = BlockUserFragment.newInstance("");
                    break;
                case Price:
                    fragment = PriceSelectFragment.newInstance();
                    break;
                case Date:
                    fragment = SelectTimeDialog.newInstance();
                    break;
                case Update:
                    fragment = NewVersionFragment.newInstance(fragmentArgs);
                    break;
                case Tip:
                    fragment = CommonTipDialog.newInstance(fragmentArgs);
                    break;
                case PayError:
                    fragment = PayErrorFragment.newInstance(fragmentArgs);
                    break;
                case Gift:
                    fragment = GiftPopFragment.newInstance(fragmentArgs);
                    break;
                case Sex:
                    fragment = SexTipFragment.newInstance(fragmentArgs);
                    break;
                case SexChange:
                    fragment = SexSelectFragment.newInstance(fragmentArgs);
                    break;
                case AccountInfo:
                    fragment = AccountInfoFragment.newInstance();
                    break;
                case RechargeCoin:
                    fragment = CoinNotEnoughDialog.newInstance(fragmentArgs);
                    break;
                case ZhuboTip:
                    fragment = ZhuboTipFragment.newInstance(fragmentArgs);
                    break;
                case BindPhone:
                    fragment = BindPhoneFragment.newInstance(fragmentArgs);
                    break;
                case Comment:
                    fragment = CallCommentFragment.newInstance(fragmentArgs);
                    break;
                case Comment2:
                    fragment = VideoCallCommentFragment.newInstance(fragmentArgs);
                    break;
                case Topic:
                    fragment = new TopicFragment();
                    break;
                case LeaveConfirm:
                    fragment = LeaveConfirmFragment.newInstance(fragmentArgs);
                    break;
                case MomentComment:
                    fragment = CommentFragment.newInstance(fragmentArgs);
                    break;
                case ChatUp:
                    fragment = ChatUpFragment.newInstance(fragmentArgs);
                    break;
                case Heartbeat:
                    fragment = HeartbeatPopupFragment.newInstance(fragmentArgs);
                    break;
                case Guardian:
                    fragment = PopGuardianDialog.newInstance(fragmentArgs);
                    break;
                case Intimacy:
                    fragment = PopTipDialog.newInstance(fragmentArgs);
                    break;
                case Subscription:
                    fragment = SubscriptionFragment.newInstance(fragmentArgs);
                    break;
                case LineSexFilter:
                    fragment = SexFilterDialog.newInstance(fragmentArgs);
                    break;
                case Rating:
                    fragment = RatingDialogFragment.newInstance(fragmentArgs);
                    break;
                case GetMoreCard:
                    fragment = InviteShareFragment.newInstance();
                    break;
                case Cloud:
                    fragment = CloudPopFragment.newInstance();
                    break;
                case CheckIn:
                    fragment = CheckInBonusFragment.newInstance();
                    break;
                case CheckInReward:
                    fragment = CheckinRewardFragment.getInstance(fragmentArgs);
                    break;
                case Prohibit:
                    fragment = new ProhibitFragment();
                    break;
                case ExchangeGB:
                    fragment = new ExchangeGCoinDialog();
                    break;
                case ExchangeDiamond:
                    fragment = new ExchangeDiamondDialog();
                    break;
                case UploadAvatar:
                    fragment = new UploadAvatarFragment();
                    break;
            }
            // NearBy, Call, LimitedOffer and reachvideolimit have no case and land here. The empty
            // transaction is still committed, and currentFragment stays null.
            if (fragment == null) {
                fragmentTransaction.commit();
                return;
            }
            // The fragment is both added and explicitly shown so that popFragment can later
            // animate it out with hide.
            fragmentTransaction.add(R.id.fl_content, fragment);
            fragmentTransaction.show(fragment);
            currentFragment = fragment;
        }


        fragmentTransaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The guards run in order. A finishing or background activity ignores back; Blocked ends the
     * whole process; a forced Update chains a Tip popup and stays open; every other case hides the
     * fragment and finishes.
     */
    @Override
    public void onBackPressed() {
        try {
            if (isFinishing()) {
                return;
            }
            if (!isForeground()) {
                return;
            }
            if (popType == PopType.Blocked) {
                // Backing out of the Blocked popup ends the app process instead of returning to
                // the previous screen.
                Process.killProcess(Process.myPid());
                return;
            }

            if (popType == PopType.RechargeVIP || popType == PopType.Payway) {
                if (fragmentArgs != null) {
                    // The non-VIP check runs only when the caller put "start_act_data" equal to
                    // "1" in the args; a missing key gives null and skips it.
                    String tag = fragmentArgs.getString("start_act_data");
                    if (tag != null && tag.equals("1")) {
                        // The lookup is asynchronous, and the popup closes without waiting.
                        // EmptyBindMarker is posted later, only if the fetched user's is_vip is
                        // not 1; onFailure posts nothing.
                        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                            @Override
                            public void onSuccess(User user) {
                                if (user.getIs_vip() != 1) {
                                    EventBus.getDefault().post(new EmptyBindMarker());
                                }
                            }

                            @Override
                            public void onFailure(RtmError error) {

                            }
                        });
                    }
                }
            }


            // During a forced update, back opens a Tip popup carrying the message under "_pk_tip"
            // and returns before popFragment, so the Update popup cannot be dismissed.
            if (popType == PopType.Update && HiyouApplication.getInstance().config != null && HiyouApplication.getInstance().config.isForceUpdate()) {
                Bundle data = new Bundle();
                data.putString("_pk_tip", "This version has some big change , so you are force to update it");
                startPopActivityWithBundle(PopActivityGray.this, PopType.Tip, data);

                return;
            }

            // A non-forced update that is still downloading only shows a toast, then falls through
            // and closes normally.
            if (popType == PopType.Update && HiyouApplication.getInstance().config != null && HiyouApplication.getInstance().config.isDownloading()) {
                ToastUtils.show("This downloading will continue in the background and install immediately after it", 4);
            }


            // popFragment commits the hide with its exit animation, and super.onBackPressed then
            // finishes the activity, whose finish override suppresses the activity transition.
            overridePendingTransition(0, 0);
            popFragment();
            super.onBackPressed();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same finishing, foreground and null-fragment guards as onBackPressed, so calling it
     * directly on an inactive or empty popup is a no-op.
     */
    public final void popFragment() {
        if (isFinishing()) {
            return;
        }
        if (!isForeground()) {
            return;
        }
        if (currentFragment == null) {
            return;
        }
        // fragment transaction with the close transition that hides the current fragment
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // 8194 equals FragmentTransaction.TRANSIT_FRAGMENT_CLOSE; with hide, the exit animation
        // applies, which by default is anim_pop_top_to_bottom.
        fragmentTransaction.setTransition(8194);
        int enter = enterAnim == 0 ? R.anim.anim_pop_bottom_to_top : enterAnim;
        int exit = exitAnim == 0 ? R.anim.anim_pop_top_to_bottom : exitAnim;
        fragmentTransaction.setCustomAnimations(enter, exit);
        // The fragment is hidden rather than removed; the activity finishing right after
        // onBackPressed tears it down.
        fragmentTransaction.hide(currentFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.root: {
                // Outside taps are ignored for these payment, binding, topic, check-in and comment
                // types, so the popup closes only through its own controls or the back key.
                if (popType == PopType.RechargeVIP || popType == PopType.Payway || popType == PopType.RechargeCoin || popType == PopType.RechargeDimond || popType == PopType.LimitedOffer
                        || popType == PopType.reachvideolimit || popType == PopType.BindPhone || popType == PopType.Topic || popType == PopType.CheckIn || popType == PopType.Comment2) {
                    return;
                }else if(currentFragment instanceof  VideoRateFragment){
                    return ;
                }
                // For all other types, an outside tap follows the same path as the back key,
                // including its Blocked and Update handling.
                onBackPressed();
            }
            break;
        }

    }


    /**
     * Travels in the intent as a Serializable extra. Call is never launched by the starters, and
     * NearBy is launched at most once per calendar day as given by DateUtils.todayDotted().
     */
    public enum PopType {
        Gift,
        /**
         * Passes the daily date check in startPopActivity, but initView has no case for it, so no
         * fragment is added.
         */
        NearBy,
        AccountInfo,
        Price,
        Date,
        Report,
        Blacklist,
        /**
         * Its back behavior depends on the application config's isForceUpdate and isDownloading
         * flags.
         */
        Update,
        RechargeCoin,
        RechargeVIP,
        RechargeDimond,
        Payway,
        Payway2,
        Call,
        /**
         * Back on this popup kills the process; outside taps go through the same onBackPressed
         * path.
         */
        Blocked,
        ZhuboTip,
        Tip,
        PayError,
        SexChange,
        Sex,
        RechargeSuccess,
        /**
         * These two values only suppress outside-tap dismissal in widgetClick; initView builds no
         * fragment for them.
         */
        LimitedOffer,
        reachvideolimit,
        RechargeResult,
        BindPhone,
        Comment,
        Comment2,
        LeaveConfirm,
        /**
         * Shares RechargeVIP's fragment selection in initView, but unlike RechargeVIP it does not
         * block outside-tap dismissal.
         */
        VideoOpenVIP,
        MomentComment,
        ChatUp,
        Heartbeat,
        Guardian,
        Intimacy,
        Subscription,
        LineSexFilter,
        Rating,
        GetMoreCard,
        Cloud,
        CheckIn,
        CheckInReward,
        Prohibit,
        ExchangeGB,
        ExchangeDiamond,
        UploadAvatar,
        /**
         * Opened as a plain TopicFragment with no arguments, and it blocks outside-tap dismissal.
         */
        Topic,
    }
}
