/*
 * Runs once the current user is known: posts the user id and moment id to the like endpoint, and
 * LikeCallback passes the outcome on to callback.
 */
package core.app.module.ui.fragment.home.moment;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import ocs.net.http.HttpUtils;

import com.velrodor.lulupro.user.User;

public class LikeListener implements RtmCallback<User> {

    public final String momentId;

    public final BaseCallback callback;

    public LikeListener(AudioPlayer player,String momentId,BaseCallback callback) {
        this.momentId=momentId;
        this.callback=callback;
    }

    @Override
    public void onSuccess(User user) {
        ApiRequest request=new ApiRequest();
        request.addParam("user_id",user.getUser_id());
        request.addParam("moment_id",momentId);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_MOMENT_LIKE), request, new LikeCallback(this));
    }

    /**
     * A failed user lookup sends nothing and never calls callback.
     */
    @Override
    public void onFailure(RtmError error) {

    }
}
