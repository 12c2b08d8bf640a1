/*
 * Exposes the views of the activity_anchor_channel layout, whose root is a RelativeLayout, as
 * final fields. Both inflate overloads inflate that layout and hand it to bind. bind looks up
 * every required child in a fixed order, stops at the first absent one and throws with its
 * resource name, and otherwise passes all found views to the constructor. The constructor copies
 * views into the fields and gives three of them a second field name each. It also runs three
 * lookups of its own whose results are not checked. getRoot returns the root RelativeLayout.
 */
package app.ui.binding;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.base.widget.LightningView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AnchorChannelBinding implements ViewBinding {
    /**
     * Holds the same object that bind passes to the constructor twice, once as rootLayout and once
     * as the rootView argument.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView addImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView countryImage;

    @NonNull
    public final ImageView emojiImage;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final CircleImageView headImage;

    @NonNull
    public final ImageView inputImage;

    @NonNull
    public final ImageView pictureImage;

    @NonNull
    public final ImageView quoteCloseImage;

    @NonNull
    public final ImageView topicImage;

    @NonNull
    public final ImageView videoChatImage;

    @NonNull
    public final ImageView vipImage;

    @NonNull
    public final ImageView volumeImage;

    @NonNull
    public final LinearLayout inputContainer;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final LinearLayout quoteLayout;

    @NonNull
    public final LinearLayout recordLayout;

    @NonNull
    public final LinearLayout recordCancelLayout;

    @NonNull
    public final LinearLayout topicLayout;

    @NonNull
    public final LinearLayout navigationHeaderContainer;

    @NonNull
    public final EditText messageEditText;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final RecyclerView emojiList;

    @NonNull
    public final RecyclerView panelList;

    @NonNull
    public final ImageView sendImage;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView callPriceText;

    /**
     * Refers to the same TextView as videoPriceText, since both are assigned from tvCallPrice2, so
     * text or visibility set through either field shows on one view.
     */
    @NonNull
    public final TextView callPrice2Text;

    @NonNull
    public final TextView descriptionText;

    /**
     * Refers to the same TextView as voiceButton, since both are assigned from tvHold.
     */
    @NonNull
    public final TextView holdText;

    @NonNull
    public final TextView likeText;

    /**
     * Refers to the same TextView as unreadCountText, since both are assigned from tvMessageCount.
     */
    @NonNull
    public final TextView messageCountText;

    @NonNull
    public final TextView messagePriceText;

    @NonNull
    public final TextView nameText;

    /**
     * These fields carry no NonNull annotation. peerMessageLayout through voiceButton still hold
     * views that bind has already checked. backImage, recordingLayout and checkLayout come from
     * unchecked lookups in the constructor and are null whenever the layout has no view with that
     * id.
     */
    public final LinearLayout peerMessageLayout;
    public final TextView quoteText;
    public final TextView unreadCountText;
    public final TextView videoPriceText;
    public final TextView voiceButton;
    public final ImageView backImage;
    public final LinearLayout recordingLayout;
    public final FrameLayout checkLayout;

    /**
     * Takes every view bind finds, in bind's lookup order, with the root arriving twice. Many
     * neighbouring parameters share a type (ImageView, LinearLayout, TextView), so the argument
     * order in bind must match this list exactly: a swap still compiles and silently wires one
     * field to the wrong view.
     */
    public AnchorChannelBinding(@NonNull RelativeLayout rootLayout,
             @NonNull RealtimeBlurView blurView,
             @NonNull LottieAnimationView connecting,
             @NonNull FrameLayout flBlur,
             @NonNull FrameLayout flConnect,
             @NonNull FrameLayout flGift,
             @NonNull ImageView imgAdd,
             @NonNull ImageView imgClose,
             @NonNull ImageView imgCountry,
             @NonNull ImageView imgEmoji,
             @NonNull ImageView imgGift,
             @NonNull CircleImageView imgHead,
             @NonNull ImageView imgInput,
             @NonNull ImageView imgPicture,
             @NonNull ImageView imgQuoteClose,
             @NonNull ImageView imgTopic,
             @NonNull ImageView imgVideochat,
             @NonNull ImageView imgVip,
             @NonNull ImageView imgVolume,
             @NonNull LinearLayout inputContainer,
             @NonNull LinearLayout inputContainerContent,
             @NonNull LinearLayout llActions,
             @NonNull LinearLayout llEnd,
             @NonNull LinearLayout llPeerMessage,
             @NonNull LinearLayout llQuote,
             @NonNull LinearLayout llRecord,
             @NonNull LinearLayout llRecordCancel,
             @NonNull LinearLayout llTopic,
             @NonNull LightningView ltv,
             @NonNull EditText messageEditText,
             @NonNull RecyclerView messageList,
             @NonNull LinearLayout navigationHeaderContainer,
             @NonNull ProgressBar progressBar,
             @NonNull RecyclerView rcEmoji,
             @NonNull RecyclerView rcPanel,
             @NonNull FrameLayout remotePreviewLayout,
             @NonNull FrameLayout remotePreviewLayout1,
             @NonNull RelativeLayout remoteVideoViewContainer,
             @NonNull RelativeLayout rootView,
             @NonNull ImageView sendBtn,
             @NonNull SVGAImageView svgaCall,
             @NonNull SVGAImageView svgaHeart,
             @NonNull View topView,
             @NonNull TextView tvCallPrice,
             @NonNull TextView tvCallPrice2,
             @NonNull TextView tvDes,
             @NonNull TextView tvHold,
             @NonNull TextView tvHot,
             @NonNull TextView tvLike,
             @NonNull TextView tvMessageCount,
             @NonNull TextView tvMessagePrice,
             @NonNull TextView tvName,
             @NonNull TextView tvQuote,
             @NonNull TextView tvRank,
             @NonNull TextView tvRank2,
             @NonNull TabLayout viewTabs,
             @NonNull ViewPager vp) {
        this.rootLayout = rootLayout;
        this.addImage = imgAdd;
        this.closeImage = imgClose;
        this.countryImage = imgCountry;
        this.emojiImage = imgEmoji;
        this.giftImage = imgGift;
        this.headImage = imgHead;
        this.inputImage = imgInput;
        this.pictureImage = imgPicture;
        this.quoteCloseImage = imgQuoteClose;
        this.topicImage = imgTopic;
        this.videoChatImage = imgVideochat;
        this.vipImage = imgVip;
        this.volumeImage = imgVolume;
        this.inputContainer = inputContainer;
        this.actionsLayout = llActions;
        this.quoteLayout = llQuote;
        this.recordLayout = llRecord;
        this.recordCancelLayout = llRecordCancel;
        this.topicLayout = llTopic;
        this.navigationHeaderContainer = navigationHeaderContainer;
        this.messageEditText = messageEditText;
        this.messageList = messageList;
        this.emojiList = rcEmoji;
        this.panelList = rcPanel;
        this.sendImage = sendBtn;
        this.topView = topView;
        this.callPriceText = tvCallPrice;
        this.callPrice2Text = tvCallPrice2;
        this.descriptionText = tvDes;
        this.holdText = tvHold;
        this.likeText = tvLike;
        this.messageCountText = tvMessageCount;
        this.messagePriceText = tvMessagePrice;
        this.nameText = tvName;
        this.peerMessageLayout = llPeerMessage;
        this.quoteText = tvQuote;
        // unreadCountText receives the same tvMessageCount view already stored in
        // messageCountText.
        this.unreadCountText = tvMessageCount;
        // videoPriceText receives the same tvCallPrice2 view already stored in callPrice2Text.
        this.videoPriceText = tvCallPrice2;
        // voiceButton is the tv_hold TextView, the same view as holdText, despite its field name.
        this.voiceButton = tvHold;
        // Searches the root with the generic findViewById, whose result type is inferred from the
        // field. A nav_back view of another type throws ClassCastException on this assignment,
        // while an absent one leaves backImage null. Because the lookup runs in the constructor,
        // calling the constructor directly with a root that lacks this id still succeeds.
        this.backImage = rootLayout.findViewById(R.id.nav_back);
        // Same unchecked lookup as above: recordingLayout is null when ll_recording is absent, and
        // it must be a LinearLayout when present.
        this.recordingLayout = rootLayout.findViewById(R.id.ll_recording);
        // Same unchecked lookup: checkLayout is null when fl_check is absent, and it must be a
        // FrameLayout when present.
        this.checkLayout = rootLayout.findViewById(R.id.fl_check);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AnchorChannelBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated tree is returned detached and its root params are
        // resolved without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnchorChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here and the view is added by hand below, so bind always gets the
        // inflated root rather than the parent that LayoutInflater returns when attaching.
        View root = inflater.inflate(R.layout.activity_anchor_channel, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnchorChannelBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the code after the labeled block knows which
        // view was missing when a break jumps there.
        int id;
        // Any failed lookup breaks out of this block and skips the constructor call. Only the
        // first absent id is ever reported, even when several are missing.
        missingId: {
            // Lookups run in this fixed order. The order sets which id the exception names when
            // more than one view is absent, so reordering them changes the reported name.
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

            id = R.id.fl_blur;
            FrameLayout flBlur = (FrameLayout) rootView.findViewById(id);
            if (flBlur == null) {
                break missingId;
            }

            id = R.id.fl_connect;
            FrameLayout flConnect = (FrameLayout) rootView.findViewById(id);
            if (flConnect == null) {
                break missingId;
            }

            id = R.id.fl_gift;
            FrameLayout flGift = (FrameLayout) rootView.findViewById(id);
            if (flGift == null) {
                break missingId;
            }

            id = R.id.img_add;
            ImageView imgAdd = (ImageView) rootView.findViewById(id);
            if (imgAdd == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = (ImageView) rootView.findViewById(id);
            if (imgClose == null) {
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

            id = R.id.img_gift;
            ImageView imgGift = (ImageView) rootView.findViewById(id);
            if (imgGift == null) {
                break missingId;
            }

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

            id = R.id.img_vip;
            ImageView imgVip = (ImageView) rootView.findViewById(id);
            if (imgVip == null) {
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

            id = R.id.ll_end;
            LinearLayout llEnd = (LinearLayout) rootView.findViewById(id);
            if (llEnd == null) {
                break missingId;
            }

            id = R.id.ll_peer_message;
            LinearLayout llPeerMessage = (LinearLayout) rootView.findViewById(id);
            if (llPeerMessage == null) {
                break missingId;
            }

            id = R.id.ll_quote;
            LinearLayout llQuote = (LinearLayout) rootView.findViewById(id);
            if (llQuote == null) {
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

            id = R.id.ltv;
            LightningView ltv = (LightningView) rootView.findViewById(id);
            if (ltv == null) {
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

            id = R.id.navigation_header_container;
            LinearLayout navigationHeaderContainer = (LinearLayout) rootView.findViewById(id);
            if (navigationHeaderContainer == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = (ProgressBar) rootView.findViewById(id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.rc_emoji;
            RecyclerView rcEmoji = (RecyclerView) rootView.findViewById(id);
            if (rcEmoji == null) {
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

            id = R.id.remote_video_view_container;
            RelativeLayout remoteVideoViewContainer = (RelativeLayout) rootView.findViewById(id);
            if (remoteVideoViewContainer == null) {
                break missingId;
            }

            // The root is cast here, partway through the sequence. A root that is not a
            // RelativeLayout therefore throws ClassCastException after the lookups above succeed
            // but before send_btn is searched. The result is passed as the constructor's rootView
            // argument.
            RelativeLayout rootViewSubstitute = (RelativeLayout) rootView;

            id = R.id.send_btn;
            ImageView sendBtn = (ImageView) rootView.findViewById(id);
            if (sendBtn == null) {
                break missingId;
            }

            id = R.id.svga_call;
            SVGAImageView svgaCall = (SVGAImageView) rootView.findViewById(id);
            if (svgaCall == null) {
                break missingId;
            }

            id = R.id.svga_heart;
            SVGAImageView svgaHeart = (SVGAImageView) rootView.findViewById(id);
            if (svgaHeart == null) {
                break missingId;
            }

            // Looked up as a plain View with no cast, so any view type under top_view is accepted.
            id = R.id.top_view;
            View topView = rootView.findViewById(id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tv_call_price;
            TextView tvCallPrice = (TextView) rootView.findViewById(id);
            if (tvCallPrice == null) {
                break missingId;
            }

            id = R.id.tv_call_price_2;
            TextView tvCallPrice2 = (TextView) rootView.findViewById(id);
            if (tvCallPrice2 == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView tvDes = (TextView) rootView.findViewById(id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tv_hold;
            TextView tvHold = (TextView) rootView.findViewById(id);
            if (tvHold == null) {
                break missingId;
            }

            id = R.id.tv_hot;
            TextView tvHot = (TextView) rootView.findViewById(id);
            if (tvHot == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView tvLike = (TextView) rootView.findViewById(id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tv_message_count;
            TextView tvMessageCount = (TextView) rootView.findViewById(id);
            if (tvMessageCount == null) {
                break missingId;
            }

            id = R.id.tv_message_price;
            TextView tvMessagePrice = (TextView) rootView.findViewById(id);
            if (tvMessagePrice == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_quote;
            TextView tvQuote = (TextView) rootView.findViewById(id);
            if (tvQuote == null) {
                break missingId;
            }

            id = R.id.tv_rank;
            TextView tvRank = (TextView) rootView.findViewById(id);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.tv_rank_2;
            TextView tvRank2 = (TextView) rootView.findViewById(id);
            if (tvRank2 == null) {
                break missingId;
            }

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

            // Builds the binding only once all forty-nine required child lookups have succeeded.
            // The root appears twice in the call: cast again as the first argument and as
            // rootViewSubstitute further along.
            return new AnchorChannelBinding((RelativeLayout) rootView, blurView, connecting, flBlur,
                    flConnect, flGift, imgAdd, imgClose, imgCountry, imgEmoji, imgGift, imgHead,
                    imgInput, imgPicture, imgQuoteClose, imgTopic, imgVideochat, imgVip, imgVolume,
                    inputContainer, inputContainerContent, llActions, llEnd, llPeerMessage, llQuote,
                    llRecord, llRecordCancel, llTopic, ltv, messageEditText, messageList,
                    navigationHeaderContainer, progressbar, rcEmoji, rcPanel, remotePreviewLayout,
                    remotePreviewLayout1, remoteVideoViewContainer, rootViewSubstitute, sendBtn,
                    svgaCall, svgaHeart, topView, tvCallPrice, tvCallPrice2, tvDes, tvHold, tvHot,
                    tvLike, tvMessageCount, tvMessagePrice, tvName, tvQuote, tvRank, tvRank2,
                    viewTabs, vp);
        }
        // Turns the failing id into its resource name. For example, if every lookup through
        // tv_rank_2 succeeds but view_tabs is absent, id still holds R.id.view_tabs and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException with the name appended, so a partial tree never yields
        // a binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
