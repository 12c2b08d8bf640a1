/*
 * Edits the user's email and keeps the layout above the soft keyboard. A global layout listener
 * measures how much of the root view the visible window frame leaves uncovered. When that height
 * grows it saves it in shared preferences and slides the root up by it. When the height drops to
 * zero or less the root slides back to y 0. Confirm posts the typed email to the save-profile
 * endpoint. On success it updates the cached user, posts a Marker2 event and finishes the
 * activity, while back simply finishes it.
 */
package app.popup2;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.chat.message.adapter.Marker2;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.ui.binding.BindEmailBinding;
import com.velrodor.lulupro.app.application.HiyouApplication;
import ocs.net.http.HttpUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

public class EmailFragment extends BaseFragment {
    public BindEmailBinding binding;
    /**
     * Keyboard height from the previous layout pass, starting at 0; each pass compares its new
     * height against this value.
     */
    public int keyboardHeight;
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initArgs(Bundle savedInstanceState) {
        super.initArgs(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // Detects the soft keyboard and moves the layout above it
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                binding.getRoot().getWindowVisibleDisplayFrame(r);
                int screenHeight = binding.getRoot().getHeight();
                int bottom = r.bottom;
                // Example: a root 1920 px tall with the visible frame ending at 1200 gives a
                // keyboard height of 720.
                int keyboardHeight = screenHeight - bottom;
                // Only a growing height is saved, under sp__user_keyboard_height in the sp__user
                // preferences.
                if (keyboardHeight > EmailFragment.this.keyboardHeight) {
                    Context context = HiyouApplication.getAppContext();
                    SharedPreferences preferences = context.getSharedPreferences("sp__user", Context.MODE_PRIVATE);
                    String key = "sp__user_keyboard_height";
                    preferences.edit().putInt(key, keyboardHeight).apply();
                    animateUp(keyboardHeight);
                } else if (keyboardHeight < EmailFragment.this.keyboardHeight) {
                    // A smaller height that is still positive moves the root to the new height. A
                    // height of zero or less slides it back down.
                    if (keyboardHeight > 0) {
                        animateUp(keyboardHeight);
                    } else {
                        animateDown(EmailFragment.this.keyboardHeight);
                    }
                }

                // Stored after the comparison, so an unchanged height on the next pass causes no
                // animation.
                EmailFragment.this.keyboardHeight = keyboardHeight;
            }

        });
        binding.imgBack.setOnClickListener(this);
        binding.imgConfirm.setOnClickListener(this);
        binding.etView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    public
    @Override
    void onViewClick(View v) {
        super.onViewClick(v);
        // Back finishes the whole host activity instead of popping a fragment; confirm sends the
        // text exactly as typed, without trimming.
        if (v == binding.imgBack) {
            if(getActivity()!=null){
                getActivity().finish();
            }
        }else if (v == binding.imgConfirm) {
            saveEmail(binding.etView.getText().toString());
        }

    }
    public final void animateDown(int keyboardHeight) {
        // Returns the root to y 0 over 700 ms whatever height is passed.
        binding.getRoot().animate().y(0).setDuration(700).start();
    }
    public final void animateUp(int keyboardHeight) {
        // Moves the root up by the full height, for example to y -720 for a 720 px keyboard, over
        // 700 ms.
        binding.getRoot().animate().y(-keyboardHeight).setDuration(700).start();
    }

    @Override
    public BindEmailBinding createBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // initView and the click handler read this field, so it has to be assigned here.
        return binding = BindEmailBinding.inflate(inflater, container, false);
    }

    public final void saveEmail(String email) {
        // Null or empty input is ignored and nothing is sent.
        if(email==null||email.length()<=0){
            return;
        }
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("email", email);
        // The callback captures this copy of the value.
        String finalEmail = email;
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_SAVE_PROFILE), request, new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Shows the error message passed to onError.
                ToastUtils.show(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onFinshed() {

            }

            @Override
            public void success(String content) {
                ToastUtils.show("save success", Toast.LENGTH_SHORT);
                // The cached user gets the new email locally without a refetch. Marker2 is then
                // posted on the default EventBus for any subscriber to react to.
                UserCache.getInstance().getUser().setEmail(finalEmail);
                EventBus.getDefault().post(new Marker2());

                if(getActivity()!=null){
                    getActivity().finish();
                }
        }});
    }
}
