/*
 * Holds one process-wide instance that fetches the game configuration for the current user and
 * caches the parsed WalletInfo in gameConfig. fetchGameConfig posts the user id and stores the
 * parsed result when parsing yields one. It then hands the raw response, or the error code and
 * message, to the caller's callback.
 */
package app.nearby;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.model2.WalletInfo;

import ocs.net.http.HttpUtils;

public class GameConfigManager {
    /**
     * Because the field is volatile, the double-checked lock in getInstance sees a fully built
     * instance from any thread.
     */
    public volatile static GameConfigManager instance;

    public static GameConfigManager getInstance() {
        if (instance == null) {
            synchronized (GameConfigManager.class) {

                if (instance == null) {
                    instance = new GameConfigManager();
                }
            }
        }
        return instance;
    }

    public WalletInfo gameConfig;

    public void fetchGameConfig(BaseCallback callback) {
        ApiRequest request = new ApiRequest();
        request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_GAME_CONFIG), request, new BaseCallback() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onFinshed() {

            }

            @Override
            public void success(String response) {
                WalletInfo gameConfig = ResponseParser.getGameConfig(response);
                // A response that fails to parse leaves the previously cached config in place, but
                // the caller is still given success with the raw text.
                if (gameConfig != null) {
                    GameConfigManager.this.gameConfig = gameConfig;
                }
                if (callback != null) {
                    callback.success(response);
                }
            }
        });

    }
}
