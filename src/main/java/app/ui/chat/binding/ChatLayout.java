/*
 * Binds the views of the R.layout.activity_message_channel2 layout to typed, final fields, so
 * callers can reach each one without repeated lookups. Control enters through inflate, which
 * builds the view tree and can add it to a parent, or goes straight to bind when a view tree
 * already exists. bind looks up each required id under the root in a fixed order, casts each
 * result to its declared type, and passes them all to the constructor. If a lookup returns null,
 * bind stops at that id and throws a NullPointerException naming the resource. The constructor
 * stores the views and makes two more lookups of its own that bind does not check, and getRoot
 * returns the root RelativeLayout for the ViewBinding contract.
 */
package app.ui.chat.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.main.NoFingerRecyclerView;
import com.velrodor.lulupro.widget.ScaleFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one final reference per bound view, all set once in the constructor. Instances come from
 * bind, either directly or through inflate. Every field except llMore and viewConnected has passed
 * bind's null check, so those fields are non-null for the life of the instance. The class keeps no
 * other state, so a fresh view tree needs a new binding; the fields of an old binding keep
 * pointing at the old tree.
 */
public final class ChatLayout implements ViewBinding {
    
    /**
     * The four animation views come from R.id.connecting, connecting0, connecting1 and
     * connecting2, looked up in that order in bind. The field suffix matches the id suffix
     * exactly, with no underscore, so a search of the layout for connecting1 finds the right
     * element.
     */
    public final LottieAnimationView connecting;
    
    public final LottieAnimationView connecting0;
    
    public final LottieAnimationView connecting1;
    
    public final LottieAnimationView connecting2;
    
    /**
     * The FrameLayout fields below are filled from snake-case ids, such as fl_ban for flBan and
     * fl_connect0 for flConnect0. bind casts each result to FrameLayout. If the layout changes an
     * element to a type that is not a FrameLayout or a subclass, bind throws ClassCastException
     * rather than the missing-view exception.
     */
    public final FrameLayout flBan;
    
    public final FrameLayout flCheck;
    
    public final FrameLayout flConnect;
    
    public final FrameLayout flConnect0;
    
    public final FrameLayout flConnect1;
    
    public final FrameLayout flConnect2;
    
    /**
     * Unlike the neighbouring fl fields, bind casts R.id.fl_fail to LinearLayout, so the layout
     * element must stay a LinearLayout or a subclass. Code that treats this field as a FrameLayout
     * will not compile.
     */
    public final LinearLayout flFail;
    
    public final FrameLayout flHead;
    
    public final FrameLayout flIncome;
    
    public final FrameLayout flRecharge;
    
    public final FrameLayout flVip;
    
    /**
     * Both SVGAImageView fields come from R.id.hall_game and R.id.hall_phone. bind casts to that
     * class, so the layout must declare these elements as that view or a subclass of it.
     */
    public final SVGAImageView hallGame;
    
    public final SVGAImageView hallPhone;
    
    /**
     * The plain ImageView fields from imgAdd to imgVolume map to ids with the img_ prefix, for
     * example imgGiftSwitch to img_gift_switch and imgRechargeVip to img_recharge_vip. An element
     * that is an ImageView subclass in the layout still passes the cast, but the field only
     * exposes ImageView methods.
     */
    public final ImageView imgAdd;
    
    public final ImageView imgAvatar;
    
    public final ImageView imgBack;
    
    public final ImageView imgBox;
    
    public final ImageView imgCountry;
    
    public final ImageView imgEmoji;
    
    public final ImageView imgFollow;
    
    public final ImageView imgGet;
    
    public final ImageView imgGif;
    
    public final ImageView imgGift;
    
    public final ImageView imgGiftSwitch;
    
    /**
     * The only field typed as CircleImageView. bind casts R.id.img_head to that class, so callers
     * can use its own setters directly, and the layout element must be that class or a subclass.
     */
    public final CircleImageView imgHead;
    
    public final ImageView imgInput;
    
    public final ImageView imgPicture;
    
    public final ImageView imgQuoteClose;
    
    public final ImageView imgRadio;
    
    public final ImageView imgRecharge;
    
    public final ImageView imgRechargeVip;
    
    public final ImageView imgSilence;
    
    public final ImageView imgStartCall;
    
    public final ImageView imgTopic;
    
    public final ImageView imgVideochat;
    
    public final ImageView imgVolume;
    
    /**
     * Filled from R.id.input_container. bind also requires R.id.input_container_content to exist
     * as a LinearLayout before it builds the binding.
     */
    public final LinearLayout inputContainer;
    
    public final LinearLayout llActions;
    
    public final LinearLayout llAnchor;
    
    public final LinearLayout llContent;
    
    public final LinearLayout llFans;
    
    public final LinearLayout llGift;
    
    public final LinearLayout llInfo;
    
    public final LinearLayout llOnline;
    
    public final LinearLayout llOntime;
    
    public final LinearLayout llPeerMessage;
    
    public final LinearLayout llPreview;
    
    public final LinearLayout llQuote;
    
    public final LinearLayout llRecharge;
    
    public final LinearLayout llRecharge0;
    
    public final LinearLayout llRecord;
    
    public final LinearLayout llRecordCancel;
    
    public final LinearLayout llTopic;
    
    /**
     * Found under R.id.message_edit_text and cast to EditText; it is the only field typed as an
     * editable text view in this binding.
     */
    public final EditText messageEditText;
    
