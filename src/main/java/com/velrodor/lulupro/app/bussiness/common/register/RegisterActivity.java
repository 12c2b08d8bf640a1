/*
 * Collects a new user's profile (avatar, nickname, gender and birthday) and saves it to the
 * server. Picking a picture sets avatarPath and starts an upload at once, which stores the
 * returned URL in avatarUrl. The age popup updates age and birthday through onActivityResult.
 * Confirm resolves the nickname, falling back to the cached user's nickname, and then saveProfile
 * posts the fields. On success it opens a gender popup whose result can lead to the interests
 * screen. The fields are shared across these callbacks, so saveProfile sends whatever avatarUrl
 * and birthday hold at that moment.
 */
package com.velrodor.lulupro.app.bussiness.common.register;

import app.activity.stack.BaseActivity;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.config.AppConfigManager;
import app.crypto.DateUtils;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.FileUrlInfo;
import ocs.net.http.HttpUtils;
import com.base.common.module.app.image.PictureImageEngine;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AppSettingsDialog;
import app.picker.PhotoResult;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.base.widget.TableViewCell;
import com.velrodor.lulupro.main.message.YourInterestsActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class RegisterActivity extends BaseActivity {

  public CardView headerCard;
  public ImageView posterImage;
  public ImageView cameraImage;
  public EditText nameEdit;
  public TextView maleText;
  public TextView femaleText;
  public TableViewCell ageCell;
  public TextView policyText;
  public TextView confirmText;
  /**
   * widgetClick checks these storage permissions before it opens the gallery, and requests them
   * when any is missing.
   */
  public String[] permissions =
      new String[]{
          Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
      };
  public ProgressBar progressBar;
  /**
   * Starts empty and becomes the cached user's nickname once that loads. Confirm falls back to it
   * when the name field is blank, so a blank field before loading leaves no nickname at all.
   */
  public String nameHint = "";
  public String age;
  /**
   * Holds seconds, not milliseconds, because every assignment divides the parsed millis by 1000.
   */
  public long birthday;
  public String nickname;
  /**
   * The remote URL from the last successful upload. It stays null until an upload succeeds, and
   * saveProfile sends it as it is.
   */
  public String avatarUrl;
  /**
   * The local file path of the chosen picture, which uploadAvatar reads.
   */
  public String avatarPath;

  @Override
  public void onPermissionsDenied(int requestCode, List perms) {
    super.onPermissionsDenied(requestCode, perms);
    // Only a permanent denial opens the app settings screen, because the runtime permission dialog
    // no longer appears in that case.
    if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      new AppSettingsDialog.Builder(this).build().show();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_register;
  }

  @Override
  public void initData() {
    Calendar calendar = Calendar.getInstance();
    int y = calendar.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, hence the +1 before the date is formatted and parsed with the
    // yyyy.MM.dd pattern.
    int m = calendar.get(Calendar.MONTH) + 1;
    int d = calendar.get(Calendar.DAY_OF_MONTH);
    // The default is an 18-year-old: the birthday is today's month and day eighteen years back,
    // converted to seconds.
    age = "18";
    birthday =
        DateUtils.parseToMillis(String.format(Locale.getDefault(), "%d.%d.%d", y - 18, m, d),
            "yyyy.MM.dd") / 1000;
    // The hint is filled asynchronously, so nameHint stays empty until onSuccess runs, and a
    // failure leaves it empty.
    UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
      @Override
      public void onSuccess(User user) {
        nameHint = user.getNickname();
        nameEdit.setHint(nameHint);
      }

      @Override
      public void onFailure(RtmError error) {
      }
    });
  }

  public final String getMediaPath(LocalMedia media) {
    // Tries the picker's paths from most processed to least: compressed, cropped, the Android Q
    // copy, real, original and then raw. It returns an empty string when every one is null.
    String mediaPath;
    if (media.getCompressPath() != null) {
      mediaPath = media.getCompressPath();
    } else if (media.getCutPath() != null) {
      mediaPath = media.getCutPath();
    } else if (media.getAndroidQToPath() != null) {
      mediaPath = media.getAndroidQToPath();
    } else if (media.getRealPath() != null) {
      mediaPath = media.getRealPath();
    } else if (media.getOriginalPath() != null) {
      mediaPath = media.getOriginalPath();
    } else if (media.getPath() != null) {
      mediaPath = media.getPath();
    } else {
      mediaPath = "";
    }
    return mediaPath;
  }

  public void openYourInterests() {
    Intent intent = new Intent(this, YourInterestsActivity.class);
    startActivity(intent);
  }

  public final void uploadAvatar() {
    ApiRequest request = new ApiRequest();
    request.addParam("file", new File(avatarPath));
    request.doNotAES();
    // Runs asynchronously. An error, or a result without an origin URL, shows a tip popup on the
    // UI thread. Only a non-empty origin URL is stored in avatarUrl.
    HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_UPLOADPHOTOS), request,
        new BaseCallback() {

          @Override
          public void onError(int error_code, String msg) {
            super.onError(error_code, msg);
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("_pk_tip", "upload pic fail ," + msg);
                PopActivityGray.startPopActivityWithBundle(RegisterActivity.this,
                    PopActivityGray.PopType.Tip, bundle);
              }
            });
          }

          @Override
          public void success(String data) {
            FileUrlInfo fileUrlInfo = ResponseParser.getUploadImageResultVos(data);
            // A null result, a null origin or an empty origin all count as failure and leave the
            // previous avatarUrl in place.
            if (fileUrlInfo != null &&
                fileUrlInfo.getOrigin() != null && fileUrlInfo.getOrigin().length() > 0) {
              avatarUrl = fileUrlInfo.getOrigin();
            } else {
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  Bundle bundle = new Bundle();
                  bundle.putString("_pk_tip", "upload pic fail, please try again");
                  PopActivityGray.startPopActivityWithBundle(RegisterActivity.this,
                      PopActivityGray.PopType.Tip, bundle);
                }
              });
            }
          }
        });
  }

  @Override
  public void initView() {
    super.initView();
    headerCard = findViewById(R.id.cv_header);
    posterImage = findViewById(R.id.poster_image);
    cameraImage = findViewById(R.id.img_camera);
    // The camera icon stays hidden until onActivityResult receives a chosen picture.
    cameraImage.setVisibility(View.INVISIBLE);
    nameEdit = findViewById(R.id.et_name);
    nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // The hint is blank while the field has focus and returns to the cached nickname when
        // focus leaves.
        if (v == nameEdit && hasFocus) {
          nameEdit.setHint("");
        } else {
          nameEdit.setHint(nameHint);
        }
      }
    });
    maleText = findViewById(R.id.tv_male);
    femaleText = findViewById(R.id.tv_female);
    ageCell = findViewById(R.id.cell_age);
    policyText = findViewById(R.id.tv_policy);
    // Links are added only when the app config is loaded; otherwise the policy text keeps what the
    // layout gave it.
    if (AppConfigManager.getInstance().getConfig() != null) {
      SpannableString privicyStr = new SpannableString("By continuing you agree to the User Agreement And Privacy Policy");
      // The offsets index the literal sentence: 31 to 45 (end exclusive) covers "User Agreement"
      // and 50 to 64 covers "Privacy Policy", so any change to the wording must move them.
      privicyStr.setSpan(new URLSpan(AppConfigManager.getInstance().getConfig().getUser_agreement()), 31,
          45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      privicyStr.setSpan(new URLSpan(AppConfigManager.getInstance().getConfig().getPrivacy_policy()), 50, 64,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      policyText.setText(privicyStr);
      // LinkMovementMethod is what makes the URL spans respond to taps.
      policyText.setMovementMethod(LinkMovementMethod.getInstance());
    }
    confirmText = findViewById(R.id.tv_confirm);
    progressBar = findViewById(R.id.progressbar);
    headerCard.setOnClickListener(this);
    nameEdit.setOnClickListener(this);
    posterImage.setOnClickListener(this);
    // Male is selected by default, and onClick keeps exactly one of the two selected.
    maleText.setSelected(true);
    maleText.setOnClickListener(this);
    femaleText.setSelected(false);
    femaleText.setOnClickListener(this);
    ageCell.setOnClickListener(this);
    confirmText.setOnClickListener(this);
  }

  public final void saveProfile() {
    ApiRequest request = new ApiRequest();
    request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
    request.addParam("nickname", nickname);
    // The avatar may still be null if no upload has succeeded yet, and birthday is sent in
    // seconds.
    request.addParam("avatar", avatarUrl);
    request.addParam("birthday", birthday);
    // The spinner shows while the save runs and is hidden again on error or on success.
    progressBar.setVisibility(View.VISIBLE);
    HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_SAVE_PROFILE), request, new BaseCallback() {
      @Override
      public void onError(int error_code, String msg) {
        super.onError(error_code, msg);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            progressBar.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putString("_pk_tip", msg);
            PopActivityGray.startPopActivityWithBundle(RegisterActivity.this,
                PopActivityGray.PopType.Tip, bundle);
          }
        });
      }

      @Override
      public void onFinshed() {
        confirmText.setEnabled(true);
      }

      @Override
      public void success(String data) {
        progressBar.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putString("_pk_data", (maleText.isSelected() ? "You are male!" : "You are female!"));
        // The gender popup gets "2" for male and "1" for female, and its result comes back to
        // onActivityResult under request 2048.
        bundle.putString("start_act_data", maleText.isSelected() ? "2" : "1");
        PopActivityGray.startPopActivityForResultWithBundle(RegisterActivity.this, PopActivityGray.PopType.Sex,
            bundle, 2048);
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 21 carries a PhotoResult under the "picture_result" extra.
    if (requestCode == 21) {
      if (data != null) {
        PhotoResult photoResult = data.getParcelableExtra("picture_result");
        if (photoResult != null) {
          String mediaPath;
          // A checked result is decoded from its file path. Otherwise the image is shown from its
          // URI, and the URI's path becomes the upload path.
          if (photoResult.isChecked()) {
            posterImage.setImageBitmap(BitmapFactory.decodeFile(photoResult.getPath()));
            mediaPath = photoResult.getPath();
          } else {
            posterImage.setImageURI(photoResult.getUri());
            mediaPath = photoResult.getUri().getPath();
          }
          avatarPath = mediaPath;
          cameraImage.setVisibility(View.VISIBLE);
          // The upload starts immediately, so avatarUrl changes later, in the background.
          uploadAvatar();
        }
      }
    } else if (requestCode == 2048 && resultCode == 4097) {
      if (data != null) {
        String date = data.getStringExtra("date");
        age = data.getStringExtra("age");
        ageCell.setSubTitle(age);
        // Age is taken whenever data returns, but birthday changes only when a date came back too.
        if (date != null) {
          birthday = DateUtils.parseToMillis(date, "yyyy.MM.dd") / 1000;
        }
      }
    } else if (requestCode == 2048 && resultCode == 4098) {

    } else if (requestCode == 2048 && resultCode == 5001) {
      openYourInterests();
    } else if (requestCode == 188) {
      // 图片选择结果回调
      List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
      // The gallery allows a single pick, but each returned item is shown and uploaded in turn, so
      // the last one ends up in avatarPath.
      for (LocalMedia media : selectList) {
        String mediaPath = getMediaPath(media);
        posterImage.setImageBitmap(BitmapFactory.decodeFile(mediaPath));
        avatarPath = mediaPath;
        cameraImage.setVisibility(View.VISIBLE);
        uploadAvatar();
      }
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    int id = v.getId();
    // These two texts act as a toggle pair, so selecting one always deselects the other.
    if (id == R.id.tv_female) {
      maleText.setSelected(false);
      femaleText.setSelected(true);
    } else if (id == R.id.tv_male) {
      maleText.setSelected(true);
      femaleText.setSelected(false);
    }
  }

  @Override
  public void widgetClick(View v) {
    switch (v.getId()) {
      case R.id.poster_image: {
        // 进入相册
        if (EasyPermissions.hasPermissions(this, permissions)) {
          // Opens a single-image gallery with compression at quality 30, and its result returns
          // under request 188.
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
          // Writes portrait orientation into the picker library's shared config instance after the
          // launch call.
          PictureSelectionConfig.getInstance().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
          // Without storage permission, the rationale is shown and permissions are requested with
          // code 100; onPermissionsDenied handles a refusal.
          EasyPermissions.requestPermissions(this,
              "Your Permission is needed to uploading your avatar", 100, permissions);
        }
      }
      break;
      case R.id.cell_age: {
        // Opens the date popup, whose result onActivityResult handles under request 2048.
        PopActivityGray.startPopActivityForResultSimple(RegisterActivity.this, PopActivityGray.PopType.Date, 2048);
      }
      break;
      case R.id.et_name: {
        // Clicking an empty name field clears its hint.
        if (nameEdit.getText().toString().length() <= 0) {
          nameEdit.setHint("");
        }
      }
      break;
      case R.id.tv_confirm: {
        // Disabled first to block repeated taps. It is re-enabled when the nickname check fails,
        // when no cached user is present, or when the save request finishes.
        confirmText.setEnabled(false);
        nickname = nameEdit.getText().toString();
        if (nickname.length() <= 0) {
          // A blank input falls back to the cached nickname, and if that is empty too the user is
          // asked to set one.
          nickname = nameHint;
        }
        if (nickname.length() <= 0) {
          Bundle bundle = new Bundle();
          bundle.putString("_pk_tip", "Please setting a nickname");
          PopActivityGray.startPopActivityWithBundle(RegisterActivity.this,
              PopActivityGray.PopType.Tip, bundle);
          confirmText.setEnabled(true);
          break;
        }
        // Saving needs a cached user. Without one, nothing is sent and no message is shown.
        if (UserCache.getInstance().getUser() != null) {
          saveProfile();
        } else {
          confirmText.setEnabled(true);
        }
      }
    }
  }
}
