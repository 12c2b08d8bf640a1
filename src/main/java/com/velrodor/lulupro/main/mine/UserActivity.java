/*
 * A profile-editing screen that shows the cached User in a column of TableViewCell rows and lets
 * each row be changed. Text rows open one shared CommentView prefilled from the cache and record
 * the row in selectedCellId; onSendComment passes the text and that id to saveProfileField. The
 * avatar row picks an image, uploads it, stores the returned URL and saves. The age row saves the
 * date returned by a popup. After a successful save, ApplyProfileCallback updates the cache and
 * posts Marker2, which onUserInfoEvent turns into a rebind while the activity is registered
 * between onCreate and onDestroy.
 */
package com.velrodor.lulupro.main.mine;

import app.chat.message.adapter.Marker2;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.device.DeviceInfo;
import com.base.common.module.app.image.PictureImageEngine;
import app.activity.stack.BaseActivity;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.FileUrlInfo;
import app.crypto.DateUtils;
import com.app.core.widget.comment.CommentView;
import ocs.net.http.HttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.base.widget.TableViewCell;
import com.velrodor.lulupro.main.message.AboutYouActivity;
import com.velrodor.lulupro.main.message.IdealPartnerActivity;
import com.velrodor.lulupro.main.message.YourInterestsActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.Navigationbar;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class UserActivity extends BaseActivity implements CommentView.CommentListener {
    /**
     * Both storage permissions must be granted before the image picker opens; otherwise they are
     * requested with code 100.
     */
    public String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public Navigationbar navigationBar;
    public TableViewCell photoCell;
    public TableViewCell nicknameCell;
    public TableViewCell hometownCell;
    public TableViewCell signCell;
    public TableViewCell favouriteCell;
    public TableViewCell lookingForCell;
    public TableViewCell idCell;
    public TableViewCell genderCell;
    public TableViewCell ageCell;
    public TableViewCell heightCell;
    public TableViewCell weightCell;
    public TableViewCell expectationCell;
    public TableViewCell purposeCell;

    /**
     * One input view serves every text row; which profile field it edits depends only on
     * selectedCellId.
     */
    public CommentView commentHelper;
    public ConstraintLayout rootLayout;

    /**
     * Null until an upload succeeds. It is never cleared here, so from then on every
     * saveProfileField call also sends it as "avatar".
     */
    public String uploadedAvatarUrl ;
    public String localPhotoPath;
    /**
     * Starts at 0, which matches no case in saveProfileField. It is set only inside the cache
     * callbacks in widgetClick, so a send always targets the row that last opened the input.
     */
    public int selectedCellId;

    /**
     * These static accessors let ApplyProfileCallback in this package read the activity's instance
     * state.
     */
    public static CommentView getCommentHelper(UserActivity activity) {
        return activity.commentHelper;
    }

    public static TableViewCell getAgeCell(UserActivity activity) {
        return activity.ageCell;
    }

    public static String getUploadedAvatarUrl(UserActivity activity) {
        return activity.uploadedAvatarUrl;
    }

    public static String getLocalPhotoPath(UserActivity activity) {
        return activity.localPhotoPath;
    }

    /**
     * Hide, resize and dismiss are ignored; only a sent comment has an effect.
     */
    @Override
    public void onCommentHide() {
    }

    public void onCommentViewResized(int i, int i1) {
    }

    public void onCommentViewDismissed() {

    }

    /**
     * The typed text is saved to whichever row last opened the input.
     */
    @Override
    public void onSendComment(String result) {
        saveProfileField(result, selectedCellId);


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user;
    }

    /**
     * On failure nothing happens, and the rows keep their layout defaults.
     */
    @Override
    public void loadUserInfo() {
        UserCache.getInstance().getUserAsync(new RtmCallback< User >() {
            @Override
            public void onSuccess(User user) {
                bindUserInfo(user);
            }

            @Override
            public void onFailure(RtmError errorInfo) {

            }
        });

    }

    @Override
    public void initView() {
        super.initView();

        navigationBar = (Navigationbar) findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        photoCell = (TableViewCell) findViewById(R.id.cell_photo);
        nicknameCell = (TableViewCell) findViewById(R.id.cell_nickname);
        hometownCell = (TableViewCell) findViewById(R.id.cell_hometown);
        signCell = (TableViewCell) findViewById(R.id.cell_sign);
        favouriteCell = (TableViewCell) findViewById(R.id.cell_MyFavourite);
        lookingForCell = (TableViewCell) findViewById(R.id.cell_lookingfor);
        idCell = (TableViewCell) findViewById(R.id.cell_id);
        genderCell = (TableViewCell) findViewById(R.id.cell_gender);
        ageCell = (TableViewCell) findViewById(R.id.cell_age);
        heightCell = (TableViewCell) findViewById(R.id.cell_height);
        weightCell = (TableViewCell) findViewById(R.id.cell_weight);
        expectationCell = (TableViewCell) findViewById(R.id.cell_expectation);
        purposeCell = (TableViewCell) findViewById(R.id.cell_purpose);

        // The id row gets no listener and stays read-only. Every other row has a matching case in
        // widgetClick.
        photoCell.setOnClickListener(this);
        nicknameCell.setOnClickListener(this);
        hometownCell.setOnClickListener(this);
        signCell.setOnClickListener(this);
        favouriteCell.setOnClickListener(this);
        lookingForCell.setOnClickListener(this);
        heightCell.setOnClickListener(this);
        weightCell.setOnClickListener(this);
        ageCell.setOnClickListener(this);
        expectationCell.setOnClickListener(this);
        purposeCell.setOnClickListener(this);





        genderCell.setOnClickListener(this);
        // The input view is attached to the root layout here, which must happen before any
        // showInput call from widgetClick.
        commentHelper=new CommentView(this);
        rootLayout = (ConstraintLayout) findViewById(R.id.root);
        commentHelper.attach(rootLayout,rootLayout);
        commentHelper.setUpCommentViewListener(this);


    }

    /**
     * Returns the first non-null path in a fixed order: compressed, cropped, Android Q copy, real,
     * original, then raw path. With compression on in the picker, a compressed file is normally
     * chosen. When all are null it returns "", which onActivityResult treats as "do not upload".
     */
    public final String getMediaPath(LocalMedia media) {
        if (media.getCompressPath() != null) {
            return media.getCompressPath();
        } else if (media.getCutPath() != null) {
            return media.getCutPath();
        } else if (media.getAndroidQToPath() != null) {
            return media.getAndroidQToPath();
        } else if (media.getRealPath() != null) {
            return media.getRealPath();
        } else if (media.getOriginalPath() != null) {
            return media.getOriginalPath();
        } else if (media.getPath() != null) {
            return media.getPath();
        } else {
            return "";
        }
    }

    public final void bindUserInfo(User user) {

        // A null user leaves every row as it was.
        if (user == null) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .placeholder( R.drawable.child_icon_teacher_default_head);

        // An avatar containing "http" is treated as remote and gets a 100x100 thumbnail suffix.
        // Anything else, such as the local path ApplyProfileCallback stores, is loaded as given.
        if(user.getAvatar().contains("http")){
            Glide.with(this).load(user.getAvatar()+ DeviceInfo.thumbnailSuffix(100, 100)).apply(options).into(photoCell.posterImage);
        }
        else {
            Glide.with(this).load(user.getAvatar()).apply(options).into(photoCell.posterImage);
        }
        // When getIs_sh() returns 1 the gender row is hidden; any other value shows it.
        if (user.getIs_sh() == 1) {
            genderCell.setVisibility(View.GONE);
        } else {
            genderCell.setVisibility(View.VISIBLE);
        }
        nicknameCell.setSubTitle(user.getNickname());
        heightCell.setSubTitle(user.getHeight());
        weightCell.setSubTitle(user.getWeight());
        purposeCell.setSubTitle(user.getDating_purpose());
        expectationCell.setSubTitle(user.getExpectation());
        idCell.setSubTitle(user.getUser_id());
        // Sex 1 shows "Female"; every other value shows "Male".
        genderCell.setSubTitle(user.getSex() == 1 ? "Female" : "Male");
        ageCell.setSubTitle(user.getAge());

    }

    /**
     * Always sends user_id. It adds at most one field chosen by cellIdentifier, plus "avatar" once
     * an upload has succeeded. For example, ("abc", R.id.cell_nickname) sends user_id and
     * nickname=abc. A null value or an unmatched id such as 0 sends only user_id and the avatar,
     * if any.
     */
    public final void saveProfileField(String value, int cellIdentifier) {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        if (value != null) {
            switch (cellIdentifier) {
                case R.id.cell_nickname:
                    request.addParam("nickname", value);
                    break;

                case R.id.cell_age:
                    // The birthday is sent as the raw "yyyy.MM.dd" string; only the cached copy is
                    // converted to seconds, in ApplyProfileCallback.
                    request.addParam("birthday", value);

                    break;

                case R.id.cell_sign:
                    request.addParam("introduction", value);
                    break;
                case R.id.cell_hometown:
                    request.addParam("hometown", value);
                    break;

                case R.id.cell_weight:
                    request.addParam("weight", value);
                    break;

                case R.id.cell_height:
                    request.addParam("height", value);
                    break;

                case R.id.cell_expectation:
                    request.addParam("expectation", value);
                    break;

                case R.id.cell_purpose:
                    request.addParam("dating_purpose", value);
                    break;

                default:
                    break;
            }
        }

        String avatarUrl = uploadedAvatarUrl;
        if (avatarUrl != null) {
            request.addParam("avatar", avatarUrl);
        }

        // The value and cell id go with the callback so the cache can be updated with exactly what
        // was sent once the server accepts it.
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_SAVE_PROFILE), request, new SaveProfileCallback(this, value, cellIdentifier));

    }


    /**
     * Uploads the file at localPhotoPath, which must be a non-empty path. onActivityResult checks
     * this before calling. Unlike the profile save, this request calls doNotAES().
     */
    public final void uploadAvatar() {
        ApiRequest request = new ApiRequest();
        request.addParam("file", new File(localPhotoPath));
        request.doNotAES();
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_UPLOADPHOTOS), request,new BaseCallback(){
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                Bundle bundle = new Bundle();
                bundle.putString("_pk_tip","upload pic fail, please try again");
                PopActivityGray.startPopActivityWithBundle(UserActivity.this, PopActivityGray.PopType.Tip,bundle);
            }

            @Override
            public void success(String result) {
                FileUrlInfo urlInfo=ResponseParser.getUploadImageResultVos(result);

                // The upload counts as successful only if the parsed result has a non-empty origin
                // URL; otherwise the same tip as onError is shown.
                if(urlInfo!=null&&urlInfo.getOrigin()!=null&&urlInfo.getOrigin().length()>0){
                    uploadedAvatarUrl=urlInfo.getOrigin();
                    // A null value and id 0 add no field parameter, so this save carries only
                    // user_id and the new avatar URL.
                    saveProfileField(null,0);
                }
                else{
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_tip","upload pic fail, please try again");
                    PopActivityGray.startPopActivityWithBundle(UserActivity.this, PopActivityGray.PopType.Tip,bundle);
                }

            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code that widgetClick passes to the picker's forResult.
        if (requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Each selected item overwrites the preview and the path, so the last one wins. The
            // picker is limited to one selection.
            for (LocalMedia media : selectList) {

                photoCell.posterImage.setImageBitmap(BitmapFactory.decodeFile(getMediaPath(media)));
                localPhotoPath = getMediaPath(media);

            }
            if (selectList.size() > 0) {
                // An empty path, from getMediaPath finding nothing, skips the upload.
                if (localPhotoPath != null && localPhotoPath.length() > 0) {
                    uploadAvatar();
                }

            }


        } else if (requestCode == 2048) {
            // 2048 is the request code that widgetClick gives the date popup. Only result code
            // 4097 with non-null data is acted on.
            if (resultCode == 4097) {
                if (data != null) {
                    String startTime = data.getStringExtra("date");
                    String age = data.getStringExtra("age");

                    // The popup's "age" text is shown at once, before the save replies; the "date"
                    // extra is what gets saved.
                    ageCell.setSubTitle(age );
                    long timeStamp = DateUtils.parseToMillis(startTime, "yyyy.MM.dd") / 1000;
                    // Saving this way goes through SaveProfileCallback, so on success the cached
                    // birthday is updated from the same date string.
                    saveProfileField(startTime, R.id.cell_age);

                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy limit Marker2 handling to the
        // activity's lifetime.
        EventBus.getDefault().register(this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so bindUserInfo can touch views
     * whichever thread posted the Marker2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 createUserInfoEvent) {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                bindUserInfo(user);
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.cell_photo:
                // Without both storage permissions the picker is not opened on this tap; the
                // permissions are requested instead.
                if (EasyPermissions.hasPermissions(this, storagePermissions)) {
                    // Opens the picker for a single compressed image; its result returns to
                    // onActivityResult with code 188.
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
                    PictureSelectionConfig.getInstance().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    EasyPermissions.requestPermissions(this, "Your Permission is needed to uploading your avatar",
                            100, storagePermissions);
                }
                break;



            case R.id.cell_nickname:
                // Each text row reads the cache first to prefill the input. selectedCellId is set
                // only on success, so if the read fails no input opens and the previous id is
                // kept.
                UserCache.getInstance().getUserAsync(new RtmCallback< User >() {
                    @Override
                    public void onSuccess(User user) {
                        selectedCellId = R.id.cell_nickname;
                        commentHelper.showInput("Name or nickname",user.getNickname());
                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });
                break;
            case R.id.cell_sign:
                // The sign, favourite and looking-for rows are edited in separate activities that
                // are passed start_act_data_one=1, not in the inline input.
                Bundle bundleabout = new Bundle();
                bundleabout.putInt("start_act_data_one",1);
                openActivity(AboutYouActivity.class, bundleabout);
                break;
            case R.id.cell_hometown:
                UserCache.getInstance().getUserAsync(new RtmCallback< User >() {
                    @Override
                    public void onSuccess(User user) {
                        selectedCellId = R.id.cell_hometown;
                        commentHelper.showInput("Hometown",user.getHometown());
                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });
                break;
            case R.id.cell_gender:
                // The gender popup is started without a result, so this activity saves nothing for
                // it.
                PopActivityGray.startPopActivitySimple(this, PopActivityGray.PopType.SexChange);
                break;
            case R.id.cell_age:
                // The date popup is started for a result with code 2048, which onActivityResult
                // turns into a birthday save.
                PopActivityGray.startPopActivityForResultSimple(this, PopActivityGray.PopType.Date,2048);

                break;
            case R.id.cell_weight:
                UserCache.getInstance().getUserAsync(new RtmCallback< User >() {
                    @Override
                    public void onSuccess(User user) {
                        selectedCellId = R.id.cell_weight;
                        commentHelper.showInput("Weight",user.getWeight());
                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });
                break;
            case R.id.cell_height:
                UserCache.getInstance().getUserAsync(new RtmCallback< User >() {
                    @Override
                    public void onSuccess(User user) {
                        selectedCellId = R.id.cell_height;
                        commentHelper.showInput("Height",user.getHeight());
                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });
                break;



            case R.id.cell_MyFavourite:
                Bundle bundle = new Bundle();
                bundle.putInt("start_act_data_one",1);
                openActivity(YourInterestsActivity.class, bundle);

                break;

            case R.id.cell_lookingfor://what_type_you_are_looking_for
                Bundle bundle2 = new Bundle();
                bundle2.putInt("start_act_data_one",1);
                openActivity(IdealPartnerActivity.class, bundle2);

                break;

            case R.id.cell_expectation:
                UserCache.getInstance().getUserAsync(new RtmCallback< User >() {
                    @Override
                    public void onSuccess(User user) {
                        selectedCellId = R.id.cell_expectation;
                        commentHelper.showInput("Expectation",user.getExpectation());
                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });
                break;
            case R.id.cell_purpose:
                UserCache.getInstance().getUserAsync(new RtmCallback< User >() {
                    @Override
                    public void onSuccess(User user) {
                        selectedCellId = R.id.cell_purpose;
                        commentHelper.showInput("Dating purpose",user.getDating_purpose());
                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });
                break;

            default:

                break;
        }
    }

}
