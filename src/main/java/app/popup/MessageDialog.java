/*
 * Shows a horizontally scrolling pager of cached chat conversations in a floating window near the
 * top of the screen. The list comes from MessageCache.getAll and is kept in the messages field, so
 * item clicks can find the tapped conversation by position. Tapping an item fetches the current
 * user asynchronously. Only if that succeeds does it clear the conversation's unread count and
 * open MessageActivity in chat mode. The settings action opens UserActivity, and the window starts
 * an 8000 ms timer as soon as it is shown.
 */
package app.popup;

import com.tmall.ultraviewpager.UltraViewPagerAdapter;

import app.data.cache.DeviceRegistrar;
import app.crypto.MessageCache;
import app.data.cache.UserCache;
import app.data.model2.ChatConversation;
import app.device.DeviceInfo;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.ui.popup.FloatTipWindow;
import app.ui.popup.MessagePagerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tmall.ultraviewpager.UltraViewPager;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.MainActivity;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.app.bussiness.widget.videopreview.VideosActivity;
import com.velrodor.lulupro.main.message.MessageActivity;
import com.velrodor.lulupro.main.mine.UserActivity;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;

public class MessageDialog   {
    /**
     * The empty initial list is replaced on each showMessageDialog call, and the adapter and click
     * handler share whichever list was stored.
     */
    public ArrayList <ChatConversation> messages=new ArrayList<>();
    public UltraViewPager viewPager;
    /**
     * It is gated by the same rule as the other cards: MainActivity only while its message page is
     * not selected, plus GarviZaActivity and VideosActivity.
     */
    public void showMessageDialog(Activity activity) {
        // 检查是否在当前页面
        if (activity instanceof MainActivity) {
            if (((MainActivity) activity).isMessagePageSelected()) {
                return;
            }

        } else if (!(activity instanceof GarviZaActivity) && !(activity instanceof VideosActivity)) {

            return;
        }
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_message, null);
         viewPager= contentView.findViewById(R.id.ultra_viewpager);
        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
         // The pager adapter receives this same list object, so pager position and messages index
         // line up.
         messages = (ArrayList<ChatConversation>) MessageCache.getAll();
        MessagePagerAdapter adapter = new MessagePagerAdapter(messages);
        adapter.setListener(new MessagePagerAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int position) {
                // MessageActivity opens only when the user lookup succeeds; onFailure is empty, so
                // a failed lookup makes the tap do nothing.
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // The field is read when the callback fires, so position indexes whichever
                        // list the latest showMessageDialog stored.
                        ChatConversation conversation = messages.get(position);
                        // The unread count is zeroed on the conversation object before its chat
                        // opens.
                        conversation.unreadCount = 0;
                        Intent intent = new Intent(activity, MessageActivity.class);
                        intent.putExtra("chatMode", true);
                        // 传递对方的账号名
                        intent.putExtra("targetName", conversation.getAccountOther());
                        // 传递当前用户的userId
                        intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                        // 启动目标activity
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onFailure(RtmError rtmError) {

                    }
                });
            }

            @Override
            public void onSettingClick(int position) {

                Intent intent = new Intent(activity, UserActivity.class);
                activity.startActivity(intent);
            }
        });
        // The adapter is wrapped in UltraViewPagerAdapter before being handed to the pager.
        viewPager.setAdapter(new UltraViewPagerAdapter(adapter));

        // The window is pinned to the top and pushed down by DeviceInfo.dpToPx(30.0F).
        FloatTipWindow.getInstance().showAt(activity,
                activity.getWindow(),
                contentView
                ,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                PixelFormat.RGBA_8888, Gravity.TOP, 0, DeviceInfo.dpToPx(30.0F));
        //自动退去
        FloatTipWindow.getInstance().setTimeoutMillis(8000L);
        FloatTipWindow.getInstance().setHideFactor(-1);
        FloatTipWindow.getInstance().startTimer();
    }
}
