/*
 * A popup prompting the user to upload an avatar, with a close icon and an OK button. Both buttons
 * end by finishing the hosting activity; OK first opens UserActivity. Clicks on other views, or
 * while detached from an activity, return without finishing.
 */
package app.popup2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.main.mine.UserActivity;

import app.activity.stack.BaseFragment;

public class UploadAvatarFragment extends BaseFragment {


    public ImageView closeImage;
    public TextView okText;

    @Override
    public void onPrepare() {

    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_upload_avatar;
    }

    @Override
    public void initViews() {
        closeImage = (ImageView) findView(R.id.img_close);
        okText = (TextView) findView(R.id.tv_ok);
        closeImage.setOnClickListener(this);
        okText.setOnClickListener(this);
    }

    @Override
    public void onViewClicked(View v) {
        // Each case breaks to the shared finish below; default returns, so only these two ids
        // close the screen.
        switch (v.getId()) {
            case R.id.img_close:
                if (getActivity() == null){
                    return;
                }
                break;
            case R.id.tv_ok:
                if (getActivity() == null){
                    return;
                }
                // UserActivity is started from the hosting activity just before that activity
                // finishes.
                openActivity(getActivity(), UserActivity.class);
                break;
            default:
                return;
        }
        getActivity().finish();
    }
}
