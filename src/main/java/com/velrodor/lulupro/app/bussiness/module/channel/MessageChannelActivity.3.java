package com.velrodor.lulupro.app.bussiness.module.channel;

import app.core.lib.adapter.MessageAdapter;
import app.activity.stack.BaseActivity2;
import app.heartbeat.UserCache;
import app.core.lib.base.data.remote.entity.MediaUserList;
import app.data.model2.UserProfile;
import app.core.lib.databinding.ChatLayout;
import app.data.model2.CategoryItem;
import app.core.lib.model.chat.bean.ChannelInfo;
import app.core.lib.model.chat.bean.ChatMessage;
import app.core.lib.model.chat.bean.Gift;
import app.data.model2.GiftInfo;
import app.data.model2.MenuItem2;
import app.data.model2.UserInfo;
import app.audio.mp3.Mp3Recorder;
import app.widget.common.view.rounded.RoundedView;
import lib.support.common.event.EventBridge;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.velrodor.lulupro.main.nearby.ScollLinearLayoutManager;
import io.agora.rtm.RtmClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageChannelActivity
        extends BaseActivity2<ChatLayout>
        implements RoundedView.Listener {

    public static int activeVideoCounter;
    public static ArrayList<String> categoryLabels = new ArrayList<>();
    public RtmClient rtmClient;
    public UserProfile userProfile;
    public int pendingCount;
    public LottieAnimationView animationView;
    public ProgressBar progressBar;
    public int giftCount;
    public String hostChannel;
    public int retryCount;
    public int chatRoomId;
    public boolean isInitialized;
    public int channelMode;
    public MessageAdapter messageAdapter;
    public MediaUserList mediaUserList;
    public String channelId3;
    public UserInfo anchorInfo;
    public ChannelInfo channelInfo;
    public int boxProgress;
    public int inputHeight;
    public int keyboardHeight;
    public ScollLinearLayoutManager layoutManager;
    public final ArrayList<MenuItem2> listeners = new ArrayList<>();
    public final String[] requiredPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public ArrayList<String> localPaths = new ArrayList<>();
    public String inputText = "";
    public final List<ChatMessage> messageList = new ArrayList<>();
    public Mp3Recorder audioPlayer = null;
    public String audioFileName = null;
    public Boolean followFlag;
    public boolean isCountingDown;
    public Boolean hasMoreData;
    public ArrayList<Gift> historyItems;
    public List<CategoryItem> categoryItems;
    public ArrayList<GiftInfo> giftInfoList;
    public final EventBridge.Listener eventListener;

    public static Bitmap adjustSaturation(Bitmap bitmap, float saturation) {
        ColorMatrix cm = new ColorMatrix();
        // 0 gives grayscale and 1 leaves colours as they are.
        cm.setSaturation(saturation);
        ColorMatrix colorMatrix = new ColorMatrix();
        // Concatenating onto an identity matrix leaves colorMatrix equal to cm.
        colorMatrix.postConcat(cm);

        // Always draws into a new ARGB_8888 bitmap of the same size, so the input bitmap is left
        // unchanged.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return result;
    }

    public static String codePointToString(int i) {
        // Code points above 0xFFFF give two chars (a surrogate pair). Invalid code points throw
        // IllegalArgumentException.
        char[] charArray = Character.toChars(i);
        return new String(charArray);
    }

    // Updates the reward box progress; shows the claim icon once the required online time is reached.
    private void setTime(int second) {

        // Hours become seconds and are truncated to int, so 0.5 hours gives 1800; a zero or
        // negative result shows the claim icon for any non-negative second.
        int time = (int) (UserCache.getInstance().onlineReward.getHour() * 3600.0f);
        if (second >= time) {
            viewBinding.imgGet.setVisibility(View.VISIBLE);
        } else {
            viewBinding.imgGet.setVisibility(View.GONE);
            int remaining = time - second;

            // Neither part is zero-padded, so 125 seconds left shows "2:5"; Locale.US keeps the
            // digits ASCII.
            viewBinding.tvBoxTime.setText(String.format(Locale.US, "%d:%d", remaining / 60, remaining % 60));
        }
        // Max is reset on every call because the required time comes from the cache and may
        // change. Progress past the max is clamped by ProgressBar.
        viewBinding.pbProgress.setMax(time);
        viewBinding.pbProgress.setProgress(second);
    }
}
