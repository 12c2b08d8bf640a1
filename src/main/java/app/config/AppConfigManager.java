/*
 * Loads the app configuration once and keeps it in memory, with a copy in SharedPreferences as a
 * fallback. fetchConfig answers from memory when a config is held. Otherwise requestConfig posts
 * to the tool-config endpoint. A response that parses is stored in memory, and its raw text is
 * cached under "sp__user_config" in the "sp__user" preferences. A transport error or an
 * unparseable response falls back to that cached text. getConfig never triggers a request.
 */
package app.config;

import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.AppConfig;
import ocs.net.http.HttpUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrodor.lulupro.app.application.HiyouApplication;

/**
 * @brief App配置管理类
 */
public class AppConfigManager {
    /**
     * Null until a network or cache load succeeds. Nothing here resets it, so once it is set
     * fetchConfig stops sending requests.
     */
    private AppConfig appConfig;

    /**
     * Volatile so the unlocked first check in getInstance sees a fully constructed object.
     */
    private static volatile AppConfigManager instance;

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until a fetch has succeeded; RtmManager.initRtmClient checks for this.
     */
    public AppConfig getConfig() {
        return appConfig;
    }
    
    /**
     * @brief 获取配置
     *
     * 内存中已有配置时直接回调；否则通过网络请求获取，成功后缓存到本地，
     * 请求失败或解析失败时尝试读取本地缓存。
     *
     */
    public void fetchConfig(RtmCallback<AppConfig> callback) {
        // A null callback makes the whole call a no-op, so no request is sent and nothing is
        // cached.
        if (callback == null) {
            return;
        }

        // 如果配置已经存在了，就直接返回。
        if (appConfig != null) {
            callback.onSuccess(appConfig);
        } else {
            // 缓存中没有，发起网络请求获取
            requestConfig(callback);
        }
    }

    private void requestConfig(RtmCallback<AppConfig> callback) {
        // The request carries no fields set here; the endpoint is chosen only by the path.
        ApiRequest request = new ApiRequest();
        HttpUtils.post(
                ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_CONFIG), request,
                new BaseCallback() {
                    @Override
                    public void onError(int errorCode, String text) {
                        // The base handling runs first, then the cache fallback decides which
                        // callback the caller gets.
                        super.onError(errorCode, text);
                        //尝试通过缓存获取
                        SharedPreferences sp = HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE);
                        // The empty default stands for a missing key, which the length check below
                        // turns into the failure path.
                        String cacheUserConfigInfo = sp.getString("sp__user_config", "");
                        if (cacheUserConfigInfo.length() > 0) {
                            AppConfig appConfigValue = ResponseParser.getAppConfig(cacheUserConfigInfo);
                            if (appConfigValue != null) {
                                appConfig = appConfigValue;
                                if (callback != null) {
                                    callback.onSuccess(appConfig);
                                }
                                // Returning here keeps the caller from also receiving the failure
                                // below.
                                return;
                            }
                        }

                        if (callback != null) {
                            // The transport's error code and text are passed to the caller
                            // unchanged.
                            callback.onFailure(new RtmError(errorCode, text));
                        }
                    }

                    @Override
                    public void success(String response) {
                        AppConfig appConfigValue = ResponseParser.getAppConfig(response);
                        if (appConfigValue != null) {
                            //通过接口获取的赋值处理保存
                            SharedPreferences sp = HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE);
                            // The raw response text is saved rather than the parsed object, so the
                            // cache path re-parses it with the same ResponseParser. apply() writes
                            // in the background.
                            sp.edit().putString("sp__user_config", response).apply();
                            // Stored before the callback runs, so getConfig already returns the
                            // new value inside onSuccess.
                            appConfig = appConfigValue;

                            if (callback != null) {
                                callback.onSuccess(appConfigValue);
                            }
                        } else {
                            //通过缓存获取
                            SharedPreferences sp = HiyouApplication.getInstance().getSharedPreferences("sp__user", Context.MODE_PRIVATE);
                            String cacheUserConfigInfo = sp.getString("sp__user_config", "");
                            if (cacheUserConfigInfo.length() > 0) {
                                AppConfig appConfigValueCache = ResponseParser.getAppConfig(cacheUserConfigInfo);
                                if (appConfigValueCache != null) {
                                    appConfig = appConfigValueCache;
                                    if (callback != null) {
                                        callback.onSuccess(appConfigValueCache);
                                    }
                                    return;
                                }
                            }

                            if (callback != null) {
                                // Code 1 marks a response that arrived but did not parse, with no
                                // usable cache either.
                                callback.onFailure(new RtmError(1, "config is null"));
                            }
                        }
                    }
                }
        );
    }

}
