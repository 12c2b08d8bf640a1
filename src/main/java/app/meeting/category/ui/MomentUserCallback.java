/*
 * Receives the current user, then posts the moments request for the fragment's page and category
 * with the user's sex and id. The reply goes to a new MomentPageCallback that reads this object's
 * fragment and refresh flag.
 */
package app.meeting.category.ui;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import ocs.net.http.HttpUtils;

import com.velrodor.lulupro.user.User;

public class MomentUserCallback implements RtmCallback<User> {

    public final MomentListFragment fragment;
    public final boolean refresh;

    public MomentUserCallback(MomentListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(User user) {
        // A refresh resets the page to 1 and the endless-scroll state before the request, so page
        // 1 is sent.
        if (refresh) {
            fragment.page = 1;
            fragment.loadMoreListener.setState(0, true, fragment.page);
        }
        ApiRequest request = new ApiRequest();
        request.addParam("page", fragment.page);
        request.addParam("sex", user.getSex());
        request.addParam("user_id", user.getUser_id());
        request.addParam("category_id", fragment.category.getId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_MOMENT),
                 request, new MomentPageCallback(this));

    }

    @Override
    public void onFailure(RtmError rtmError) {
        // If the user cannot be loaded, only the finishing step runs, so the spinners stop and the
        // empty view reflects the current list.
        new MomentPageCallback(this).onFinshed();
    }
}
