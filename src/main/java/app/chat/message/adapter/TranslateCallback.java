/*
 * Finishes a translation started from TranslateClickListener by writing the result or the error
 * into the views of the holder captured in that listener's BindCallback. The message's translating
 * state is cleared either way.
 */
package app.chat.message.adapter;

import app.rtm.RtmCallback;
import app.rtm.RtmError;

import android.view.View;

public class TranslateCallback implements RtmCallback<String> {
        public final TranslateClickListener clickListener;

        public TranslateCallback(TranslateClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onSuccess(String s) {
            // The progress spinner is hidden and the translating flag is cleared on both paths. Only success
            // stores the text on the message through setTrans.
            MessageAdapter.ViewHolder.getTransProgress(clickListener.bindCallback.holder).setVisibility(View.GONE);
            clickListener.chatMessage.setTranslating(false);
            clickListener.chatMessage.setTrans(s);
            // Success makes the left message line and the translation view visible and writes the
            // text, but leaves the translate icon as it was.
            MessageAdapter.ViewHolder.getLeftMsgLine(clickListener.bindCallback.holder).setVisibility(View.VISIBLE);
            MessageAdapter.ViewHolder.getLeftTrans(clickListener.bindCallback.holder).setVisibility(View.VISIBLE);
            MessageAdapter.ViewHolder.getLeftTrans(clickListener.bindCallback.holder).setText(s);
        }

        @Override
        public void onFailure(RtmError errorInfo) {
            MessageAdapter.ViewHolder.getTransProgress(clickListener.bindCallback.holder).setVisibility(View.GONE);
            clickListener.chatMessage.setTranslating(false);
            // Only failure re-enables the translate icon. The error text is shown but never stored
            // on the message, and the left message line is not made visible.
            MessageAdapter.ViewHolder.getTransIcon(clickListener.bindCallback.holder).setEnabled(true);
            MessageAdapter.ViewHolder.getLeftTrans(clickListener.bindCallback.holder).setVisibility(View.VISIBLE);
            MessageAdapter.ViewHolder.getLeftTrans(clickListener.bindCallback.holder).setText(errorInfo.getMessage());
        }
    }