    /**
     * The RecyclerView fields come from message_list, rc_channel_list, rc_emoji, rc_gift and
     * rc_panel. bind only finds and casts them and sets no adapter or layout manager, so the
     * caller must set those up on each before it shows items.
     */
    public final RecyclerView messageList;
    
    /**
     * The nav fields map to nav_member, nav_menu, nav_number and nav_title, each cast to a
     * different type: ImageView, FrameLayout, then TextView twice.
     */
    public final ImageView navMember;
    
    public final FrameLayout navMenu;
    
    public final TextView navNumber;
    
    public final TextView navTitle;
    
    /**
     * Cast from R.id.navigation_header_container to the androidx ConstraintLayout, the only field
     * of that type in the binding.
     */
    public final ConstraintLayout navigationHeaderContainer;
    
    /**
     * Found under R.id.pb_progress and cast to ProgressBar. bind sets neither its progress nor its
     * visibility, so it starts in whatever state the layout gives it.
     */
    public final ProgressBar pbProgress;
    
    public final RecyclerView rcChannelList;
    
    public final RecyclerView rcEmoji;
    
    /**
     * The only field of the project's NoFingerRecyclerView type, from R.id.rc_fans. bind casts to
     * that class, so the layout must declare that class or a subclass rather than a plain
     * RecyclerView.
     */
    public final NoFingerRecyclerView rcFans;
    
    public final RecyclerView rcGift;
    
    public final RecyclerView rcPanel;
    
    /**
     * remotePreviewLayout comes from R.id.remote_preview_layout, and the next field comes from
     * R.id.remote_preview_layout_1. In these ids an underscore comes before the digit, unlike
     * connecting1 or flConnect1, so a search of the layout must include it.
     */
    public final FrameLayout remotePreviewLayout;
    
    public final FrameLayout remotePreviewLayout1;
    
    /**
     * The three RoundedImageView fields come from riv_anchor_1, riv_anchor_2 and riv_fan, again
     * with an underscore before the digit in the id.
     */
    public final RoundedImageView rivAnchor1;
    
    public final RoundedImageView rivAnchor2;
    
    public final RoundedImageView rivFan;
    
    /**
     * Taken from R.id.rl_unlock and cast to RelativeLayout. It is a child found by id and is
     * distinct from rootView, which is the inflated root itself.
     */
    public final RelativeLayout rlUnlock;
    
    /**
     * Found under R.id.send_btn as an ImageView, so the layout may use an ImageView or any
     * subclass of it for this element.
     */
    public final ImageView sendBtn;
    
    /**
     * Found under R.id.sfl and cast to the project's ScaleFrameLayout, so the cast fails if the
     * layout element is of another class.
     */
    public final ScaleFrameLayout sfl;
    
    /**
     * The TextView fields from tvAnchoronline to tvWatchPrice map to tv_ ids. tv_anchoronline,
     * tv_ontime and tv_playvideo keep their words joined, while tv_last_online and
     * tv_online_number split them. Each is cast to TextView, so subclasses in the layout such as
     * EditText or Button also pass.
     */
    public final TextView tvAnchoronline;
    
    public final TextView tvBan;
    
    public final TextView tvBoxTime;
    
    public final TextView tvConnecting;
    
    public final TextView tvConnecting1;
    
    public final TextView tvConnecting2;
    
    public final TextView tvExperience;
    
    public final TextView tvFollow;
    
    public final TextView tvFreeTime;
    
    public final TextView tvFun;
    
    public final TextView tvHold;
    
    public final TextView tvLastOnline;
    
    public final TextView tvMember;
    
    public final TextView tvMessageCount;
    
    public final TextView tvMoreMessage;
    
    public final TextView tvName;
    
    public final TextView tvNum;
    
    public final TextView tvOnline;
    
    public final TextView tvOnlineNumber;
    
    public final TextView tvOntime;
    
    public final TextView tvPlayvideo;
    
    public final TextView tvQuote;
    
    public final TextView tvVip;
    
    public final TextView tvWaitTime;
    
    public final TextView tvWatchPrice;
    
    /**
     * The one bind-checked field typed as plain View. bind looks up R.id.v_status without a cast,
     * so any kind of element can carry that id.
     */
    public final View vStatus;

    /**
     * Unlike the fields above, llMore is not looked up in bind. The constructor searches rootView
     * for R.id.ll_more with no null check, so the field is null whenever the layout has no such
     * element, and callers must check it before use.
     */
    public final LinearLayout llMore;

    /**
     * Filled the same way as llMore, from R.id.view_connected inside the constructor. It is null
     * when the layout lacks that id, and its type is checked only as View.
     */
    public final View viewConnected;
    
    /**
     * The inflated root, kept so getRoot can return it. bind supplies it by casting the view it
     * was given, so it is the same object that was searched for each child.
     */
    public final RelativeLayout rootView;

