/*
 * Runs the messages tab: a horizontal strip of hot users fetched page by page from the server, an
 * auto-scrolling strip of recent calls, and a conversation list seeded from MessageCache with an
 * optional "new people" header for unreplied conversations. initViews builds each adapter over a
 * list field (hotUsers, recentCalls, conversations), so later code changes the list in place and
 * then notifies the adapter. Incoming RTM peer messages, EventBus TabItem events and refreshData
 * reorder or reload conversations and redraw it. While the header is present, every adapter row
 * sits one above its index in conversations. The RTM listener is registered in initViews and
 * removed in onDestroyView, and the EventBus subscription runs from onCreate to onDestroy.
 */
package app.message.ui;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.call.util.ScreenUtil;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import ocs.net.http.HttpUtils;

import app.activity.stack.BaseActivity;
import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.chat.message.adapter.ConversationAdapter;
import app.chat.message.adapter.LabelPair;
import app.chat.message.adapter.Marker2;
import app.chat.message.adapter.TabItem;
import app.config.AppConfigManager;
import app.crypto.MessageCache;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.CallBanner;
import app.data.model2.ChatConversation;
import app.data.model2.ChatMessage;
import app.data.model2.ChatMessage2;
import app.data.model2.RtcRtmManager;
import app.data.model2.UserProfile;
import app.data.model2.UserProfile2;
import app.device.DeviceInfo;
import app.popup2.LeaveConfirmFragment2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.base.widget.SlideRecyclerView;
import com.velrodor.lulupro.app.bussiness.module.home.HomeActivity;
import com.velrodor.lulupro.app.bussiness.widget.contact.ContactsActivity;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.main.NoFingerRecyclerView;
import com.velrodor.lulupro.main.message.MessageActivity;
import com.velrodor.lulupro.main.message.MessagesActivity;
import com.velrodor.lulupro.main.nearby.ScollLinearLayoutManager;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment
{

    /**
     * Shared RTM helper taken from the application in initViews; the listener is registered with
     * and unregistered from this object.
     */
    public RtcRtmManager rtmHelper;
    /**
     * Kept in a field so onDestroyView unregisters the same instance that initViews registered.
     */
    public RtmClientListener rtmListener;

    public RtmClient rtmClient;

      /**
       * Wraps the conversations list itself, so each change to that list must be followed by a
       * notify call on this adapter.
       */
      public ConversationAdapter conversationAdapter;
      /**
       * Display order of the conversation list; the conversation with the newest activity is moved
       * to index 0.
       */
      public ArrayList<ChatConversation> conversations = new ArrayList<>();
      /**
       * Unreplied conversations from MessageCache, fetched again every time the header is checked;
       * the header is added only while this list is non-empty.
       */
      public List<ChatConversation> likedUsers = new ArrayList<>();
      public SlideRecyclerView conversationList;
    public LinearLayout emptyLayout;
    public View newPeopleView;
      public LinearLayout moreLayout;
    public TextView lineText;
    public ImageView cleanImage;

    public ImageView contactsImage;

    public RecyclerView topRecyclerView;
    public MessageTopAdapter topAdapter;

    public NoFingerRecyclerView callRecyclerView;
    public CallRecentAdapter callAdapter;
    /**
     * Index of the recent call the strip is currently scrolled to; reset to 0 whenever new call
     * data replace the old.
     */
    public int scrollIndex = 0;

      /**
       * Next hot-user page to request; set to 1 on a first load and raised by one after each
       * non-null response.
       */
      public int page = 1;

      /**
       * Shared with topAdapter and also handed whole to HomeActivity when a hot user is tapped.
       */
      public ArrayList<UserProfile> hotUsers = new ArrayList<>();
      /**
       * Shared with callAdapter and read by autoScrollTask to decide where to scroll next.
       */
      public ArrayList<CallBanner> recentCalls = new ArrayList<>();


    /**
     * Views inside the new-people header, looked up once when the header is first inflated and
     * null until then; updateNewPeopleHeader writes into them.
     */
    public CircleImageView posterImage;
    public TextView messageCountText;
    public TextView nameText;
    public TextView messageText;
    public RealtimeBlurView blurView;

    @Override
    public void refreshData() {

        // A refresh restarts hot users from the first page, reloads recent calls, and redraws the
        // conversation list and its header.
        loadHotUsers(true);
        loadRecentCalls();
        // Only redraws the conversation rows; conversations is not reloaded from the cache here.
        conversationAdapter.notifyDataSetChanged();

        updateEmptyView();
        updateNewPeopleHeader();
    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @Override
    public int getLayoutId() {

        return  R.layout.fragment_message;
    }

    /**
     * Looks up the header controls, wires the three lists and registers the RTM listener.
     * refreshData and the event handlers dereference conversationAdapter, which is assigned only
     * here.
     */
    @Override
    public void initViews() {

        moreLayout = findView(R.id.ll_more);
        lineText = findView(R.id.tv_line);
        lineText.setOnClickListener(this);
        cleanImage = findView(R.id.img_clean);
        cleanImage.setOnClickListener(this);
        contactsImage = findView(R.id.nav_contacts);
        contactsImage.setOnClickListener(this);

        View topLayout = findView(R.id.top);
        // Sizes the top spacer to the status bar height so the content below starts under the
        // status bar; the cast requires the spacer's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)topLayout.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusBarHeight(hostContext);
        topLayout.setLayoutParams(layoutParams);


        topRecyclerView = findView(com.velrodor.lulupro.R.id.rc_top);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        topRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter holds hotUsers itself, so the clear and addAll in loadHotUsers show up once
        // the adapter is notified.
        topAdapter = new MessageTopAdapter(hotUsers);
        topAdapter.setItemClickListener(new MessageTopAdapter.MessageTopItemClickListener() {
            @Override
            public void onItemClick(int position) {


                Bundle bundle = new Bundle();
                // Passes the whole hot-user list plus the tapped index, so the opened screen
                // receives every loaded user and the one to start at.
                bundle.putSerializable("start_act_data_one",hotUsers);
                bundle.putInt("start_act_data_two", position);
                openActivityWithExtras(getContext(), HomeActivity.class, bundle);
            }
        });

        topRecyclerView.setAdapter(topAdapter);

        callRecyclerView = findView(com.velrodor.lulupro.R.id.rc_call);
        callRecyclerView.setLayoutManager(new ScollLinearLayoutManager(getContext()));
        callAdapter = new CallRecentAdapter(recentCalls);
        callAdapter.setItemClickListener(new CallRecentAdapter.CallRecentItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        callRecyclerView.setAdapter(callAdapter);


        emptyLayout = findView(com.velrodor.lulupro.R.id.ll_no_data);

         // The cached conversations are copied in before the adapter is created, so the first draw
         // already shows them.
         conversations.addAll(MessageCache.getAll());

        conversationList = findView(R.id.rc_view);
        conversationList.setLayoutManager(new LinearLayoutManager(getActivity()));
        conversationAdapter = new ConversationAdapter(conversations);
        conversationAdapter.setListener(new ConversationAdapter.ItemActionListener() {
            @Override
            public void onItemClick(int position) {

                // Here position indexes conversations. The adapter row is one higher while the
                // header is shown: tapping conversation 0 with the header present redraws adapter
                // row 1.
                final ChatConversation conversation = conversations.get(position);
                // The unread badge is cleared locally before the chat opens, so the row redraws
                // without it.
                conversation.unreadCount = 0;
                if(conversationAdapter.getHeaderView() != null){
                    conversationAdapter.notifyItemChanged(position + 1);
                }else{
                    conversationAdapter.notifyItemChanged(position);
                }

                if(!conversation.isGroup){

                    // The chat opens only after the current user loads; if loading fails, nothing
                    // opens. The intent carries the peer account and this device's stored user id.
                    // Group conversations open nothing.
                    UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                        @Override
                        public void onSuccess(User user) {


                            Intent intent = new Intent(getActivity(), MessageActivity.class);
                            intent.putExtra("chatMode", true);
                            intent.putExtra("targetName", conversation.getAccountOther());
                            intent.putExtra("userId",DeviceRegistrar.getInstance().getUserId());
                            startActivity(intent);

                        }

                        @Override
                        public void onFailure(RtmError error) {

                        }
                    });

                }


            }

            @Override
            public void onAvatarClick(int position) {

                final ChatConversation conversation = conversations.get(position);
                // Only one-to-one conversations open a profile, keyed by the other party's
                // account.
                if(!conversation.isGroup){

                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_user_id", conversation.getAccountOther());
                    openActivityWithExtras(getContext(), GarviZaActivity.class, bundle);

                }


            }

            @Override
            public void onDeleteClick(int position) {

                // The conversation leaves both the displayed list and the list returned by
                // MessageCache.getAll, and MessageCache.save is called only after both removals.
                ChatConversation conversation = conversations.remove(position);
                MessageCache.getAll().remove(conversation);
                // Closes the swiped row before redrawing, so the next drawn row does not show the
                // delete action.
                conversationList.closeSlidingView();

                conversationAdapter.notifyDataSetChanged();
                updateEmptyView();

                // This fragment is itself subscribed to TabItem, so the event posted here also
                // reaches onMessageEvent.
                EventBus.getDefault().post(new TabItem());

                MessageCache.save();

            }

            @Override
            public void onNoDisturbClick(int position) {


            }
        });
        conversationList.setAdapter(conversationAdapter);

        // The header is added only when at least one unreplied conversation exists; otherwise the
        // list starts without it.
        likedUsers = MessageCache.getUnreplied();
        if(likedUsers.size() > 0){
            addNewPeopleHeader(conversationList);
        }

        rtmHelper =HiyouApplication.getInstance().getAppConfig();
        rtmClient = rtmHelper.getRtmClient();

        // initViews creates and registers a new listener each time it runs; onDestroyView removes
        // it.
        rtmListener = new MessageListener();
        rtmHelper.registerListener(rtmListener);
    }

    @Override
    public void onClick10(View v) {
        // Dispatches clicks by view id. The header view also routes its clicks here, because
        // addNewPeopleHeader sets this fragment as its listener.
        switch (v.getId()){
            case R.id.header:{

                // The VIP check runs only when a config is loaded and message_box_need_vip is not
                // 2. Example: value 1 with a user whose is_pay_user is 0 shows the recharge popup,
                // while is_pay_user 2 opens the message box. A null config or value 2 opens it
                // directly.
                if (AppConfigManager.getInstance().getConfig() != null
                        && AppConfigManager.getInstance().getConfig().getMessage_box_need_vip() != 2) {

                        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                            @Override
                            public void onSuccess(User user) {

                                if (user.getIs_pay_user() != 2){
                                    PopActivityGray.startPopActivitySimple(getContext(), PopActivityGray.PopType.RechargeVIP);
                                    return;
                                }else{
                                    openActivity(getContext(), MessagesActivity.class);
                                }
                            }

                            @Override
                            public void onFailure(RtmError error) {

                            }
                        });

                        // Returns here so the direct open below does not also run while the
                        // asynchronous user check is pending.
                        return;
                }

                openActivity(getContext(), MessagesActivity.class);
            }
                break;
            case R.id.tv_line:{
                openActivity(getContext(), HomeActivity.class);
            }
                break;

            case R.id.nav_contacts:{
                openActivity(getContext(), ContactsActivity.class);
            }
            break;

            case R.id.img_clean:{

                // Opens only a confirmation popup with the prompt text; clearing the messages is
                // not done in this method.
                Bundle bundle = new Bundle();
                bundle.putString("start_act_data_one","Clean up all messages?");
                PopActivityGray.startPopActivity(hostContext, null, LeaveConfirmFragment2.class, bundle,R.anim.anim_pop_bottom_to_top,R.anim.anim_pop_top_to_bottom);


            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than in view creation keeps the subscription for the
        // fragment's whole life, matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (callRecyclerView != null) {
            // Drops any pending auto-scroll so the task does not fire after destruction; the null
            // check covers a fragment whose views were never created.
            callRecyclerView.removeCallbacks(autoScrollTask);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews, which runs each time the view is created.
        rtmHelper.unregisterListener(rtmListener);
    }

    /**
     * Inflates the header once and reuses the same view afterwards; every call sets it on the
     * adapter again. Without a context it returns without adding a header, and any exception
     * thrown while building it is swallowed.
     */
    public final void addNewPeopleHeader(RecyclerView parent){

        try {
            if(getContext() == null){return;}
            if(newPeopleView == null){
                newPeopleView = LayoutInflater.from(getContext()).inflate(R.layout.message_top_new_people,parent, false);
                posterImage = newPeopleView.findViewById(R.id.poster_image);
                messageCountText = newPeopleView.findViewById(R.id.tv_message_count);
                nameText = newPeopleView.findViewById(R.id.tv_name);
                messageText = newPeopleView.findViewById(R.id.tv_message);
                TextView seeText = newPeopleView.findViewById(R.id.tv_see);

                blurView = newPeopleView.findViewById(R.id.blur_view);
                // Header taps go to onClick10, which picks the action by view id.
                newPeopleView.setOnClickListener(this);
            }


            conversationAdapter.setHeaderView(newPeopleView);
        }catch (Exception e){}





    }

    /**
     * Loads the current user first because the request needs that user's sex, id and is_zhubo
     * value. With isFirstLoad, page goes back to 1 inside the callback, so a first load always
     * replaces the list.
     */
    public final void loadHotUsers(boolean isFirstLoad){

        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {

                if(isFirstLoad){page = 1;}

                ApiRequest params = new ApiRequest();


                params.addParam("page",page);
                // Ten users per page. Example: page 2 with 10 users already loaded and 10 returned
                // notifies rows 10 to 19 as inserted, and page becomes 3.
                params.addParam("limit",10);
                params.addParam("sex",user.getSex());
                params.addParam("user_id",user.getUser_id());
                params.addParam("is_zhubo",user.getIs_zhubo());
                params.addParam("country","");

                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_HOME_HOT), params, new BaseCallback() {

                    @Override
                    public void onError(int errCode, String ret) {
                        super.onError(errCode, ret);
                    }

                    @Override
                    public void success(String response) {

                        // A null parse result changes nothing, so the next call asks for the same
                        // page again.
                        ArrayList<UserProfile> data = ResponseParser.get(response);
                        if(data != null){
                            // A first-page response clears the old users and notifies before
                            // appending, so the range insert that follows starts at index 0.
                            if(page == 1){
                                hotUsers.clear();
                                topAdapter.notifyDataSetChanged();
                            }
                            int oldSize = hotUsers.size();
                            hotUsers.addAll(data);

                            topAdapter.notifyItemRangeInserted(oldSize, data.size());
                            page++;
                        }

                    }

                    @Override
                    public void onFinshed() {

                    }
                });

            }

            @Override
            public void onFailure(RtmError error) {

            }
        });



    }

    /**
     * The three top controls are shown only when is_sh equals 2 and are hidden with GONE for any
     * other value; a null user leaves them as they are.
     */
    public final void updateVipViews(User user){

        if (user == null) {
            return;
        }
        int i = user.getIs_sh();
        int visible = (i == 2) ? View.VISIBLE : View.GONE;
        lineText.setVisibility(visible);
        moreLayout.setVisibility(visible);
        contactsImage.setVisibility(visible);

    }

    /**
     * Unlike loadHotUsers, this uses the stored user id directly and does not wait for the user
     * object.
     */
    public final void loadRecentCalls(){

        ApiRequest params = new ApiRequest();

        params.addParam("user_id",DeviceRegistrar.getInstance().getUserId());


        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_VIDEO_RECENTCALL), params, new BaseCallback() {

            @Override
            public void onError(int errCode, String ret) {
                super.onError(errCode, ret);
            }

            @Override
            public void success(String response) {

                ArrayList<CallBanner> data = ResponseParser.getRecentCallList(response);
                if(data != null){

                    // Results replace the previous entries, so repeated calls do not accumulate.
                    recentCalls.clear();
                    scrollIndex = 0;
                    recentCalls.addAll(data);
                    callAdapter.notifyDataSetChanged();

                    // Each successful response calls autoScrollTopList, which restarts the single
                    // self-rescheduling 5 second loop.
                    autoScrollTopList();

                }

            }

            @Override
            public void onFinshed() {

            }
        });



    }

    // Scrolls the recent-call strip one item every 5 seconds, wrapping back to the start.
    public final void autoScrollTopList() {
        // Removing the pending task first keeps a single scheduled instance, no matter how often
        // this is called.
        callRecyclerView.removeCallbacks(autoScrollTask);
        callRecyclerView.postDelayed(autoScrollTask, 5000);
    }

    /**
     * Moves one item forward per run. With 3 calls, index 0 goes to 1 and then to 2 with a smooth
     * scroll; at index 2, 2 + 1 equals 3, so the strip jumps to 0 without animation. With an empty
     * list neither branch runs, but the task still schedules itself again.
     */
    private final Runnable autoScrollTask = new Runnable() {
            @Override
            public void run() {

                if(scrollIndex + 1 < recentCalls.size()){
                    callRecyclerView.smoothScrollToPosition(++scrollIndex);
                }else if (scrollIndex + 1 == recentCalls.size()){
                    callRecyclerView.scrollToPosition(0);
                    scrollIndex = 0;
                }

                // Each run schedules the next, so the loop stops only when the task is removed.
                autoScrollTopList();
            }
        };

    /**
     * Fills the header from MessageCache: the count of unreplied conversations, then a preview and
     * avatar from the first one. It returns early when no header is set, and any exception stops
     * the update silently.
     */
    public final void updateNewPeopleHeader(){

        try
        {
            if(conversationAdapter.getHeaderView() == null) return;

            // With no unreplied conversations, get(0) below throws IndexOutOfBoundsException, and
            // the surrounding catch ends the update with the header left as it was.
            likedUsers = MessageCache.getUnreplied();
            messageCountText.setText(String.format(Locale.getDefault(), "%d", likedUsers.size()));
            nameText.setText(String.format(Locale.getDefault(), hostContext.getResources().getString(R.string.__d_people_liked_you_), likedUsers.size()));
            ChatConversation conversation = likedUsers.get(0);
            if (conversation.getMessageBeanList() != null && conversation.getMessageBeanList().size() > 0){

                // The preview comes from the last entry in the message list.
                ChatMessage bean = conversation.getMessageBeanList().get(conversation.getMessageBeanList().size() -1);

                if (!conversation.isGroup) {

                    RtmMessage message = bean.getMessage();

                    // Only messages of type 1 are parsed into a ChatMessage2 and given preview
                    // text; for other types the previous preview text stays.
                    if(message.getMessageType() == 1){

                        final ChatMessage2 chatMessage2 = ResponseParser.getMessage(message.getText());
                        if (chatMessage2 != null) {

                            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                                @Override
                                public void onSuccess(User user) {

                                    //VIP || 不隐藏
                                    if(user.getIs_vip() == 1 || !(chatMessage2.isHide())){
                                        blurView.setVisibility(View.GONE);
                                    }else{
                                        blurView.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onFailure(RtmError error) {

                                }
                            });


                            // The gw and hb types leave the previous preview text; normal messages
                            // show their description, and the other types show a fixed string.
                            switch (chatMessage2.getMessageType()) {
                                case gw:
                                    break;
                                case hb:
                                    break;
                                case invitecall:
                                    messageText.setText(R.string._call_me_);
                                    break;
                                case gift:
                                    messageText.setText(R.string._received_a_gift_message_);
                                    break;
                                case game:
                                    messageText.setText(R.string._game_invite_);
                                    break;
                                case video:
                                    messageText.setText(R.string._video_call_);
                                    break;
                                case picture:
                                     messageText.setText(R.string._picture_);
                                    break;
                                case whatsapp:
                                    messageText.setText(R.string._whatsapp_);
                                    break;
                                case normal:
                                     messageText.setText(chatMessage2.getMessageDes());

                                    break;
                                case mp3:
                                      messageText.setText(R.string._voice_);
                                    break;
                            }

                        }

                    }

                    // The avatar is loaded for the first unreplied peer whatever the message type.
                    // Loading through the application context ties the Glide request to the
                    // application, not to this fragment, and the placeholder shows until the image
                    // arrives.
                    UserCache.getInstance().getPersonCenterItemAsync(String.valueOf(conversation.getAccountOther()), new RtmCallback<UserProfile2>() {
                        @Override
                        public void onSuccess(UserProfile2 info) {
                            RequestOptions Options = new RequestOptions().placeholder(R.drawable.child_icon_teacher_default_head);
                            Glide.with(HiyouApplication.getAppContext()).load(info.getUser_info().getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).apply(Options).into(posterImage);
                        }

                        @Override
                        public void onFailure(RtmError error) {

                        }
                    });



                }

            }

        }catch (Exception e){}

    }

    public final void updateEmptyView(){
        // INVISIBLE keeps the empty view's space in the layout; it is shown only when
        // conversations is empty.
        emptyLayout.setVisibility(conversations.size() > 0 ? View.INVISIBLE : View.VISIBLE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final TabItem info) {

        if (info.getTitle() != null) {
            final int size = conversations.size();
            int position = -1;
            // The loop does not stop at a match, so with duplicate accounts the last matching
            // index is used.
            for (int i = 0 ; i < size ; i++){
                if (conversations.get(i).getAccountOther().equals(info.getTitle()))
                    position = i;
            }
            if(position == -1){
                ChatConversation conversation = MessageCache.getConversation(info.getTitle());
                // Group conversations and accounts missing from the cache end here with no change.
                if(conversation != null && !conversation.isGroup){


                    UserCache.getInstance().getPersonCenterItemAsync(info.getTitle(), new RtmCallback<UserProfile2>() {
                        @Override
                        public void onSuccess(UserProfile2 user) {

                            int position;
                            // When is_follow is not 2, the conversation feeds the header, and it
                            // joins the main list only after a reply. When is_follow is 2, it
                            // joins the main list directly.
                            if(user.getUser_info().getIs_follow() != 2){


                                likedUsers = MessageCache.getUnreplied();
                                if(likedUsers.size() > 0){

                                    if(conversationAdapter.getHeaderView() == null){
                                        addNewPeopleHeader(conversationList);
                                    }


                                    updateNewPeopleHeader();
                                }else{
                                    // No unreplied conversations remain, so the header goes and
                                    // adapter rows line up with list indexes again.
                                    conversationAdapter.removeHeaderView();
                                }

                                // An unreplied conversation stays only in the header and is not
                                // added to the main list.
                                if(!conversation.hasReplied){return;}

                                position = -1;
                                // Searched again here because the list may have changed between
                                // the event and this callback.
                                for (int i = 0 ; i < conversations.size() ; i++){
                                    if (conversations.get(i).getAccountOther().equals(info.getTitle())) {
                                        position = i;
                                        break;
                                    }
                                }
                                if(position == -1){
                                    conversations.add(0, conversation);
                                    conversationAdapter.notifyDataSetChanged();
                                    updateEmptyView();
                                    return;
                                }



                            }else{

                                position = -1;
                                for (int i = 0 ; i < conversations.size() ; i++){
                                    if (conversations.get(i).getAccountOther().equals(info.getTitle())) {
                                        position = i;
                                        break;
                                    }
                                }

                                if(position == -1){
                                    conversations.add(0, conversation);
                                    conversationAdapter.notifyDataSetChanged();
                                    updateEmptyView();
                                    return;
                                }

                            }


                            // Reached only when the account already appears in the list; it moves
                            // to the top as the cache's current instance.
                            ChatConversation remove = conversations.remove(position);
                            ChatConversation conversation = MessageCache.getConversation(info.getTitle());
                            conversations.add(0, conversation);
                            conversationAdapter.notifyDataSetChanged();


                        }

                        @Override
                        public void onFailure(RtmError error) {

                        }
                    });



                }

                // The asynchronous callback redraws by itself, so this path skips the notify at
                // the end of the method.
                return;
            }


            // The listed instance is swapped for the one from the cache, so the row shows the
            // cache's current state at index 0.
            ChatConversation remove = conversations.remove(position);
            ChatConversation conversation = MessageCache.getConversation(info.getTitle());
            conversations.add(0, conversation);
        }else{

            // A TabItem without a title rebuilds the list. With new people present, the list is
            // reloaded from the cache. Otherwise the header is removed and the list is also reloaded.
            if(conversationAdapter == null){return;}

            likedUsers = MessageCache.getUnreplied();
            if(likedUsers.size() > 0){
                addNewPeopleHeader(conversationList);
                conversations.clear();
                conversations.addAll(MessageCache.getAll());
            }else{
                conversationAdapter.removeHeaderView();
                conversations.clear();
                conversations.addAll(MessageCache.getAll());
            }
        }



        // One redraw covers both the titled move and the untitled rebuild.
        conversationAdapter.notifyDataSetChanged();



    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 event) {
        // The user is reloaded on each event, so the top-control visibility follows the latest
        // is_sh value.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {

                updateVipViews(user);

            }

            @Override
            public void onFailure(RtmError error) {

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteNameEvent(LabelPair info) {

        // Every row whose account matches is redrawn, using its index in the conversation list,
        // shifted by one while the header is shown.
        if (info.getFirst() != null) {
            for(ChatConversation conv:conversations){
                if (conv.getAccountOther().equals(info.getFirst())){
                    int position = conversations.indexOf(conv);
                    conversationAdapter.notifyItemChanged(conversationAdapter.getHeaderView() != null ? position + 1 : position);

                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only onMessageReceived does any work; the other callbacks are left empty.
     */
    public class MessageListener implements RtmClientListener {
        @Override
        public void onConnectionStateChanged(int state, int reason) {

        }
        @Override
        public void onMessageReceived(final RtmMessage rtmMessage, final String peerId) {
            // Posted to the main looper because it changes conversations and the adapter, which
            // Android allows only on the UI thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {


                    // Only type 1 messages are handled; any other type, and text that does not
                    // parse, is dropped.
                    if (rtmMessage.getMessageType() == 1) {

                        ChatMessage2 chatMessage2 = ResponseParser.getMessage(rtmMessage.getText());
                        if (chatMessage2 == null) {return;}

                        // Messages whose source is neither message nor server are ignored.
                        if(!(chatMessage2.getMessageSource() == ChatMessage2.MessageSource.message
                                || chatMessage2.getMessageSource() == ChatMessage2.MessageSource.server)){
                            return;
                        }
                        // Only the listed types update the list, and a normal message counts only
                        // with a non-empty description. Types left out of this check, such as
                        // game, change nothing here.
                        if(chatMessage2.getMessageType() == ChatMessage2.MessageType.normal && chatMessage2.getMessageDes().length() > 0
                                || chatMessage2.getMessageType() == ChatMessage2.MessageType.gift || chatMessage2.getMessageType() == ChatMessage2.MessageType.picture
                                || chatMessage2.getMessageType() == ChatMessage2.MessageType.video || chatMessage2.getMessageType() == ChatMessage2.MessageType.whatsapp
                                || chatMessage2.getMessageType() == ChatMessage2.MessageType.invitecall || chatMessage2.getMessageType() == ChatMessage2.MessageType.mp3
                                || chatMessage2.getMessageType() == ChatMessage2.MessageType.gw || chatMessage2.getMessageType() == ChatMessage2.MessageType.hb) {


                            final int size = conversations.size();
                            int position = -1;
                            // Without a break, the last matching index wins, as in onMessageEvent.
                            for (int i = 0 ; i < size ; i++){
                                if (conversations.get(i).getAccountOther().equals(peerId))
                                    position = i;
                            }

                            if(position != -1){

                                // The known conversation moves to index 0, and the message goes to
                                // the cache under the peer's id.
                                ChatConversation remove = conversations.remove(position);
                                new ChatMessage(peerId,rtmMessage,false);
                                MessageCache.addReceivedMessage(peerId,rtmMessage,false);

                                conversations.add(0, remove);
                                conversationAdapter.notifyDataSetChanged();
                                updateEmptyView();


                                // The popup appears only for normal messages that report needShow,
                                // and only when the current activity is a BaseActivity that is not
                                // finishing.
                                if (chatMessage2.needShow() && chatMessage2.getMessageType() == ChatMessage2.MessageType.normal ) {

                                    Activity activity = HiyouApplication.getInstance().getCurrentActivity();
                                    if(activity != null && !(activity.isFinishing()) && activity instanceof BaseActivity){

                                        new app.popup.MessageDialog().showMessageDialog(activity);

                                    }
                                }


                                return;
                            }




                            // A conversation for an unknown peer starts with this single message
                            // and an unread count of 1. It is not listed yet, because the peer's
                            // profile decides where it goes.
                            ChatMessage chatMessage = new ChatMessage(peerId,rtmMessage,false);
                            List<ChatMessage> messages = new ArrayList<>();
                            messages.add(chatMessage);

                            ChatConversation conversation = new ChatConversation(peerId,messages,false);
                            conversation.unreadCount = 1;


                            // The cache gets the message before the profile arrives, so
                            // updateNewPeopleHeader can find it among the unreplied conversations.
                            MessageCache.addReceivedMessage(peerId,rtmMessage,false);

                            if (chatMessage2.needShow() && chatMessage2.getMessageType() == ChatMessage2.MessageType.normal ) {

                                Activity activity = HiyouApplication.getInstance().getCurrentActivity();
                                if(activity != null && !(activity.isFinishing()) && activity instanceof BaseActivity){

                                    new app.popup.MessageDialog().showMessageDialog(activity);

                                }

                            }

                            // Placement follows the same rules as onMessageEvent: when is_follow
                            // is not 2, it feeds the header and is listed only after a reply;
                            // otherwise it is listed at the top.
                            UserCache.getInstance().getPersonCenterItemAsync(peerId, new RtmCallback<UserProfile2>() {
                                @Override
                                public void onSuccess(UserProfile2 user) {

                                    int position;
                                    if(user.getUser_info().getIs_follow() != 2){


                                        likedUsers = MessageCache.getUnreplied();
                                        if(likedUsers.size() > 0){

                                            if(conversationAdapter.getHeaderView() == null){
                                                addNewPeopleHeader(conversationList);
                                            }


                                            updateNewPeopleHeader();
                                        }else{
                                            conversationAdapter.removeHeaderView();
                                        }

                                        // This is the conversation built above, so its reply flag
                                        // decides whether it joins the main list.
                                        if(!conversation.hasReplied){return;}

                                        position = -1;
                                        for (int i = 0 ; i < conversations.size() ; i++){
                                            if (conversations.get(i).getAccountOther().equals(peerId)) {
                                                position = i;
                                                break;
                                            }
                                        }
                                        if(position == -1){
                                            conversations.add(0, conversation);
                                            conversationAdapter.notifyDataSetChanged();
                                            updateEmptyView();
                                            return;
                                        }



                                    }else{

                                        position = -1;
                                        for (int i = 0 ; i < conversations.size() ; i++){
                                            if (conversations.get(i).getAccountOther().equals(peerId)) {
                                                position = i;
                                                break;
                                            }
                                        }

                                        if(position == -1){
                                            conversations.add(0, conversation);
                                            conversationAdapter.notifyDataSetChanged();
                                            updateEmptyView();
                                            return;
                                        }

                                    }


                                    // If the peer was listed while the profile loaded, that entry
                                    // moves to the top as the cached instance, not the one built
                                    // above.
                                    ChatConversation conversation = conversations.remove(position);
                                    ChatConversation cachedConversation = MessageCache.getConversation(peerId);
                                    conversations.add(0, cachedConversation);
                                    conversationAdapter.notifyDataSetChanged();


                                }

                                @Override
                                public void onFailure(RtmError error) {

                                }
                            });



                        }

                    }

                }
            });
        }






        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String peerId) {

        }

        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String peerId) {

        }

        @Override
        public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long requestId) {

        }

        @Override
        public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long requestId) {

        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

        }

        @Override
        public void onTokenExpired() {

        }
    }
}
