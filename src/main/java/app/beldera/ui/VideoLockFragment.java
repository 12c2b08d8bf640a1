/*
 * Fragment that shows a play image over a cover and passes taps on that image to a
 * PlayClickListener given through setListener. initView registers the fragment itself as the
 * image's click handler, and onViewClick forwards the tap; with no listener set, a tap does
 * nothing.
 */
package app.beldera.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.activity.stack.BaseFragment;
import com.velrodor.lulupro.R;

public class VideoLockFragment extends BaseFragment {
    public ImageView playVideoView;
    public PlayClickListener listener;

    public void setListener(PlayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_lock;
    }

    @Override
    public void initArguments(Bundle bundle) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        FrameLayout coverView = (FrameLayout) findView(R.id.fl_cover);
        playVideoView = (ImageView) findView(R.id.img_play_video);
        playVideoView.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        // Only the play image triggers the callback, and a null listener is skipped.
        if (view.getId() == R.id.img_play_video){
            if (listener != null) {
                listener.onPlayClick();
            }
        }
    }

    public interface PlayClickListener {
        void onPlayClick();
    }
}
