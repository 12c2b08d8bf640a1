/*
 * Holds one chat message, storing its source, type and state as plain int codes and exposing them
 * as enums. Each enum is paired with a static array whose order matches the codes its setter
 * writes, so a getter reads a code back through that array. When a code has no entry in the array,
 * the getter falls back to the enum's first constant. The hide and show ints share a default of 1
 * but read it with opposite meanings. toString renders the whole object as JSON with Gson.
 */
package app.data.model2;

import com.google.gson.Gson;

public class ChatMessage2 {

    public String messageId;


    public long localTs;

    public ChatMessage quoteMessageBean;


    private int hide = 1;//逻辑：1-隐藏、其他-非隐藏      默认1
    private int show = 1;//逻辑：1-不显示、2-显示      默认1
    public boolean isGift;
    public String sourceUserId = "";
    public String targetUserId = "";
    public boolean hasRead;

    /**
     * Code for getMessageSource, used as a position in sMessageSourceTypeArray; the default of 0
     * reads back as message.
     */
    private int hyMessageSource;
    //来源:
    public enum MessageSource {
        message,
        videochat,
        videoheartbeat,
        server,
        newfriend,
    }
    /**
     * A constant's position here is the code setMessageSource stores. The enum, this array and the
     * switch must stay in the same order, and new constants belong at the end so stored codes keep
     * their meaning.
     */
    private static final MessageSource[] sMessageSourceTypeArray = {
            MessageSource.message,
            MessageSource.videochat,
            MessageSource.videoheartbeat,
            MessageSource.server,
            MessageSource.newfriend,
    };
    //获取消息的来源
    public MessageSource getMessageSource(){
        // A code outside 0 to 4 throws ArrayIndexOutOfBoundsException, which is caught here, so a
        // code of 7 or -1 yields message.
        try {
            return sMessageSourceTypeArray[hyMessageSource];
        } catch (Exception e) {
            return MessageSource.message;
        }
    }
    //设置消息来源
    public void setMessageSource(MessageSource source){
         // Each case writes that constant's array position. For example, videoheartbeat stores 2,
         // and getMessageSource returns sMessageSourceTypeArray[2], which is videoheartbeat again.
         // Switching on a null source throws NullPointerException.
         switch (source){
             case message:
                 this.hyMessageSource = 0;
                 break;
             case videochat:
                 this.hyMessageSource = 1;
                 break;
             case videoheartbeat:
                 this.hyMessageSource = 2;
                 break;
             case server:
                 this.hyMessageSource = 3;
                 break;
             case newfriend:
                 this.hyMessageSource = 4;

         }
    }

