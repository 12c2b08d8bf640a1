/*
 * Shows a feed of moments in a pull-to-refresh list, with a banner of recommended users above it,
 * and routes taps on rows to profiles, calls, comment popups, likes and image previews. A refresh
 * or load-more goes through loadMoments, which hands the work to MomentLoadListener and
 * MomentPageCallback. Those two classes read and write this fragment's public page, moments,
 * adapter and layout fields directly. When a page ends with no moments, hot users are fetched into
 * userVideos, and the recommendation layout is shown only while the feed is empty. Likes go
 * through LikeListener and LikeCallback, and comment counts are raised from EventBus events
 * received between onStart and onStop.
 */
package core.app.module.ui.fragment.home.moment;

import app.ranking.ui.UserPagerAdapter;
import app.moment.adapter.MomentAdapter;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.StoreItem;
import app.data.model2.Moment;
import app.data.model2.UserProfile;
import app.popup2.StringValue;
import app.adjust.tracking.EventTracker;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import com.base.common.module.app.image.PictureImageEngine;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.call.telecom.connection.CallActivityLauncher;
import app.activity.stack.BaseFragment;
import app.ui.base.EndlessScrollListener;
import ocs.net.http.HttpUtils;
import com.tmall.ultraviewpager.IUltraIndicatorBuilder;
import com.tmall.ultraviewpager.UltraViewPagerAdapter;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tmall.ultraviewpager.UltraViewPager;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.MainActivity;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.main.message.PostMomentActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * description 朋友圈
 */
public class AudioPlayer extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {


    /**
     * Holds the refresh and load-more indicators; MomentPageCallback turns both off when a page
     * request finishes.
     */
    public SwipeToLoadLayout swipeLayout;


    public UltraViewPager ultraViewPager;

    public RecyclerView recyclerView;

    public MomentAdapter momentAdapter;

    /**
     * noDataLayout is shown when the feed is empty after a load; recLayout is shown only when the
     * banner has users and the feed has no moments.
     */
    public LinearLayout noDataLayout,recLayout;

    public ImageView cameraButton,refreshButton,nextButton,frontButton;

    public EndlessScrollListener         scrollListener;

    /**
     * Next feed page to request, starting at 1; it is reset to 1 on refresh or when a page comes
     * back empty, and it goes up by one after each non-empty page.
     */
    public int page=1;

    /**
     * Feed rows, the same list given to MomentAdapter; each change here is followed by an adapter
     * notify call, with row positions shifted by one when the adapter has a header view.
     */
    public ArrayList<Moment> moments=new ArrayList<>();

