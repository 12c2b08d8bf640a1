/*
 * Shows a fixed face-warning tip whose OK control closes the screen by sending a back press to the
 * hosting activity; it loads no data and reads no arguments.
 */
package app.popup2;

import app.activity.stack.BaseFragment;

import android.os.Bundle;
import android.view.View;

import com.velrodor.lulupro.R;

public class FaceWarnTipFragment extends BaseFragment implements View.OnClickListener {

    public static FaceWarnTipFragment newInstance() {
        return new FaceWarnTipFragment();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_face_warn_tip;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_ok) {
            // The activity check skips the back press once the fragment is no longer attached.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

}
