/*
 * Keeps per-user client state in one process-wide instance: daily lists and counts stored as JSON
 * in the "sp__user" SharedPreferences file, in-memory copies of server data (gifts, meeting
 * categories and regions, cards, rewards), and a queue of videos to play. Each daily list has a
 * date stored next to it (DateUtils.todayDotted()) and is reloaded from preferences only when that
 * date is today, so a new day starts empty. Each network call posts an ApiRequest through
 * HttpUtils.post with an anonymous BaseCallback. That callback parses the reply with
 * ResponseParser, updates fields, then forwards to the caller's callback, which may be null. Limit
 * checks compare these lists with numbers from AppConfigManager's config, and users on the
 * config's unlimited-watch list get past them.
 */
package app.core.base.logic.service.cache;

import android.content.Context;

import app.chat.message.adapter.Marker;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.config.AppConfigManager;
import app.data.cache.DeviceRegistrar;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.AppConfig;
import app.data.model2.CardSummary;
import app.data.model2.ChatGift;
import app.data.model2.GiftInfo;
import app.data.model2.MeetingCategory;
import app.data.model2.HourlyOffer;
import app.data.model2.RoomSettings;
import app.data.model2.Wallet;
import app.data.model2.Video;
import app.crypto.DateUtils;
import app.crypto.preload.PreloadController;
import ocs.net.http.HttpUtils;
import app.resource.zip.ZipCacheUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.user.User;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Fields are public and written both by callers and by network callbacks. getChatUpList,
 * getHomeFreeList, getRoomKeys and getContentVideoDailyList create an empty collection when
 * nothing is loaded, so they never return null.
 */
public class UserCache {

    /**
     * Set only by getInstance; it is volatile and the getter is synchronized, so threads share one
     * instance.
     */
    public static volatile UserCache instance = null;

    /**
     * Preference key in "sp__user" that holds a date string for the avatar-upload check.
     */
    public String avatarUploadDateKey = "sp_user_upload_avatar_date";

    /**
     * Returns true when the user from app.data.cache.UserCache is non-null and has getSex() 1 and
     * getIs_upload_avatar() 1; in every other case it returns false.
     */
    public boolean needsAvatarUpload() {
        if (app.data.cache.UserCache.getInstance().getUser() != null && app.data.cache.UserCache.getInstance().getUser().getSex() == 1 && app.data.cache.UserCache.getInstance().getUser().getIs_upload_avatar() == 1) {
            return true;
        }
        if (app.data.cache.UserCache.getInstance().getUser() != null && app.data.cache.UserCache.getInstance().getUser().getSex() == 1 && app.data.cache.UserCache.getInstance().getUser().getIs_upload_avatar() == 1 && !HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString(avatarUploadDateKey, "").equals(DateUtils.todayDotted())) {
            HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString(avatarUploadDateKey, DateUtils.todayDotted()).apply();
            return true;
        }
        return false;
    }

    /**
     * Creates the instance on first call; the synchronized modifier keeps two threads from each
     * building one.
     */
    public static synchronized UserCache getInstance() {
        if (instance == null) {
            instance = new UserCache();

        }
        return instance;
    }

    /**
     * Starts as an empty CardSummary so readers never see null before fetchCards succeeds; that
     * method replaces the whole object.
     */
    public CardSummary userCards = new CardSummary();


    /**
     * Keys for the home-free ids and the date they were saved; needsPayment compares the list size
     * with the config's getFree_video3.
     */
    public String homeFreeArrayKey = "sp_user_home_free_array";
    public String homeFreeDateKey = "sp_user_home_free_date";
    public ArrayList<String> homeFreeList;

    /**
     * Chat-up ids are read from this key without any date check, so unlike the daily lists they
     * carry over from day to day.
     */
    public String chatUpArrayKey = "sp_user_chat_up_array";

    public ArrayList<String> chatUpList;




    /**
     * Replaced as a whole by fetchChatGifts; currentGift is picked at random from it there and in
     * pickRandomChatGift.
     */
    public ArrayList<ChatGift> chatGifts = new ArrayList();
    public ChatGift currentGift;

