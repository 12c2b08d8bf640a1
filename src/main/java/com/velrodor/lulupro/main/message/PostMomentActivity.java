/*
 * Lets the user type a short text, attach gallery images, and publish them as a moment. Picked
 * images are stored as local paths in mediaList and displayed by PhotoAdapter. On confirm, a
 * background thread uploads every image and waits on uploadLatch until each upload's onFinshed has
 * run. Back on the UI thread, it calls startPost with the comma-joined server URLs only when every
 * image produced one. With no images, it posts the text straight away with an empty images value.
 * uploadedUrls and uploadLatch are shared between the worker thread and the upload callbacks.
 */
package com.velrodor.lulupro.main.message;

import app.activity.stack.BaseActivity2;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import app.data.model2.FileUrlInfo;
import app.data.model2.StoreItem;
import app.recharge.adapter.PhotoAdapter;
import ocs.net.http.HttpUtils;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AppSettingsDialog;
import com.base.common.module.app.image.PictureImageEngine;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.widget.Navigationbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class PostMomentActivity extends BaseActivity2 {

    public Navigationbar navigationBar;

    public RecyclerView imageList;
    public EditText contentInput;
    public PhotoAdapter imageAdapter;
    public TextView positionText;
    /**
     * Local file paths stored in StoreItem.url; index 0 is the most recently picked image, because
     * onActivityResult inserts at the front.
     */
    public ArrayList<StoreItem> mediaList = new ArrayList<>();
    /**
     * Origin URLs from successful uploads, in the order their success callbacks run; cleared at
     * the start of each confirm.
     */
    public ArrayList<String> uploadedUrls = new ArrayList<>();

    public TextView confirmButton;

    /**
     * Both storage permissions must be granted before the gallery is opened in onAddClick.
     */
    public String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };

    public ProgressDialog progressDialog;

    /**
     * Created fresh for each confirm that has images, with a count equal to mediaList.size(); the
     * worker thread blocks on it.
     */
    public CountDownLatch uploadLatch;

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);

        // Once a permission is permanently denied, the system request dialog no longer appears, so
        // the user is sent to the app settings screen instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_moment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        super.initView();
        navigationBar = findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PostMomentActivity.this.finish();
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Posting");

        positionText = findViewById(R.id.tv_current_position);
        contentInput = findViewById(R.id.inputComment);
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {



            }

            @Override
            public void afterTextChanged(Editable editable) {
                String retailStr = editable.toString();
                // Pasting 160 characters cuts the text to the first 150. The setText call fires
                // this watcher again with 150 characters, which skips the cut and shows 150.
                if (retailStr.length() > 150) {
                    retailStr = retailStr.substring(0,150);
                    contentInput.setText(retailStr);
                    ToastUtils.show("The up Limited is 150",Toast.LENGTH_SHORT);
                }
                // Updates the character counter shown next to the input.
                if (retailStr != null && retailStr.length() >0){
                    positionText.setText(""+retailStr.length());
                }else {
                    positionText.setText("0");
                }
            }
        });
        imageList = findViewById(R.id.rc_view);
        // Attached images scroll in a single horizontal row.
        imageList.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        imageAdapter = new PhotoAdapter(mediaList);
        imageAdapter.setOnPhotoActionListener(new PhotoAdapter.OnPhotoActionListener() {
            @Override
            public void onPhotoClick(int position) {


                // The preview gets one LocalMedia per mediaList entry, in the same order, so the
                // clicked position indexes the same image.
                ArrayList<LocalMedia> selectList = new ArrayList<>();

                for (int i = 0; i < mediaList.size(); i++) {

                    StoreItem item = mediaList.get(i);

                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(item.getUrl());
                    selectList.add(localMedia);
                }

                HiyouApplication.getAppContext().getSharedPreferences("sp__user",MODE_PRIVATE)
                                                .edit()
                                                .putString("_pk_add_friend_user_id",DeviceRegistrar.getInstance().getUserId())
                                                .apply();

                PictureSelector.create(PostMomentActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(PictureImageEngine.getInstance())
                        .openExternalPreview(position, selectList);
                // The portrait orientation is set on the config returned by getInstance after the
                // preview has been launched.
                PictureSelectionConfig selectionConfig = PictureSelectionConfig.getInstance();
                selectionConfig.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }

            @Override
            public void onAddClick() {
                // With permissions granted, the gallery opens for images only, with compression
                // on. Each pick is capped at 4 minus the images already attached, so with 1
                // attached, at most 3 more can be chosen. Otherwise, storage access is requested
                // with code 100, and a refusal is handled in onPermissionsDenied.
                if (EasyPermissions.hasPermissions(PostMomentActivity.this, permissions)) {

                    HiyouApplication.getAppContext().getSharedPreferences("sp__user",MODE_PRIVATE)
                            .edit()
                            .putString("_pk_add_friend_user_id",DeviceRegistrar.getInstance().getUserId())
                            .apply();
                    //Already have permission, do the thing
                    PictureSelector.create(PostMomentActivity.this)
                            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .imageEngine(PictureImageEngine.getInstance())
                            .isCompress(true)// 是否压缩 true or false
                            .compressQuality(30)// 图片压缩后输出质量 0~ 100
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .maxSelectNum(4 - mediaList.size())// 可选择图片的数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    PictureSelectionConfig selectionConfig = PictureSelectionConfig.getInstance();
                    selectionConfig.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    EasyPermissions.requestPermissions(PostMomentActivity.this, "We need your permission of storage visit to compressing and uploading the picture", 100, permissions);
                }
            }
        });
        imageList.setAdapter(imageAdapter);

        confirmButton = findViewById(R.id.tv_ok);
        confirmButton.setOnClickListener(this);
    }


    /**
     * Uploads one local file. The worker's await only returns after onFinshed has counted down the
     * latch once for every image, so that callback must run whether the upload succeeds or fails.
     */
    public final void uploadImage(final String path) {
        File file = new File(path);

        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("file", file);
        apiRequest.doNotAES();

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_UPLOADPHOTOS), apiRequest, new BaseCallback() {

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // An error shows a tip popup but adds no URL, so the size check after await fails
                // and nothing is posted.
                Bundle bundle = new Bundle();
                bundle.putString("_pk_tip", "upload pic fail ," + msg);
                PopActivityGray.startPopActivityWithBundle(PostMomentActivity.this, PopActivityGray.PopType.Tip, bundle);
            }

            @Override
            public void onFinshed() {
                super.onFinshed();
                uploadLatch.countDown();
            }

            @Override
            public void success(String data) {

                FileUrlInfo imageInfo = ResponseParser.getUploadImageResultVos(data);
                // A success response without a non-empty origin URL is treated as a failure:
                // nothing is added, which also blocks the post later.
                if (imageInfo != null && imageInfo.getOrigin() != null && imageInfo.getOrigin().length() > 0) {
                    uploadedUrls.add(imageInfo.getOrigin());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_tip", "upload pic fail, please try again");
                    PopActivityGray.startPopActivityWithBundle(PostMomentActivity.this, PopActivityGray.PopType.Tip, bundle);
                }
            }
        });
    }


    /**
     * Picks the first non-null path in this order: compressed, cropped, Android Q copy, real,
     * original, raw. Because the gallery uses isCompress(true), a compressed image normally
     * returns its compressed path. If every path is null, it returns an empty string.
     */
    public final String getMediaPath(LocalMedia media) {
        String path = "";
        if (media.getCompressPath() != null) {
            path = media.getCompressPath();
        } else if (media.getCutPath() != null) {
            path = media.getCutPath();
        } else if (media.getAndroidQToPath() != null) {
            path = media.getAndroidQToPath();
        } else if (media.getRealPath() != null) {
            path = media.getRealPath();
        } else if (media.getOriginalPath() != null) {
            path = media.getOriginalPath();
        } else if (media.getPath() != null) {
            path = media.getPath();
        }
        return path;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only gallery picks started with CHOOSE_REQUEST are handled; cancelled or other results
        // are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList
            ) {
                StoreItem imageMessage = new StoreItem();
                imageMessage.setUrl(getMediaPath(media));
                // Each image is inserted at index 0, so picking A then B yields [B, A, ...earlier
                // images].
                mediaList.add(0, imageMessage);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            // Text is required and images are optional; an empty input only shows a toast.
            if (contentInput.getText().toString().length() > 0) {
                progressDialog.show();
                // Cleared so a retry does not count URLs left over from an earlier attempt.
                uploadedUrls.clear();
                if (mediaList.size() > 0) {
                    // Waiting on the latch blocks, so the uploads and the wait run on a separate
                    // thread rather than the UI thread.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The latch is sized before any upload starts, so countdowns from
                            // callbacks that finish quickly are not lost.
                            uploadLatch = new CountDownLatch(mediaList.size());
                            for (StoreItem image : mediaList
                                 ) {
                                uploadImage(image.getUrl());
                            }

                            try {
                                // If the wait is interrupted, the code still goes on to compare
                                // counts on the UI thread.
                                uploadLatch.await();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            PostMomentActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // For example, 3 images with 2 successful uploads gives 2 ≠ 3:
                                    // the dialog is dismissed, a toast is shown, and nothing is
                                    // posted.
                                    if (uploadedUrls.size() == mediaList.size()) {

                                        startPost(TextUtils.join(",", uploadedUrls), contentInput.getText().toString());
                                    } else {
                                        progressDialog.dismiss();
                                        ToastUtils.show("Bad network, try again later", Toast.LENGTH_LONG);
                                    }
                                }
                            });
                        }
                    });
                    thread.start();

                } else {
                    // With no images, no thread or latch is used, and images is sent as an empty
                    // string.
                    startPost("", contentInput.getText().toString());
                }
            } else {
                ToastUtils.show("You need to type in something before post", Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * Sends the user id, the comma-joined image URLs and the text. onFinshed dismisses the
     * progress dialog whatever the outcome; only success closes the screen, while an error shows a
     * tip popup and leaves the input in place for another try.
     */
    public final void startPost(String pictures,String content){
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        apiRequest.addParam("images",pictures);
        apiRequest.addParam("content", content);

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_MOMENT_POST), apiRequest,
                new BaseCallback() {

                    @Override
                    public void onError(int errorCode, String msg) {
                        super.onError(errorCode, msg);
                        Bundle bundle = new Bundle();
                        bundle.putString("_pk_tip", "post failed ," + msg);
                        PopActivityGray.startPopActivityWithBundle(PostMomentActivity.this, PopActivityGray.PopType.Tip, bundle);
                    }

                    @Override
                    public void onFinshed() {
                        super.onFinshed();
                        if (uploadLatch != null) {
                            uploadLatch.countDown();
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void success(String data) {
                        ToastUtils.show("Post Successful", Toast.LENGTH_LONG);
                        PostMomentActivity.this.finish();
                    }
                });

    }

}
