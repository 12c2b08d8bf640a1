/*
 * Lets the user create a channel in two network steps that share state through two fields. Tapping
 * the add area checks storage permissions and opens a single-image picker. The picked file's local
 * path goes into selectedImagePath, is shown as a preview and is uploaded straight away, and a
 * successful upload stores the returned origin URL in uploadedIconUrl. Tapping next sends that URL
 * and the typed name to the create-channel endpoint, so the upload must finish first. On success
 * the parsed channel info is posted on the EventBus, the next screen opens with the name and the
 * local picture path, and this screen closes.
 */
package com.velrodor.lulupro.app.bussiness.module.channel;

import app.api.net.BaseCallback;
import ocs.net.http.HttpUtils;
import app.live.anchor.ChannelRoomInfo;
import app.activity.stack.BaseActivity;
import com.base.common.module.app.image.PictureImageEngine;
import app.data.cache.DeviceRegistrar;
import app.ui.binding.CreateRoom2Binding;
import app.api.net.ApiPaths;
import ocs.net.http.HttpCallback;
import app.api.net.ApiRequest;
import app.api.net.ResponseParser;
import app.data.model2.FileUrlInfo;
import org.greenrobot.eventbus.EventBus;
import pub.devrel.easypermissions.EasyPermissions;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.io.File;
import java.util.List;

public class CreateRoomActivity2 extends BaseActivity<CreateRoom2Binding> {
    /**
     * Server URL of the uploaded picture. It is null until an upload succeeds and is reset to null
     * whenever a new picture is picked, so createChannel will not run with a URL that belongs to
     * an earlier picture.
     */
    public String uploadedIconUrl;
    /**
     * Local file path of the last picked picture, used both as the upload source and as the header
     * image handed to the next screen.
     */
    public String selectedImagePath;
    /**
     * Checked together before the picker opens; if they are not all granted, both are requested
     * with request code 100.
     */
    public String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    public void initData() {}

    @Override
    public void initParams(Bundle bundle) {
        super.initParams(bundle);
        bundle.getString("channelId");
    }

    @Override
    public void initView() {
        super.initView();
        binding.tvCancel.setOnClickListener(this);
        binding.llNext.setOnClickListener(this);
        binding.imgClose.setOnClickListener(this);
        binding.flAdd.setOnClickListener(this);
        binding.flRoomName.setOnClickListener(this);
        binding.imgRoomNameClean.setOnClickListener(this);
        binding.tvJoinRoom.setOnClickListener(this);
        binding.etRoomName.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // room names are limited to 50 characters
                if (text.length() > 50) {
                    // Example: pasting 53 characters keeps the first 50. The setText call fires
                    // this watcher again with 50 characters, which passes the check, so it does
                    // not loop.
                    text = text.substring(0, 50);
                    binding.etRoomName.setText(text);
                }
                if (text.length() > 0) {
                    binding.imgRoomNameClean.setVisibility(View.VISIBLE);
                } else {
                    binding.imgRoomNameClean.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
    }

    /**
     * Sends selectedImagePath as the "file" part without the AES step and shows the spinner while
     * the request runs. Callers must set a non-empty path first, as onActivityResult does before
     * calling this.
     */
    public final void uploadPhoto() {
        ApiRequest params = new ApiRequest();
        params.addParam("file", new File(selectedImagePath));
        params.doNotAES();
        binding.progressBar.setVisibility(View.VISIBLE);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_UPLOADPHOTOS), params, new BaseCallback() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                binding.tvTip.setText(R.string.upload_pic_fail__please_retry_another_pic);
            }

