package com.velrodor.lulupro.app.bussiness.module.channel;

import app.ui.rounded.RefreshHelper;
import app.activity.stack.BaseActivity2;
import app.live.anchor.ChannelAdapter;
import app.live.anchor.MessageAdapter;
import app.ui.binding.MessageChannelBinding;
import app.popup2.GiftAdapter;
import app.data.model2.ChannelItem;
import app.data.model2.CategoryItem;
import app.data.model2.ChatMessage;

import app.media.player.Presenter;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

public class MessageChannelActivity extends BaseActivity2<MessageChannelBinding> implements RefreshHelper.Listener {

    /**
     * Static and shared by all instances; a new activity does not reset it.
     */
    public static int activeVideoCounter;
    /**
     * One shared object, so changes made through it reach every instance.
     */
    public static CategoryItem defaultCategory = new CategoryItem(0, "Hot", "1", "", 0,
            com.velrodor.lulupro.R.drawable.icon_anchor_category_fire);
    /**
     * Static, so every instance of this activity shares one list, which outlives any single
     * instance.
     */
    public static List<String> cachedList = new ArrayList<>();
    public MessageAdapter messageAdapter;
    public LottieAnimationView animationView;
    public ProgressBar progressBar;
    public String anchorUserId;
    public String roomId;
    public int audioState;
    public ChatMessage chatMessage;
    public String hostChannel;
    public String channelName;
    public Presenter videoPlayer;
    public ChannelAdapter giftPanel;
    public boolean isChatEnabled;
    public GiftAdapter giftAdapter;
    public String channelId;
    public int seatIndex;
    public String audioFileName = null;
    public String peerUserId;
    public int countdown;
    public int retryCount;
    public String gifName;
    /**
     * Boxed Boolean, so it starts null rather than false; unboxing it before assignment throws
     * NullPointerException.
     */
    public Boolean hasMoreData;
    public ArrayList<ChannelItem> giftItems;
    public int giftSendCount;
    public int anchorStartIndex;
    public boolean pause;
}
