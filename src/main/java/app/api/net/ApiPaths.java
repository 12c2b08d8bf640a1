/*
 * Holds the API base URL and a table of endpoint paths, and turns a path into a full request URL.
 * getRequestUrl puts the base set in the static block in front of a path and passes the result to
 * toServer. If the lulu.server system property is set, toServer swaps the scheme and host for that
 * value. The path constants carry no host of their own, so the base and the override are applied
 * in one place for each path passed through getRequestUrl. All fields are static and shared across
 * the process, and the property is read on each call, so setting it affects only URLs built
 * afterwards.
 */
package app.api.net;

public class ApiPaths {
    public static boolean release;
    /**
     * Static initializers run in the order written, so the static block below replaces this empty
     * value before any caller can reach getRequestUrl.
     */
    private static String URL_API = "";
    static {
        URL_API = "https://api.videochat.example";
    }

    /**
     * Each endpoint path is relative to URL_API and starts with a slash. The POST_ and GET_
     * prefixes are part of the names only, and nothing in this class picks an HTTP method. The
     * fields are not final, so code elsewhere can reassign one, and getRequestUrl uses whatever
     * value the field holds at call time.
     */
    public static String POST_RECHARGE_INVITEINCOMEDETAIL = "/recharge/inviteIncomeDetail";
    public static String POST_PAY_CREATE = "/pay/create";
    public static String POST_PAY_ackPayNotice = "/pay/ackPayNotice";
    public static String POST_RECHARGE_EXCHANGEHISTORY = "/recharge/exchangeHistory";
    public static String POST_RECHARGE_RECHARGELOG = "/recharge/recharge_log";
    public static String POST_RECHARGE_WITHDRAWBALANCEHISTORY = "/recharge/withdrawBalanceHistory";
    public static String POST_PROMO_TREASUREBOX = "/promo/treasureBox";
    public static String POST_RECHARGE_WITHDRAWBALANCE = "/recharge/withdrawBalance";
    public static String POST_STATISTIC_SCORE = "/statistic/score";
    public static String POST_USER_GETINCOME = "/user/get_income";
    public static String POST_ROOM_PLAYLIVESUCCESS = "/room/playLiveSuccess";
    public static String POST_ROOM_SEARCH = "/room/searchRoom";
    public static String POST_STORY_GETCATEGORY = "/story/getCategory";
    public static String POST_STORY_GETSTORY = "/story/getStory";
    public static String POST_STORY_UNLOCK = "/story/unlock";
    public static String POST_STORY_DETAIL = "/story/detail";
    public static String POST_STORY_ISLOCK = "/story/isLock";
    public static String POST_STORY_MYUNLOCK = "/story/myUnlock";
    public static String POST_STORY_MYTRACES = "/story/myTraces";
    public static String POST_RECHARGE_DETAIL = "/recharge/recharge_detail";
    public static String POST_RECHARGE_EXCHANGEGCOIN = "/recharge/diamondExchangeGCoin";
    public static String POST_RECHARGE_EXCHANGEDIAMOND = "/recharge/goldBeanExchangeDiamond";
    public static String POST_ANCHOR_WITHDRAWINFO = "/anchor/withdrawInfo";
    public static String POST_ANCHOR_WITHDRAWAPPLY = "/anchor/withdrawApply";
    public static String POST_VIDEO_CALLINFO = "/video/callInfo";
    public static String POST_VIDEO_VIDEOSCORE = "/video/videoScore";
    public static String POST_ANCHOR_ANCHORONLINE = "/anchor/anchorOnline";
    public static String POST_STATISTIC_HEARTBEAT = "/statistic/heartbeat";
    public static String POST_ROOM_ENTERROOM = "/room/enterRoom";
    /**
     * toServer leaves a dot inside a path alone, here and in the games paths below, because its
     * pattern cannot cross the first slash after the host.
     */
    public static String POST_RECHARGE_GP = "/pay.GooglePlay/notice";
    public static String POST_ROOM_MYROOM = "/room/myRoom";
    public static String POST_ROOM_RECENT = "/room/recent";
    public static String POST_ROOM_GETINVITER = "/room/getInviter";
    public static String POST_ROOM_DELLIVEANCHOR = "/room/delLiveAnchor";
    public static String POST_ROOM_GETLIVEANCHOR = "/room/getLiveAnchor";
    public static String POST_ROOM_GETANCHORROOM = "/room/getAnchorRoom";
    public static String POST_ROOM_UPDATEROOM = "/room/updateRoom";
    public static String POST_ROOM_CONFIG = "/room/config";
    public static String POST_LIVE_PROFILE = "/live/profile";
    public static String POST_LIVE_GETCATEGORY = "/live/getCategory";
    public static String POST_ROOM_GETCHANNEL = "/room/getChannel";
    public static String POST_ROOM_GETCHANNELDETAIL = "/room/getChannelDetail";
    public static String POST_ROOM_JOINCHANNEL = "/room/joinChannel";
    public static String POST_ROOM_CREATECHANNEL = "/room/createChannel";
    public static String POST_ROOM_MUTEUSER = "/room/muteUser";
    public static String POST_VIDEO_MATCH = "/video/match";
    public static String POST_VIDEO_TAG = "/video/tag";
    public static String POST_VIDEO_CALL = "/video/call";
    public static String POST_VIDEO_HEARTBEAT = "/video/heartbeat";
    public static String POST_VIDEO_COMMENT = "/video/comment";
    public static String POST_VIDEO_GETCOMMENT = "/video/getComment";
    public static String POST_VIDEO_RECENTCALL = "/video/recentCall";
    public static String POST_VIDEO_CALLRECORD = "/video/callRecord";
    public static String POST_VIDEO_INVITE = "/video/invite";
    public static String GET_GIFT_CHATGIFT = "/gift/chatGift";
    public static String GET_FEE_FEETYPE2 = "/fee/fee_type2";
    public static String GET_FEE_PROMO = "/fee/promo";
    public static String GET_HOME_MATCH = "/home/match";
    public static String GET_LOG_HASCHATUP = "/log/hasChatUp";
    public static String POST_TOOL_UPLOADPHOTOS = "/tool/upload_photos";
    public static String POST_LOG_ADJUSTDATA = "/log/adjustData";
    public static String POST_ROOM_GETMESSAGE = "/room/getMessage";
    public static String POST_LOG_REGTOKEN = "/log/registrationToken";
    public static String POST_LOG_FIRSTMESSAGE = "/log/firstMessage";
    public static String POST_LIVE_GETTIPMENU = "/live/getTipMenu";
    public static String POST_LIVE_SENDTIPMENU = "/live/sendTipMenu";
    public static String POST_ROOM_GETROOMINFO = "/room/getRoomInfo";
    public static String POST_ROOM_LEAVEROOM = "/room/leaveRoom";
    public static String POST_USER_SETREFERER = "/user/setReferer";
    public static String POST_VIDEO_SENDDISCOUNT = "/video/sendDiscount";
    public static String POST_ROOM_GETINVITELINK = "/room/getInviteLink";
    public static String POST_TOOL_REPORT = "/tool/report";
    public static String POST_LOG_COLLECT = "/log/collect";
    public static String POST_USER_FOLLOW = "/user/follow";
    public static String GET_USER_FOLLOWLIST = "/user/followList";
    public static String POST_USER_UNFOLLOW = "/user/unfollow";
    public static String GET_USER_GETFOLLOWCOUNT = "/user/getFollowCount";
    public static String POST_USER_LIKE = "/user/like";
    public static String POST_USER_GETLIKE = "/user/getlike";
    public static String POST_USER_ONLINEVIDEOCARD = "/user/onlineVideoCard";
    public static String POST_USER_TOTALONLINETIME = "/user/totalOnlineTime";
    public static String POST_USER_CHECKINONLINEVIDEO = "/user/checkinOnlineVideo";
    public static String POST_LOG_CHAT = "/log/chat";
    public static String POST_USER_PROMOTE = "/user/promoteUser";
    public static String POST_TOOL_VERIFYSMS = "/tool/verify_sms";
    public static String POST_TOOL_GETPAYTYPE = "/tool/get_pay_type";
    public static String POST_TOOL_SAVE_IMAGE = "/tool/save_image";
    public static String POST_TOOL_COUNTRY = "/tool/country";
    public static String POST_TOOL_PAY_ISSUE = "/tool/pay_issues";
    public static String POST_GIFT_List = "/gift/list";
    public static String POST_TOOL_RTC_TOKEN = "/tool/get_agora_rtc_token";
    public static String POST_SEND_GIFT = "/gift/send";
    public static String POST_TOOL_VERSION = "/tool/version";
    public static String POST_TOOL_SENDSMS = "/tool/send_sms";
    public static String POST_TOOL_PREVIEWURL = "/tool/previewUrl";
    public static String POST_TOOL_CONFIG = "/tool/config";
    public static String POST_TOOL_TASK = "/tool/task";
    public static String POST_USER_GETFRIENDS = "/user/get_friends";
    public static String POST_USER_HOME = "/user/view_home";
    public static String POST_USER_SAVE_PROFILE = "/user/save_profile";
    public static String POST_USER_INVITEINFO = "/user/inviteInfo";
    public static String POST_USER_GETONLINEANCHOR = "/user/getOnlineAnchor";
    public static String POST_LOG_FEEDBACK = "/log/feedback";
    public static String POST_LOG_USERDEVICE = "/log/user_device";
    public static String GET_GIFT_SENDCONSTELLATION = "/gift/getConstellation";
    public static String GET_FEE_FEETYPE = "/fee/fee_type";
    public static String GET_MOMENT_GETUNDERREVIEW = "/moment/getUnderReview";
    public static String GET_MOMENT_COMMENT = "/moment/getComment";
    public static String GET_MOMENT = "/moment/getMoment";
    public static String POST_MOMENT_LIKE = "/moment/like";
    public static String POST_MOMENT_COMMENT = "/moment/comment";
    public static String POST_MOMENT_LIKECOMMENT = "/moment/likeComment";
    public static String POST_MOMENT_GETCATEGORY = "/moment/getCategory";
    public static String POST_MOMENT_GETREGION = "/moment/getRegion";
    public static String POST_MOMENT_POST = "/moment/post";
    /**
     * These five paths share the /games.game prefix, so changing that prefix means editing each
     * field.
     */
    public static String GET_GAME_ORDER = "/games.game/getOrder";
    public static String GET_GAME_PAYMENT = "/games.game/payment";
    public static String GET_GAME_CONFIG = "/games.game/config";
    public static String GET_GAME_INFO = "/games.game/getGameInfo";
    public static String GET_GAME_LIST = "/games.game/list";
    public static String GET_HOME_HOT = "/home/hot";
    public static String GET_STATISTIC_ONLINE = "/statistic/total_online";
    public static String GET_ANCHOR_STATSLIST = "/anchor/statsListNew";
    public static String POST_ANCHOR_TODAY = "/anchor/today2";
    public static String GET_USER_GETINTIMACY = "/user/getIntimacy";
    public static String POST_USER_RELATION = "/user/relation";
    public static String GET_USER_CHECKIN = "/user/checkin";
    public static String GET_USER_USERVIDEO = "/user/userVideo";
    public static String GET_USER_GETVIDEO = "/user/getVideo";
    public static String GET_USER_GETPAYVIDEO = "/user/getPayVideo";
    public static String POST_USER_ASSETS = "/user/getAssets";
    public static String GET_USER_INFO = "/user/get_user_info";
    public static String POST_USER_GETCARDS = "/user/getCards";
    public static String POST_USER_GETTAGS = "/user/getTags";
    public static String POST_USER_SAVETAGS = "/user/saveTags";
    public static String GET_USER_SEARCH = "/user/search";
    public static String GET_USER_RANKING = "/user/ranking";
    public static String GET_TOOL_GETTOPIC = "/tool/getTopic";
    public static String GET_USER_BANK = "/user/getBank";
    public static String GET_USER_BINDBANK = "/user/bindBank";
    public static String GET_USER_FRIENDTAB = "/user/friendTab";


    /**
     * Builds the full URL for a path from the table above. A null path is concatenated as the text
     * "null" rather than failing. Any exception while building the URL is printed and turned into
     * an empty string, so callers must handle "" instead of catching an error.
     */
    public static String getRequestUrl(String path) {
        try {
            return toServer(URL_API + path);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * The one setting: the system property "lulu.server" (a base URL such as
     * http://127.0.0.1:PORT, the stand-in server) takes the place of the API base and of every
     * hard-coded "*.example" host. Unset, a URL stays as the code wrote it. Every request passes
     * here (getRequestUrl, HttpUtils.request).
     */
    public static String toServer(String url) {
        // The property is read on every call rather than cached, so setting or clearing it takes
        // effect on the next URL built.
        String server = System.getProperty("lulu.server");
        // An unset or empty property leaves the URL as given, and a null URL is returned as null
        // before any regex runs.
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        return url.replaceFirst("^https?://[^/?#]*\\.example(?=[/?#]|$)",
                java.util.regex.Matcher.quoteReplacement(server.replaceAll("/+$", "")));
    }
}