            @Override
            public void onFinshed() {
                super.onFinshed();
                binding.progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void success(String response) {
                FileUrlInfo uploadImageResultVos = ResponseParser.getUploadImageResultVos(response);
                // A missing or empty origin URL counts as a failed upload, and uploadedIconUrl
                // stays unset until another picture uploads.
                if (uploadImageResultVos != null && uploadImageResultVos.getOrigin() != null
                        && uploadImageResultVos.getOrigin().length() > 0) {
                    uploadedIconUrl = uploadImageResultVos.getOrigin();
                } else {
                    binding.tvTip.setText(R.string.upload_pic_fail__please_retry_another_pic);
                }
            }
        });
    }

    /**
     * Checks the icon URL first and then the name, shows a tip for the first one that is null or
     * empty, and sends nothing in that case. Example: a picture whose upload failed leaves icon
     * null, so the photo tip appears even when a name is typed. headerPath is not sent to the
     * server; it is only passed on so the next screen can show the local picture.
     */
    public final void createChannel(String icon, String channelName, String headerPath) {
        if (icon != null && icon.length() > 0) {
            if (channelName != null && channelName.length() > 0) {
                binding.progressBar.setVisibility(View.VISIBLE);
                ApiRequest params = new ApiRequest();
                params.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
                params.addParam("icon", icon);
                params.addParam("channel_name", channelName);
                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_CREATECHANNEL), params, new BaseCallback() {
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        binding.tvTip.setText(message);
                    }

                    @Override
                    public void onFinshed() {
                        binding.progressBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void success(String response) {
                        ChannelRoomInfo channelEvent = ResponseParser.getChannelEvent(response);
                        // A null parse result skips the event, but the flow still moves on to the
                        // next screen.
                        if (channelEvent != null) {
                            EventBus.getDefault().post(channelEvent);
                        }
                        HiyouApplication.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The keys "name" and "header" match the ones EnterChannelActivity
                                // reads in initParams.
                                Bundle bundle = new Bundle();
                                bundle.putString("name", channelName);
                                bundle.putString("header", headerPath);
                                CreateRoomActivity2.this.openActivity(EnterChannelActivity.class, bundle);
                                CreateRoomActivity2.this.finish();
                            }
                        });
                    }
                });
                return;
            }
            binding.tvTip.setText(R.string.you_need_to_name_your_room);
            return;
        }
        binding.tvTip.setText(R.string.you_need_to_select_a_face_photo_for_your_room);
    }

    // Picks the first available file path of the selected media
    public final String getMediaPath(LocalMedia media) {
        // Candidates are tried from the compressed copy down to the plain path, so the compressed
        // file that widgetClick turns on is preferred. Example: a null compress path and a set cut
        // path returns the cut path; if all six are null, the result is an empty string.
        if (media.getCompressPath() != null) {
            return media.getCompressPath();
        }
        if (media.getCutPath() != null) {
            return media.getCutPath();
        }
        if (media.getAndroidQToPath() != null) {
            return media.getAndroidQToPath();
        }
        if (media.getRealPath() != null) {
            return media.getRealPath();
        }
        if (media.getOriginalPath() != null) {
            return media.getOriginalPath();
        }
        if (media.getPath() != null) {
            return media.getPath();
        }
        return "";
    }

    @Override
    public CreateRoom2Binding getViewBinding() {
        return CreateRoom2Binding.inflate(getLayoutInflater());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 188 is the request code used for the image picker
        if (requestCode == 188) {
            // maxSelectNum(1) in widgetClick keeps this to one item. If several came back, the
            // last one's path would be kept. An empty list changes nothing, not even
            // uploadedIconUrl.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(intent);
            for (LocalMedia media : list) {
                // decodeFile returns null for a path it cannot read, such as the empty string from
                // getMediaPath, and the preview is then cleared.
                binding.imgHead.setImageBitmap(BitmapFactory.decodeFile(getMediaPath(media)));
                selectedImagePath = getMediaPath(media);
                binding.imgAdd.setVisibility(View.INVISIBLE);
            }
            if (list.size() > 0) {
                // Cleared before the new upload. If that upload fails, next is refused instead of
                // creating the channel with the previous picture's URL.
                uploadedIconUrl = null;
                String path = selectedImagePath;
                // An empty path means getMediaPath found no usable file, so no upload is
                // attempted.
                if (path != null && path.length() > 0) {
                    uploadPhoto();
                }
            }
        }
    }

    @Override
    public void widgetClick(View view) {
        if (view == binding.flAdd) {
            if (EasyPermissions.hasPermissions(this, permissions)) {
                // Opens a gallery limited to exactly one image, compressed at quality 30 with a
                // minimum size of 100, four columns wide. The result comes back through
                // onActivityResult with request code 188.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .imageEngine(PictureImageEngine.getInstance()).isCompress(true)
                        .compressQuality(30).minimumCompressSize(100).maxSelectNum(1).minSelectNum(1).imageSpanCount(4)
                        .forResult(188);
                PictureSelectionConfig.getInstance().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else {
                EasyPermissions.requestPermissions(this, "Your Permission is needed to uploading your avatar",
                        100, permissions);
            }
        } else if (view == binding.imgRoomNameClean) {
            binding.etRoomName.setText("");
        } else if (view != binding.imgClose && view != binding.tvCancel) {
            if (view == binding.llNext) {
                // The uploaded URL serves as the icon; the local path only goes to the next
                // screen.
                createChannel(uploadedIconUrl, binding.etRoomName.getEditableText().toString(), selectedImagePath);
            } else if (view == binding.tvJoinRoom) {
                openActivity(InvitationLinkActivity.class);
            }
        } else {
            finish();
        }
    }
}
