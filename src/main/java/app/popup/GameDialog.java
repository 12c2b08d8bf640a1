/*
 * Shows a floating game-invite card through the shared FloatTipWindow, under the same activity
 * rules as the video card. The game string is parsed into a GameRoomInfo, and a null result means
 * nothing happens. Tapping the card opens MyWebActivity2 with the game's id, background and URL in
 * a Bundle, and the close button animates the window out. Unlike the video card, it is shown at
 * once, and its 30000 ms timer starts right away.
 */
package app.popup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.activity.stack.BaseActivity;
import app.api.net.ResponseParser;
import app.data.model2.GameRoomInfo;
import app.device.DeviceInfo;
import app.ui.popup.FloatTipWindow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.MainActivity;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;
import com.velrodor.lulupro.app.bussiness.widget.videopreview.VideosActivity;
import com.velrodor.lulupro.main.MyWebActivity2;

public class GameDialog {
    public BaseActivity activity;
    public View popupView;
    public ImageView closeButton;

    /**
     * The card is allowed only on GarviZaActivity, VideosActivity, or MainActivity while its
     * message page is not selected.
     */
    public void showGameDialog(BaseActivity activity, String game) {
        // 检查是否在当前页面
        if (activity instanceof MainActivity) {
            if (((MainActivity) activity).isMessagePageSelected()) {
                return;
            }

        } else if (!(activity instanceof GarviZaActivity) && !(activity instanceof VideosActivity)) {

            return;
        }
        GameRoomInfo invite = ResponseParser.getDialogGame(game);
        if (invite == null) {
            return;
        }
        // The tap handler reads this field when clicked, so a later showGameDialog call changes
        // which activity navigates.
        this.activity = activity;
        popupView = LayoutInflater.from(activity).inflate(R.layout.dialog_game, null);
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                // The three keys carry the game id, its background and its URL to MyWebActivity2.
                params.putString("start_act_data_one", invite.getGame_id());
                params.putString("start_act_data_two", invite.getGame_bg());
                params.putString("start_act_data", invite.getGame_url());
                GameDialog.this.activity.navigateTo(MyWebActivity2.class, params);
            }
        });

        ImageView ivLoadingCover = popupView.findViewById(R.id.player_holder_head);
        ImageView headImg = popupView.findViewById(R.id.head_img);
        closeButton = popupView.findViewById(R.id.img_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FloatTipWindow.getInstance().animateOutAndRemove();
            }
        });
        // The cover and avatar share one option that shows the c_bg_8 color as a placeholder while
        // loading.
        RequestOptions callHeadOption = new RequestOptions().placeholder(R.color.c_bg_8);
        Glide.with(HiyouApplication.getAppContext()).
                load(invite.getGame_cover()).
                apply(callHeadOption).
                into(ivLoadingCover);
        // The avatar URL gets the DeviceInfo.getResizedImageUrl(100, 100) suffix appended.
        Glide.with(HiyouApplication.getAppContext()).
                load(invite.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).
                apply(callHeadOption).
                into(headImg);
        TextView tvName = popupView.findViewById(R.id.tv_info);
        tvName.setText(invite.getNickname() + "," + invite.getAge());
        // The window is shown first, then its timeout is set to 30000 ms (30 s) and the timer
        // started, all within this call.
        FloatTipWindow.getInstance().show(activity, activity.getWindow(), popupView);
        //自动退去
        FloatTipWindow.getInstance().setTimeoutMillis(30000L);
        FloatTipWindow.getInstance().startTimer();
    }
}
