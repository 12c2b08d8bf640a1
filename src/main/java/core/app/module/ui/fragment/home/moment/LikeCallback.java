/*
 * Passes the like request's error, finish and success results on to the callback held by the
 * LikeListener that sent it, after the base handling runs.
 */
package core.app.module.ui.fragment.home.moment;

import app.api.net.BaseCallback;
import app.api.net.ResponseParser;

public class LikeCallback extends BaseCallback {

    public final LikeListener likeListener;

    public LikeCallback(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    @Override
    public void onError(int statusCode, String error_msg) {
        super.onError(statusCode, error_msg);
        // With a null callback, only the base handling runs.
        if(likeListener.callback!=null){
              likeListener.callback.onError(statusCode,error_msg);
        }
    }

    @Override
    public void onFinshed() {
        super.onFinshed();
        if(likeListener.callback!=null){
            likeListener.callback.onFinshed();
        }
    }

    @Override
    public void success(String result) {
        // The parsed status is dropped here; the caller parses the raw result again, as
        // onCommentClick does.
        ResponseParser.getLikeStatus(result);
        if(likeListener.callback!=null){
            likeListener.callback.success(result);
        }
    }
}
