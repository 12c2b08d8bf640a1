package app.data.model2;

import app.crypto.MessageCache;

import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Identity is the other party's account. equals and hashCode both depend on it, so the account
 * must not change while the object sits in a hash-based set or map.
 */
public class ChatConversation {
    public boolean isGroup;
    public int unreadCount = 0;
    public boolean hasReplied;
    private String accountOther;
    private String avatarOther;
    private String nameOther;
    private List<ChatMessage> messageBeanList;
    public long lastTime;

    /**
     * Loads every offline message stored for this account. isGroup stays false, and unreadCount is
     * not raised for the loaded messages.
     */
    public ChatConversation(String acc, RtcRtmManager rtmManager) {
        accountOther = acc;
        messageBeanList = new ArrayList<>();
        List<RtmMessage> messages = rtmManager.getAllOfflineMessages(acc);
        for (RtmMessage m : messages) {
            ChatMessage msg = new ChatMessage(acc, m, false);
            messageBeanList.add(msg);
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later additions also appear in that
     * list.
     */
    public ChatConversation(String acc, List<ChatMessage> messages, boolean isGroup) {
        accountOther = acc;
        messageBeanList = messages;
        this.isGroup = isGroup;
    }

    /**
     * Duplicates, judged by ChatMessage.equals, are neither added nor counted as unread. The cache
     * change notice is sent in both cases.
     */
    public void addMessagebean(ChatMessage messageBean) {
        if (!messageBeanList.contains(messageBean)) {
            messageBeanList.add(messageBean);
            unreadCount++;
        }
        MessageCache.notifyChanged();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares hash codes only, so this equality follows the account string's hash.
        return (obj instanceof ChatConversation && hashCode() == obj.hashCode());
    }

    public String getAccountOther() {
        return accountOther == null ? "" : accountOther;
    }

    public String getAvatarOther() {
        return avatarOther;
    }

    public List<ChatMessage> getMessageBeanList() {
        return messageBeanList;
    }

    public String getNameOther() {
        return nameOther;
    }

    /**
     * With a null or empty account this falls back to identity hashing, so such instances equal
     * only themselves.
     */
    @Override
    public int hashCode() {
        if (accountOther != null && accountOther.length() > 0) {
            return accountOther.hashCode();
        }
        return super.hashCode();
    }

    public void setAccountOther(String accountOther) {
        this.accountOther = accountOther;
    }

    public void setAvatarOther(String avatarOther) {
        this.avatarOther = avatarOther;
    }

    public void setMessageBeanList(List<ChatMessage> messageBeanList) {
        this.messageBeanList = messageBeanList;
    }

    public void setNameOther(String nameOther) {
        this.nameOther = nameOther;
    }
}