    /**
     * Goes through getHomeFreeList so the stored list for today is loaded first, or a fresh list
     * is used after a date change. Then it writes today's date and the whole list as JSON. Ids are
     * not de-duplicated, so adding the same id twice counts twice in needsPayment.
     */
    public void addHomeFree(String id) {
        getHomeFreeList().add(id);
        Gson gson = new Gson();
        String itemsJson = gson.toJson(homeFreeList);
        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString(homeFreeDateKey, DateUtils.todayDotted()).apply();
        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString(homeFreeArrayKey, itemsJson).apply();
    }

    /**
     * Loads the stored list on first use, then checks membership in memory.
     */
    public boolean hasChatUp(String id) {
        return getChatUpList().contains(id);
    }

    public String roomKey = "sp_room_key";
    public String roomDateKey = "sp_room_date";

    /**
     * Maps room id to a stored integer for today; its size is the number of distinct rooms
     * recorded.
     */
    public Map<String, Integer> roomKeyCounts;

    /**
     * A second put for the same roomId overwrites the value, so the map size grows only with new
     * rooms. getRoomKeyCount compares that size with getLiveConfigBean().getTotal(). Date and map
     * are written in two separate apply() calls.
     */
    public void putRoomKey(String roomId, Integer key) {
        getRoomKeys().put(roomId, key);
        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString(roomDateKey, DateUtils.todayDotted()).apply();
        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString(roomKey, new Gson().toJson(roomKeyCounts)).apply();
    }


    /**
     * Kept only in memory; nothing in this class persists it, so it is empty after a restart.
     */
    public ArrayList<String> purchasedVideos = new ArrayList<>();

    public boolean isPurchased(String videoKey) {
        return purchasedVideos.contains(videoKey);
    }

    /**
     * In-memory list that grows through addWatchedVideo; isVideoLimitReached compares its size
     * with the config's getFree_video.
     */
    public ArrayList<String> watchedVideos = new ArrayList<>();


