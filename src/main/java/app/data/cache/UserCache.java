/*
 * Holds the signed-in user and a cache of other users' profiles. The current user is looked up
 * first in memory, then in JSON saved in the "sp__user" preferences, then at the user-info
 * endpoint. A good network fetch rewrites that preference, replaces the field and posts a Marker2
 * event on the default EventBus. A failed fetch that has a callback falls back to the saved JSON
 * before reporting the error. Other users' profiles follow the memory, HistoryStore, network order
 * used by RoomInfoCache, including the one-day refresh. Each request sends DeviceRegistrar's user
 * id, which is empty until registration succeeds.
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
import app.chat.message.adapter.Marker2;
import app.crypto.DateUtils;
import app.data.model2.UserProfile2;
import ocs.net.http.HttpUtils;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;
import java.util.Map;

public class UserCache {
    public static volatile UserCache instance;

    /**
     * Null until getUserAsync, requestUserInfo or setUser assigns it.
     */
    public User user;

    /**
     * Keyed by the target user's id; created with capacity 30 in the constructor.
     */
    public Map<String, UserProfile2> personCenterItems;

    public UserCache() {
        personCenterItems = new LockedLruCache<>(30);
    }

    public static UserCache getInstance() {
        if (instance == null) {
            synchronized (UserCache.class) {
                if (instance == null) {
                    instance = new UserCache();
                }
            }
        }

        return instance;
    }

    /**
     * Always goes to the network, unlike getUserAsync, which prefers memory and the saved
     * preferences.
     */
    public void refreshUser(final RtmCallback<User> callback) {
        requestUserInfo(callback);
    }

    /**
     * Memory lookup only; returns null on a miss.
     */
    public final UserProfile2 getPersonCenterItem(String toUserId) {
        return personCenterItems.get(toUserId);
    }

    public User getUser() {
        return user;
    }

    /**
     * A null user id or callback is dropped silently, and nothing is called back.
     */
    public void getPersonCenterItemAsync(String toUserId, RtmCallback<UserProfile2> callback) {
        if (toUserId == null || callback == null) {
            return;
        }

        UserProfile2 personCenterItem = getPersonCenterItem(toUserId);
        if (personCenterItem != null) {
            callback.onSuccess(personCenterItem);
            return;
        }

        loadPersonCenterItem(toUserId, callback);
    }

    public void getUserAsync(final RtmCallback<User> callback) {
        if (callback == null) {
            return;
        }

        if (user != null) {
            // Exceptions thrown inside the callback are caught and discarded, so they do not reach
            // the caller of getUserAsync.
            try {
                callback.onSuccess(this.user);
            } catch (Exception e) {
            }
            return;
        }

        // The empty default makes a missing preference fail the length check and skip parsing.
        String userJson = HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString("sp__user_info", "");
        if (userJson.length() > 0) {
            // The local variable shadows the field, which is only replaced if parsing succeeds.
            // Saved JSON that cannot be parsed falls through to the network request.
            User user = ResponseParser.getUser(userJson);
            if (user != null) {
                this.user = user;
                if (callback != null) {
                    try {
                        callback.onSuccess(this.user);
                    } catch (Exception e) {
                    }
                }
                return;
            }
        }

        requestUserInfo(callback);
    }

    /**
     * Passing no callback still lets a successful fetch update the preferences and the field and
     * post the event. A failure changes nothing, because onError only acts when a callback exists.
     */
    public void refreshUserInfo() {
        requestUserInfo(null);
    }

    public final void requestUserInfo(final RtmCallback<User> callback) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_USER_INFO), apiRequest, new BaseCallback() {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);

                // The saved-JSON fallback runs only for callers that supplied a callback.
                if (callback != null) {
                    String userJson = HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString("sp__user_info", "");
                    if (userJson.length() > 0) {
                        User user = ResponseParser.getUser(userJson);
                        if (user != null) {
                            UserCache.this.user = user;
                            if (callback != null) {
                                try {
                                    callback.onSuccess(UserCache.this.user);
                                } catch (Exception ex) {
                                }
                            }
                            return;
                        }
                    }

                    // Reached when the saved JSON is missing or unparsable; the server's code and
                    // message are passed through unchanged.
                    RtmError errorInfo = new RtmError(code, error);
                    try {
                        callback.onFailure(errorInfo);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void success(String body) {
                User user = ResponseParser.getUser(body);
                if (user != null) {
                    // The raw response body is stored as is, and getUserAsync and onError read it
                    // back with the same parser. apply writes the preference asynchronously.
                    HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putString("sp__user_info", body).apply();
                    UserCache.this.user = user;
                    if (callback != null) {
                        try {
                            callback.onSuccess(UserCache.this.user);
                        } catch (Exception e) {
                        }
                    }

                    // Posted after the callback and even when there is none, so subscribers hear
                    // about each successful user refresh.
                    Marker2 marker2 = new Marker2();
                    EventBus.getDefault().post(marker2);
                } else {
                    if (callback != null) {
                        // Code 1 marks a body that did not parse into a user. In that case the
                        // preferences and field are left unchanged.
                        RtmError errorInfo = new RtmError(1, "user is null");
                        try {
                            callback.onFailure(errorInfo);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    public final void loadPersonCenterItem(String toUserId, RtmCallback<UserProfile2> callback) {
        ArrayList<UserProfile2> list = HistoryStore.getInstance().getUsersByUserId(toUserId);
        if (list != null && list.size() > 0) {
            UserProfile2 info = list.get(0);
            if (info != null) {
                // Cached before the callback, so getPersonCenterItem returns it from then on.
                personCenterItems.put(toUserId, info);

                // use the data in DB firstly
                if (callback != null) {
                    callback.onSuccess(info);
                }

                //the info will updated each 24H
                if (DateUtils.nowSeconds() - info.getRecordTime() > 3600 * 24) {
                    // The caller already has the stored profile, so this refresh calls back nobody
                    // and ignores failures. requestPersonCenterItem has already cached and stored
                    // the result before this update-or-insert runs again.
                    requestPersonCenterItem(toUserId, new RtmCallback<UserProfile2>() {
                        @Override
                        public void onSuccess(UserProfile2 personCenterItem) {
                            //update local item
                            if (HistoryStore.getInstance().updateUser(personCenterItem) <= 0) {
                                HistoryStore.getInstance().insertUser(personCenterItem);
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
            requestPersonCenterItem(toUserId, callback);
        }
    }

    public void requestPersonCenterItem(String toUserId, RtmCallback<UserProfile2> callback) {
        ApiRequest apiRequest = new ApiRequest();
        // from_user is the caller's own id, empty before registration; to_user is the profile
        // being viewed.
        apiRequest.addParam("from_user", DeviceRegistrar.getInstance().getUserId());
        apiRequest.addParam("to_user", toUserId);

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_HOME), apiRequest, new BaseCallback() {
            @Override
            public void success(String body) {
                UserProfile2 info = ResponseParser.getPersonCenterItem(body);
                if (info != null) {
                    // Memory is updated before the callback and the database after it, with update
                    // first and insert only when no row was changed.
                    personCenterItems.put(toUserId, info);

                    if (callback != null) {
                        callback.onSuccess(info);
                    }

                    if (HistoryStore.getInstance().updateUser(info) <= 0) {
                        HistoryStore.getInstance().insertUser(info);
                    }
                } else {
                    if (callback != null) {
                        // Code 1 marks a body that did not parse into a profile.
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

    /**
     * Replaces the in-memory user only. Nothing is written to the preferences and no Marker2 event
     * is posted.
     */
    public void setUser(User user) {
        this.user = user;
    }
}