    /**
     * Takes each view bind found, in the exact order bind passes them. Adding or removing a view
     * therefore means changing the field list, this parameter list and the argument list at the
     * end of bind together. The constructor does not check its parameters; the non-null guarantee
     * comes from bind, and calling it directly with nulls yields null fields.
     */
    public ChatLayout(
            RelativeLayout rootView,
            ImageView bigImage,
            RealtimeBlurView blurView,
            LottieAnimationView connecting,
            LottieAnimationView connecting0,
            LottieAnimationView connecting1,
            LottieAnimationView connecting2,
            FrameLayout flBan,
            FrameLayout flCheck,
            FrameLayout flConnect,
            FrameLayout flConnect0,
            FrameLayout flConnect1,
            FrameLayout flConnect2,
            FrameLayout flContent,
            LinearLayout flFail,
            FrameLayout flHead,
            FrameLayout flIncome,
            FrameLayout flRecharge,
            FrameLayout flVip,
            SVGAImageView hallGame,
            SVGAImageView hallPhone,
            ImageView imgAdd,
            ImageView imgAvatar,
            ImageView imgBack,
            ImageView imgBox,
            ImageView imgCountry,
            ImageView imgEmoji,
            ImageView imgFollow,
            ImageView imgGet,
            ImageView imgGif,
            ImageView imgGift,
            ImageView imgGiftSwitch,
            CircleImageView imgHead,
            ImageView imgInput,
            ImageView imgPicture,
            ImageView imgQuoteClose,
            ImageView imgRadio,
            ImageView imgRecharge,
            ImageView imgRechargeVip,
            ImageView imgSilence,
            ImageView imgStartCall,
            ImageView imgTopic,
            ImageView imgVideochat,
            ImageView imgVolume,
            LinearLayout inputContainer,
            LinearLayout inputContainerContent,
            LinearLayout llActions,
            LinearLayout llAnchor,
            LinearLayout llContent,
            LinearLayout llEnd,
            LinearLayout llFans,
            LinearLayout llFragment,
            LinearLayout llGift,
            LinearLayout llInfo,
            LinearLayout llOnline,
            LinearLayout llOntime,
            LinearLayout llPeerMessage,
            LinearLayout llPreview,
            LinearLayout llQuote,
            LinearLayout llRecharge,
            LinearLayout llRecharge0,
            LinearLayout llRecord,
            LinearLayout llRecordCancel,
            LinearLayout llTopic,
            EditText messageEditText,
            RecyclerView messageList,
            ImageView navMember,
            FrameLayout navMenu,
            TextView navNumber,
            TextView navTitle,
            ConstraintLayout navigationHeaderContainer,
            ProgressBar pbProgress,
            RecyclerView rcChannelList,
            RecyclerView rcEmoji,
            NoFingerRecyclerView rcFans,
            RecyclerView rcGift,
            RecyclerView rcPanel,
            FrameLayout remotePreviewLayout,
            FrameLayout remotePreviewLayout1,
            FrameLayout remoteVideoViewContainer1,
            RoundedImageView rivAnchor1,
            RoundedImageView rivAnchor2,
            RoundedImageView rivFan,
            RelativeLayout rlUnlock,
            RelativeLayout rlRoot,
            ImageView sendBtn,
            ScaleFrameLayout sfl,
            LinearLayout titleContainer,
            LinearLayout topView,
            TextView tvAnchoronline,
            TextView tvBan,
            TextView tvBoxTime,
            TextView tvConnecting,
            TextView tvConnecting1,
            TextView tvConnecting2,
            TextView tvExperience,
            TextView tvFollow,
            TextView tvFreeTime,
            TextView tvFun,
            TextView tvHold,
            TextView tvLastOnline,
            TextView tvMember,
            TextView tvMessageCount,
            TextView tvMoreMessage,
            TextView tvName,
            TextView tvNo,
            TextView tvNum,
            TextView tvOnline,
            TextView tvOnlineNumber,
            TextView tvOntime,
            TextView tvPlayvideo,
            TextView tvQuote,
            TextView tvTotal,
            TextView tvUnlock,
            TextView tvVip,
            TextView tvWaitTime,
            TextView tvWatchPrice,
            View vStatus,
            TabLayout viewTabs,
            ViewPager vp) {
        // The root given here is what getRoot() returns. It is the same view bind was called with.
        this.rootView = rootView;
        
        // Each assignment copies one parameter into the final field of the same name; because the
        // fields are final, these references are fixed once construction returns.
        this.connecting = connecting;
        
        this.connecting0 = connecting0;
        
        this.connecting1 = connecting1;
        
        this.connecting2 = connecting2;
        
        this.flBan = flBan;
        
        this.flCheck = flCheck;
        
        this.flConnect = flConnect;
        
        this.flConnect0 = flConnect0;
        
        this.flConnect1 = flConnect1;
        
        this.flConnect2 = flConnect2;
        
        this.flFail = flFail;
        
        this.flHead = flHead;
        
        this.flIncome = flIncome;
        
        this.flRecharge = flRecharge;
        
        this.flVip = flVip;
        
        this.hallGame = hallGame;
        
        this.hallPhone = hallPhone;
        
        this.imgAdd = imgAdd;
        
        this.imgAvatar = imgAvatar;
        
        this.imgBack = imgBack;
        
        this.imgBox = imgBox;
        
        this.imgCountry = imgCountry;
        
        this.imgEmoji = imgEmoji;
        
        this.imgFollow = imgFollow;
        
        this.imgGet = imgGet;
        
        this.imgGif = imgGif;
        
        this.imgGift = imgGift;
        
        this.imgGiftSwitch = imgGiftSwitch;
        
        this.imgHead = imgHead;
        
        this.imgInput = imgInput;
        
        this.imgPicture = imgPicture;
        
        this.imgQuoteClose = imgQuoteClose;
        
        this.imgRadio = imgRadio;
        
        this.imgRecharge = imgRecharge;
        
        this.imgRechargeVip = imgRechargeVip;
        
        this.imgSilence = imgSilence;
        
        this.imgStartCall = imgStartCall;
        
        this.imgTopic = imgTopic;
        
        this.imgVideochat = imgVideochat;
        
        this.imgVolume = imgVolume;
        
        this.inputContainer = inputContainer;
        
        this.llActions = llActions;
        
        this.llAnchor = llAnchor;
        
        this.llContent = llContent;
        
        this.llFans = llFans;
        
        this.llGift = llGift;
        
        this.llInfo = llInfo;
        
        this.llOnline = llOnline;
        
        this.llOntime = llOntime;
        
        this.llPeerMessage = llPeerMessage;
        
        this.llPreview = llPreview;
        
        this.llQuote = llQuote;
        
        this.llRecharge = llRecharge;
        
        this.llRecharge0 = llRecharge0;
        
        this.llRecord = llRecord;
        
        this.llRecordCancel = llRecordCancel;
        
        this.llTopic = llTopic;
        
        this.messageEditText = messageEditText;
        
        this.messageList = messageList;
        
        this.navMember = navMember;
        
        this.navMenu = navMenu;
        
        this.navNumber = navNumber;
        
        this.navTitle = navTitle;
        
        this.navigationHeaderContainer = navigationHeaderContainer;
        
        this.pbProgress = pbProgress;
        
        this.rcChannelList = rcChannelList;
        
        this.rcEmoji = rcEmoji;
        
        this.rcFans = rcFans;
        
        this.rcGift = rcGift;
        
        this.rcPanel = rcPanel;
        
        this.remotePreviewLayout = remotePreviewLayout;
        
        this.remotePreviewLayout1 = remotePreviewLayout1;
        
        this.rivAnchor1 = rivAnchor1;
        
        this.rivAnchor2 = rivAnchor2;
        
        this.rivFan = rivFan;
        
        this.rlUnlock = rlUnlock;
        
        this.sendBtn = sendBtn;
        
        this.sfl = sfl;
        
        this.tvAnchoronline = tvAnchoronline;
        
        this.tvBan = tvBan;
        
        this.tvBoxTime = tvBoxTime;
        
        this.tvConnecting = tvConnecting;
        
        this.tvConnecting1 = tvConnecting1;
        
        this.tvConnecting2 = tvConnecting2;
        
        this.tvExperience = tvExperience;
        
        this.tvFollow = tvFollow;
        
        this.tvFreeTime = tvFreeTime;
        
        this.tvFun = tvFun;
        
        this.tvHold = tvHold;
        
        this.tvLastOnline = tvLastOnline;
        
        this.tvMember = tvMember;
        
        this.tvMessageCount = tvMessageCount;
        
        this.tvMoreMessage = tvMoreMessage;
        
        this.tvName = tvName;
        
        this.tvNum = tvNum;
        
        this.tvOnline = tvOnline;
        
        this.tvOnlineNumber = tvOnlineNumber;
        
        this.tvOntime = tvOntime;
        
        this.tvPlayvideo = tvPlayvideo;
        
        this.tvQuote = tvQuote;
        
        this.tvVip = tvVip;
        
        this.tvWaitTime = tvWaitTime;
        
        this.tvWatchPrice = tvWatchPrice;
        
        this.vStatus = vStatus;
        // Runs after the parameter assignments and searches rootView itself and all its
        // descendants, returning the first match or null. findViewById is generic, so the
        // assignment infers the field's type, and a view of an unrelated class under this id
        // throws ClassCastException here.
        this.llMore = rootView.findViewById(R.id.ll_more);
        // Same as the line above for R.id.view_connected. The field type is View, so any element
        // passes, and absence only leaves the field null.
        this.viewConnected = rootView.findViewById(R.id.view_connected);
    }

