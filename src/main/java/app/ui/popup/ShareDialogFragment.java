/*
 * Shows a link passed in the fragment arguments and offers actions on it: close, forward into
 * chat, system share, copy, refresh and open in a browser. initArguments stores the link, initView
 * puts it in the text view and registers the action views, and onViewClick branches on which bound
 * view was clicked. Forward posts the link to a preview endpoint. A parsed preview becomes a
 * sharelink chat message; any failure wraps the raw link as a normal message. Both are serialized
 * and passed under SHARE_CONTENT to ShareActivity2. The static helpers give the anonymous callback
 * access to this instance's context, link and launch method.
 */
package app.ui.popup;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.ChatMessage2;
import app.data.model2.ShareLinkItem;
import app.ui.binding.WebShareBinding;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.activity.stack.BaseFragment;
import app.data.cache.DeviceRegistrar;
import app.crypto.ToastUtils;
import ocs.net.http.HttpUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrodor.lulupro.app.bussiness.module.channel.ShareActivity2;

import java.util.Locale;

public class ShareDialogFragment extends BaseFragment {

    /**
     * initArguments replaces this with the bundle's string, which is null when the key is absent.
     * requestShareLink then returns without calling back.
     */
    public String shareContent = "";
    public WebShareBinding viewBinding;

    @Override
    public WebShareBinding createBinding(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Kept in a field so initView and onViewClick use the same binding.
        viewBinding = WebShareBinding.inflate(inflater, root, false);
        return viewBinding;
    }

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // The link to act on is read from the "start_act_data_one" argument.
        shareContent = bundle.getString("start_act_data_one");
    }

    @Override
    public void initView() {
        super.initView();

        // Uses viewBinding and shareContent, so it must run after createBinding and initArguments.
        viewBinding.tvLink.setText(shareContent);
        // The fragment is the listener for all six action views; onViewClick tells them apart by
        // identity.
        viewBinding.imgClose.setOnClickListener(this);
        viewBinding.flForward.setOnClickListener(this);
        viewBinding.flShare.setOnClickListener(this);
        viewBinding.flCopy.setOnClickListener(this);
        viewBinding.flRefresh.setOnClickListener(this);
        viewBinding.flBrowser.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        if (view == viewBinding.imgClose) {
            if (getActivity() == null)
                return;

            getActivity().finish();
        } else if (view == viewBinding.flForward) {
            // The progress indicator stays visible until one of the two callbacks hides it.
            viewBinding.pbForward.setVisibility(View.VISIBLE);
            requestShareLink(DeviceRegistrar.getInstance().getUserId(), shareContent, new RtmCallback<ShareLinkItem>() {
                @Override
                public void onSuccess(ShareLinkItem data) {
                    viewBinding.pbForward.setVisibility(View.GONE);

                    // Builds an outgoing chat message from the current user with type sharelink
                    // and state sending. Its description holds the preview's JSON, and toString
                    // gives the string passed on.
                    ChatMessage2 message = new ChatMessage2();
                    message.setMessageType(ChatMessage2.MessageType.sharelink);
                    message.setSecondType(ChatMessage2.MessageState.sending);
                    message.setMessageSource(ChatMessage2.MessageSource.message);
                    message.sourceUserId = DeviceRegistrar.getInstance().getUserId();

                    message.setMessageDes(data.jsonString());
                    String content = message.toString();

                    Bundle bundle = new Bundle();
                    bundle.putString("SHARE_CONTENT", content);
                    launchShareActivity(ShareDialogFragment.this,
                            getActivityContext(ShareDialogFragment.this),
                            ShareActivity2.class,
                            bundle);
                }

                @Override
                public void onFailure(RtmError error) {
                    viewBinding.pbForward.setVisibility(View.GONE);

                    // without a link preview, share the raw text instead
                    ChatMessage2 message = new ChatMessage2();
                    // Same fields as the success branch, except the type is normal and the
                    // description is the raw link.
                    message.setMessageType(ChatMessage2.MessageType.normal);
                    message.setSecondType(ChatMessage2.MessageState.sending);
                    message.setMessageSource(ChatMessage2.MessageSource.message);
                    message.sourceUserId = DeviceRegistrar.getInstance().getUserId();

                    message.setMessageDes(getShareContent(ShareDialogFragment.this));
                    String content = message.toString();

                    Bundle bundle = new Bundle();
                    bundle.putString("SHARE_CONTENT", content);
                    openShareActivity(ShareDialogFragment.this,
                            getHostContext(ShareDialogFragment.this),
                            ShareActivity2.class,
                            bundle);
                }
            });
        } else if (view == viewBinding.flShare) {
            // Plain-text share through the system chooser, titled "share to your friends".
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
            sendIntent.setType("text/plain");
            Intent shareIntent = Intent.createChooser(sendIntent, "share to your friends");
            startActivity(shareIntent);
        } else if (view == viewBinding.flCopy) {
            try {
                // Any exception here, including getActivity returning null, is caught and ignored.
                // The toast appears only after the clip is set.
                ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("Label", shareContent);
                if (myClipboard != null) {
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtils.show("copy success", 2);
                }
            } catch (Exception e) {
            }
        } else if (view == viewBinding.flRefresh) {
            if (getActivity() == null)
                return;

            Intent intent = new Intent();
            // Returns extra RESULT_DATA 2 with result code 10011 to the caller, then closes the
            // screen.
            intent.putExtra("RESULT_DATA", 2);
            getActivity().setResult(10011, intent);
            getActivity().finish();
        } else if (view == viewBinding.flBrowser) {
            Uri uri = Uri.parse(shareContent.contains("://") ? shareContent : String.format(Locale.US, "http://%s", shareContent));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * getActivityContext and getHostContext both return the same context field, one used per
     * callback branch.
     */
    public static Context getActivityContext(ShareDialogFragment instance) {
        return instance.context;
    }

    /**
     * Both launch helpers call startShareActivity with the same arguments.
     */
    public static void launchShareActivity(ShareDialogFragment instance, Context context, Class destinationCls, Bundle bundle) {
        instance.startShareActivity(context, destinationCls, bundle);
    }

    public static Context getHostContext(ShareDialogFragment instance) {
        return instance.context;
    }

    public static String getShareContent(ShareDialogFragment instance) {
        return instance.shareContent;
    }

    public static void openShareActivity(ShareDialogFragment instance, Context context, Class destinationCls, Bundle bundle) {
        instance.startShareActivity(context, destinationCls, bundle);
    }

    /**
     * With a null user id or url it returns at once and the callback is never invoked.
     */
    public void requestShareLink(String userId, String url, RtmCallback<ShareLinkItem> callback) {
        if (userId == null || url == null)
            return;

        ApiRequest request = new ApiRequest();
        request.addParam("user_id", userId);
        request.addParam("url", url);

        // Posts user_id and url as parameters to the URL built for POST_TOOL_PREVIEWURL.
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_PREVIEWURL),
                request,
                new BaseCallback() {
                    @Override
                    public void success(String response) {
                        // If parsing yields null, the failure callback runs.
                        ShareLinkItem item = ResponseParser.getShareLinkItem(response);
                        // A response that parses to null is reported as a failure.
                        if (item != null) {
                            if (callback != null)
                                callback.onSuccess(item);
                        } else if (callback != null) {
                            // -1 marks the parse failure; network or API errors pass their own
                            // code instead.
                            callback.onFailure(new RtmError(-1));
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The base handling runs before the caller's failure callback.
                        super.onError(code, message);
                        if (callback != null)
                            callback.onFailure(new RtmError(code));
                    }
                });
    }
}
