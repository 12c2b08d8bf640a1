/*
 * Keeps every chat conversation in one static list for the whole process. The list is filled from
 * shared preferences when the class is first used and written back as Gson JSON after each change.
 * It is ordered by recency: adding a received or sent message removes that conversation and
 * reinserts it at index 0. Read helpers filter the list by group flag, reply state or unread
 * count. For group conversations, a TabItem event is posted on the default EventBus after saving.
 */
package app.crypto;

import app.chat.message.adapter.TabItem;
import app.data.model2.ChatConversation;
import app.data.model2.ChatMessage;
import app.api.net.ResponseParser;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.velrodor.lulupro.app.application.HiyouApplication;

import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MessageCache {
    /**
     * All methods read and change this list in place; getAll returns the list itself, so edits
     * made by callers change the cache.
     */
    public static List<ChatConversation> conversations;
    static {
        new Random();
        // Runs on first use of the class, so the application context must already be available
        // then.
        conversations = load();
    }

    /**
     * Builds a new list of the conversations, private or group, whose hasReplied flag is false,
     * kept in recency order.
     */
    public static List<ChatConversation> getUnreplied() {
        List<ChatConversation> conversations = new ArrayList<>();
        for (ChatConversation conversation: MessageCache.conversations) {
            if (!conversation.hasReplied) {
                conversations.add(conversation);
            }
        }
        return conversations;
    }

    /**
     * Stores an incoming message under the sender's conversation and creates that conversation
     * with unreadCount 1 when it is absent. A message already present by equals is not added again
     * and does not raise the count, but the conversation still moves to the top and is saved.
     */
    public static void addReceivedMessage(String accountOther, RtmMessage message, boolean isGroup) {
        ChatMessage chatMessage = new ChatMessage(accountOther, message, false);
        int index = indexOf(accountOther);
        if(index == -1) {
            List<ChatMessage> chatMessages = new ArrayList<>();
            chatMessages.add(chatMessage);
            ChatConversation newMessage = new ChatConversation(accountOther, chatMessages, isGroup);
            newMessage.unreadCount = 1;
            conversations.add(0, newMessage);
        }else {
            ChatConversation chatConversation = conversations.remove(index);
            chatConversation.isGroup = isGroup;
            List<ChatMessage> chatMessages = chatConversation.getMessageBeanList();

            if(!chatMessages.contains(chatMessage)) {
                chatMessages.add(chatMessage);
                chatConversation.unreadCount++;
            }

            chatConversation.setMessageBeanList(chatMessages);
            conversations.add(0, chatConversation);
        }

        save();

        if(isGroup) {
            EventBus.getDefault().post(new TabItem(accountOther));
        }
    }

    /**
     * Stores an outgoing message, built with the from account, under accountOther's conversation
     * and marks it replied. A new conversation starts with unreadCount 0; an existing one keeps
     * its count.
     */
    public static void addSentMessage(String accountOther, String from, RtmMessage message, boolean isGroup) {
        ChatMessage chatMessage = new ChatMessage(from, message, true);
        int index = indexOf(accountOther);
        if(index == -1) {
            List<ChatMessage> chatMessages = new ArrayList<>();
            chatMessages.add(chatMessage);
            ChatConversation newMessage = new ChatConversation(accountOther, chatMessages, isGroup);
            newMessage.hasReplied = true;
            newMessage.unreadCount = 0;
            conversations.add(0, newMessage);
        }else {
            ChatConversation chatConversation = conversations.remove(index);
            chatConversation.isGroup = isGroup;
            List<ChatMessage> chatMessages = chatConversation.getMessageBeanList();
            if(!chatMessages.contains(chatMessage)) {
                chatMessages.add(chatMessage);

            }
            chatConversation.setMessageBeanList(chatMessages);
            chatConversation.hasReplied = true;
            conversations.add(0, chatConversation);
        }

        save();

        if(isGroup) {
            EventBus.getDefault().post(new TabItem(accountOther));
        }
    }

    public static void clear() {
        conversations.clear();
        save();
    }

    /**
     * Changes only the in-memory list. No save is called, so the stored JSON still holds the
     * conversation until the next save.
     */
    public static void remove(String accountOther){
        int index = indexOf(accountOther);
        if(index > -1) {
            conversations.remove(index);
        }
    }

    public static ChatConversation getConversation(String accountOther) {
        int index = indexOf(accountOther);
        if(index > -1) {
            return  conversations.get(index);
        }
        return null;
    }

    /**
     * Linear search for the first conversation whose accountOther equals the argument, returning
     * -1 if none matches. Because new activity moves a conversation to the front, recent ones are
     * found soonest.
     */
    public static int indexOf(String accountOther) {
        int index = -1;
        int size = conversations.size();
        for (int i = 0; i < size; i++) {
            ChatConversation chatConversation = conversations.get(i);
            if(chatConversation.getAccountOther().equals(accountOther)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the most recent non-group conversation, or null when the list is empty or every
     * entry is a group.
     */
    public static ChatConversation getFirstPrivate() {
        for (ChatConversation conversation: conversations) {
            if (conversation.isGroup) {
                continue;
            }
            return conversation;
        }
        return null;
    }

    public static List<ChatConversation> getAll() {
        return conversations;
    }

    public static List<ChatConversation> getPrivate() {
        List<ChatConversation> conversations = new ArrayList<>();
        for (ChatConversation conversation: MessageCache.conversations) {
            if (!conversation.isGroup) {
                conversations.add(conversation);
            }
        }
        return conversations;
    }

    /**
     * Sums unreadCount over non-group conversations only, e.g. private counts 2 and 3 plus a group
     * at 5 give 5.
     */
    public static int getUnreadPrivateCount() {
        int count = 0;
        for (ChatConversation conversation: MessageCache.conversations) {
            if (!conversation.isGroup) {
                count += conversation.unreadCount;
            }
        }
        return count;
    }

    public static List<ChatConversation> getRepliedPrivate() {
        List<ChatConversation> conversations = new ArrayList<>();
        for (ChatConversation conversation: MessageCache.conversations) {
            if (!conversation.isGroup && conversation.hasReplied) {
                conversations.add(conversation);
            }
        }
        return conversations;
    }

    /**
     * An absent key yields an empty string, which is passed to the parser unchanged.
     */
    public static List<ChatConversation> load() {
        SharedPreferences preferences = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE);
        String data = preferences.getString("sp__message_key", "");
        return parse(data);
    }

    /**
     * If Gson throws, an empty string is returned, and that is what save then stores.
     */
    public static String toJson() {
        try {
            return new Gson().toJson(conversations);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Persists the conversations after one of them changed. */
    public static void notifyChanged() {
        save();
    }

    /**
     * Serializes the whole list on every call and writes it with apply, which updates the
     * in-memory preferences at once and writes to disk in the background.
     */
    public static void save() {
        SharedPreferences.Editor editor = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit();
        editor.putString("sp__message_key", toJson()).apply();
    }

    public static List<ChatConversation> parse(String data) {
        return ResponseParser.getMessageList(data);
    }
}
