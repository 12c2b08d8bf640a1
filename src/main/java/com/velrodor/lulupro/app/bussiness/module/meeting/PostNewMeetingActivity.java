/*
 * Screen for composing and posting a meeting entry with a title (up to 30 characters), content (up
 * to 150), up to four images, a region and a category. The region arrives as an EventBus
 * LabelHolder event; the category arrives through onActivityResult, which starts submitMeeting.
 * With images, submitMeeting uploads each one on a background thread and waits on uploadLatch,
 * which each upload's onFinshed counts down. It then posts the joined image URLs with the text
 * fields through postMoment. selectedImages, uploadedUrls, region, uploadLatch and progressDialog
 * are shared across these steps, and initData separately shows the user's diamond and gold bean
 * balances.
 */
package com.velrodor.lulupro.app.bussiness.module.meeting;

import app.core.base.logic.service.cache.UserCache;
import app.data.cache.DeviceRegistrar;
import app.meeting.category.ui.MeetingCategoryListFragment;
import app.meeting.category.ui.MeetingRegionFragment;
import app.ui.binding.PostMeetingBinding;
import app.recharge.adapter.PersonCenterGridAdapter;
import app.popup2.LabelHolder;
import app.data.model2.MeetingCategory;
import app.data.model2.StoreItem;
import app.data.model2.FileUrlInfo;
import app.data.model2.Wallet;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import com.base.common.module.app.image.PictureImageEngine;
import app.crypto.ToastUtils;
import app.activity.stack.BaseActivity;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import ocs.net.http.HttpUtils;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.velrodor.lulupro.main.mine.MyEarningActivity;
import com.velrodor.lulupro.main.mine.RechargeDiamondActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.ThreadMode;

public class PostNewMeetingActivity extends BaseActivity<PostMeetingBinding> {
    /**
     * Local image paths picked so far, newest first. The adapter is built on this same list, so
     * changes appear once the adapter is notified. The gallery's maxSelectNum keeps the total at
     * four.
     */
    public ArrayList<StoreItem> selectedImages = new ArrayList<>();
    /**
     * Checked before opening the gallery; when missing they are requested with request code 100.
     */
    public String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public PersonCenterGridAdapter adapter;
    /**
     * Stays null until a region event with a non-null value arrives; the post button stops with a
     * toast while it is null.
     */
    public String region;
    public ProgressDialog progressDialog;
    /**
     * Created on each submit that has images, with a count equal to the number of images; it stays
     * null for posts made without images.
     */
    public CountDownLatch uploadLatch;

