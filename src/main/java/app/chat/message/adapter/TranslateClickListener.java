/*
 * Handles a tap on a chat message's translate control, using the view holder and adapter carried
 * by the BindCallback. After a one-second debounce stored on the holder, it checks that the
 * message qualifies for translation. It then puts the holder into its translating state and sends
 * the description to TranslateManager. A TranslateCallback wrapping this listener receives the
 * result, so it can reach the same holder and message.
 */
package app.chat.message.adapter;

import app.data.model2.ChatMessage;
import app.data.model2.ChatMessage2;
import app.api.net.ResponseParser;
import app.translate.TranslateManager;

import android.view.View;

import io.agora.rtm.RtmMessage;
import io.agora.rtm.RtmMessageType;

public class TranslateClickListener implements View.OnClickListener {
        public final BindCallback bindCallback;
        public final ChatMessage chatMessage;

        public TranslateClickListener(BindCallback bindCallback, ChatMessage chatMessage) {
            this.bindCallback = bindCallback;
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            // Nothing happens unless the adapter has a listener set.
            if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
                // For example, with the last click at 5000 ms, a tap at 5800 gives 800, which is
                // not above 1000, so it is ignored, while a tap at 6100 passes; the time is stored
                // before the type checks, so even a tap on a message that cannot be translated
                // restarts the window.
                if (System.currentTimeMillis() - MessageAdapter.ViewHolder.getLastClickTime(bindCallback.holder) > 1000) {
                    MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
                    RtmMessage rtmMessage = chatMessage.getMessage();
                    // Only incoming text messages with a non-empty description are translated
                    if (rtmMessage.getMessageType() == RtmMessageType.TEXT) {
                        if (!chatMessage.isBeSelf()) {
                            // The RTM text is parsed into a ChatMessage2, and a null result ends
                            // the handling.
                            ChatMessage2 message = ResponseParser.getMessage(rtmMessage.getText());
                            if (message != null) {
                                if (message.getMessageType() == ChatMessage2.MessageType.normal) {
                                    if (message.getMessageDes() != null) {
                                        if (message.getMessageDes().length() > 0) {
                                            // A disabled view gets no clicks, so no second request
                                            // starts from this icon while one is pending.
                                            MessageAdapter.ViewHolder.getTransIcon(bindCallback.holder).setEnabled(false);
                                            chatMessage.setTranslating(true);
                                            MessageAdapter.ViewHolder.getLeftMsgLine(bindCallback.holder).setVisibility(View.VISIBLE);
                                            MessageAdapter.ViewHolder.getTransProgress(bindCallback.holder).setVisibility(View.VISIBLE);
                                            // The spinner and the translating flag are both set
                                            // before the call, and the callback clears them on
                                            // success and on failure.
                                            TranslateManager.getInstance().translateAuto(message.getMessageDes(), new TranslateCallback(this));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
