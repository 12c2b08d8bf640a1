/*
 * Lets the user bind a referrer by invite code before reaching the main screen. On start the
 * clipboard text is tried as a code, and every non-empty edit of the code field triggers a lookup
 * through fetchInviter, whose result is kept in inviter and shown as an avatar. Pressing next
 * sends the looked-up inviter's id through setReferer and, on success, opens MainActivity.
 * Failures are written into the tip text.
 */
package com.velrodor.lulupro.app.bussiness.module.channel;

import app.activity.stack.BaseActivity2;
import app.data.cache.DeviceRegistrar;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.device.DeviceInfo;
import app.ui.binding.InviteCodeBinding;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.InviteInfo;
import ocs.net.http.HttpUtils;
import com.bumptech.glide.Glide;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.MainActivity;

public class InviteCodeActivity extends BaseActivity2<InviteCodeBinding> {

    /**
     * Inviter from the most recent successful lookup; widgetClick needs it non-null. Only a failed
     * lookup from the text watcher resets it to null, so a failed clipboard lookup in initData
     * leaves any earlier value.
     */
    public InviteInfo inviter;

    @Override
    public void initData() {
        // Starts empty so a clipboard read that throws is treated like an empty clipboard and no
        // lookup is made.
        String text = "";
        try {
            text = DeviceInfo.getClipboardText(HiyouApplication.getAppContext());
        } catch (Exception e) {
        }

        // Clipboard content is sent unchanged as the invite code. A failed lookup here is ignored,
        // leaving the field and avatar untouched.
        if (text != null && text.length() > 0) {
            this.fetchInviter(text, new RtmCallback<InviteInfo>() {
                @Override
                public void onSuccess(InviteInfo info) {
                    inviter = info;
                    viewBinding.etCode.setText(info.getInvite_code());
                    // The image URL is the avatar path with the resize suffix for a 200 by 200
                    // image appended.
                    Glide.with(InviteCodeActivity.this).load(info.getAvatar() + DeviceInfo.getResizedImageUrl(200, 200)).into(viewBinding.imgHead);
                }

                @Override
                public void onFailure(RtmError error) {
                }
            });
        }

    }

    @Override
    public void initView() {
        super.initView();
        this.viewBinding.llNext.setOnClickListener(this);
        this.viewBinding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String code = editable.toString();
                // Clearing the field makes no request and keeps the previous inviter. For example,
                // after typing a valid code and then deleting all of it, inviter is still set, but
                // widgetClick's length check still shows the need-invite-code tip.
                if (code.length() > 0) {
                    InviteCodeActivity.this.fetchInviter(code, new RtmCallback<InviteInfo>() {
                                @Override
                                public void onSuccess(InviteInfo info) {
                                    inviter = info;
                                    Glide.with(InviteCodeActivity.this).load(info.getAvatar() + DeviceInfo.getResizedImageUrl(200, 200)).into(viewBinding.imgHead);
                                }

                                @Override
                                public void onFailure(RtmError error) {
                                    // Clearing both the field and the image keeps the avatar from
                                    // showing an inviter that no longer matches the typed code.
                                    inviter = null;
                                    viewBinding.imgHead.setImageDrawable(null);
                                }
                            });
                }

            }
        });
    }

    @Override
    public InviteCodeBinding getViewBinding() {
        return InviteCodeBinding.inflate(this.getLayoutInflater());
    }

    /**
     * Posts the current user id and the code to the get-inviter endpoint and reports back through
     * callback, which may be null. A response that ResponseParser cannot turn into an InviteInfo
     * is reported as a failure with code 1.
     */
    public final void fetchInviter(String code, final RtmCallback<InviteInfo> callback) {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());

        try {
            request.addParam("invite_code", code);
        } catch (Exception e) {
        }

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_GETINVITER), request, new BaseCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                if (callback != null) {
                    callback.onFailure(new RtmError(errorCode, errorMessage));
                }

            }

            @Override
            public void success(String response) {
                InviteInfo info = ResponseParser.getInviter(response);
                if (info != null) {
                    if (callback != null) {
                        callback.onSuccess(info);
                    }
                } else if (callback != null) {
                    callback.onFailure(new RtmError(1, "user is null"));
                }

            }
        });
    }

    /**
     * Posts the current user id and inviterId to the set-referer endpoint. Any success response
     * counts as done and its body is not read, so the callback receives null.
     */
    public final void setReferer(String inviterId, final RtmCallback<Void> callback) {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());

        try {
            request.addParam("inviter", inviterId);
        } catch (Exception e) {
        }

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_SETREFERER), request, new BaseCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                if (callback != null) {
                    callback.onFailure(new RtmError(errorCode, errorMessage));
                }

            }

            @Override
            public void success(String response) {
                if (callback != null) {
                    callback.onSuccess((Void)null);
                }

            }
        });
    }

    @Override
    public void widgetClick(View view) {
       if(view==this.viewBinding.llNext){
           String code = this.viewBinding.etCode.getText().toString();
           // Both checks are needed because inviter may still hold an earlier result after the
           // field has been emptied.
           if (code.length() > 0 && this.inviter != null) {
               // The id sent is the inviter value of the looked-up record, not the text typed into
               // the field.
               this.setReferer(this.inviter.getInviter(), new RtmCallback<Void>() {
                   @Override
                   public void onSuccess(Void result) {

                       InviteCodeActivity.this.navigateTo(MainActivity.class);
                   }

                   @Override
                   public void onFailure(RtmError error) {
                       // The server's error text is shown unchanged in the tip view.
                       viewBinding.tvTip.setText(error.getMessage());
                   }
               });
           } else {
               this.viewBinding.tvTip.setText(R.string.need_invite_code_);
           }
       }
    }
}