    /**
     * True only for exactly 1, which is also the default; 0, 2 and negative values all count as
     * not hidden.
     */
    public boolean isHide(){
        if (hide == 1){
            return true;
        }
        return false;
    }
    /**
     * Reverses the hide rule: only 2 means shown, so the default of 1 and any other value mean not
     * shown.
     */
    public boolean needShow(){
        if (show == 2){
            return true;
        }
        return false;
    }
    /**
     * Same scheme as hyMessageSource, indexing sMessageTypeArray; the default of 0 reads back as
     * normal.
     */
    private int hyMessageType;
//消息类型，用来表示当前消息数据解析多态类型
public enum MessageType{
    normal,
    gift,    //礼物
    video,   //视频
    param,
    picture, //图片
    whatsapp,      //WhatsApp
    game,          //游戏
    invitecall,
    mp3,           //音乐
    rtc,           //通话
    hub,
    placeholder2,   //占位符
    official,
    join,
    invitejoin,
    sharepeople,    //分享个人名片
    sharelink,      //分享链接卡片
    bang,
    enterRtc,
    giphy,          //动图消息
    show,
    gw,
    hb
}
    /**
     * 23 entries, so codes 0 to 22 are valid, and position i is the code setMessageType writes for
     * that constant.
     */
    private static final MessageType[] sMessageTypeArray = {
            MessageType.normal,
            MessageType.gift,    //礼物
            MessageType.video,   //视频
            MessageType.param,
            MessageType.picture, //图片
            MessageType.whatsapp,      //WhatsApp
            MessageType.game,          //游戏
            MessageType.invitecall,
            MessageType.mp3,           //音乐
            MessageType.rtc,           //通话
            MessageType.hub,
            MessageType.placeholder2,   //占位符
            MessageType.official,
             MessageType.join,
            MessageType.invitejoin,
            MessageType.sharepeople,
            MessageType.sharelink,
            MessageType.bang,
            MessageType.enterRtc,
            MessageType.giphy,
            MessageType.show,
            MessageType.gw,
            MessageType.hb
    };
    //获取消息的类型
    public MessageType getMessageType(){
        // An unknown code, such as 30 from stored data, falls back to normal instead of throwing.
        try {
            return sMessageTypeArray[hyMessageType];
        } catch (Exception e) {
            return MessageType.normal;
        }
    }
    //设置消息类型
    public void setMessageType(MessageType type){
        // For example, giphy stores 19, and sMessageTypeArray[19] is giphy, so a set followed by a
        // get round-trips.
        switch (type){
            case normal:
                this.hyMessageType = 0;
                break;
            case gift:
                this.hyMessageType = 1;
                break;
            case video:
                this.hyMessageType = 2;
                break;
            case param:
                this.hyMessageType = 3;
                break;
            case picture:
                this.hyMessageType = 4;
                break;
            case whatsapp:
                this.hyMessageType = 5;
                break;
            case game:
                this.hyMessageType = 6;
                break;
            case invitecall:
                this.hyMessageType = 7;
                break;
            case mp3:
                this.hyMessageType = 8;
                break;
            case rtc:
                this.hyMessageType = 9;
                break;
            case hub:
                this.hyMessageType = 10;
                break;
            case placeholder2:
                this.hyMessageType = 11;
                break;
            case official:
                this.hyMessageType = 12;
                break;
            case join:
                this.hyMessageType = 13;
                break;
            case invitejoin:
                this.hyMessageType = 14;
                break;
            case sharepeople:
                this.hyMessageType = 15;
                break;
            case sharelink:
                this.hyMessageType = 16;
                break;
            case bang:
                this.hyMessageType = 17;
                break;
            case enterRtc:
                this.hyMessageType = 18;
                break;
            case giphy:
                this.hyMessageType = 19;
                break;
            case show:
                this.hyMessageType = 20;
                break;
                case gw:
                this.hyMessageType = 21;
                break;
            case hb:
                this.hyMessageType = 22;
                break;
        }
    }

    /**
     * Holds the MessageState code read by getSecondType; the default of 0 reads back as none.
     */
    private int hyMessageSecondType;
    public enum MessageState {
        none, //0 什么都不是
        sending, // 1 正在发送中
        during,   //2
        recieved,// 3
        rejected,// 4
        overtime,// 5  超時
    }
    private static final MessageState[] sMessageSecondTypeArray = {
            MessageState.none, //0 什么都不是
            MessageState.sending, // 1 正在发送中
            MessageState.during,   //2
            MessageState.recieved,// 3
            MessageState.rejected,// 4
            MessageState.overtime,// 5  超時
    };
    //获取消息子类型
    public MessageState getSecondType(){
        // Codes outside 0 to 5 fall back to none.
        try {
            return sMessageSecondTypeArray[hyMessageSecondType];
        } catch (Exception e) {
            return MessageState.none;
        }
    }
    //设置消息子类型
    public void setSecondType(MessageState state){
        switch (state){
            case none:
                this.hyMessageSecondType = 0;
                break;
            case sending:
                this.hyMessageSecondType = 1;
                break;
            case during:
                this.hyMessageSecondType = 2;
                break;
            case recieved:
                this.hyMessageSecondType = 3;
                break;
            case rejected:
                this.hyMessageSecondType = 4;
                break;
            case overtime:
                this.hyMessageSecondType = 5;
                break;
        }
    }

    public String getMessageResouce2() {
        return messageResouce2;
    }

    //消息描述
    private String messageDes = "";

    public String getMessageDes() {
        return messageDes;
    }

    public String getMessageResouce() {
        return messageResouce;
    }

    public String getExtra() {
        return extra;
    }

    public void setMessageDes(String messageDes) {
        this.messageDes = messageDes;
    }

    public void setMessageResouce(String messageResouce) {
        this.messageResouce = messageResouce;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * These fields are public and also have accessors, so direct writes and the setters change the
     * same value.
     */
    public String messageResouce = "";
    public String messageResouce2 = "";

    public String extra = "";
    public double earned;

    /**
     * Gson writes instance fields, including the private int codes, so the JSON shows numbers such
     * as "hyMessageType": 19 rather than enum names. Static arrays are left out.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