    /**
     * Returns false at once for a user on the config's unlimited-watch list. Any exception while
     * reading the config is printed and the check goes on. Otherwise it returns true when videoKey
     * is already in watchedVideos or isVideoLimitReached() is true. Example: with getFree_video()
     * 3 and three keys watched, any key gives true.
     */
    public boolean canWatchVideo(String videoKey) {
        try {
            if (AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getUnlimited_watch_user().contains(DeviceRegistrar.getInstance().getUserId())) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return watchedVideos.contains(videoKey) || isVideoLimitReached();
    }

    /**
     * Loaded from preferences only once per process. An empty stored string or a null parse result
     * gives a new empty list, and later calls return that same instance.
     */
    public ArrayList<String> getChatUpList() {
        if (chatUpList == null) {
            String arrayJson = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString(chatUpArrayKey, "");
            if (arrayJson.length() > 0) {
                chatUpList = parseStringList(arrayJson);
            }
            if (chatUpList == null) {
                chatUpList = new ArrayList();
            }

        }
        return chatUpList;
    }

    /**
     * Null or empty input gives a new empty HashMap, and so does malformed JSON (the
     * JsonSyntaxException is printed). Only a parsable string reaches Gson's typed Map<String,
     * Integer> result.
     */
    public static Map<String, Integer> parseKeyCounts(String json) {
        try {
            if (json != null && json.length() > 0) {
                Gson gson = new Gson();
                return gson.fromJson(json, new TypeToken<Map<String, Integer>>() {
                }.getType());
            } else {
                return new HashMap<>();
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return new HashMap<>();
    }

    // The stored counts are only restored when they were saved today.
    public Map<String, Integer> getRoomKeys() {

        // Only a null field triggers the reload. Once the map is in memory, it stays in use even
        // after the stored date stops matching, for as long as the process lives.
        String targetDateStr = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString(roomDateKey, "");
        String arrayJson = "";
        if (targetDateStr.equals(DateUtils.todayDotted()) && roomKeyCounts == null) {
            arrayJson = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString(roomKey, "");
            if (arrayJson.length() > 0) {
                roomKeyCounts = parseKeyCounts(arrayJson);
            }
        }
        // A date mismatch or an empty stored string leaves the field null, so a new map is created
        // here and getRoomKeyCount sees no rooms.
        if (roomKeyCounts == null) {
            roomKeyCounts = new HashMap<>();
        }

        return roomKeyCounts;
    }

    /**
     * When nothing has been saved under "_pk_sex_filter", the default is 1 if there is no user or
     * the user's getSex() is 2, and 2 otherwise. Example: a user with sex 1 gets 2.
     */
    public int getSexFilter() {
        return HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getInt("_pk_sex_filter", app.data.cache.UserCache.getInstance().getUser() == null || app.data.cache.UserCache.getInstance().getUser().getSex() == 2 ? 1 : 2);
    }

    public void setSexFilter(int sex) {
        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putInt("_pk_sex_filter", sex).apply();
    }

    /**
     * Returns -1 once the number of distinct rooms recorded today reaches the config total. It
     * also returns -1 on any exception, such as a null config making getLiveConfigBean() throw.
     * Otherwise it returns the stored value for roomId, or 0 for a room not seen today. Example:
     * total 3 with rooms {a:1, b:2, c:1} gives -1 even for room a.
     */
    public int getRoomKeyCount(String roomId) {
        try {
            if (getRoomKeys().size() >= AppConfigManager.getInstance().getConfig().getLiveConfigBean().getTotal()) {
                return -1;
            } else {
                if (getRoomKeys().get(roomId) == null) {
                    return 0;
                } else {
                    return getRoomKeys().get(roomId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Checks in order: unlimited users get false. The "sp__user_video_key" flag, set when
     * fetchPlayVideo empties its queue, gives true. Then true when watchedVideos holds at least
     * getFree_video() entries. With a null config, only the flag can make it true.
     */
    public boolean isVideoLimitReached() {
        AppConfig config = AppConfigManager.getInstance().getConfig();
        if (config != null && AppConfigManager.getInstance().getConfig().getUnlimited_watch_user().contains(DeviceRegistrar.getInstance().getUserId())) {

            return false;
        } else if (HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getBoolean("sp__user_video_key", false)) {
            return true;
        } else if (AppConfigManager.getInstance().getConfig() != null && watchedVideos.size() >= AppConfigManager.getInstance().getConfig().getFree_video()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passes no callback, so the server path of fetchPlayVideo only updates fields and the caller
     * gets no notice.
     */
    public void playNextVideo() {

        fetchPlayVideo(null);
    }

    /**
     * fetchRoomConfig answers from this field without a request whenever it is non-null.
     */
    public RoomSettings roomConfig = null;

    /**
     * Filled by fetchGifts; the fetch methods for gifts, categories and regions each serve their
     * list directly once it is non-empty.
     */
    public ArrayList<GiftInfo> gifts = new ArrayList<>();

    public ArrayList<MeetingCategory> meetingCategories = new ArrayList<>();

    public ArrayList<String> meetingRegions = new ArrayList<>();

    /**
     * Address of the current queue video, set each time fetchPlayVideo takes an item from the
     * queue.
     */
    public String getCurrentVideoUrl() {
        return videoUrl;
    }

    /**
     * Set by fetchPayVideo and reset to null by clearVideoUrl.
     */
    public String getVideoPlayUrlValue() {
        return videoPlayUrl;
    }

    /**
     * Id of the same queue item as videoUrl; it is 0 until a video has been taken.
     */
    public int getCurrentVideoId() {
        return videoId;
    }

    public String videoUrl;
    public int videoId;


    public String videoPlayUrl;

    /**
     * Head is removed on each play, and the remainder is written as JSON to
     * "sp__user_video_data_key" after every removal so a restart can resume from it.
     */
    public ArrayList<Video> videoQueue = new ArrayList<>();
    /**
     * Updated by fetchTotalOnlineTime before its callback runs.
     */
    public int totalOnlineTime;
    /**
     * Set by fetchOnlineVideoCard to the first offer whose getAble() is not 3.
     */
    public HourlyOffer onlineReward;
    /**
     * contentVideos is the all-time list with no date, while contentVideosDaily is date-scoped
     * like the home-free list.
     */
    public String contentVideoDateKey = "sp_user_content_video_date";
    public String contentVideoArrayKey = "sp_user_content_video_array";
    public String contentVideoDailyArrayKey = "sp_user_content_video_daily_array";
    public ArrayList<String> contentVideos;
    public ArrayList<String> contentVideosDaily;

    public ArrayList<ChatGift> getChatGiftList() {
        return chatGifts;
    }


    public ChatGift getCurrentGift() {
        return currentGift;
    }

    public void setCurrentGift(ChatGift gift) {
        this.currentGift = gift;
    }

    // The stored list is only restored when it was saved today.
    public final ArrayList<String> getHomeFreeList() {
        // Same rule as getRoomKeys: the stored list is reloaded only while the field is null, so
        // an in-memory list stays in use across a date change.
        String targetDateStr = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString(homeFreeDateKey, "");
        String arrayJson = "";
        if (targetDateStr.equals(DateUtils.todayDotted()) && homeFreeList == null) {
            arrayJson = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString(homeFreeArrayKey, "");
            if (arrayJson.length() > 0) {
                homeFreeList = parseStringList(arrayJson);
            }

        }
        if (homeFreeList == null) {
            homeFreeList = new ArrayList();
        }
        return homeFreeList;
    }

    /**
     * Clears only the pay-video address; videoUrl and videoId keep their values.
     */
    public void clearVideoUrl() {
        videoPlayUrl = null;
    }

    public void setVideoFlag(boolean flag) {
    }

    /**
     * Delegates parsing to ResponseParser.getUserCacheList, which every stored string list in this
     * class goes through.
     */
    public final ArrayList<String> parseStringList(String responseString) {
        return ResponseParser.getUserCacheList(responseString);
    }


    /**
     * Sends no parameters. On error it runs only the base handling, and there is no caller
     * callback to notify.
     */
    public void fetchChatGifts() {
        ApiRequest request = new ApiRequest();
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_GIFT_CHATGIFT), request, new BaseCallback() {
            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
            }


            @Override
            public void success(String json) {
                // Assigned before the check, so an empty or unparsable reply leaves chatGifts
                // empty or null and currentGift unchanged. pickRandomChatGift then fetches again.
                chatGifts = ResponseParser.getChatGiftList(json);
                if (chatGifts == null || chatGifts.isEmpty()) {
                    return;
                }
                // Asks ZipCacheUtil to cache each gift's zip before a gift is picked.
                for (ChatGift gift : chatGifts) {
                    ZipCacheUtil.cacheZip(HiyouApplication.getInstance(), gift.getZip());
                }

                // Index is uniform over 0 to size minus one; with 4 gifts it is 0 to 3.
                int index = new Random().nextInt(chatGifts.size());
                currentGift = chatGifts.get(index);


            }
        });
    }


    /**
     * Sends the device user id. Errors and the finished signal go to the caller, and on success
     * the caller receives the raw JSON whether or not it parsed.
     */
    public void fetchCards(BaseCallback callback) {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_GETCARDS), request, new BaseCallback() {
            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                if (callback != null) {
                    callback.onError(errorNo, strMsg);
                }
            }

            @Override
            public void onFinshed() {
                if (callback != null) {
                    callback.onFinshed();
                }
            }

            @Override
            public void success(String json) {
                CardSummary cardsVos = ResponseParser.getCardsVos(json);
                if (cardsVos != null) {
                    // A null parse result keeps the previous cards, so an unparsable reply never
                    // blanks userCards.
                    userCards = cardsVos;

                    // Posted on the default EventBus only after userCards is replaced, so
                    // subscribers that read the field see the new value.
                    EventBus.getDefault().post(new Marker());
                }
                if (callback != null) {
                    callback.success(json);
                }
            }
        });
    }

    /**
     * A non-empty cache is returned at once with no request. Otherwise one request is sent, and
     * onFinshed is overridden empty so the base class's finish handling does not run.
     */
    public void fetchMeetingCategories(RtmCallback<ArrayList<MeetingCategory>> callback) {
        if (meetingCategories.size() > 0) {
            if (callback != null) {
                callback.onSuccess(meetingCategories);
            }
        } else {
            ApiRequest request = new ApiRequest();
            request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
            HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_MOMENT_GETCATEGORY), request, new BaseCallback() {
                @Override
                public void onError(int errorNo, String strMsg) {
                    super.onError(errorNo, strMsg);
                    if (callback != null) {
                        callback.onFailure(new RtmError(errorNo, strMsg));
                    }
                }


                @Override
                public void onFinshed() {

                }

                @Override
                public void success(String json) {
                    ArrayList<MeetingCategory> categoryList = ResponseParser.getMeetingCategoryList(json);
                    if (categoryList != null && categoryList.size() > 0) {
                        // New categories are appended to the shared list. The callback gets the
                        // freshly parsed list here, but the cached list itself on a cache hit.
                        // Calls made before the first reply each send a request, and each
                        // successful reply is appended.
                        meetingCategories.addAll(categoryList);
                        if (callback != null) {
                            callback.onSuccess(categoryList);
                        }
                    } else {
                        if (callback != null) {
                            // An empty or unparsable reply counts as failure with code -1, and
                            // nothing is added to the cache.
                            callback.onFailure(new RtmError(-1));
                        }
                    }

                }
            });
        }

    }

    /**
     * Same flow as fetchMeetingCategories, against the region endpoint and the meetingRegions
     * cache.
     */
    public void fetchMeetingRegions(RtmCallback<ArrayList<String>> callback) {
        if (meetingRegions.size() > 0) {
            if (callback != null) {
                callback.onSuccess(meetingRegions);
            }
        } else {
            ApiRequest request = new ApiRequest();
            request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
            HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_MOMENT_GETREGION), request, new BaseCallback() {
                @Override
                public void onError(int errorNo, String strMsg) {
                    super.onError(errorNo, strMsg);
                    if (callback != null) {
                        callback.onFailure(new RtmError(errorNo, strMsg));
                    }
                }


                @Override
                public void onFinshed() {

                }

                @Override
                public void success(String json) {
                    ArrayList<String> categoryList = ResponseParser.getMeetingRegions(json);
                    if (categoryList != null && categoryList.size() > 0) {
                        // Regions are appended to the shared cache, and the callback receives only
                        // the newly parsed entries.
                        meetingRegions.addAll(categoryList);
                        if (callback != null) {
                            callback.onSuccess(categoryList);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(new RtmError(-1));
                        }
                    }

                }
            });
        }

    }

