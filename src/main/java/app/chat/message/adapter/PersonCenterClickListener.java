/*
 * Turns a tap on a shared profile card into an avatar click. It stamps the holder's click time,
 * parses the message description into a UserProfile2 and passes the nested user id to
 * onAvatarClick.
 */
package app.chat.message.adapter;

import app.api.net.ResponseParser;
import app.data.model2.ChatMessage2;
import app.data.model2.UserProfile2;

import android.view.View;

/**
 * PersonCenterClickListener for handling person center (user profile) clicks.
 * Parses the profile from the message and passes its user id to the listener.
 */
public class PersonCenterClickListener implements View.OnClickListener {
    public final BindCallback bindCallback;
    public final ChatMessage2 message;

    public PersonCenterClickListener(BindCallback bindCallback, ChatMessage2 message) {
        this.bindCallback = bindCallback;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (MessageAdapter.getListener(bindCallback.messageAdapter) != null) {
            MessageAdapter.ViewHolder.setLastClickTime(bindCallback.holder, System.currentTimeMillis());
            UserProfile2 personCenterItem = ResponseParser.getPersonCenterItem2(message.getMessageDes());
            // Both checks are needed because the id sits inside the nested user info. If either
            // part is missing the tap is dropped, though the click time above has already been
            // updated.
            if (personCenterItem != null && personCenterItem.getUser_info() != null) {
                MessageAdapter.getListener(bindCallback.messageAdapter).onAvatarClick(personCenterItem.getUser_info().getUser_id());
            }
        }
    }
}
