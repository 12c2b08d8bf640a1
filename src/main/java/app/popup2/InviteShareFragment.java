/*
 * Runs an invite screen: it fills a link view with the user's ref_url and a title with an HTML
 * description taken from app config. In that description, card image tags are drawn as icons.
 * Three click targets either copy the link to the clipboard or send it as plain text through a
 * share chooser. onActivityResult opens a view intent built from a picked contact and the link.
 * Each action fetches the user again through UserCache.getUserAsync, and several steps log
 * tracking events.
 */
package app.popup2;

import app.activity.stack.BaseFragment;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.cache.UserCache;
import app.config.AppConfigManager;
import app.data.model2.AppConfig;
import app.device.DeviceInfo;
import app.adjust.tracking.EventTracker;
import app.crypto.ToastUtils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.MTextView;

import java.util.Locale;

public class InviteShareFragment extends BaseFragment {
    /**
     * Filled from the user's ref_url only when it is non-empty; otherwise it keeps the text from
     * the layout.
     */
    public MTextView linkView;
    public TextView titleView;
    public LinearLayout copyLinkLayout;
    public FrameLayout whatsappLayout;
    public FrameLayout facebookLayout;

    public static InviteShareFragment newInstance() {
        return new InviteShareFragment();
    }

    @Override
    public void loadData() {
        // Failures of the user fetch are ignored, so the link view stays as inflated.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                if(user.getRef_url() != null && user.getRef_url().length() > 0){
                    linkView.setMText(user.getRef_url());
                }
            }

            @Override
            public void onFailure(RtmError rtmError) {

            }
        });

        // Failures of the config fetch are ignored, and an empty description leaves titleView
        // unchanged.
        AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
            @Override
            public void onSuccess(AppConfig appConfig) {
                if(appConfig.getGet_more_card_des().length() > 0){
                    // Card names in the HTML text are replaced by their icons
                    titleView.setText(Html.fromHtml(appConfig.getGet_more_card_des(), new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String s) {
                            // Html.fromHtml calls this for each img tag with its src value. For
                            // example, `<img src="match_card">` becomes icon_match_card at 25 by
                            // 17 dp, and any other src returns null.
                            Drawable img = null;
                            if (s.equals("video_card")) {
                                try {
                                    // getResources needs the fragment to be attached. An exception
                                    // here is printed, and the tag then gets whatever img holds,
                                    // which is null if the drawable failed to load.
                                    img = getResources().getDrawable(R.drawable.icon_video_card);
                                    img.setBounds(0, 0, DeviceInfo.dpToPx(25.0F), DeviceInfo.dpToPx(17.0F));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (s.equals("match_card")) {
                                try {
                                    img = getResources().getDrawable(R.drawable.icon_match_card);
                                    img.setBounds(0, 0, DeviceInfo.dpToPx(25.0F), DeviceInfo.dpToPx(17.0F));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (s.equals("chat_card")) {
                                try {
                                    img = getResources().getDrawable(R.drawable.icon_chat_card);
                                    img.setBounds(0, 0, DeviceInfo.dpToPx(25.0F), DeviceInfo.dpToPx(17.0F));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return img;
                        }
                    }, null));
                }
            }

            @Override
            public void onFailure(RtmError rtmError) {

            }
        });

    }

    @Override
    public void onPrepare(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_morecards;
    }

    @Override
    public void initViews() {
        // Logged every time the views are built, not when a copy happens.
        EventTracker.getInstance().logEvent("invite_copy", null, null);

        titleView = (TextView) findView(R.id.tv_title);
        linkView = (MTextView) findView(R.id.tv_link);
        copyLinkLayout = (LinearLayout) findView(R.id.ll_copy_link);
        // All three targets get this fragment as their click listener, and handleClick tells them
        // apart by view id.
        copyLinkLayout.setOnClickListener(this);
        whatsappLayout = (FrameLayout) findView(R.id.fl_whatsapp);
        whatsappLayout.setOnClickListener(this);
        facebookLayout = (FrameLayout) findView(R.id.fl_facebook);
        facebookLayout.setOnClickListener(this);
    }

    @Override
    public void handleClick(View view) {
        if (view.getId() == R.id.ll_copy_link) {
            // The activity is checked at click time, and again in the callback once the user
            // arrives.
            if(getActivity() == null) return;
            try {
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        Activity activity = getActivity();
                        if(activity == null) return;
                        ClipboardManager clipboard =  (ClipboardManager)
                                activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The label "Label" goes with the clip, and the clip text is the user's
                        // ref_url as fetched at that moment.
                        ClipData clip = ClipData.newPlainText( "Label", user.getRef_url());
                        // The success toast appears only when the clipboard service was obtained.
                        if(clipboard != null){
                            clipboard.setPrimaryClip(clip);
                            ToastUtils.show( "copy success", 2 );
                        }
                    }

                    @Override
                    public void onFailure(RtmError rtmError) {

                    }
                });
                // Logged as soon as the fetch is requested, before the user arrives and whether or
                // not the copy later succeeds.
                EventTracker.getInstance().logEvent("invite_copy_real", null, null);
            }catch (Exception e){

            }
        }else if(view.getId() == R.id.fl_whatsapp){
            // The string resource is used as a format with ref_url as its only argument. The
            // result is sent as text/plain through a share chooser titled "share to your friends".
            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    try {
                        String message  = String.format(Locale.getDefault(), getResources().getString(R.string._https___wa_me__text__s_), user.getRef_url());
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                        sendIntent.setType("text/plain");
                        // Any exception, including one from getResources when the fragment is
                        // detached, is swallowed. So the event below is logged only when the
                        // chooser started without error.
                        startActivity(Intent.createChooser(sendIntent, "share to your friends"));
                        EventTracker.getInstance().logEvent("invite_copy_whatsapp", null, null);
                    }catch (Exception e){

                    }
                }

                @Override
                public void onFailure(RtmError rtmError) {

                }
            });
        }else if(view.getId() == R.id.fl_facebook){
            // Builds the same message and intent as the fl_whatsapp branch; only the logged event
            // name differs.
            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    try {
                        String message  = String.format(Locale.getDefault(), getResources().getString(R.string._https___wa_me__text__s_), user.getRef_url());
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "share to your friends"));
                        EventTracker.getInstance().logEvent("invite_copy_facebook", null, null);
                    }catch (Exception e){

                    }
                }

                @Override
                public void onFailure(RtmError rtmError) {

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1 with RESULT_OK and a "contact" extra, and every other result
        // is ignored.
        if(requestCode == 1) {
            if(resultCode == Activity.RESULT_OK) {
                if(data.hasExtra("contact")){
                    // Opens a WhatsApp chat with the picked contact and the invite link
                    UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                        @Override
                        public void onSuccess(User user) {
                            // The format string gets two arguments, the contact first and then
                            // ref_url, and the result is parsed into the Uri of an ACTION_VIEW
                            // intent.
                            String contact = data.getStringExtra("contact");
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_VIEW);
                            sendIntent.setData(Uri.parse(String.format(Locale.getDefault(), getResources().getString(R.string._https___api_whatsapp_com_send_phone__s_text__s_), contact, user.getRef_url())));
                            startActivity(sendIntent);
                        }

                        @Override
                        public void onFailure(RtmError rtmError) {

                        }
                    });

                }
            }
        }
    }

}
