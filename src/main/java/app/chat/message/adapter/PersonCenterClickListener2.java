package app.chat.message.adapter;

import app.api.net.ResponseParser;
import app.data.model2.ChatMessage2;
import app.data.model2.UserProfile2;

import android.view.View;

/**
 * PersonCenterClickListener2 for handling person center (user profile) clicks (alternate).
 * Parses the profile from the message and passes its user id to the listener.
 */
public class PersonCenterClickListener2 implements View.OnClickListener {
    public final BindCallback bindCallback;
    public final ChatMessage2 message;

    public PersonCenterClickListener2(BindCallback bindCallback, ChatMessage2 message) {
        this.bindCallback = bindCallback;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The click time is recorded before parsing, so a message with no parsable profile still
        // makes throttled listeners on this holder wait one second.
        if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
            MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
            UserProfile2 personCenterItem = ResponseParser.getPersonCenterItem2(message.getMessageDes());
            // A null profile means no user callback.
            if (personCenterItem != null && personCenterItem.getUser_info() != null) {
                MessageAdapter.getListener(bindCallback.messageAdapter).onAvatarClick(personCenterItem.getUser_info().getUser_id());
            }
        }
    }
}
