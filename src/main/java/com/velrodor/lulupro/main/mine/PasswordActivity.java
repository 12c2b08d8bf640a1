/*
 * Drives a keypad for a four-digit app lock kept in the "sp__user" shared preferences. The stage
 * field selects the flow: 0 checks the digits against the saved password, 2 takes a new password,
 * and 1 asks for it again before saving. Each key press in onClick appends a digit or clears the
 * input, then onInputChanged updates the indicator and, once four digits are in, acts on the
 * current stage. initData decides the stage, and it is called again after the first entry of a new
 * password to move from stage 2 to stage 1.
 */
package com.velrodor.lulupro.main.mine;

import app.activity.stack.BaseActivity;
import app.crypto.ToastUtils;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.MainActivity;
import com.velrodor.lulupro.widget.ScaleFrameLayout;

/**
 * 设置密码
 */
public class PasswordActivity extends BaseActivity {
    private ImageView closeImage;
    private TextView tipText;
    private RatingBar indicator;
    private ScaleFrameLayout key1Layout;
    private ScaleFrameLayout key2Layout;
    private ScaleFrameLayout key3Layout;
    private ScaleFrameLayout key4Layout;
    private ScaleFrameLayout key5Layout;
    private ScaleFrameLayout key6Layout;
    private ScaleFrameLayout key7Layout;
    private ScaleFrameLayout key8Layout;
    private ScaleFrameLayout key9Layout;
    private ScaleFrameLayout key0Layout;
    private ScaleFrameLayout cleanLayout;
    private Vibrator vibrator;

    private String savedPassword = "";
    private String firstInput = "";
    private String inputPassword = "";
    /**
     * Stays -1 until initData runs; onInputChanged ignores that value.
     */
    private int stage = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    public void initData() {
        inputPassword = "";
        // The input is empty here, so this only resets the indicator to zero and returns before
        // any stage check.
        onInputChanged();
        savedPassword = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE)
                .getString("sp__user_pass_word", "");
        // With no saved password, firstInput tells the two setup steps apart: empty means the
        // first entry, and set means confirmation.
        if (savedPassword.length() <= 0) {
            if (firstInput.length() > 0) {
                tipText.setText(R.string.confirm_your_password);
                stage = 1;
            } else {
                tipText.setText(R.string.please_enter_a_new_password);
                stage = 2;
            }
            return;
        }
        tipText.setText(R.string.please_enter_your_password);
        stage = 0;
    }

    @Override
    public void initView() {
        super.initView();
        closeImage = (ImageView) findViewById(R.id.img_close);
        tipText = (TextView) findViewById(R.id.tip);
        indicator = (RatingBar) findViewById(R.id.indicator);
        key1Layout = (ScaleFrameLayout) findViewById(R.id.sl_1);
        key2Layout = (ScaleFrameLayout) findViewById(R.id.sl_2);
        key3Layout = (ScaleFrameLayout) findViewById(R.id.sl_3);
        key4Layout = (ScaleFrameLayout) findViewById(R.id.sl_4);
        key5Layout = (ScaleFrameLayout) findViewById(R.id.sl_5);
        key6Layout = (ScaleFrameLayout) findViewById(R.id.sl_6);
        key7Layout = (ScaleFrameLayout) findViewById(R.id.sl_7);
        key8Layout = (ScaleFrameLayout) findViewById(R.id.sl_8);
        key9Layout = (ScaleFrameLayout) findViewById(R.id.sl_9);
        key0Layout = (ScaleFrameLayout) findViewById(R.id.sl_0);
        cleanLayout = (ScaleFrameLayout) findViewById(R.id.sl_clean);

        closeImage.setOnClickListener(this);
        key0Layout.setOnClickListener(this);
        key1Layout.setOnClickListener(this);
        key2Layout.setOnClickListener(this);
        key3Layout.setOnClickListener(this);
        key4Layout.setOnClickListener(this);
        key5Layout.setOnClickListener(this);
        key6Layout.setOnClickListener(this);
        key7Layout.setOnClickListener(this);
        key8Layout.setOnClickListener(this);
        key9Layout.setOnClickListener(this);
        cleanLayout.setOnClickListener(this);
    }

    /**
     * Keypad and close taps are handled in the onClick override below.
     */
    @Override
    public void widgetClick(View v) {

    }

    private void vibrate(long milliseconds) {
        // The vibrator service is looked up on every call; a null service just skips the buzz.
        vibrator = (Vibrator) HiyouApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                // While an existing password is being checked, the screen cannot be closed; the
                // tap only shakes the indicator and shows a toast.
                if (stage == 0) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
                    indicator.startAnimation(animation);
                    ToastUtils.show("Please enter your password", 2);
                } else {
                    finish();
                }
                return;
            case R.id.sl_0:
                vibrate(10);
                inputPassword += "0";
                break;
            case R.id.sl_1:
                vibrate(10);
                inputPassword += "1";
                break;
            case R.id.sl_2:
                vibrate(10);
                inputPassword += "2";
                break;
            case R.id.sl_3:
                vibrate(10);
                inputPassword += "3";
                break;
            case R.id.sl_4:
                vibrate(10);
                inputPassword += "4";
                break;
            case R.id.sl_5:
                vibrate(10);
                inputPassword += "5";
                break;
            case R.id.sl_6:
                vibrate(10);
                inputPassword += "6";
                break;
            case R.id.sl_7:
                vibrate(10);
                inputPassword += "7";
                break;
            case R.id.sl_8:
                vibrate(10);
                inputPassword += "8";
                break;
            case R.id.sl_9:
                vibrate(10);
                inputPassword += "9";
                break;
            case R.id.sl_clean:
                vibrate(30);
                inputPassword = "";
                break;
            default:
                return;
        }
        // Reached only for digit and clear keys; unknown ids and the close tap return above.
        onInputChanged();
    }

    private void onInputChanged() {
        // The rating shows one mark per digit typed, so it doubles as the progress display.
        indicator.setRating(inputPassword.length());
        // Acting at 4 characters means every completed entry is exactly four digits, since each
        // press adds one.
        if (inputPassword.length() < 4) {
            return;
        }

        switch (stage) {
            case 1:
                // Example: a new entry of 1234 followed by a confirmation of 1234 saves "1234" and
                // finishes. A confirmation of 1243 clears the input, keeps firstInput and stays in
                // stage 1.
                if (firstInput.equals(inputPassword)) {
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE)
                            .edit()
                            .putString("sp__user_pass_word", inputPassword)
                            .apply();
                    ToastUtils.show("Password is on", 2);
                } else {
                    inputPassword = "";
                    // Recursing with empty input only resets the indicator to zero.
                    onInputChanged();
                    ToastUtils.show("not same, try again", 2);
                    return;
                }
                break;
            case 0:
                if (!inputPassword.equals(savedPassword)) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
                    indicator.startAnimation(animation);
                    vibrate(60);
                    ToastUtils.show("Wrong Password", 2);
                    // Clearing after 100 ms leaves the shake and the full indicator visible
                    // briefly before the reset.
                    indicator.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            inputPassword = "";
                            onInputChanged();
                        }
                    }, 100);
                    return;
                } else {
                    // A correct password opens MainActivity, then this screen finishes below.
                    navigateTo(MainActivity.class);
                }
                break;
            case 2:
                // The first entry is held in memory only; re-running initData sees firstInput set
                // and switches to stage 1 with the confirm prompt.
                firstInput = inputPassword;
                inputPassword = "";
                initData();
                return;
            default:
                return;
        }
        // Reached after saving a confirmed password or after opening MainActivity on a match.
        finish();
    }
}
