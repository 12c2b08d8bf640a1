/*
 * Wraps one Agora RTM message with the peer account, a sent-by-self flag and display state such as
 * a cached file path, a translation and a translating flag. Both the constructor and setMessage
 * wrap the incoming RtmMessage in a CachedRtmMessage, which getMessage hands back typed as
 * RtmMessage.
 */
package app.data.model2;

import io.agora.rtm.RtmMessage;

public class ChatMessage {
    private String account;
    private CachedRtmMessage message;
    private boolean beSelf;   //是否是自己发出的
    private String cacheFile;
    private String trans;
    private int background;
    private boolean translating = false;
    /**
     * Set once in the constructor from the message's server-received timestamp; setMessage does
     * not refresh it.
     */
    public long timets = -1; //时间戳
    public boolean hasRead;// 消息是否已读


    public ChatMessage(String account, RtmMessage msg, boolean beSelf) {
        this.account = account;
        this.message = new CachedRtmMessage(msg);
        this.beSelf = beSelf;
        timets = message.getServerReceivedTs();
    }

    /**
     * Only account, message and beSelf decide equality, so translation, cache file, translating
     * and read state do not.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ChatMessage) {
            ChatMessage other = (ChatMessage) obj;
            return this.account.equals(other.account) &&
                    this.message.equals(other.message) &&
                    this.beSelf == other.beSelf;
        }

        return false;
    }

    public String getAccount() {
        return account;
    }

    public RtmMessage getMessage() {
        return message;
    }

    public String getTrans() {
        return trans;
    }

    /**
     * Built from the same three fields as equals, so equal messages share a hash.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += account.hashCode();
        hash *= 31;
        hash += message.hashCode();
        hash *= 31;
        hash += beSelf ? 1 : 0;
        return hash;
    }

    public boolean isBeSelf() {
        return beSelf;
    }

    public boolean isTranslating() {
        return translating;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBeSelf(boolean beSelf) {
        this.beSelf = beSelf;
    }

    public String getCacheFile() {
        return cacheFile;
    }

    public void setCacheFile(String cacheFile) {
        this.cacheFile = cacheFile;
    }


    public void setMessage(RtmMessage message) {
        this.message =  new CachedRtmMessage(message);
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public void setTranslating(boolean translating) {
        this.translating = translating;
    }

}
