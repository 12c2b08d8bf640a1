/*
 * Caches room metadata keyed by group channel, looking in three places in turn: an in-memory
 * LockedLruCache, the HistoryStore database, then the room-info endpoint. getRoomInfoAsync answers
 * from memory, or else calls loadRoomInfoFromDb. That method serves the first stored row at once,
 * then refreshes memory and the database in the background if the row is more than a day old. When
 * no row exists, requestRoomInfo posts the caller's user id from DeviceRegistrar and the channel.
 * It caches the parsed result, calls back, then writes it to the database by update or insert.
 */
package app.data.cache;

import app.util.LockedLruCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.db.history.HistoryStore;
import app.crypto.DateUtils;
import app.data.model2.ChannelInfo;
import ocs.net.http.HttpUtils;

import java.util.ArrayList;
import java.util.Map;

public class RoomInfoCache {
    public static volatile RoomInfoCache instance;

    /**
     * Created with capacity 30 in the constructor. It is filled by the database and network paths,
     * never by callers directly.
     */
    public Map<String, ChannelInfo> roomInfos;

    public RoomInfoCache() {
        roomInfos = new LockedLruCache<>(30);
    }

    public static RoomInfoCache getInstance() {
        if (instance == null) {
            synchronized (RoomInfoCache.class) {
                if (instance == null) {
                    instance = new RoomInfoCache();
                }
            }
        }

        return instance;
    }

    /**
     * Memory lookup only; returns null on a miss without touching the database or network.
     */
    public final ChannelInfo getRoomInfo(String groupChannel) {
        return roomInfos.get(groupChannel);
    }

    public void getRoomInfoAsync(String groupChannel, RtmCallback<ChannelInfo> callback) {
        // A null channel or callback is dropped silently, and nothing is called back.
        if (groupChannel == null || callback == null) {
            return;
        }

        ChannelInfo info = getRoomInfo(groupChannel);
        if (info != null) {
            callback.onSuccess(info);
            return;
        }

        loadRoomInfoFromDb(groupChannel, callback);
    }

    public final void loadRoomInfoFromDb(String groupChannel, RtmCallback<ChannelInfo> callback) {
        ArrayList<ChannelInfo> list = HistoryStore.getInstance().getRoomList(groupChannel);
        // Only the first stored row for the channel is used.
        if (list != null && list.size() > 0) {
            ChannelInfo info = list.get(0);
            if (info != null) {
                // Cached before the callback, so the caller can read it back with getRoomInfo
                // straight away.
                roomInfos.put(groupChannel, info);

                // use the data in DB firstly
                if (callback != null) {
                    callback.onSuccess(info);
                }

                //the info will updated each 24H
                if (DateUtils.nowSeconds() - info.getRecordTime() > 3600 * 24) {
                    // The caller has already been answered, so this refresh reports to nobody and
                    // a failure leaves the stale row in place. requestRoomInfo already stores
                    // fresh data in memory and the database; this callback repeats the
                    // update-or-insert.
                    requestRoomInfo(groupChannel, new RtmCallback<ChannelInfo>() {
                        @Override
                        public void onSuccess(ChannelInfo channelInfo) {
                            // A result of zero or less is treated as no matching row, so the room
                            // is inserted instead.
                            if (HistoryStore.getInstance().updateRoom(channelInfo) <= 0) {
                                HistoryStore.getInstance().insertRoom(channelInfo);
                            }
                        }

                        @Override
                        public void onFailure(RtmError error) {

                        }
                    });
                }
                return;
            }
        } else {
            requestRoomInfo(groupChannel, callback);
        }
    }

    public void requestRoomInfo(String groupChannel, RtmCallback<ChannelInfo> callback) {
        ApiRequest apiRequest = new ApiRequest();
        // Empty until DeviceRegistrar has obtained a user id.
        apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        apiRequest.addParam("room_channel", groupChannel);

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ROOM_GETROOMINFO), apiRequest, new BaseCallback() {

            @Override
            public void success(String body) {
                ChannelInfo info = ResponseParser.getGroupInfoItem(body);
                if (info != null) {
                    // Memory is updated before the callback and the database after it, so the
                    // callback never waits on the database write.
                    roomInfos.put(groupChannel, info);

                    if (callback != null) {
                        callback.onSuccess(info);
                    }

                    if (HistoryStore.getInstance().updateRoom(info) <= 0) {
                        HistoryStore.getInstance().insertRoom(info);
                    }
                } else {
                    if (callback != null) {
                        // Code 1 marks a response body that could not be parsed into room info.
                        RtmError errorInfo = new RtmError(1, "info is null");
                        callback.onFailure(errorInfo);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                if (callback != null) {
                    RtmError errorInfo = new RtmError(code, error);
                    callback.onFailure(errorInfo);
                }
            }
        });
    }
}
