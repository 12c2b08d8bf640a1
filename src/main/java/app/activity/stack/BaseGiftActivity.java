/*
 * Shows gift and barrage overlays on top of an activity's content and gives subclasses short
 * access to the shared call core. showGiftEntry and showBarrage inflate a view through
 * buildGiftEntryView or buildBarrageView, add it to the android.R.id.content root, animate it, and
 * post its removal when the animation ends. A gift view also runs a delayed counter:
 * GiftComboRunnable posts one GiftComboTick per unit of quantity, and each tick updates the count
 * label and pulses it through that view's ScaleAnimator. Between onStart and onStop the activity
 * is registered with the core's client as a call event listener.
 */
package app.activity.stack;

import androidx.viewbinding.ViewBinding;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.call.CallAccountManager;
import app.call.CallEventListener;
import app.call.CallInvitations;
import app.data.cache.UserCache;
import app.data.model2.UserProfile2;
import app.device.DeviceInfo;
import app.heartbeat.RtmManager;

import com.bumptech.glide.Glide;
import com.lib.hiyourtm.call.manager.CallManager;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.widget.MagicTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.rtc.RtcEngine;

/**
 * Subclasses choose the view binding type VB; onStart and onStop register this instance as its own
 * CallEventListener.
 */
public abstract class BaseGiftActivity<VB extends ViewBinding> extends BaseActivity<VB> implements CallEventListener {

    /**
     * Content root that every overlay in this class is added to and removed from; callers cast it
     * to ViewGroup for that.
     */
    private View getRootView() {
        return findViewById(android.R.id.content);
    }

    /** The process-wide call and messaging core. */
    public RtmManager getCore() {
        return RtmManager.getInstance();
    }

    /**
     * Event bridge of the shared core, exposed here under a chat-service name.
     */
    public CallAccountManager getChatService() {
        return getCore().getEventBridge();
    }

    /**
     * Resolved through the core's second client on each call, so no engine reference is cached in
     * the activity.
     */
    public RtcEngine getRtcEngine() {
        return getCore().getRtmClient2().getRtcEngine();
    }

    public CallInvitations getCallSession() {
        return getCore().getCallInvitations();
    }

    /**
     * Read from the core on every call, like the other accessors here.
     */
    public CallManager getCallManager() {
        return getCore().getRtmClient2().getRtmCallManager();
    }

    /** The call-signalling manager. */
    public CallManager callService() {
        // Returns the same object as getCallManager; both names reach one manager.
        return getCallManager();
    }

