/*
 * Screen for creating a channel from a picked picture and a typed name. Tapping the add frame
 * opens a single-image gallery picker once storage permissions are held. Its result arrives in
 * onActivityResult under request code 188, which stores the local path in photoPath, shows the
 * bitmap, and starts uploadPhoto to turn it into iconUrl. Tapping create passes iconUrl, the name
 * text and photoPath to createChannel, which validates them, posts the create request, broadcasts
 * the parsed room on the default EventBus and moves to EnterChannelActivity. The upload and create
 * requests share the progress bar and tipText for busy state and errors.
 */
package com.velrodor.lulupro.app.bussiness.module.channel;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.FileUrlInfo;
import app.ui.binding.CreateChannelBinding;
import app.activity.stack.BaseActivity2;
import app.data.cache.DeviceRegistrar;
import com.base.common.module.app.image.PictureImageEngine;
import app.live.anchor.ChannelRoomInfo;
import ocs.net.http.HttpUtils;
import org.greenrobot.eventbus.EventBus;
import pub.devrel.easypermissions.EasyPermissions;

import android.Manifest;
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

public class CreateChannelActivity extends BaseActivity2<CreateChannelBinding> {
    /**
     * Both permissions are checked together before the gallery opens, and both are requested
     * together under request code 100 when either is missing.
     */
    public String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 本地选取后的照片
     */
    public String photoPath;
    /**
     * 上传图片后返回的url
     */
    public String iconUrl;
    @Override
    public void initView() {
        super.initView();
        viewBinding.closeImage.setOnClickListener(this);
        viewBinding.addFrame.setOnClickListener(this);
        viewBinding.roomNameFrame.setOnClickListener(this);
        viewBinding.roomNameCleanImage.setOnClickListener(this);
        viewBinding.createRoomText.setOnClickListener(this);
        viewBinding.joinRoomText.setOnClickListener(this);
        viewBinding.roomNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Caps the name at 50 characters, so pasting 60 keeps the first 50. setText runs
                // this watcher again with the 50-character text, which passes the check, so it
                // recurses only once.
                if (text.length() > 50) {
                    text = text.substring(0, 50);
                    viewBinding.roomNameEdit.setText(text);
                }
                // INVISIBLE keeps the clear button's space reserved while the field is empty.
                if (text.length() > 0) {
                    viewBinding.roomNameCleanImage.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.roomNameCleanImage.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * photoPath must already hold a non-empty local path. The file is sent with doNotAES().
     * iconUrl is set only when the response has a non-empty origin; picking a picture clears it,
     * so a failed upload leaves it unset.
     */
    public final void uploadPhoto() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("file", new File(photoPath));
        apiRequest.doNotAES();
        // The bar is hidden again in onFinshed below.
        viewBinding.progressBar.setVisibility(View.VISIBLE);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_UPLOADPHOTOS), apiRequest, new BaseCallback() {
            @Override
            public void success(String response) {
                FileUrlInfo vos = ResponseParser.getUploadImageResultVos(response);
                // A null result, a null origin and an empty origin all count as failure. iconUrl
                // then stays null, so a later create tap shows the select-photo tip.
                if (vos != null && vos.getOrigin() != null && vos.getOrigin().length() > 0) {
                    iconUrl = vos.getOrigin();
                } else {
                    viewBinding.tipText.setText(R.string.upload_pic_fail__please_retry_another_pic);
                }
            }

            @Override
            public void onError(int state, String msg) {
                super.onError(state, msg);
                viewBinding.tipText.setText(R.string.upload_pic_fail__please_retry_another_pic);
            }

            @Override
            public void onFinshed() {
                super.onFinshed();
                viewBinding.progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * An empty icon is reported before an empty name, so with neither set only the photo tip
     * shows. header is not sent to the server; it only travels in the bundle to
     * EnterChannelActivity. The user id is read from DeviceRegistrar when the request is built.
     */
    public final void createChannel(String icon, String channelName, String header) {
        if (icon != null && icon.length() > 0) {
            if (channelName != null && channelName.length() > 0) {
                viewBinding.progressBar.setVisibility(View.VISIBLE);
                ApiRequest apiRequest = new ApiRequest();
                apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
                apiRequest.addParam("icon", icon);
                apiRequest.addParam("channel_name", channelName);
                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_CREATECHANNEL), apiRequest, new BaseCallback() {
                    @Override
                    public void success(String response) {
                        ChannelRoomInfo channelRoomInfo = ResponseParser.getChannelEvent(response);
                        if (channelRoomInfo != null) {
                            // Listeners get the room only when the response parses; the navigation
                            // below still runs when parsing yields null.
                            EventBus.getDefault().post(channelRoomInfo);
                        }

                        // Navigation and finish are queued as a Runnable through the application
                        // object rather than run directly inside the callback.
                        HiyouApplication.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                Bundle bundle = new Bundle();
                                bundle.putString("name", channelName);
                                bundle.putString("header", header);
                                navigateTo(EnterChannelActivity.class, bundle);
                                finish();
                            }
                        });

                    }

                    @Override
                    public void onError(int state, String msg) {
                        super.onError(state, msg);
                        // The server's message is shown as-is and replaces any earlier tip.
                        viewBinding.tipText.setText(msg);
                    }

                    @Override
                    public void onFinshed() {
                        // Unlike the upload callback, this override does not call
                        // super.onFinshed().
                        viewBinding.progressBar.setVisibility(View.INVISIBLE);
                    }
                });
            } else {
                viewBinding.tipText.setText(R.string.you_need_to_name_your_room);
            }
        } else {
            viewBinding.tipText.setText(R.string.you_need_to_select_a_face_photo_for_your_room);
        }
    }

    /**
     * Takes the first non-null path in this order: compressed, cropped, Android Q copy, real,
     * original, then the plain path. Returns an empty string when all are null, which
     * onActivityResult treats as no photo and so skips the upload.
     */
    public final String getMediaPath(LocalMedia localMedia) {
        String file = "";
        if (localMedia.getCompressPath() != null) {
            file = localMedia.getCompressPath();
        } else if (localMedia.getCutPath() != null) {
            file = localMedia.getCutPath();
        } else if (localMedia.getAndroidQToPath() != null) {
            file = localMedia.getAndroidQToPath();
        } else if (localMedia.getRealPath() != null) {
            file = localMedia.getRealPath();
        } else if (localMedia.getOriginalPath() != null) {
            file = localMedia.getOriginalPath();
        } else if (localMedia.getPath() != null) {
            file = localMedia.getPath();
        }
        return file;
    }

    @Override
    public CreateChannelBinding getViewBinding() {
        return CreateChannelBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 matches the forResult code in widgetClick. resultCode is not checked, so the
        // selection list parsed from data decides everything.
        if (requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The picker allows one image, so the loop runs once; with more items the last one
            // would set both the preview and photoPath.
            for (LocalMedia media : selectList) {
                viewBinding.headImage.setImageBitmap(BitmapFactory.decodeFile(getMediaPath(media)));
                photoPath = getMediaPath(media);
                viewBinding.addImage.setVisibility(View.INVISIBLE);
            }
            // iconUrl is reset only when something was picked, so an empty result keeps the
            // previous upload. An empty path skips the upload and leaves iconUrl null.
            if (selectList.size() > 0) {
                iconUrl = null;
                if (photoPath != null && photoPath.length() > 0) {
                    uploadPhoto();
                }
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        if (v == viewBinding.addFrame) {
            if (EasyPermissions.hasPermissions(CreateChannelActivity.this, storagePermissions)) {
                // Opens a single-image gallery with compression at quality 30 for images above the
                // 100 minimumCompressSize threshold, four per row. The 188 request code is routed
                // back to onActivityResult.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(PictureImageEngine.getInstance())
                        .isCompress(true)
                        .compressQuality(30)
                        .minimumCompressSize(100)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .forResult(188);
                // Portrait is set on the shared PictureSelectionConfig instance after forResult
                // has already been called.
                PictureSelectionConfig.getInstance().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else {
                // Request code 100; this branch only asks for permission and does not open the
                // gallery itself.
                EasyPermissions.requestPermissions(CreateChannelActivity.this,
                        "Your Permission is needed to uploading your avatar",
                        100, storagePermissions);
            }
        } else if (v == viewBinding.roomNameCleanImage) {
            viewBinding.roomNameEdit.setText("");
        } else if (v == viewBinding.closeImage) {
            finish();
        } else if (v == viewBinding.createRoomText) {
            // photoPath fills createChannel's header argument, so the next screen receives the
            // local file path while the server receives only iconUrl.
            createChannel(iconUrl, viewBinding.roomNameEdit.getEditableText().toString(), photoPath);
        } else if (v == viewBinding.joinRoomText) {
            navigateTo(InvitationLinkActivity.class);
        }
    }
}
