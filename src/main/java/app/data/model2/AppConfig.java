/*
 * Holds the app-wide configuration that Gson fills from JSON, with each field named after its key
 * except where @SerializedName maps conf_live and video_call_tag onto other field names. Most
 * members are plain getters and setters. getActivity_time scales its value by 1000, and the
 * getters for greet_content, privacy_policy and user_agreement replace null with a fallback. Four
 * static nested classes model nested JSON objects: tag lists, topic strings, live settings with a
 * per-level map, and tip texts. Lists and nested objects are returned by reference, so a caller
 * that modifies them changes this config.
 */
package app.data.model2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConfig {
    private String oss_img_resize;//裁剪信息
    private String adjust_token = ""; //adjust token
    private String fb_id = ""; //Facebook id
    private String agora_appid = "";
    private String af_key = "";
    /**
     * Starts as an empty list rather than null, so getTcp can be iterated without a null check
     * unless parsed data replaces it.
     */
    private List<String> tcp = new ArrayList<>(); //tcp连接地址

    /**
     * Stored exactly as received; only getActivity_time scales it, so setActivity_time must be
     * given the unscaled value and not a result of the getter.
     */
    private long activity_time;
    private String user_agreement = ""; //用户协议
    private String privacy_policy = "";//隐私协议
    /**
     * Starts empty, but setUnlimited_watch_user can replace it with any list, null included.
     */
    private List<String> unlimited_watch_user = new ArrayList<>();
    private int is_collect;

    private int payment_model;
    private int is_referer;
    //录制时长，信息和钻石的消耗
    private int video_need_vip;
    private double video_need_intimate;
    private int add_friend_fee;
    private int add_friend_limit;
    private int chat_fee_vip;
    private int chat_up_fee;
    private double chat_up_got_inr;
    /**
     * Kept as a concrete ArrayList because getVideo_price and setVideo_price both use that type;
     * starts empty.
     */
    private ArrayList<Integer> video_price = new ArrayList<>();

    /**
     * Gson reads the JSON key conf_live into this field; when the key is absent, the initializer
     * leaves a LiveConfig with its own defaults in place.
     */
    @SerializedName("conf_live")
    private LiveConfig liveConfigBean = new LiveConfig();

    //其它
    private String regRule;
    private String customer_service = "";//联系方式
    private double chat_pic_intimate;    //发送聊天图片增加的好感度
    private int free_video;//直播间匹配频率
    private int free_video2;//直播间匹配频率
    private int free_video3;//直播间匹配频率
    private int free_user_free_number; //新用户的免费拨打(消息)次数
    private int chat_up_gift_got;//送礼物奖励(x%)
    private int chat_up_gift_fee;//送礼物的价格
    private int call_transfer_wait;//延迟转移拨打
    private int call_transfer_wait2;
    private int chat_up_need_vip; //信息、拨号 是否需要vip
    private int vip_sub_free_times;//vip免费拨打视频次数
    private int close_video_pop;
    private int message_box_need_vip;
    private WatchTips watch_video_tips;
    private int start_call_fee;
    private int start_chat_fee;
    /**
     * Has no initializer, so getBlock_word returns null until data supplies the list.
     */
    private List<String> block_word;//禁止的聊天屏蔽词
    private int enable_checkin;//开启签到功能
    /**
     * Gson maps the JSON key video_call_tag here; the field is null until that key is supplied.
     */
    @SerializedName("video_call_tag")
    private TipList video_call_tag_bean;
    private int exchange_vip;//vip
    private String reward_fee_type_id = ""; //开启打赏的等级
    private String reward_price = "";
    private int pop_pay_type;
    private double rate_inr_to_usd;//(印度汇率，收益兑换)
    private String get_more_card_des = "";//获得更多卡片方式
    private String gold_bean_instruction = "";//金币
    private int wallet_page;
    private int greet_limit;
    private String greet_content = "";
    private String vip_default_user = "";
    /**
     * Starts as an empty TopicTip, so getTopic_tip is non-null unless parsed data replaces the
     * object.
     */
    private TopicTip topic_tip = new TopicTip();
    /**
     * No initializer: getMatchFeeVos returns null until parsed data or setMatchFeeVos sets it.
     */
    private MatchFeeVo matchFeeVos;

    public long getActivity_time() {
        // Multiplies by 1000L in long arithmetic, so the stored value is never changed; a stored
        // 1500 returns 1500000 on every call.
        return this.activity_time * 1000L;
    }

    public int getAdd_friend_fee() {
        return add_friend_fee;
    }

    public int getAdd_friend_limit() {
        return add_friend_limit;
    }

    public String getAdjust_token() {
        return adjust_token;
    }

    public String getAf_key() {
        return af_key;
    }

    public String getAgora_appid() {
        return agora_appid;
    }

    public List<String> getBlock_word() {
        return block_word;
    }

    public int getCall_transfer_wait() {
        return call_transfer_wait;
    }

    public int getCall_transfer_wait2() {
        return call_transfer_wait2;
    }

    public int getChat_fee_vip() {
        return chat_fee_vip;
    }

    public double getChat_pic_intimate() {
        return chat_pic_intimate;
    }

    public int getChat_up_fee() {
        return chat_up_fee;
    }

    public int getChat_up_gift_fee() {
        return chat_up_gift_fee;
    }

    public int getChat_up_gift_got() {
        return chat_up_gift_got;
    }

    public double getChat_up_got_inr() {
        return chat_up_got_inr;
    }

    public int getChat_up_need_vip() {
        return chat_up_need_vip;
    }

    public int getClose_video_pop() {
        return close_video_pop;
    }

    public String getCustomer_service() {
        return customer_service;
    }

    public int getEnable_checkin() {
        return enable_checkin;
    }

    public int getExchange_vip() {
        return exchange_vip;
    }

    public String getFb_id() {
        return fb_id;
    }

    public int getFree_user_free_number() {
        return free_user_free_number;
    }

    public int getFree_video() {
        return free_video;
    }

    public int getFree_video2() {
        return free_video2;
    }

    public int getFree_video3() {
        return free_video3;
    }

    public String getGet_more_card_des() {
        return get_more_card_des;
    }

    public String getGold_bean_instruction() {
        return gold_bean_instruction;
    }

    public String getGreet_content() {
        // Falls back to the literal Hi only when greet_content is null, for example after
        // setGreet_content(null); an empty string is returned as it is.
        return greet_content == null ? "Hi" : greet_content;
    }

    public int getGreet_limit() {
        return greet_limit;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getIs_referer() {
        return is_referer;
    }

    public LiveConfig getLiveConfigBean() {
        return liveConfigBean;
    }

    public MatchFeeVo getMatchFeeVos() {
        return matchFeeVos;
    }

    public int getMessage_box_need_vip() {
        return message_box_need_vip;
    }

    public String getOss_img_resize() {
        return oss_img_resize;
    }

    public int getPayment_model() {
        return payment_model;
    }

    public int getPop_pay_type() {
        return pop_pay_type;
    }

    public String getPrivacy_policy() {
        // Returns an empty string instead of null, so callers can use the text directly even after
        // setPrivacy_policy(null).
        return privacy_policy == null ? "" : privacy_policy;
    }

    public double getRate_inr_to_usd() {
        return rate_inr_to_usd;
    }

    public String getRegRule() {
        return regRule;
    }

    public String getReward_fee_type_id() {
        return reward_fee_type_id;
    }

    public String getReward_price() {
        return reward_price;
    }

    public int getStart_call_fee() {
        return start_call_fee;
    }

    public int getStart_chat_fee() {
        return start_chat_fee;
    }

    public List<String> getTcp() {
        return tcp;
    }

    public TopicTip getTopic_tip() {
        return topic_tip;
    }

    public List<String> getUnlimited_watch_user() {
        return unlimited_watch_user;
    }

    public String getUser_agreement() {
        // Same null-to-empty fallback as getPrivacy_policy.
        return user_agreement == null ? "" : user_agreement;
    }

    public TipList getVideo_call_tag_bean() {
        return video_call_tag_bean;
    }

    public double getVideo_need_intimate() {
        return video_need_intimate;
    }

    public int getVideo_need_vip() {
        return video_need_vip;
    }

    public ArrayList<Integer> getVideo_price() {
        return video_price;
    }

    public String getVip_default_user() {
        return vip_default_user;
    }

    public int getVip_sub_free_times() {
        return vip_sub_free_times;
    }

    public int getWallet_page() {
        return wallet_page;
    }

    public WatchTips getWatch_video_tips() {
        return watch_video_tips;
    }

    public void setActivity_time(long activity_time) {
        this.activity_time = activity_time;
    }

    public void setAdd_friend_fee(int add_friend_fee) {
        this.add_friend_fee = add_friend_fee;
    }

    public void setAdd_friend_limit(int add_friend_limit) {
        this.add_friend_limit = add_friend_limit;
    }

    public void setAdjust_token(String adjust_token) {
        this.adjust_token = adjust_token;
    }

    public void setAf_key(String af_key) {
        this.af_key = af_key;
    }

    public void setAgora_appid(String agora_appid) {
        this.agora_appid = agora_appid;
    }

    public void setCall_transfer_wait(int call_transfer_wait) {
        this.call_transfer_wait = call_transfer_wait;
    }

    public void setCall_transfer_wait2(int call_transfer_wait2) {
        this.call_transfer_wait2 = call_transfer_wait2;
    }

    public void setChat_fee_vip(int chat_fee_vip) {
        this.chat_fee_vip = chat_fee_vip;
    }

    public void setChat_pic_intimate(double chat_pic_intimate) {
        this.chat_pic_intimate = chat_pic_intimate;
    }

    public void setChat_up_got_inr(double chat_up_got_inr) {
        this.chat_up_got_inr = chat_up_got_inr;
    }

    public void setClose_video_pop(int close_video_pop) {
        this.close_video_pop = close_video_pop;
    }

    public void setCustomer_service(String customer_service) {
        this.customer_service = customer_service;
    }

    public void setExchange_vip(int exchange_vip) {
        this.exchange_vip = exchange_vip;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public void setFree_user_free_number(int free_user_free_number) {
        this.free_user_free_number = free_user_free_number;
    }

    public void setFree_video(int free_video) {
        this.free_video = free_video;
    }

    public void setFree_video2(int free_video2) {
        this.free_video2 = free_video2;
    }

    public void setFree_video3(int free_video3) {
        this.free_video3 = free_video3;
    }

    public void setGreet_content(String greet_content) {
        this.greet_content = greet_content;
    }

    public void setGreet_limit(int greet_limit) {
        this.greet_limit = greet_limit;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setMatchFeeVos(MatchFeeVo matchFeeVos) {
        this.matchFeeVos = matchFeeVos;
    }

    public void setMessage_box_need_vip(int message_box_need_vip) {
        this.message_box_need_vip = message_box_need_vip;
    }

    public void setOss_img_resize(String oss_img_resize) {
        this.oss_img_resize = oss_img_resize;
    }

    public void setPayment_model(int payment_model) {
        this.payment_model = payment_model;
    }

    public void setPrivacy_policy(String privacy_policy) {
        this.privacy_policy = privacy_policy;
    }

    public void setRate_inr_to_usd(double rate_inr_to_usd) {
        this.rate_inr_to_usd = rate_inr_to_usd;
    }

    public void setRegRule(String regRule) {
        this.regRule = regRule;
    }

    public void setReward_fee_type_id(String reward_fee_type_id) {
        this.reward_fee_type_id = reward_fee_type_id;
    }

    public void setReward_price(String reward_price) {
        this.reward_price = reward_price;
    }

    public void setStart_call_fee(int start_call_fee) {
        this.start_call_fee = start_call_fee;
    }

    public void setStart_chat_fee(int start_chat_fee) {
        this.start_chat_fee = start_chat_fee;
    }

    public void setUnlimited_watch_user(List<String> unlimited_watch_user) {
        this.unlimited_watch_user = unlimited_watch_user;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }

    public void setVideo_need_intimate(double video_need_intimate) {
        this.video_need_intimate = video_need_intimate;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up in this config.
     */
    public void setVideo_price(ArrayList<Integer> video_price) {
        this.video_price = video_price;
    }

    public void setVip_default_user(String vip_default_user) {
        this.vip_default_user = vip_default_user;
    }

    public void setVip_sub_free_times(int vip_sub_free_times) {
        this.vip_sub_free_times = vip_sub_free_times;
    }

    public void setWatch_video_tips(WatchTips watch_video_tips) {
        this.watch_video_tips = watch_video_tips;
    }

    /**
     * Parsed form of the video_call_tag object: two VideoTag lists under the keys bad and good,
     * each null when its key is missing.
     */
    public static class TipList {
        public List<VideoTag> bad;
        public List<VideoTag> good;

        public List<VideoTag> getBad() {
            return bad;
        }

        public List<VideoTag> getGood() {
            return good;
        }
    }

    /**
     * Two strings read from the JSON keys "1" and "2" of topic_tip into girl and boy; each stays
     * an empty string when its key is absent.
     */
    public static class TopicTip {
        @SerializedName("1")
        public String girl = "";
        @SerializedName("2")
        public String boy = "";

        public String getBoy() {
            return boy;
        }

        public String getGirl() {
            return girl;
        }
    }

    /**
     * Settings from conf_live: total defaults to 10 and model to 0, and the JSON key level fills a
     * map from String keys to LevelTime entries. The map starts empty, so a lookup with no levels
     * sent returns null instead of throwing.
     */
    public static class LiveConfig {
        public int total = 10;

        public int model;

        @SerializedName("level")
        public Map<String, LevelTime> level_times = new HashMap<>();

        public Map<String, LevelTime> getLevel_times() {
            return level_times;
        }

        public int getModel() {
            return model;
        }

        public int getTotal() {
            return total;
        }

        /**
         * One value of the level map: two ints, time and diamond, each 0 when its key is missing.
         */
        public static class LevelTime {
            public int time;
            public int diamond;

            public int getDiamond() {
                return diamond;
            }

            public int getTime() {
                return time;
            }
        }


    }

    /**
     * Three texts read from the watch_video_tips object. The outer field has no initializer, so
     * getWatch_video_tips returns null until it is set.
     */
    public static class WatchTips {
        public String info;
        public String guide;
        public String run_out;

        public String getGuide() {
            return guide;
        }

        public String getInfo() {
            return info;
        }

        public String getRun_out() {
            return run_out;
        }

        public void setGuide(String guide) {
            this.guide = guide;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setRun_out(String run_out) {
            this.run_out = run_out;
        }
    }

}