    /**
     * Banner data given to UserPagerAdapter and filled by loadHotList.
     */
    public ArrayList<UserProfile> userVideos=new ArrayList<>();

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_moment;
    }


    @Override
    public void initData() {

        Navigationbar navBar = (Navigationbar) findView(R.id.navigation_header_container);
        noDataLayout=(LinearLayout)findView(R.id.ll_no_data);
        recLayout=(LinearLayout)findView(R.id.ll_rec);
        refreshButton=(ImageView)findView(R.id.img_refresh);
        frontButton=(ImageView)findView(R.id.img_front);
        nextButton=(ImageView)findView(R.id.img_next);
        // All four image buttons click into this fragment: refresh and camera are handled in
        // onViewClick, next and previous in onClick.
        refreshButton.setOnClickListener(this);
        frontButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        cameraButton=(ImageView)findView(R.id.img_camera);
        cameraButton.setOnClickListener(this);
        swipeLayout=(SwipeToLoadLayout) findView(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) findView(R.id.swipe_target);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int totalItemsCount) {
                 // This scroll trigger requests the next page only when the count passed in is
                 // below page + 1; for example, with page 3 only counts of 3 or less load.
                 if(totalItemsCount<page+1){
                     loadMoments(false);
                 }
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        momentAdapter=new MomentAdapter(getActivity(),moments);
        momentAdapter.setListener(new MomentAdapter.OnMomentClickListener() {
            @Override
            public void onItemClick(int position) {

                // Row taps and say-hi taps both open the author's profile, passing the user id
                // under _pk_user_id.
                Moment moment=moments.get(position);
                Bundle bundle=new Bundle();
                bundle.putString("_pk_user_id",moment.getUser_id());
                navigateTo(getContext(), GarviZaActivity.class,bundle);
            }

            @Override
            public void onSayHiClick(int position) {
                Moment momentModel=moments.get(position);
                Bundle bundle=new Bundle();
                bundle.putString("_pk_user_id",momentModel.getUser_id());
                navigateTo(getContext(),GarviZaActivity.class,bundle);
            }

            @Override
            public void onPhoneClick(int position) {
                Moment momentModel= moments.get(position);
                // Logs the call start with the target user id before launching it; the host
                // activity must be MainActivity, or the cast fails.
                EventTracker.getInstance().logEvent("call_start",momentModel.getUser_id(),null);
                CallActivityLauncher startCallLauncher = null;
                startCallLauncher = new CallActivityLauncher();
                startCallLauncher.setActivity((MainActivity)getActivity());
                startCallLauncher.startCall(momentModel.getUser_id(),Boolean.FALSE);
            }

            @Override
            public void onLikeClick(int position) {
                Moment moment=moments.get(position);
                Bundle bundle=new Bundle();
                // Opens the moment comment popup, passing the moment id under start_act_data.
                bundle.putString("start_act_data",moment.getMoment_id());
                PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.MomentComment,bundle);
            }

            @Override
            public void onCommentClick(int position) {
                Moment moment=moments.get(position);
                // Only moments not already marked liked (islike 2) send a like request; a tap on a
                // moment already marked liked does nothing.
                if(moment.getIslike()!=2){
                    likeMoment(moment.getMoment_id(), new BaseCallback() {
                        @Override
                        public void success(String result) {
                           int status= ResponseParser.getLikeStatus(result);
                           // Status 1 counts as a new like: the count goes up, the moment is
                           // marked liked, and its row is redrawn, one position lower when a
                           // header is present.
                           if(status==1){
                              int likes=moment.getLikes();
                               likes++;
                               moment.setLikes(likes);
                               moment.setIslike(2);
                               if(momentAdapter.getHeaderView()!=null){
                               momentAdapter.notifyItemChanged(position+1);}
                               else {
                                   momentAdapter.notifyItemChanged(position);
                               }
                           }
                           else {
                              // Any other status lowers the count, floored at 0 (0 becomes -1,
                              // then 0), without changing islike or redrawing the row.
                              int likes=moment.getLikes();
                              likes--;
                              if(likes<=0){
                                  likes=0;
                              }
                              moment.setLikes(likes);
                           }
                        }
                    });
                }

            }

            @Override
            public void onImageClick(int position, int item) {
                Moment moment=moments.get(position);
                // A moment with no images opens nothing.
                if(moment.getImages().size()<=0){
                    return;
                }
                List<LocalMedia> urlMedia=new ArrayList<>();
                // An out-of-range start index falls back to the first image; for example, item 5
                // with 3 images opens image 0.
                if(item>=moment.getImages().size()){
                    item=0;
                }
                for(int i=0;i<moment.getImages().size();i++){
                    StoreItem message=moment.getImages().get(i);
                    LocalMedia media=new LocalMedia();
                    media.setPath(message.getUrl());
                    urlMedia.add(media);
                }
                Context context = HiyouApplication.getAppContext();
                SharedPreferences sp = context.getSharedPreferences("sp__user", Context.MODE_PRIVATE);
                // Stores the author's id in the sp__user preferences under _pk_add_friend_user_id
                // before the preview opens.
                sp.edit().putString("_pk_add_friend_user_id", moment.getUser_id()).apply();
                PictureSelector.create(getActivity())
                        .themeStyle(R.style.picture_default_style)// 主题样式设置
                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                        .imageEngine(PictureImageEngine.getInstance())// 外部传入图片加载引擎
                        .openExternalPreview(item, urlMedia);
                // Sets portrait orientation on the shared selection config after the preview call.
                PictureSelectionConfig.getInstance().requestedOrientation =  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        });
        recyclerView.setAdapter(momentAdapter);
        setupBanner();


    }

    @Override
    public void onRefresh() {

        // Reloads page 1 and also requests the under-review moments, with no callback to receive
        // that result.
        loadMoments(true);
        loadUnderReview(null);

    }

    @Override
    public void onLoadMore() {

        // A load-more from the swipe layout asks for the current page without clearing the list.
        loadMoments(false);

    }

    public final void likeMoment(String momentId,BaseCallback callback){
        // The current user is needed first; LikeListener then posts the like, and LikeCallback
        // passes the response on to callback.
        UserCache.getInstance().getUserAsync(new LikeListener(this,momentId,callback));
    }

    @Override
    public void onVisible() {
        // Each time the fragment becomes visible, the refresh indicator is switched on.
        showRefreshing();
    }

    public final void showRefreshing() {
        // Waits 300 ms before setRefreshing(true); View.postDelayed runs the task on the main
        // thread.
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        },300);
    }

    @Override
    public void onHidden() {

    }

    public void onTabReselected() {
        // Jumps to the top only when there are rows, then shows refreshing, as on becoming
        // visible.
        if(moments.size()>0){
            recyclerView.scrollToPosition(0);
        }
        showRefreshing();
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()){
            case R.id.img_refresh:
                // The refresh button reloads only the recommended-user banner, not the feed.
                loadHotList();
                break;
            case R.id.img_camera:
                // Refreshes the user before deciding: a user whose is_pay_user is not 2 gets the
                // VIP recharge popup, with request code 2048, instead of the post screen; a failed
                // refresh does nothing.
                UserCache.getInstance().refreshUser(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if(user.getIs_pay_user()!=2){
                            PopActivityGray.startPopActivityForResultWithBundle(getContext(), PopActivityGray.PopType.RechargeVIP,null,2048);
                            return;
                        }
                        navigateTo(getContext(), PostMomentActivity.class);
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

    public final void setupBanner(){

        // Called from initData and again from loadHotList when the banner list is replaced, so it
        // builds the adapter and indicator from scratch around userVideos.
        ultraViewPager=(UltraViewPager)findView(R.id.ultra_viewpager);
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        UserPagerAdapter pagerAdapter=new UserPagerAdapter(userVideos);
        pagerAdapter.setListener(new UserPagerAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(int item) {
                // item indexes userVideos, as reported by the pager adapter.
                UserProfile video=userVideos.get(item);
                Bundle bundle=new Bundle();
                bundle.putString("_pk_user_id",video.getUser_id());
               navigateTo(getContext(), GarviZaActivity.class,bundle);
            }
        });
        ultraViewPager.setAdapter(new UltraViewPagerAdapter(pagerAdapter));

//initIndicator
        ultraViewPager.initIndicator();

//set style of indicators
        IUltraIndicatorBuilder indicator= ultraViewPager.getIndicator();
        indicator.setOrientation(UltraViewPager.Orientation.HORIZONTAL);
        indicator.setFocusColor(getResources().getColor(R.color.c_indicator));
        indicator.setNormalColor(Color.WHITE);
        // The indicator dot radius is 3 dp converted to pixels, for example 9 px at a density of
        // 3.
        indicator.setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
// set the alignment
        ultraViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL| Gravity.BOTTOM);

// construct indicator
        ultraViewPager.getIndicator().build();
// set an infinite loop

        ultraViewPager.setInfiniteLoop(true);

    }


    public final void loadUnderReview(BaseCallback callback){
        ApiRequest request=new ApiRequest();
        // Sends only the registered device user id, not the cached user profile.
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_MOMENT_GETUNDERREVIEW), request, new BaseCallback() {


            @Override
            public void onError(int statusCode, String error_msg) {
                // Errors and completion are forwarded to callback when one is given; onRefresh
                // passes null, so in that case only the base handling runs.
                super.onError(statusCode, error_msg);
                if(callback!=null){
                    callback.onError(statusCode,error_msg);
                }
            }

            @Override
            public void onFinshed() {
                if(callback!=null){
                    callback.onFinshed();
                }
            }

            @Override
            public void success(String result) {

             // The parsed total is not stored; a non-null callback receives the raw response.
             ResponseParser.getTotal(result);


                if(callback!=null){
                     callback.onSuccess(result);
                }
            }
        });
    }



    public final void loadHotList(){
        // Needs the cached user for sex, id and is_zhubo; a failed lookup sends nothing.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                ApiRequest request = new ApiRequest();
                // Always asks for page 1 of hot users that have video.
                request.addParam("page", 1);
                request.addParam("sex", user.getSex());
                request.addParam("user_id", user.getUser_id());
                request.addParam("is_zhubo", user.getIs_zhubo());
                request.addParam("has_video", 1);

                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_HOME_HOT), request, new BaseCallback() {
                    @Override
                    public void onError(int statusCode, String error_msg) {
                        super.onError(statusCode, error_msg);
                    }

                    @Override
                    public void onFinshed() {
                        super.onFinshed();
                        // The recommendation layout is visible only while the banner has users and
                        // the feed is empty.
                        if(userVideos!=null&&userVideos.size()>0&&moments.size()<=0) {
                            recLayout.setVisibility(View.VISIBLE);
                        }
                        else {
                            recLayout.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void success(String result) {
                        ArrayList<UserProfile> users = ResponseParser.get(result);
                        if (users != null) {
                            // When the banner already holds users, the list is cleared and the
                            // banner rebuilt before the new users are added, so each result
                            // replaces the old list instead of appending to it.
                            if(userVideos.size()>0){
                              userVideos.clear();
                              ultraViewPager=null;
                              setupBanner();
                            }
                            userVideos.addAll(users);
                            // Redraws the banner after userVideos has its new contents.
                            ultraViewPager.refresh();

                        }
                    }
                });
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }


    public final void loadMoments(boolean isRefresh){
        // MomentLoadListener resolves the user, resets page on refresh and requests the page;
        // MomentPageCallback then applies the result.
        UserCache.getInstance().getUserAsync(new MomentLoadListener(this,isRefresh));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCommentEvent(StringValue moment) {

        // Adds one to the comment count of the moment whose id matches the event value; if none
        // matches, position stays 0 and the first row is still redrawn.
        if(moments!=null&&moments.size()>0){

            int position=0;

            for(int i=0;i<moments.size();i++){

                Moment mo=moments.get(i);

                if(mo.getMoment_id().equals(moment.getValue())){
                    mo.setComment(mo.getComment()+1);
                    position=i;
                    break;
                }

            }

            // The row index shifts by one when the adapter has a header view.
            if(momentAdapter.getHeaderView()!=null){
                momentAdapter.notifyItemChanged(position+1);}
            else {
                momentAdapter.notifyItemChanged(position);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Next and previous scroll the banner; other ids only get the base click handling.
        super.onClick(v);
        switch (v.getId()){
            case R.id.img_next:
                ultraViewPager.scrollNextPage();
                break;
            case R.id.img_front:
                ultraViewPager.scrollLastPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so comment events sent while the fragment is
        // stopped are not applied to this list.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