    /**
     * Sends the device user id when roomConfig is null. A null parse result is reported as failure
     * with code -1.
     */
    public void fetchRoomConfig(RtmCallback<RoomSettings> callback) {
        if (roomConfig != null) {
            if (callback != null) {
                callback.onSuccess(roomConfig);
            }
        } else {
            ApiRequest request = new ApiRequest();
            request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
            HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_CONFIG), request, new BaseCallback() {
                @Override
                public void onError(int errorNo, String strMsg) {
                    super.onError(errorNo, strMsg);
                    if (callback != null) {
                        callback.onFailure(new RtmError(errorNo, strMsg));
                    }
                }


                @Override
                public void onFinshed() {

                }

                @Override
                public void success(String json) {
                    // The parsed settings go to the callback only; this method does not write them
                    // to roomConfig.
                    RoomSettings configVos = ResponseParser.getRoomConfigVos(json);
                    if (configVos != null) {
                        if (callback != null) {
                            callback.onSuccess(configVos);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(new RtmError(-1));
                        }
                    }

                }
            });
        }

    }

    /**
     * Sends no parameters. Unlike the category and region fetches, the success callback here gets
     * the accumulated gifts list rather than the freshly parsed one.
     */
    public void fetchGifts(RtmCallback<ArrayList<GiftInfo>> callback) {
        if (gifts.size() > 0) {
            if (callback != null) {
                callback.onSuccess(gifts);
            }
        } else {
            ApiRequest request = new ApiRequest();
            HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_GIFT_List), request, new BaseCallback() {
                @Override
                public void onError(int errorNo, String strMsg) {
                    super.onError(errorNo, strMsg);
                    if (callback != null) {
                        callback.onFailure(new RtmError(errorNo, strMsg));
                    }
                }


                @Override
                public void onFinshed() {

                }

                @Override
                public void success(String json) {


                    ArrayList<GiftInfo> giftList = ResponseParser.getGiftList(json);
                    if (giftList != null && giftList.size() > 0) {




                        gifts.addAll(giftList);
                        if (callback != null) {
                            callback.onSuccess(gifts);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(new RtmError(-1));
                        }
                    }

                }
            });
        }

    }


    /**
     * Forwards only success (raw JSON) and onFinshed. An error runs the base handling alone, so
     * the caller learns the request ended only through onFinshed.
     */
    public void fetchFollowCount(BaseCallback callback) {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_USER_GETFOLLOWCOUNT), request, new BaseCallback() {
            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);

            }


            @Override
            public void onFinshed() {
                super.onFinshed();
                if (callback != null) {
                    callback.onFinshed();
                }
            }

            @Override
            public void success(String json) {

                if (callback != null) {
                    callback.success(json);
                }
            }
        });
    }

    // Takes the next video from the in-memory queue, then from the stored queue,
    // and only asks the server when nothing has been stored.
    public void fetchPlayVideo(BaseCallback callback) {
        // Only the server path below notifies the callback; the two local paths return without
        // calling it. Example: the server sends 3 videos, the first plays and 2 are stored; two
        // more calls use memory, and the last leaves 0 and sets "sp__user_video_key".
        if (videoQueue.size() > 0) {
            Video video = videoQueue.remove(0);
            videoUrl = video.getUrl();
            videoId = video.getId();

            if (videoQueue.size() == 0) {
                // Once set, this flag makes isVideoLimitReached return true, and nothing in this
                // class clears it.
                HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putBoolean("sp__user_video_key", true).apply();
            }
            Gson gson = new Gson();
            String itemsJson = gson.toJson(videoQueue);
            HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("sp__user_video_data_key", itemsJson).apply();
        } else {
            // Used when the in-memory queue is empty, such as after a restart. After the last item
            // the stored value is Gson's "[]", which is not empty, so this branch runs again
            // instead of asking the server.
            String arrayJson = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString("sp__user_video_data_key", "");

            if (arrayJson.length() > 0) {
                videoQueue = ResponseParser.getVideoes2(arrayJson);

                if (videoQueue != null && videoQueue.size() > 0) {
                    Video video = videoQueue.remove(0);
                    videoUrl = video.getUrl();
                    videoId = video.getId();

                    Gson gson = new Gson();
                    String itemsJson = gson.toJson(videoQueue);
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("sp__user_video_data_key", itemsJson).apply();
                }
            } else {
                // Runs only when nothing has ever been stored under "sp__user_video_data_key".
                ApiRequest request = new ApiRequest();
                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_USER_GETVIDEO), request, new BaseCallback() {
                    @Override
                    public void onError(int errorNo, String strMsg) {
                        super.onError(errorNo, strMsg);
                        if (callback != null) {
                            callback.onError(errorNo, strMsg);
                        }
                    }


                    @Override
                    public void onFinshed() {
                        if (callback != null) {
                            callback.onFinshed();
                        }
                    }

                    @Override
                    public void success(String json) {
                        // Parsed videos are appended, the head becomes the current video and the
                        // rest are stored. The callback receives the raw JSON even when nothing
                        // was parsed.
                        if (json != null) {
                            ArrayList<Video> resetVideoes = ResponseParser.getVideoes(json);


                            if (resetVideoes != null && resetVideoes.size() > 0) {
                                videoQueue.addAll(resetVideoes);
                                Video video = videoQueue.remove(0);
                                videoUrl = video.getUrl();
                                videoId = video.getId();


                                Gson gson = new Gson();
                                String itemsJson = gson.toJson(videoQueue);
                                HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("sp__user_video_data_key", itemsJson).apply();
                            }
                        }


                        if (callback != null) {
                            callback.success(json);
                        }
                    }
                });
            }

        }
    }

    /**
     * Sends the device user id and stores the parsed address in videoPlayUrl, replacing any
     * earlier one. When type is true, the address is also queued with PreloadController with 0 as
     * the second argument.
     */
    public void fetchPayVideo(boolean type, BaseCallback callback) {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_USER_GETPAYVIDEO), request, new BaseCallback() {


            @Override
            public void success(String json) {
                if (json != null) {
                    videoPlayUrl = ResponseParser.getVideoUrl(json);
                    if (type) {
                        PreloadController.getInstance(HiyouApplication.getInstance()).addTask(videoPlayUrl, 0);
                    }


                }
                if (callback != null) {
                    callback.success(json);
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                if (callback != null) {
                    callback.onError(errorNo, strMsg);
                }
            }

            @Override
            public void onFinshed() {
                if (callback != null) {
                    callback.onFinshed();
                }
            }
        });
    }


    /**
     * Loaded once from the all-time key with no date check; after that the same list instance is
     * returned.
     */
    public ArrayList<String> getContentVideos() {
        if (contentVideos == null) {
            String arrayJson = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString(contentVideoArrayKey, "");
            contentVideos = parseStringList(arrayJson);
        }
        return contentVideos;
    }

    /**
     * Reloaded from preferences only when the stored date is today and the field is still null;
     * otherwise the existing or a new empty list is used.
     */
    public ArrayList<String> getContentVideoDailyList() {

        String targetDateStr = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString(contentVideoDateKey, "");
        String arrayJson = "";
        if (targetDateStr.equals(DateUtils.todayDotted()) && contentVideosDaily == null) {
            arrayJson = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString(contentVideoDailyArrayKey, "");
            if (arrayJson.length() > 0) {
                contentVideosDaily = parseStringList(arrayJson);
            }

        }
        if (contentVideosDaily == null) {
            contentVideosDaily = new ArrayList();
        }
        return contentVideosDaily;
    }


    /**
     * Always adds text to today's list and saves it. It adds text to the all-time list only while
     * isDailyVideoLimitReached() is false, which compares the all-time list's size. Example: with
     * getFree_video2() 2 and two all-time entries, text goes into the daily list only. No
     * duplicate check is made.
     */
    public void addContentVideo(String text) {


        getContentVideoDailyList().add(text);
        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString(contentVideoDateKey, DateUtils.todayDotted()).apply();
        Gson gson = new Gson();
        // Returns the instance that text was just added to, since the field is non-null by now, so
        // the saved JSON includes it.
        String itemsJson = gson.toJson(getContentVideoDailyList());
        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString(contentVideoDailyArrayKey, itemsJson).apply();


        if (isDailyVideoLimitReached()) {
            return;
        }
        getContentVideos().add(text);
        gson = new Gson();
        itemsJson = gson.toJson(getContentVideos());
        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString(contentVideoArrayKey, itemsJson).apply();


    }

    /**
     * Sends the device user id and the index, forwards all three outcomes, and passes the raw JSON
     * on success.
     */
    public void checkinOnlineVideo(int index, BaseCallback callback) {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        request.addParam("index", index);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_CHECKINONLINEVIDEO), request, new BaseCallback() {
            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                if (callback != null) {
                    callback.onError(errorNo, strMsg);
                }
            }

            @Override
            public void onFinshed() {
                super.onFinshed();
                if (callback != null) {
                    callback.onFinshed();
                }
            }

            @Override
            public void success(String json) {

                if (callback != null) {
                    callback.success(json);
                }
            }
        });

    }

    /**
     * Sends the device user id. The parsed value is stored before the callback, so readers of
     * totalOnlineTime already see it when onSuccess runs.
     */
    public void fetchTotalOnlineTime(RtmCallback<Integer> callback) {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_TOTALONLINETIME), request, new BaseCallback() {
            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                if (callback != null) {
                    callback.onFailure(new RtmError(errorNo, strMsg));
                }


            }


            @Override
            public void success(String json) {

                int time = ResponseParser.getTotalOnlineTime(json);
                totalOnlineTime = time;
                if (callback != null) {
                    callback.onSuccess(time);
                }

            }
        });
    }

    /**
     * Sends the device user id. A null parse result sends nothing to the callback, neither success
     * nor failure.
     */
    public void fetchOnlineVideoCard(RtmCallback<ArrayList<HourlyOffer>> callback) {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_ONLINEVIDEOCARD), request, new BaseCallback() {
            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                if (callback != null) {
                    callback.onFailure(new RtmError(errorNo, strMsg));
                }


            }


            @Override
            public void success(String json) {

                ArrayList<HourlyOffer> rewardVos = ResponseParser.getOnlineRewardVos(json);
                if (rewardVos != null) {

                    // Takes the first offer whose getAble() is not 3. Example: values [3, 3, 1, 0]
                    // pick the third. If every value is 3, onlineReward keeps its earlier value.
                    for (int i = 0; i < rewardVos.size(); i++) {
                        if (rewardVos.get(i).getAble() != 3) {
                            onlineReward = rewardVos.get(i);
                            break;
                        }

                    }
                    if (callback != null) {
                        callback.onSuccess(rewardVos);
                    }

                }

            }
        });

    }


    /**
     * Unlimited users get false. Otherwise it compares today's list with count even when the
     * config is null. Example: count 3 with three entries today gives true.
     */
    public boolean hasEnoughContentVideos(int count) {
        AppConfig config = AppConfigManager.getInstance().getConfig();
        if (config != null && AppConfigManager.getInstance().getConfig().getUnlimited_watch_user().contains(DeviceRegistrar.getInstance().getUserId())) {
            return false;
        } else {
            return getContentVideoDailyList().size() >= count;
        }


    }

    /**
     * Repeated keys are added again, and each one counts toward the getFree_video limit in
     * isVideoLimitReached.
     */
    public void addWatchedVideo(String text) {


        watchedVideos.add(text);


    }

    /**
     * Unlimited users and a null config both give false. Otherwise it is true when the all-time
     * contentVideos list holds at least getFree_video2() entries.
     */
    public boolean isDailyVideoLimitReached() {
        AppConfig config = AppConfigManager.getInstance().getConfig();
        if (config != null && AppConfigManager.getInstance().getConfig().getUnlimited_watch_user().contains(DeviceRegistrar.getInstance().getUserId())) {
            return false;
        } else
            return AppConfigManager.getInstance().getConfig() != null && getContentVideos().size() >= AppConfigManager.getInstance().getConfig().getFree_video2();

    }

    /**
     * Returns false for a user with getIs_sh() 1 or getIs_pay_user() 2, when getFree_video3() is
     * 0, or when there is no config. Otherwise it returns true once today's home-free list holds
     * at least getFree_video3() ids. Example: with a limit of 3, two ids give false and three give
     * true.
     */
    public boolean needsPayment() {
        User user = app.data.cache.UserCache.getInstance().getUser();
        if (user != null && app.data.cache.UserCache.getInstance().getUser().getIs_sh() == 1) {
            return false;
        } else if (app.data.cache.UserCache.getInstance().getUser() != null && app.data.cache.UserCache.getInstance().getUser().getIs_pay_user() == 2) {
            return false;
        }
        if (AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getFree_video3() == 0) {
            return false;
        } else {
            if (AppConfigManager.getInstance().getConfig() == null || getHomeFreeList().size() < AppConfigManager.getInstance().getConfig().getFree_video3()) {
                return false;
            } else {
                return true;
            }

        }

    }

    /**
     * With gifts loaded, it picks one at once. Otherwise fetchChatGifts picks one only when its
     * reply arrives, so currentGift still holds its old value when this returns.
     */
    public void pickRandomChatGift() {
        if (chatGifts != null && chatGifts.size() > 0) {

            int index = new Random().nextInt(chatGifts.size());
            currentGift = chatGifts.get(index);


        } else {
            fetchChatGifts();
        }
    }

    /**
     * Sends the device user id as sender and uid as recipient, with the type and content. All
     * three outcomes are forwarded, and success gets the raw JSON.
     */
    public void sendChatLog(String uid, int type, String content, BaseCallback callback) {
        ApiRequest request = new ApiRequest();
        request.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        request.addParam("to_user", uid);
        request.addParam("types", type);
        request.addParam("content", content);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_LOG_CHAT), request, new BaseCallback() {
            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                if (callback != null) {
                    callback.onError(errorNo, strMsg);
                }
            }

            @Override
            public void onFinshed() {
                super.onFinshed();
                if (callback != null) {
                    callback.onFinshed();
                }
            }

            @Override
            public void success(String json) {
                if (callback != null) {
                    callback.success(json);
                }
            }
        });
    }

    /**
     * Sends the caller-supplied userId rather than the device user id. There is no onFinshed
     * override, so the base handling applies.
     */
    public void fetchUserAssets(String userId, RtmCallback<Wallet> callback) {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", userId);
        // A request error is passed to onFailure with its code; an unparsable response yields
        // onFailure with code 0.
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_ASSETS), request, new BaseCallback() {
            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                if (callback != null) {
                    callback.onFailure(new RtmError(errorNo, strMsg));
                }
            }


            @Override
            public void success(String json) {
                Wallet userAssets = ResponseParser.getUserAssets(json);

                if (userAssets != null) {
                    if (callback != null) {
                        callback.onSuccess(userAssets);
                    }
                } else {
                    if (userAssets == null) {
                        if (callback != null) {
                            callback.onFailure(new RtmError(0));
                        }
                    }
                }

            }


        });
    }
}
