package core.app.module.ui.fragment.home.moment;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import ocs.net.http.HttpUtils;

import com.velrodor.lulupro.user.User;

/**
 * Resolves the current user, then requests one moment page. A user-lookup failure sends nothing
 * and ends the load as a failed page request does.
 */
public class MomentLoadListener implements RtmCallback<User> {

    public final AudioPlayer player;

    public final boolean isRefresh;

    public MomentLoadListener(AudioPlayer player,boolean isRefresh) {
        this.player=player;
        this.isRefresh=isRefresh;
    }

    @Override
    public void onSuccess(User user) {
        // Resets page and the scroll listener before building the request, so a refresh always
        // asks for page 1.
        if(isRefresh){

            player.page=1;
            player.scrollListener.setState(0,true,player.page);
        }
        ApiRequest request=new ApiRequest();
        request.addParam("page",player.page);
        request.addParam("sex",user.getSex());
        request.addParam("user_id",user.getUser_id());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_MOMENT), request, new MomentPageCallback(this));
    }

    @Override
    public void onFailure(RtmError error) {
        new MomentPageCallback(this).onFinshed();
    }
}