    /**
     * Cleared at the start of every submit and filled only by uploads whose response carries a
     * non-empty origin URL.
     */
    public ArrayList<String> uploadedUrls = new ArrayList<>();


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A permanently denied permission can no longer be requested in-app, so the user is sent
        // to the app settings dialog instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(PostNewMeetingActivity.this, perms)) {
            new AppSettingsDialog.Builder(PostNewMeetingActivity.this).build().show();
        }
    }

    @Override
    public void initData() {
        // Loads the current user's wallet; on failure the balance labels are left as they were.
        UserCache.getInstance().fetchUserAssets(DeviceRegistrar.getInstance().getUserId(), new RtmCallback<Wallet>() {
            @Override
            public void onSuccess(Wallet data) {
                int diamond = data.getDiamond();
                // The int is turned into a String first because TextView.setText(int) would treat
                // the number as a resource id.
                viewBinding.diamondText.setText(diamond + "");
                viewBinding.goldBeanText.setText(data.getGold_bean());
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    /**
     * Picks exactly one path by priority: compressed, cut, Android Q copy, real, original, then
     * plain path. It returns "" when all are null. For example, a compressed image yields its
     * compressed path even when a real path is also set.
     */
    public final String getMediaPath(LocalMedia media) {
        String result = "";
        //文件路径的优先级，只需要取一个
        if (media.getCompressPath() != null)//yasuotupian
            result = media.getCompressPath();
        else if (media.getCutPath() != null)
            result = media.getCutPath();
        else if (media.getAndroidQToPath() != null)
            result = media.getAndroidQToPath();
        else if (media.getRealPath() != null)
            result = media.getRealPath();
        else if (media.getOriginalPath() != null)
            result = media.getOriginalPath();
        else if (media.getPath() != null)
            result = media.getPath();
        return result;
    }

    /**
     * Sends one POST with the user id, the comma-joined image URLs ("" when there are none),
     * content, title, category id and area. Success toasts and closes the screen; errors show a
     * tip popup that includes the server message.
     */
    public final void postMoment(String images, String content, String title, int categoryId, String area) {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("images", images);
        request.addParam("content", content);
        request.addParam("title", title);
        request.addParam("category_id", categoryId);
        request.addParam("area", area);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_MOMENT_POST), request, new BaseCallback() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                Bundle bundle = new Bundle();
                bundle.putString("_pk_tip", "post failed ," + message);
                PopActivityGray.startPopActivityWithBundle(PostNewMeetingActivity.this, PopActivityGray.PopType.Tip, bundle);
            }

            @Override
            public void onFinshed() {
                super.onFinshed();
                // A null check is needed because posts without images never create the latch.
                // Counting down a latch already at zero has no effect.
                if (uploadLatch != null) {
                    uploadLatch.countDown();
                }
                // Runs after both success and error, so the "Posting" dialog shown by
                // submitMeeting always closes here.
                progressDialog.dismiss();
            }

            @Override
            public void success(String response) {
                ToastUtils.show("Post Successful", Toast.LENGTH_LONG);
                finish();

            }
        });
    }


    @Override
    public PostMeetingBinding getViewBinding() {
        // Supplies the view binding that the rest of the class reaches through viewBinding.
        return PostMeetingBinding.inflate(getLayoutInflater());

    }

    /**
     * Shows the progress dialog and resets uploadedUrls before any upload, so URLs from an earlier
     * attempt never leak into this post.
     */
    public final void submitMeeting(MeetingCategory category) {
        progressDialog.show();
        uploadedUrls.clear();
        if (selectedImages.size() > 0) {
            // The uploads and the latch wait run on a new thread, because await blocks until every
            // upload has finished.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The latch is created before any upload starts, so every onFinshed callback
                    // finds it ready to count down.
                    uploadLatch = new CountDownLatch(selectedImages.size());
                    for (StoreItem item : selectedImages) {
                        uploadPhoto(item.getUrl());
                    }
                    try {
                        // Returns once every upload's onFinshed has fired. An interrupt only
                        // prints the trace and falls through to the count check.
                        uploadLatch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Back on the UI thread because the posting step reads the EditTexts and
                    // drives the dialog.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // All-or-nothing: with 3 images selected and only 2 URLs returned,
                            // nothing is posted, the dialog closes and a network toast is shown.
                            if (uploadedUrls.size() == selectedImages.size()) {
                                postMoment(TextUtils.join(",", uploadedUrls), viewBinding.contentEdit.getText().toString(), viewBinding.titleEdit.getText().toString(), category.getId(), region);
                            } else {
                                progressDialog.dismiss();
                                ToastUtils.show("Bad network, try again later", Toast.LENGTH_LONG);
                            }
                        }
                    });
                }
            }).start();
        } else {
            // Without images there is nothing to wait for, so the post is sent directly with an
            // empty image string.
            postMoment("", viewBinding.contentEdit.getText().toString(), viewBinding.titleEdit.getText().toString(), category.getId(), region);

        }
    }

    /**
     * Uploads the file at the given local path as the "file" parameter. Each call ends by counting
     * down uploadLatch, so it must be called only after submitMeeting has created the latch.
     */
    public final void uploadPhoto(String url) {
        File file = new File(url);
        ApiRequest request = new ApiRequest();
        request.addParam("file", file);
        request.doNotAES();
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_UPLOADPHOTOS), request, new BaseCallback() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                Bundle bundle = new Bundle();
                bundle.putString("_pk_tip", "upload pic fail ," + message);
                PopActivityGray.startPopActivityWithBundle(PostNewMeetingActivity.this, PopActivityGray.PopType.Tip, bundle);
            }

            @Override
            public void onFinshed() {
                super.onFinshed();
                // The countdown sits in onFinshed rather than in success or onError, so each
                // upload counts exactly once whatever its outcome; otherwise await could wait
                // forever.
                uploadLatch.countDown();
            }

            @Override
            public void success(String response) {
                FileUrlInfo info = ResponseParser.getUploadImageResultVos(response);
                // A response without a usable origin URL counts as a failure: no URL is added, so
                // the size check in submitMeeting blocks the post.
                if (info == null || info.getOrigin() == null || info.getOrigin().length() <= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_tip", "upload pic fail, please try again");
                    PopActivityGray.startPopActivityWithBundle(PostNewMeetingActivity.this, PopActivityGray.PopType.Tip, bundle);
                } else {
                    uploadedUrls.add(info.getOrigin());
                }

            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        viewBinding.navigationHeader.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created here and used by submitMeeting and postMoment, so it must exist before any
        // submit.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Posting");

        viewBinding.titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();

                // Example: pasting 35 characters trims the text to 30. setText re-runs this
                // watcher with 30 characters, which skips this branch and shows "30/30".
                if (content.length() > 30) {
                    content = content.substring(0, 30);
                    viewBinding.titleEdit.setText(content);
                    ToastUtils.show("The up Limited is 30", Toast.LENGTH_SHORT);
                }
                // The text is never null here; the else branch only covers empty input, giving
                // "0/30".
                if (content != null && content.length() > 0) {
                    viewBinding.titleCountText.setText(content.length() + "/30");

                } else {
                    viewBinding.titleCountText.setText("0/30");
                }
            }
        });
        viewBinding.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();

                // Same trimming as the title, with a limit of 150; setText re-enters the watcher
                // once with the trimmed text.
                if (content.length() > 150) {
                    content = content.substring(0, 150);
                    viewBinding.contentEdit.setText(content);
                    ToastUtils.show("The up Limited is 150", Toast.LENGTH_SHORT);
                }
                if (content != null && content.length() > 0) {
                    viewBinding.contentCountText.setText(content.length() + "/150");

                } else {
                    viewBinding.contentCountText.setText("0/150");
                }
            }
        });


        // Horizontal strip of the selected images. The adapter shares selectedImages, so deletions
        // through the adapter edit this list directly.
        RecyclerView recyclerView = viewBinding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new PersonCenterGridAdapter(selectedImages);
        adapter.setListener(new PersonCenterGridAdapter.OnPhotoActionListener() {
            @Override
            public void onPhotoClick(int position) {
                // Rebuilds LocalMedia objects from the stored paths so the selector can preview
                // the whole set, starting at the tapped position.
                List<LocalMedia> mediaList = new ArrayList<>();
                for (int i = 0; i < selectedImages.size(); i++) {
                    StoreItem item = selectedImages.get(i);
                    LocalMedia media = new LocalMedia();
                    media.setPath(item.getUrl());
                    mediaList.add(media);
                }
                // Stores the current user id under "_pk_add_friend_user_id" in the "sp__user"
                // preferences before opening the selector; onAddClick does the same.
                HiyouApplication.getAppContext().getSharedPreferences("sp__user", MODE_PRIVATE).edit().putString("_pk_add_friend_user_id", DeviceRegistrar.getInstance().getUserId()).apply();
                PictureSelector.create(PostNewMeetingActivity.this).themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(PictureImageEngine.getInstance())
                        .openExternalPreview(position, mediaList);
                // Sets portrait orientation on the selector's shared config singleton after the
                // preview call.
                PictureSelectionConfig.getInstance().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }

            @Override
            public void onAddClick() {
                // Opens an image-only gallery with compression. maxSelectNum is 4 minus the
                // current count, so with 1 image already chosen up to 3 more can be picked.
                // Results return through onActivityResult with CHOOSE_REQUEST.
                if (EasyPermissions.hasPermissions(PostNewMeetingActivity.this, storagePermissions)) {
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", MODE_PRIVATE).edit().putString("_pk_add_friend_user_id", DeviceRegistrar.getInstance().getUserId()).apply();
                    PictureSelector.create(PostNewMeetingActivity.this).openGallery(PictureMimeType.ofImage()).imageEngine(PictureImageEngine.getInstance())
                            .isCompress(true)
                            .compressQuality(30)
                            .minimumCompressSize(100)
                            .maxSelectNum(4 - selectedImages.size())
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    PictureSelectionConfig.getInstance().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    // Without storage access, the permissions are requested instead; a permanent
                    // denial is handled in onPermissionsDenied.
                    EasyPermissions.requestPermissions(PostNewMeetingActivity.this, "We need your permission of storage visit to compressing and uploading the picture", 100, storagePermissions);
                }
            }

            @Override
            public void onPhotoDelete(int position) {
                selectedImages.remove(position);
            }
        });
        recyclerView.setAdapter(adapter);

        viewBinding.regionLayout.setOnClickListener(this);
        viewBinding.diamondLayout.setOnClickListener(this);
        viewBinding.goldBeanLayout.setOnClickListener(this);
        viewBinding.postText.setOnClickListener(this);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked image is inserted at index 0, so picking A then B in one session gives B, A
        // ahead of older entries.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : images) {
                    StoreItem item = new StoreItem();
                    item.setUrl(getMediaPath(media));
                    selectedImages.add(0, item);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 5003) {
            MeetingCategory category = (MeetingCategory) data.getSerializableExtra("category");
            if (category != null) {
                submitMeeting(category);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onRegionEvent receive region selections; it is undone in onDestroy so
        // the bus stops delivering to this activity.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegionEvent(LabelHolder data) {
        String result = data.getValue();
        if (result != null) {
            this.region = result;
            viewBinding.regionText.setText(result);
        }

    }

    @Override
    public void widgetClick(View v) {
        Class<?> cls = null;
        // The region and post cases return early; only the diamond and gold bean cases set cls for
        // the shared navigation below.
        switch (v.getId()) {
            case R.id.fl_region:
                PopActivityGray.startPopActivity(this, null, MeetingRegionFragment.class, null, 0, 0);
                return;
            case R.id.fl_diamond:
                cls = RechargeDiamondActivity.class;
                break;
            case R.id.fl_gold_bean:
                cls = MyEarningActivity.class;
                break;
            case R.id.tv_post:
                String content = viewBinding.contentEdit.getText().toString();

                // The checks run in order (content, then title, then region), and the first
                // failure shows its toast and stops.
                if (content.length() <= 0) {
                    ToastUtils.show("You need to type a content before post", Toast.LENGTH_LONG);
                    return;

                }
                String title = viewBinding.titleEdit.getText().toString();
                if (title.length() <= 0) {
                    ToastUtils.show("You need to type a title before post", Toast.LENGTH_LONG);
                    return;
                }
                if (region == null) {
                    ToastUtils.show("You need to select a region", Toast.LENGTH_LONG);
                    return;
                }
                // Only after all three checks pass is the category list popup opened, with request
                // code 2048.
                PopActivityGray.startPopActivityForResult(this, null, MeetingCategoryListFragment.class, null, 0, 0, 2048);
                return;

        }
        // Unmatched ids leave cls null, so the click does nothing.
        if (cls != null) {
            navigateTo(cls);
        }
    }
}