    /**
     * Adds a gift entry overlay and animates it; quantity picks both the animation and the
     * counter's start delay. Below 10 a single preset animation plays; from 10 up a set is built
     * whose timing grows with quantity, so the overlay stays on screen while the counter runs.
     */
    public void showGiftEntry(String sender, String recipient, String iconUrl, int quantity) {

        final View giftView = buildGiftEntryView(sender, recipient, iconUrl, quantity);
        ((ViewGroup) getRootView()).addView(giftView);

        Animation animation;

        // quantity < 10 matches the quantity > 9 test in buildGiftEntryView, so these gifts get
        // the 2100 ms counter delay.
        if (quantity < 10) {
            animation = AnimationUtils.loadAnimation(this, R.anim.gift_inout_3);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    // Removal is posted so the view leaves the root after the animation callback
                    // returns, not while the parent is still drawing it.
                    getRootView().post(new Runnable() {
                        @Override
                        public void run() {
                            ((ViewGroup) getRootView()).removeView(giftView);
                        }
                    });
                }
            });
        } else {
            AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.gift_inout);
            animation = animationSet;

            Animation translateAnimation = AnimationUtils.loadAnimation(this, R.anim.gift_inout_4);
            // Slide length is 1500 + 180·quantity ms, so quantity 10 gives 3300 ms; the check
            // below keeps it at least 180·quantity ms.
            long translateAnimationDuration = 2800 + 180 * quantity - 1300;
            if (translateAnimationDuration <= quantity * 180) {
                translateAnimationDuration = quantity * 180;
            }
            translateAnimation.setDuration(translateAnimationDuration);
            animationSet.addAnimation(translateAnimation);

            Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.gift_inout_2);
            // Exit scale starts 2800 + 180·quantity ms into the set, which is 4600 ms for quantity
            // 10. That comes after the last counter tick at 750 + 180·9 = 2370 ms.
            scaleAnimation.setStartOffset(2800 + 180 * quantity);
            animationSet.addAnimation(scaleAnimation);

            // The listener is on the whole set, so removal waits for the delayed scale part to
            // finish.
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    getRootView().post(new Runnable() {
                        @Override
                        public void run() {
                            ((ViewGroup) getRootView()).removeView(giftView);
                        }
                    });
                }
            });
        }
        giftView.startAnimation(animation);
    }

    /**
     * Shows a text barrage with the same preset animation and posted removal that small gifts use.
     */
    public void showBarrage(String content) {
        //展示弹幕

        final View barrageView = buildBarrageView(content);
        ((ViewGroup) getRootView()).addView(barrageView);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.gift_inout_3);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        ((ViewGroup) getRootView()).removeView(barrageView);
                    }
                });
            }
        });
        barrageView.startAnimation(animation);
    }

    /**
     * Inflates the barrage item and renders content as HTML; img tags whose src is one of the keys
     * below become inline icons. Inflating with a null parent leaves the view without layout
     * params, so they are set explicitly at the end.
     */
    public final View buildBarrageView(String content) {
        //生成弹幕view，内含文字
        View view = LayoutInflater.from(this).inflate(R.layout.item_barrage, null);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        tvMsg.setText(Html.fromHtml(content, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // d stays null for an unknown source and is returned as it is if a lookup throws.
                // Card icons are bounded to 14×10 dp and currency icons to 14×14 dp.
                Drawable d = null;
                if(source.equals("video_card")){
                    try {
                        d = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_video_card);
                        d.setBounds(0, 0, DeviceInfo.dpToPx(14.0F), DeviceInfo.dpToPx(10.0F));
                        return d;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }else if(source.equals("match_card")){
                    try {
                        d = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_match_card);
                        d.setBounds(0, 0, DeviceInfo.dpToPx(14.0F), DeviceInfo.dpToPx(10.0F));
                        return d;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(source.equals("chat_card")){
                    try {
                        d = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_chat_card);
                        d.setBounds(0, 0, DeviceInfo.dpToPx(14.0F), DeviceInfo.dpToPx(10.0F));
                        return d;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(source.equals("gold_bean")){
                    //金豆
                    try {
                        d = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_little_bean);
                        d.setBounds(0, 0, DeviceInfo.dpToPx(14.0F), DeviceInfo.dpToPx(14.0F));
                        return d;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(source.equals("diamond")){
                    //钻石
                    try {
                        d = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_home_diamond);
                        d.setBounds(0, 0, DeviceInfo.dpToPx(14.0F), DeviceInfo.dpToPx(14.0F));
                        return d;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(source.equals("g_coin")){
                    //gcoin
                    try {
                        d = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.ic_gcoin);
                        d.setBounds(0, 0, DeviceInfo.dpToPx(14.0F), DeviceInfo.dpToPx(14.0F));
                        return d;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(source.equals("dollar")){
                    //dollar
                    try {
                        d = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_dollar_small);
                        d.setBounds(0, 0, DeviceInfo.dpToPx(14.0F), DeviceInfo.dpToPx(14.0F));
                        return d;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return d;
            }
        }, null));
        // WRAP_CONTENT with a 50 dp top margin; gift entries use 150 dp, so the two kinds of
        // overlay sit at different heights.
        final RelativeLayout.LayoutParams barrageLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        barrageLayoutParams.topMargin = DeviceInfo.dpToPx(50.0F);
        view.setLayoutParams(barrageLayoutParams);
        return view;
    }

    /**
     * Inflates and fills one gift entry. The gift icon loads at once, while sender and recipient
     * names and avatars come asynchronously from UserCache and are written into the view whenever
     * their replies arrive. The counter is scheduled here, so its timer starts before the caller
     * attaches or animates the view.
     */
    public final View buildGiftEntryView(String sender, String recipient, String iconUrl, final int quantity) {
        final View view = LayoutInflater.from(BaseGiftActivity.this).inflate(R.layout.item_gift_enter,null);
        //From
        final CircleImageView img_source = view.findViewById(R.id.img_source);
        final TextView tv_source = view.findViewById(R.id.tv_source);
        //to
        final CircleImageView imgTarget = view.findViewById(R.id.img_target);
        final TextView tvTarget = view.findViewById(R.id.tv_target);
        //礼物
        ImageView ivGift = view.findViewById(R.id.iv_gift);
        //礼物数量
        final MagicTextView mtvGiftNum = view.findViewById(R.id.mtv_giftNum);
        // One ScaleAnimator per entry view, shared by all its ticks, so each pulse cancels only
        // the previous pulse of the same gift.
        final ScaleAnimator scaleAnimator = new ScaleAnimator();

        Glide.with(BaseGiftActivity.this).load(iconUrl).into(ivGift);
        // The counter starts after 750 ms when quantity is above 9 and after 2100 ms otherwise,
        // then ticks every 180 ms. The Handler is not tied to the view, so ticks still run after
        // the view has been removed.
        new Handler(Looper.getMainLooper()).postDelayed(new GiftComboRunnable(BaseGiftActivity.this, quantity, mtvGiftNum, scaleAnimator),quantity > 9 ? 750L : 2100L);

        UserCache.getInstance().getPersonCenterItemAsync(sender, new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 enterMessage) {
                // A reply after the screen is destroyed is dropped; Glide refuses loads for it.
                if (isDestroyed()) {
                    return;
                }
                // The avatar URL gets a 100×100 resize suffix from DeviceInfo. onFailure does
                // nothing, so a failed lookup leaves the layout's default avatar and name.
                Glide.with(BaseGiftActivity.this).load(enterMessage.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100,100)).into(img_source);
                tv_source.setText(enterMessage.getUser_info().getNickname());
            }

            @Override
            public void onFailure(RtmError rtmErrorInfo) {

            }
        });
        // The recipient lookup mirrors the sender one and fills the target avatar and name.
        UserCache.getInstance().getPersonCenterItemAsync(recipient, new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 enterMessage) {
                if (isDestroyed()) {
                    return;
                }
                Glide.with(BaseGiftActivity.this).load(enterMessage.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100,100)).into(imgTarget);
                tvTarget.setText(enterMessage.getUser_info().getNickname());
            }

            @Override
            public void onFailure(RtmError rtmErrorInfo) {

            }
        });
        final RelativeLayout.LayoutParams giftLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        giftLayoutParams.topMargin = DeviceInfo.dpToPx(150.0F);
        view.setLayoutParams(giftLayoutParams);
        return view;
    }

    /**
     * Adds the listener to the core's second client; unregisterListener removes it from that same
     * client.
     */
    public final void registerListener(CallEventListener core) {
        getCore().getRtmClient2().registerEventListener(core);
    }

    public final void unregisterListener(CallEventListener core) {
        getCore().getRtmClient2().removeEventListener(core);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each registration here is undone by the matching onStop, so call events reach this
        // activity only while it is started.
        registerListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterListener(this);
    }

    /**
     * Plays a short scale pulse on a view and keeps the running animator, so the next call can
     * stop it first.
     */
    public class ScaleAnimator {
        public Animator currentAnimator;

        public void playScaleAnimation(View view) {
            // 取消之前的动画
            if (currentAnimator != null) {
                currentAnimator.removeAllListeners();
                currentAnimator.cancel();
                currentAnimator.end();
            }
            // 创建新的动画
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.6f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.6f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.setDuration(200);

            currentAnimator = animatorSet;
            animatorSet.start();
        }
    }
}