    /**
     * Implements ViewBinding.getRoot with the covariant return type RelativeLayout, so callers get
     * the root without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    
    /**
     * Inflates with no parent and without attaching. With a null parent, LayoutInflater ignores
     * the layout_ attributes of the root element, so the caller must supply layout params when it
     * later adds the root somewhere.
     */
    public static ChatLayout inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    /**
     * Inflates the layout against parent, optionally adds the root to it, then binds. parent may
     * be null only when attachToParent is false; with attachToParent true and a null parent, the
     * addView call throws NullPointerException.
     */
    public static ChatLayout inflate(
            LayoutInflater inflater, 
            ViewGroup parent, 
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams from
        // parent for the root's layout_ attributes while leaving the root detached. The call then
        // returns the layout root rather than parent, which is the view bind needs to search and
        // cast.
        View root = inflater.inflate(R.layout.activity_message_channel2, parent, false);
        // Attaching here, rather than through inflate, keeps the order inflate, attach, bind, and
        // the root keeps the LayoutParams that inflate built from parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing view still throws even though the root is
        // already in parent; the caller is then left with the root added but no binding.
        return bind(root);
    }

    
    /**
     * Searches rootView for each required id in a fixed order and returns a binding only when all
     * are found; the first id that yields null ends the search and is reported. rootView must be
     * the layout root and a RelativeLayout. Any other root type throws ClassCastException at the
     * cast partway through, once the lookups up to R.id.rl_unlock have succeeded.
     */
    public static ChatLayout bind(View rootView) {
        // Every view is required; the first one not found is reported by its resource name.
        int id;
        // The labelled block lets each failed lookup jump with break straight to the error code
        // after it, skipping the constructor call. The block cannot finish normally, because it
        // ends with return.
        missingId: {
            // id is set before each lookup, so after a break it still names the view that was not
            // found. Example: if big_image and blur_view exist but connecting does not, id is
            // R.id.connecting when the break happens, and the exception message names that
            // resource.
            id = R.id.big_image;
            // findViewById returns the first view with this id in rootView or its descendants, or
            // null. The explicit cast then fixes the type and throws ClassCastException if the
            // element is of an unrelated class.
            ImageView bigImage = (ImageView) rootView.findViewById(id);
            // A null result means the id is absent from this tree. The break leaves id unchanged,
            // so the code after the block reports this exact view.
            if (bigImage == null) {
                break missingId;
            }

            id = R.id.blur_view;
            RealtimeBlurView blurView = (RealtimeBlurView) rootView.findViewById(id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.connecting;
            LottieAnimationView connecting = (LottieAnimationView) rootView.findViewById(id);
            if (connecting == null) {
                break missingId;
            }

            id = R.id.connecting0;
            LottieAnimationView connecting0 = (LottieAnimationView) rootView.findViewById(id);
            if (connecting0 == null) {
                break missingId;
            }

            id = R.id.connecting1;
            LottieAnimationView connecting1 = (LottieAnimationView) rootView.findViewById(id);
            if (connecting1 == null) {
                break missingId;
            }

            id = R.id.connecting2;
            LottieAnimationView connecting2 = (LottieAnimationView) rootView.findViewById(id);
            if (connecting2 == null) {
                break missingId;
            }

            id = R.id.fl_ban;
            FrameLayout flBan = (FrameLayout) rootView.findViewById(id);
            if (flBan == null) {
                break missingId;
            }

            id = R.id.fl_check;
            FrameLayout flCheck = (FrameLayout) rootView.findViewById(id);
            if (flCheck == null) {
                break missingId;
            }

            id = R.id.fl_connect;
            FrameLayout flConnect = (FrameLayout) rootView.findViewById(id);
            if (flConnect == null) {
                break missingId;
            }

            id = R.id.fl_connect0;
            FrameLayout flConnect0 = (FrameLayout) rootView.findViewById(id);
            if (flConnect0 == null) {
                break missingId;
            }

            id = R.id.fl_connect1;
            FrameLayout flConnect1 = (FrameLayout) rootView.findViewById(id);
            if (flConnect1 == null) {
                break missingId;
            }

            id = R.id.fl_connect2;
            FrameLayout flConnect2 = (FrameLayout) rootView.findViewById(id);
            if (flConnect2 == null) {
                break missingId;
            }

            id = R.id.fl_content;
            FrameLayout flContent = (FrameLayout) rootView.findViewById(id);
            if (flContent == null) {
                break missingId;
            }

            // fl_fail is cast to LinearLayout here, matching the flFail field type; changing one
            // without the other breaks either compilation or binding.
            id = R.id.fl_fail;
            LinearLayout flFail = (LinearLayout) rootView.findViewById(id);
            if (flFail == null) {
                break missingId;
            }

            id = R.id.fl_head;
            FrameLayout flHead = (FrameLayout) rootView.findViewById(id);
            if (flHead == null) {
                break missingId;
            }

            id = R.id.fl_income;
            FrameLayout flIncome = (FrameLayout) rootView.findViewById(id);
            if (flIncome == null) {
                break missingId;
            }

            id = R.id.fl_recharge;
            FrameLayout flRecharge = (FrameLayout) rootView.findViewById(id);
            if (flRecharge == null) {
                break missingId;
            }

            id = R.id.fl_vip;
            FrameLayout flVip = (FrameLayout) rootView.findViewById(id);
            if (flVip == null) {
                break missingId;
            }

            id = R.id.hall_game;
            SVGAImageView hallGame = (SVGAImageView) rootView.findViewById(id);
            if (hallGame == null) {
                break missingId;
            }

            id = R.id.hall_phone;
            SVGAImageView hallPhone = (SVGAImageView) rootView.findViewById(id);
            if (hallPhone == null) {
                break missingId;
            }

            id = R.id.img_add;
            ImageView imgAdd = (ImageView) rootView.findViewById(id);
            if (imgAdd == null) {
                break missingId;
            }

            id = R.id.img_avatar;
            ImageView imgAvatar = (ImageView) rootView.findViewById(id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = (ImageView) rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_box;
            ImageView imgBox = (ImageView) rootView.findViewById(id);
            if (imgBox == null) {
                break missingId;
            }

            id = R.id.img_country;
            ImageView imgCountry = (ImageView) rootView.findViewById(id);
            if (imgCountry == null) {
                break missingId;
            }

            id = R.id.img_emoji;
            ImageView imgEmoji = (ImageView) rootView.findViewById(id);
            if (imgEmoji == null) {
                break missingId;
            }

            id = R.id.img_follow;
            ImageView imgFollow = (ImageView) rootView.findViewById(id);
            if (imgFollow == null) {
                break missingId;
            }

            id = R.id.img_get;
            ImageView imgGet = (ImageView) rootView.findViewById(id);
            if (imgGet == null) {
                break missingId;
            }

            id = R.id.img_gif;
            ImageView imgGif = (ImageView) rootView.findViewById(id);
            if (imgGif == null) {
                break missingId;
            }

            id = R.id.img_gift;
            ImageView imgGift = (ImageView) rootView.findViewById(id);
            if (imgGift == null) {
                break missingId;
            }

            id = R.id.img_gift_switch;
            ImageView imgGiftSwitch = (ImageView) rootView.findViewById(id);
            if (imgGiftSwitch == null) {
                break missingId;
            }

            // img_head is the one lookup cast to CircleImageView, matching the type of the imgHead
            // field.
            id = R.id.img_head;
            CircleImageView imgHead = (CircleImageView) rootView.findViewById(id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.img_input;
            ImageView imgInput = (ImageView) rootView.findViewById(id);
            if (imgInput == null) {
                break missingId;
            }

            id = R.id.img_picture;
            ImageView imgPicture = (ImageView) rootView.findViewById(id);
            if (imgPicture == null) {
                break missingId;
            }

            id = R.id.img_quote_close;
            ImageView imgQuoteClose = (ImageView) rootView.findViewById(id);
            if (imgQuoteClose == null) {
                break missingId;
            }

            id = R.id.img_radio;
            ImageView imgRadio = (ImageView) rootView.findViewById(id);
            if (imgRadio == null) {
                break missingId;
            }

            id = R.id.img_recharge;
            ImageView imgRecharge = (ImageView) rootView.findViewById(id);
            if (imgRecharge == null) {
                break missingId;
            }

            id = R.id.img_recharge_vip;
            ImageView imgRechargeVip = (ImageView) rootView.findViewById(id);
            if (imgRechargeVip == null) {
                break missingId;
            }

            id = R.id.img_silence;
            ImageView imgSilence = (ImageView) rootView.findViewById(id);
            if (imgSilence == null) {
                break missingId;
            }

            id = R.id.img_start_call;
            ImageView imgStartCall = (ImageView) rootView.findViewById(id);
            if (imgStartCall == null) {
                break missingId;
            }

            id = R.id.img_topic;
            ImageView imgTopic = (ImageView) rootView.findViewById(id);
            if (imgTopic == null) {
                break missingId;
            }

            id = R.id.img_videochat;
            ImageView imgVideochat = (ImageView) rootView.findViewById(id);
            if (imgVideochat == null) {
                break missingId;
            }

            id = R.id.img_volume;
            ImageView imgVolume = (ImageView) rootView.findViewById(id);
            if (imgVolume == null) {
                break missingId;
            }

            id = R.id.input_container;
            LinearLayout inputContainer = (LinearLayout) rootView.findViewById(id);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.input_container_content;
            LinearLayout inputContainerContent = (LinearLayout) rootView.findViewById(id);
            if (inputContainerContent == null) {
                break missingId;
            }

            id = R.id.ll_actions;
            LinearLayout llActions = (LinearLayout) rootView.findViewById(id);
            if (llActions == null) {
                break missingId;
            }

            id = R.id.ll_anchor;
            LinearLayout llAnchor = (LinearLayout) rootView.findViewById(id);
            if (llAnchor == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_end;
            LinearLayout llEnd = (LinearLayout) rootView.findViewById(id);
            if (llEnd == null) {
                break missingId;
            }

            id = R.id.ll_fans;
            LinearLayout llFans = (LinearLayout) rootView.findViewById(id);
            if (llFans == null) {
                break missingId;
            }

            id = R.id.ll_fragment;
            LinearLayout llFragment = (LinearLayout) rootView.findViewById(id);
            if (llFragment == null) {
                break missingId;
            }

            id = R.id.ll_gift;
            LinearLayout llGift = (LinearLayout) rootView.findViewById(id);
            if (llGift == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = (LinearLayout) rootView.findViewById(id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.ll_online;
            LinearLayout llOnline = (LinearLayout) rootView.findViewById(id);
            if (llOnline == null) {
                break missingId;
            }

            id = R.id.ll_ontime;
            LinearLayout llOntime = (LinearLayout) rootView.findViewById(id);
            if (llOntime == null) {
                break missingId;
            }

            id = R.id.ll_peer_message;
            LinearLayout llPeerMessage = (LinearLayout) rootView.findViewById(id);
            if (llPeerMessage == null) {
                break missingId;
            }

            id = R.id.ll_preview;
            LinearLayout llPreview = (LinearLayout) rootView.findViewById(id);
            if (llPreview == null) {
                break missingId;
            }

            id = R.id.ll_quote;
            LinearLayout llQuote = (LinearLayout) rootView.findViewById(id);
            if (llQuote == null) {
                break missingId;
            }

            id = R.id.ll_recharge;
            LinearLayout llRecharge = (LinearLayout) rootView.findViewById(id);
            if (llRecharge == null) {
                break missingId;
            }

            id = R.id.ll_recharge0;
            LinearLayout llRecharge0 = (LinearLayout) rootView.findViewById(id);
            if (llRecharge0 == null) {
                break missingId;
            }

            id = R.id.ll_record;
            LinearLayout llRecord = (LinearLayout) rootView.findViewById(id);
            if (llRecord == null) {
                break missingId;
            }

            id = R.id.ll_record_cancel;
            LinearLayout llRecordCancel = (LinearLayout) rootView.findViewById(id);
            if (llRecordCancel == null) {
                break missingId;
            }

            id = R.id.ll_topic;
            LinearLayout llTopic = (LinearLayout) rootView.findViewById(id);
            if (llTopic == null) {
                break missingId;
            }

            id = R.id.message_edit_text;
            EditText messageEditText = (EditText) rootView.findViewById(id);
            if (messageEditText == null) {
                break missingId;
            }

            id = R.id.message_list;
            RecyclerView messageList = (RecyclerView) rootView.findViewById(id);
            if (messageList == null) {
                break missingId;
            }

            id = R.id.nav_member;
            ImageView navMember = (ImageView) rootView.findViewById(id);
            if (navMember == null) {
                break missingId;
            }

            id = R.id.nav_menu;
            FrameLayout navMenu = (FrameLayout) rootView.findViewById(id);
            if (navMenu == null) {
                break missingId;
            }

            id = R.id.nav_number;
            TextView navNumber = (TextView) rootView.findViewById(id);
            if (navNumber == null) {
                break missingId;
            }

            id = R.id.nav_title;
            TextView navTitle = (TextView) rootView.findViewById(id);
            if (navTitle == null) {
                break missingId;
            }

            id = R.id.navigation_header_container;
            ConstraintLayout navigationHeaderContainer = (ConstraintLayout) rootView.findViewById(id);
            if (navigationHeaderContainer == null) {
                break missingId;
            }

            id = R.id.pb_progress;
            ProgressBar pbProgress = (ProgressBar) rootView.findViewById(id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.rc_channel_list;
            RecyclerView rcChannelList = (RecyclerView) rootView.findViewById(id);
            if (rcChannelList == null) {
                break missingId;
            }

            id = R.id.rc_emoji;
            RecyclerView rcEmoji = (RecyclerView) rootView.findViewById(id);
            if (rcEmoji == null) {
                break missingId;
            }

            // rc_fans is cast to NoFingerRecyclerView rather than RecyclerView, so a plain
            // RecyclerView under this id throws ClassCastException instead of the missing-view
            // exception.
            id = R.id.rc_fans;
            NoFingerRecyclerView rcFans = (NoFingerRecyclerView) rootView.findViewById(id);
            if (rcFans == null) {
                break missingId;
            }

            id = R.id.rc_gift;
            RecyclerView rcGift = (RecyclerView) rootView.findViewById(id);
            if (rcGift == null) {
                break missingId;
            }

            id = R.id.rc_panel;
            RecyclerView rcPanel = (RecyclerView) rootView.findViewById(id);
            if (rcPanel == null) {
                break missingId;
            }

            id = R.id.remote_preview_layout;
            FrameLayout remotePreviewLayout = (FrameLayout) rootView.findViewById(id);
            if (remotePreviewLayout == null) {
                break missingId;
            }

            id = R.id.remote_preview_layout_1;
            FrameLayout remotePreviewLayout1 = (FrameLayout) rootView.findViewById(id);
            if (remotePreviewLayout1 == null) {
                break missingId;
            }

            id = R.id.remote_video_view_container_1;
            FrameLayout remoteVideoViewContainer1 = (FrameLayout) rootView.findViewById(id);
            if (remoteVideoViewContainer1 == null) {
                break missingId;
            }

            id = R.id.riv_anchor_1;
            RoundedImageView rivAnchor1 = (RoundedImageView) rootView.findViewById(id);
            if (rivAnchor1 == null) {
                break missingId;
            }

            id = R.id.riv_anchor_2;
            RoundedImageView rivAnchor2 = (RoundedImageView) rootView.findViewById(id);
            if (rivAnchor2 == null) {
                break missingId;
            }

            id = R.id.riv_fan;
            RoundedImageView rivFan = (RoundedImageView) rootView.findViewById(id);
            if (rivFan == null) {
                break missingId;
            }

            id = R.id.rl_unlock;
            RelativeLayout rlUnlock = (RelativeLayout) rootView.findViewById(id);
            if (rlUnlock == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up, so id is not set and no null check
            // follows. A root that is not a RelativeLayout throws ClassCastException here, after
            // all earlier lookups have succeeded.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.send_btn;
            ImageView sendBtn = (ImageView) rootView.findViewById(id);
            if (sendBtn == null) {
                break missingId;
            }

            id = R.id.sfl;
            ScaleFrameLayout sfl = (ScaleFrameLayout) rootView.findViewById(id);
            if (sfl == null) {
                break missingId;
            }

            id = R.id.title_container;
            LinearLayout titleContainer = (LinearLayout) rootView.findViewById(id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.top_view;
            LinearLayout topView = (LinearLayout) rootView.findViewById(id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tv_anchoronline;
            TextView tvAnchoronline = (TextView) rootView.findViewById(id);
            if (tvAnchoronline == null) {
                break missingId;
            }

            id = R.id.tv_ban;
            TextView tvBan = (TextView) rootView.findViewById(id);
            if (tvBan == null) {
                break missingId;
            }

            id = R.id.tv_box_time;
            TextView tvBoxTime = (TextView) rootView.findViewById(id);
            if (tvBoxTime == null) {
                break missingId;
            }

            id = R.id.tv_connecting;
            TextView tvConnecting = (TextView) rootView.findViewById(id);
            if (tvConnecting == null) {
                break missingId;
            }

            id = R.id.tv_connecting1;
            TextView tvConnecting1 = (TextView) rootView.findViewById(id);
            if (tvConnecting1 == null) {
                break missingId;
            }

            id = R.id.tv_connecting2;
            TextView tvConnecting2 = (TextView) rootView.findViewById(id);
            if (tvConnecting2 == null) {
                break missingId;
            }

            id = R.id.tv_experience;
            TextView tvExperience = (TextView) rootView.findViewById(id);
            if (tvExperience == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView tvFollow = (TextView) rootView.findViewById(id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tv_free_time;
            TextView tvFreeTime = (TextView) rootView.findViewById(id);
            if (tvFreeTime == null) {
                break missingId;
            }

            id = R.id.tv_fun;
            TextView tvFun = (TextView) rootView.findViewById(id);
            if (tvFun == null) {
                break missingId;
            }

            id = R.id.tv_hold;
            TextView tvHold = (TextView) rootView.findViewById(id);
            if (tvHold == null) {
                break missingId;
            }

            id = R.id.tv_last_online;
            TextView tvLastOnline = (TextView) rootView.findViewById(id);
            if (tvLastOnline == null) {
                break missingId;
            }

            id = R.id.tv_member;
            TextView tvMember = (TextView) rootView.findViewById(id);
            if (tvMember == null) {
                break missingId;
            }

            id = R.id.tv_message_count;
            TextView tvMessageCount = (TextView) rootView.findViewById(id);
            if (tvMessageCount == null) {
                break missingId;
            }

            id = R.id.tv_more_message;
            TextView tvMoreMessage = (TextView) rootView.findViewById(id);
            if (tvMoreMessage == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_no;
            TextView tvNo = (TextView) rootView.findViewById(id);
            if (tvNo == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = (TextView) rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_online;
            TextView tvOnline = (TextView) rootView.findViewById(id);
            if (tvOnline == null) {
                break missingId;
            }

            id = R.id.tv_online_number;
            TextView tvOnlineNumber = (TextView) rootView.findViewById(id);
            if (tvOnlineNumber == null) {
                break missingId;
            }

            id = R.id.tv_ontime;
            TextView tvOntime = (TextView) rootView.findViewById(id);
            if (tvOntime == null) {
                break missingId;
            }

            id = R.id.tv_playvideo;
            TextView tvPlayvideo = (TextView) rootView.findViewById(id);
            if (tvPlayvideo == null) {
                break missingId;
            }

            id = R.id.tv_quote;
            TextView tvQuote = (TextView) rootView.findViewById(id);
            if (tvQuote == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = (TextView) rootView.findViewById(id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tv_unlock;
            TextView tvUnlock = (TextView) rootView.findViewById(id);
            if (tvUnlock == null) {
                break missingId;
            }

            id = R.id.tv_vip;
            TextView tvVip = (TextView) rootView.findViewById(id);
            if (tvVip == null) {
                break missingId;
            }

            id = R.id.tv_wait_time;
            TextView tvWaitTime = (TextView) rootView.findViewById(id);
            if (tvWaitTime == null) {
                break missingId;
            }

            id = R.id.tv_watch_price;
            TextView tvWatchPrice = (TextView) rootView.findViewById(id);
            if (tvWatchPrice == null) {
                break missingId;
            }

            // No cast is needed because the target type is View, so v_status only has to exist,
            // whatever element carries it.
            id = R.id.v_status;
            View vStatus = rootView.findViewById(id);
            if (vStatus == null) {
                break missingId;
            }

            // view_tabs and vp are checked last and must be a TabLayout and an androidx ViewPager
            // or subclasses. ViewPager2 does not extend ViewPager, so a ViewPager2 under vp would
            // fail the cast.
            id = R.id.view_tabs;
            TabLayout viewTabs = (TabLayout) rootView.findViewById(id);
            if (viewTabs == null) {
                break missingId;
            }

            id = R.id.vp;
            ViewPager vp = (ViewPager) rootView.findViewById(id);
            if (vp == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null. The arguments follow the
            // constructor's parameter order exactly, with the root passed first and cast to
            // RelativeLayout a second time.
            return new ChatLayout(
                (RelativeLayout) rootView,
                bigImage,
                blurView,
                connecting,
                connecting0,
                connecting1,
                connecting2,
                flBan,
                flCheck,
                flConnect,
                flConnect0,
                flConnect1,
                flConnect2,
                flContent,
                flFail,
                flHead,
                flIncome,
                flRecharge,
                flVip,
                hallGame,
                hallPhone,
                imgAdd,
                imgAvatar,
                imgBack,
                imgBox,
                imgCountry,
                imgEmoji,
                imgFollow,
                imgGet,
                imgGif,
                imgGift,
                imgGiftSwitch,
                imgHead,
                imgInput,
                imgPicture,
                imgQuoteClose,
                imgRadio,
                imgRecharge,
                imgRechargeVip,
                imgSilence,
                imgStartCall,
                imgTopic,
                imgVideochat,
                imgVolume,
                inputContainer,
                inputContainerContent,
                llActions,
                llAnchor,
                llContent,
                llEnd,
                llFans,
                llFragment,
                llGift,
                llInfo,
                llOnline,
                llOntime,
                llPeerMessage,
                llPreview,
                llQuote,
                llRecharge,
                llRecharge0,
                llRecord,
                llRecordCancel,
                llTopic,
                messageEditText,
                messageList,
                navMember,
                navMenu,
                navNumber,
                navTitle,
                navigationHeaderContainer,
                pbProgress,
                rcChannelList,
                rcEmoji,
                rcFans,
                rcGift,
                rcPanel,
                remotePreviewLayout,
                remotePreviewLayout1,
                remoteVideoViewContainer1,
                rivAnchor1,
                rivAnchor2,
                rivFan,
                rlUnlock,
                rlRoot,
                sendBtn,
                sfl,
                titleContainer,
                topView,
                tvAnchoronline,
                tvBan,
                tvBoxTime,
                tvConnecting,
                tvConnecting1,
                tvConnecting2,
                tvExperience,
                tvFollow,
                tvFreeTime,
                tvFun,
                tvHold,
                tvLastOnline,
                tvMember,
                tvMessageCount,
                tvMoreMessage,
                tvName,
                tvNo,
                tvNum,
                tvOnline,
                tvOnlineNumber,
                tvOntime,
                tvPlayvideo,
                tvQuote,
                tvTotal,
                tvUnlock,
                tvVip,
                tvWaitTime,
                tvWatchPrice,
                vStatus,
                viewTabs,
                vp);
        }
        // Reached only through a break, with id holding the view that was not found.
        // getResourceName turns the integer id into its full name in package:type/entry form, for
        // example ending in id/connecting in the case traced above. It throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing, rather than returning null, means callers never receive a partly filled
        // binding; the message is the fixed prefix joined to the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
