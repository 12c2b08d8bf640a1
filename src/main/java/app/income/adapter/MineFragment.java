/*
 * Shows the signed-in user's profile page, with avatar, name, id, VIP state and a column of menu
 * cells, plus a horizontal strip of album photos the user can add to. User data is fetched
 * asynchronously from UserCache on load and again on every Marker2 event, and bindUserInfo writes
 * it into the views. Each resume re-reads the stored password to set the switch and requests the
 * card list, whose Marker event then updates the cards cell. Adding a photo runs a VIP check, a
 * storage permission check, the gallery picker and onActivityResult, then one upload request per
 * image, each followed by a save request carrying the returned URL.
 */
package app.income.adapter;

import app.chat.message.adapter.Marker2;
import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.chat.message.adapter.Marker;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.FileUrlInfo;
import app.data.model2.StoreItem;
import app.device.DeviceInfo;
import com.base.common.module.app.image.PictureImageEngine;
import app.popup2.EmailFragment;
import app.recharge.adapter.PersonCenterPhotoAdapter;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import ocs.net.http.HttpUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.base.widget.TableViewCell;
import com.velrodor.lulupro.app.bussiness.module.me.InviteActivity;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.app.bussiness.widget.task.TaskActivity;
import com.velrodor.lulupro.main.message.FollowActivity;
import com.velrodor.lulupro.main.mine.MyCardActivity;
import com.velrodor.lulupro.main.mine.MyChatPriceActivity;
import com.velrodor.lulupro.main.mine.MyEarningActivity;
import com.velrodor.lulupro.main.mine.MyLevelActivity;
import com.velrodor.lulupro.main.mine.PasswordActivity;
import com.velrodor.lulupro.main.mine.RechargeDiamondActivity;
import com.velrodor.lulupro.main.mine.SettingActivity;
import com.velrodor.lulupro.main.mine.UserActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.popmenu.PopActivityGray.PopType;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.ScaleFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MineFragment extends BaseFragment {

    private ConstraintLayout userInfoLayout;
    private CircleImageView posterImage;
    private ImageView zhuboImage;
    private TextView nameText;
    private TextView idText;
    private TextView copyIdText;
    private ImageView vipIcon;
    private ImageView countryIcon;
    private ScaleFrameLayout joinClubLayout;
    private TextView timeLeftText;
    private TextView joinClubText;
    private TableViewCell emailBindingCell;

    private TableViewCell homepageCell;
    private  TableViewCell followCell ;
    private TableViewCell authCell;
    private TableViewCell cardsCell;
    private  TableViewCell priceCell;
    private TableViewCell inviteCell;
    private TableViewCell walletCell;
    private TableViewCell levelCell;
    private TableViewCell albumCell;
    private TableViewCell phoneBindingCell;
    private TableViewCell albumPrivacyCell;
    private TableViewCell settingCell;
    private TableViewCell taskCell;
    private TableViewCell ratingCell;
    private TableViewCell passwordCell;
    private TableViewCell earningCell;
    private Switch passwordSwitch;
    private TableViewCell statCell;
    private LinearLayout anchorStatLayout;

    private RecyclerView photoRecyclerView;
    private PersonCenterPhotoAdapter photoAdapter;
    /**
     * Backing list for photoAdapter. It is filled from the user's photos on the first bind and
     * grown at the front by picked images, and every change here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<StoreItem> photos = new ArrayList<>();
    /**
     * Both storage permissions are checked together before the gallery opens, and requested
     * together when either is missing.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void loadUserInfo() {
        // On failure nothing is bound, so the views keep their layout defaults until a later
        // Marker2 event triggers a successful fetch.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                bindUserInfo(user);
            }

            @Override
            public void onFailure(RtmError userError) {
            }
        });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        homepageCell = findView(R.id.cell_homepage);
        userInfoLayout = findView(R.id.mine_center_info);
        zhuboImage = findView(R.id.img_zhubo);
        posterImage = findView(R.id.poster_image);
        nameText = findView(R.id.tv_name);
        idText = findView(R.id.tv_id);
        copyIdText = findView(R.id.tv_copy_id);
        vipIcon = findView(R.id.icon_vip);
        countryIcon = findView(R.id.icon_country);
        timeLeftText = findView(R.id.tv_time_left);
        joinClubLayout = findView(R.id.sfl_join_club);
        joinClubText = findView(R.id.tv_join_club);


        followCell = findView(R.id.cell_follow);
        authCell =findView(R.id.cell_auth);
        cardsCell = findView(R.id.cell_Cards);
        priceCell = findView(R.id.cell_Price);
        inviteCell =  (TableViewCell) findView(R.id.cell_invite);
        walletCell = findView(R.id.cell_Wallet) ;
        levelCell =   findView(R.id.cell_Level);
        albumCell = findView(R.id.cell_MyAlbum);
        phoneBindingCell = findView(R.id.cell_binding);
        emailBindingCell = findView(R.id.cell_binding_email);
        albumPrivacyCell = findView(R.id.cell_AlbumPrivacy);
        settingCell = findView(R.id.cell_Setting);
        taskCell = findView(R.id.cell_task);
        ratingCell = findView(R.id.cell_Rating);
        passwordCell = findView(R.id.cell_password);
        earningCell = findView(R.id.cell_Earning);
        passwordSwitch = findView(R.id.switch_password);

        anchorStatLayout = findView(R.id.ll_anchor_stat);
        statCell = findView(R.id.cell_stat);
        TextView tvEarningsAmount = findView(R.id.tv_earnings_amount);
        TextView tvCallsAmount = findView(R.id.tv_calls_amount);
        TextView tvTimeAmount = findView(R.id.tv_time_amount);
        TextView tvRateAmount = findView(R.id.tv_rate_amount);
        TextView tvMessageAmount = findView(R.id.tv_message_amount);
        TextView tvChatupAmount = findView(R.id.tv_chatup_amount);

        photoRecyclerView = findView(R.id.rc_view);
        // The layout is horizontal, so photos scroll sideways in one row.
        photoRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new PersonCenterPhotoAdapter(photos);
        photoAdapter.setListener(new PersonCenterPhotoAdapter.OnPhotoClickListener() {
            // Builds one LocalMedia per entry of photos, in the same order, so the clicked
            // position indexes the same image in the preview. The preview opens with downloading
            // turned off.
            @Override
            public void onPhotoClick(int position) {
                List<LocalMedia> mPhotos = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    StoreItem photoData = photos.get(i);
                    LocalMedia imgMedia = new LocalMedia();
                    imgMedia.setPath(photoData.getUrl());
                    mPhotos.add(imgMedia);
                }

                // Stores the current user id under this key in the same preferences file before
                // the picker starts. The add-photo path does the same.
                HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE)
                        .edit().putString("_pk_add_friend_user_id", DeviceRegistrar.getInstance().getUserId()).apply();
                PictureSelector.create(MineFragment.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)

                        .imageEngine(PictureImageEngine.getInstance())

                        .openExternalPreview(position, mPhotos);
                // Portrait orientation is set on the shared selection config singleton right after
                // the preview call.
                PictureSelectionConfig.getInstance().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }

            @Override
            public void onAddClick() {

                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // Any value other than 1 counts as non-VIP. It opens the VIP recharge
                        // popup with an explanatory message under request code 2048 and stops
                        // before any permission or gallery step.
                        if (user.getIs_vip() != 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("start_act_data_two", "Only VIP users can upload photoes");
                            PopActivityGray.startPopActivityForResultWithBundle(
                                    getContext(),
                                    PopType.RechargeVIP,
                                    bundle,
                                    2048);

                            return;

                        }


                        // A missing context is handled like missing permissions and goes to the
                        // request branch.
                        if (getContext() != null && EasyPermissions.hasPermissions(getContext(), permissions)) {

                            HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE)
                                    .edit().putString("_pk_add_friend_user_id", DeviceRegistrar.getInstance().getUserId()).apply();
                            // The result comes back to onActivityResult under code CHOOSE_REQUEST. One to
                            // nine images can be picked. They are compressed at quality 30 unless
                            // smaller than the minimum compress size of 100.
                            PictureSelector.create(MineFragment.this)
                                    .openGallery(PictureMimeType.ofImage())

                                    .imageEngine(PictureImageEngine.getInstance())

                                    .isCompress(true)
                                    .compressQuality(30)
                                    .minimumCompressSize(100)
                                    .maxSelectNum(9)
                                    .minSelectNum(1)

                                    .imageSpanCount(4)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            PictureSelectionConfig.getInstance().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

                        } else {
                            // If the user denies, onPermissionsDenied handles it. If they grant,
                            // nothing opens the gallery, and the user must tap add again.
                            EasyPermissions.requestPermissions(MineFragment.this, "We need your permission to select your photo", 100, permissions);
                        }

                    }

                    @Override
                    public void onFailure(RtmError userError) {
                    }
                });
            }
        });
        photoRecyclerView.setAdapter(photoAdapter);

        // The fragment itself is the click listener for every cell below, and onViewClick tells
        // them apart by view id.
        homepageCell.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        copyIdText.setOnClickListener(this);
        findView(R.id.cell_Account).setOnClickListener(this);
        joinClubText.setOnClickListener(this);

        authCell.setOnClickListener(this);
        walletCell.setOnClickListener(this);
        levelCell.setOnClickListener(this);
        cardsCell.setOnClickListener(this);
        priceCell.setOnClickListener(this);
        inviteCell.setOnClickListener(this);
        albumCell.setOnClickListener(this);
        albumPrivacyCell.setOnClickListener(this);
        settingCell.setOnClickListener(this);
        ratingCell.setOnClickListener(this);
        taskCell.setOnClickListener(this);
        statCell.setOnClickListener(this);
        phoneBindingCell.setOnClickListener(this);
        emailBindingCell.setOnClickListener(this);
        followCell.setOnClickListener(this);
        passwordCell.setOnClickListener(this);
        earningCell.setOnClickListener(this);
        passwordSwitch.setOnClickListener(this);


    }

    @Override
    protected void onViewClick(@NonNull View v) {
        // Most branches check getActivity before navigating, so a tap that arrives while the
        // fragment is detached does nothing. The binding, earning, password and rating branches
        // skip that check.
        switch (v.getId()) {

            case R.id.mine_center_info:
                if (getActivity() != null) {
                    navigateTo(getActivity(), UserActivity.class);
                }
                break;
            case R.id.cell_homepage:
                if (getActivity() != null) {

                    Bundle centerBundle = new Bundle();
                    // The homepage screen receives the current user's own id, so it shows this
                    // user's public profile.
                    centerBundle.putString("_pk_user_id",  DeviceRegistrar.getInstance().getUserId());
                    navigateTo(getContext(), GarviZaActivity.class, centerBundle);
                }

                break;
            case R.id.cell_follow:
                if (getActivity() != null) {
                    navigateTo(getActivity(), FollowActivity.class);
                }
                break;


            // The copy-id text and the account cell both open the same account info popup.
            case R.id.tv_copy_id:
            case R.id.cell_Account:
                if (getActivity() != null) {
                    PopActivityGray.startPopActivitySimple(getActivity(), PopType.AccountInfo);
                }
                break;
            case R.id.tv_join_club:
                if (getContext() != null) {
                    // Uses the same popup type and request code 2048 as the non-VIP path in
                    // onAddClick.
                    PopActivityGray.startPopActivityForResultSimple(getContext(), PopType.RechargeVIP, 2048);
                }
                break;
            case R.id.cell_binding_email:
            {
                // Opens the email fragment through the popup host, using the mContext field rather
                // than getContext.
                PopActivityGray.startPopActivity(mContext, null, EmailFragment.class, null, 0,0);
            }
            break;
            case R.id.cell_binding:
                PopActivityGray.startPopActivitySimple(getContext(), PopType.BindPhone);
                break;
            case R.id.cell_Cards:
                if (getActivity() != null) {
                    navigateTo(getActivity(), MyCardActivity.class);
                }
                break;
            case R.id.cell_invite:
                if (getActivity() != null) {
                    navigateTo(getActivity(), InviteActivity.class);
                }
                break;
            case R.id.cell_Wallet:
                if (getActivity() != null) {
                    navigateTo(getActivity(), RechargeDiamondActivity.class);
                }
                break;
            case R.id.cell_Level:
                if (getActivity() != null) {
                    navigateTo(getActivity(), MyLevelActivity.class);
                }
                break;
            case R.id.cell_Earning:
                navigateTo(getContext(), MyEarningActivity.class);

                break;
            case R.id.cell_Setting:
                if (getActivity() != null) {
                    navigateTo(getActivity(), SettingActivity.class);
                }
                break;
            case R.id.cell_task:
                if (getActivity() != null) {
                    navigateTo(getActivity(), TaskActivity.class);
                }
                break;
            case R.id.cell_password:
                // Tapping the row toggles the switch, then handles it like a switch click
                passwordSwitch.setChecked(!passwordSwitch.isChecked());
            // When unchecked, the stored password is overwritten with an empty string, which
            // onResume reads as off. When checked, the password screen opens, and the switch stays
            // checked only if that screen stores a non-empty value before the next resume.
            case R.id.switch_password:
                if (!passwordSwitch.isChecked()) {
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE)
                            .edit().putString("sp__user_pass_word", "").apply();
                    ToastUtils.show("Password is off", 2);
                } else {
                    navigateTo(getContext(), PasswordActivity.class);
                }
                break;
            case R.id.cell_Rating:
                // The rating popup is launched from the application's current activity instead of
                // this fragment's host.
                PopActivityGray.startPopActivitySimple(HiyouApplication.getInstance().getCurrentActivity(), PopType.Rating);
                break;
            case R.id.cell_Price:
                if (getActivity() != null) {
                    navigateTo(getActivity(), MyChatPriceActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the single URL in a list and serialises it with Gson, so an origin of a.jpg is sent as
     * the JSON array ["a.jpg"] together with the current user id.
     */
    private void saveImages(String urls) {

        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(urls);

        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("images", new Gson().toJson(imgs));

        String url = ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_SAVE_IMAGE);
        HttpUtils.post(url,
                request,
                new BaseCallback() {

                    @Override
                    public void onError(int errorCode, String error) {
                        // On failure a tip popup shows the server's error text. The photo already
                        // added to the strip stays there either way.
                        super.onError(errorCode, error);
                        Bundle bundle = new Bundle();
                        bundle.putString("_pk_tip", "upload pic fail, " + error);
                        PopActivityGray.startPopActivityWithBundle(getContext(), PopType.Tip, bundle);
                    }

                    @Override
                    public void success(String res) {
                        ToastUtils.show("save OK", 0);
                    }
                });

    }


    /**
     * Sends the local file as a multipart file field and marks the request with doNotAES. Nothing
     * else touches the file here.
     */
    private void uploadPhoto(String path) {
        File file = new File(path);


        ApiRequest request = new ApiRequest();
        request.addParam("file", file);
        request.doNotAES();
        String url = ApiPaths.POST_TOOL_UPLOADPHOTOS;
        String module = ApiPaths.getRequestUrl(url);
        HttpUtils.post(module,
                request,
                new BaseCallback() {

                    @Override
                    public void onError(int errorCode, String error) {
                        super.onError(errorCode, error);
                        Bundle bundle = new Bundle();
                        bundle.putString("_pk_tip", "upload pic fail ," + error);
                        PopActivityGray.startPopActivityWithBundle(getContext(), PopType.Tip, bundle);
                    }

                    @Override
                    public void success(String res) {

                        // Only a parsed result with a non-empty origin URL goes on to saveImages.
                        // A null result, a null origin or an empty origin all lead to the same
                        // retry tip.
                        FileUrlInfo vos = ResponseParser.getUploadImageResultVos(res);

                        if (vos != null && vos.getOrigin() != null && vos.getOrigin().length() > 0) {
                            saveImages(vos.getOrigin());

                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("_pk_tip", "upload pic fail, please try again");
                            PopActivityGray.startPopActivityWithBundle(getContext(), PopType.Tip, bundle);
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only looked at for RESULT_OK, so a cancelled picker leaves the strip
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // CHOOSE_REQUEST matches forResult(CHOOSE_REQUEST) in onAddClick. Any other code, or a result other than
                // RESULT_OK, is ignored.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> tempSelectList = PictureSelector.obtainMultipleResult(data);

                    // Each picked image starts its own upload at once, so several uploads can run
                    // at the same time. The strip shows getPath, while the upload uses
                    // getMediaPath, which prefers the compressed file.
                    for (LocalMedia imgMedia : tempSelectList
                    ) {
                        StoreItem storeItem = new StoreItem();
                        storeItem.setUrl(imgMedia.getPath());
                        uploadPhoto(getMediaPath(imgMedia));
                        // Inserting at index 0 reverses the pick order. Picking A, B and C in turn
                        // leaves the strip starting C, B, A, followed by the older photos.
                        photos.add(0, storeItem);
                        photoAdapter.notifyDataSetChanged();
                    }


                    break;
            }
        }
    }

    /**
     * Returns the first non-null path in a fixed order: compressed, cropped, Android Q copy, real,
     * original, then plain path. With compression on, an image above the minimum compress size
     * usually yields its compressed path. If every path is null, the result is an empty string.
     */
    private String getMediaPath(LocalMedia imgMedia) {

        if (imgMedia.getCompressPath() != null) {
            return imgMedia.getCompressPath();
        }
        if (imgMedia.getCutPath() != null) {

            return imgMedia.getCutPath();

        }
        if (imgMedia.getAndroidQToPath() != null) {
            return imgMedia.getAndroidQToPath();
        }


        if (imgMedia.getRealPath() != null) {
            return imgMedia.getRealPath();
        }

        if (imgMedia.getOriginalPath() != null) {
            return imgMedia.getOriginalPath();
        }

        if (imgMedia.getPath() != null) {
            return imgMedia.getPath();
        }

        return "";
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A permanently denied permission cannot be asked for again in a dialog, so the user is
        // sent to the system app settings instead. For an ordinary denial nothing is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .build()
                    .show();
        }
    }


    /**
     * Called from both user fetches, and it does nothing for a null user. Every other view it
     * touches is updated in place, so calling it repeatedly only leaves the newest values.
     */
    private void bindUserInfo(User user) {
        if (user != null) {


            // An is_sh of 2 shows the earning and email cells. The phone cell is shown only if
            // is_pay_user is also 2. For example, is_sh 2 with is_pay_user 1 shows earning and
            // email but hides phone. Any other is_sh hides all three.
            if (user.getIs_sh() == 2) {
                earningCell.setVisibility(View.VISIBLE);
                if (user.getIs_pay_user() == 2) {
                    phoneBindingCell.setVisibility(View.VISIBLE);
                }else{

                    phoneBindingCell.setVisibility(View.GONE);
                }
                emailBindingCell.setVisibility(View.VISIBLE);

            }else {
                earningCell.setVisibility(View.GONE);
                phoneBindingCell.setVisibility(View.GONE);
                emailBindingCell.setVisibility(View.GONE);
            }

            // The Glide loads are skipped when the fragment has no context, which can happen when
            // the async callback lands after detaching. Text views below are still set.
            if (getContext() != null) {

                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.child_icon_teacher_default_head);
                // Avatars containing http get the resize suffix for 100 by 100 appended. Other
                // values are loaded unchanged, and both use the default head image as placeholder.
                if (user.getAvatar().contains("http")) {
                    Glide.with(getContext())
                            .load(user.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100))

                            .apply(options)
                            .into(posterImage);
                } else {
                    Glide.with(getContext())
                            .load(user.getAvatar())

                            .apply(options)
                            .into(posterImage);
                }
                Glide.with(getContext())
                        .load(user.getVip_icon())

                        .into(vipIcon);
                Glide.with(getContext())
                        .load(user.getCountry_icon())

                        .into(countryIcon);
            }


            // Server photos are copied in only while the strip is empty. Later refreshes therefore
            // neither duplicate them nor replace images added in this session.
            if (photos.size() <= 0) {
                photos.addAll(user.getPhotos());
                photoAdapter.notifyDataSetChanged();
            }
            nameText.setText(user.getNickname());
            idText.setText(String.format(Locale.getDefault(), getResources().getString(R.string._id___s_), user.getUser_id()));
            // These states are set the same way for every user: not selected, anchor badge hidden,
            // time-left invisible, join-club hidden, auth cell and anchor stats hidden. Only the
            // activated state depends on is_vip2 equal to 1.
            userInfoLayout.setSelected(false);
            zhuboImage.setVisibility(View.GONE);

            userInfoLayout.setActivated(user.getIs_vip2() == 1);
            timeLeftText.setVisibility(View.INVISIBLE);
            joinClubLayout.setVisibility(View.GONE);

            phoneBindingCell.setSubTitle(user.getPhone_number());
            emailBindingCell.setSubTitle(user.getEmail());
            // The diamond count and tycoon level are concatenated with an empty string to turn the
            // numbers into subtitle text.
            walletCell.setSubTitle(user.getDiamond() + "");
            levelCell.setSubTitle(user.getTycoon_level() + "");
            authCell.setVisibility(View.GONE);
            anchorStatLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Runs on the main thread. The null check matters because the fragment registers in onCreate,
     * so an event can arrive before initViews has assigned the cell. The count is read from the
     * UserCache in the core cache package, not the one imported above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardsEvent(@NonNull Marker event) {
        if (cardsCell != null) {
            cardsCell.setSubTitle("" + app.core.base.logic.service.cache.UserCache.getInstance().userCards.getTotal_card());
        }
    }

    /**
     * Refetches instead of using the event, so the views always show the cache's current user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(@NonNull Marker2 event) {

        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                bindUserInfo(user);
            }

            @Override
            public void onFailure(RtmError userError) {
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so both subscribers can fire while no view
        // exists. The unregister in onDestroy keeps the bus from holding the fragment after that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The switch is derived from the stored value on every resume: checked when it is
        // non-empty, unchecked when it is empty or absent. This also corrects the switch after
        // returning from the password screen.
        String password = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE)
                .getString("sp__user_pass_word", "");
        passwordSwitch.setChecked(password.length() > 0);
        // The card counts (cards cell, card page, video-card match) come from this fetch; it posts Marker.
        app.core.base.logic.service.cache.UserCache.getInstance().fetchCards(null);
    }
}
