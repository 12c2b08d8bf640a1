/*
 * Shows a blocking notice with a close icon and a confirm button. Either tap finishes the whole
 * hosting activity instead of just popping back.
 */
package app.popup2;

import app.activity.stack.BaseFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.lulupro.R;

public class ProhibitFragment extends BaseFragment {

    @Override
    public void loadData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_prohibit;
    }

    @Override
    public void initViews() {
        ImageView iconClose = (ImageView) findView(R.id.icon_close);
        TextView tvConfirm = (TextView) findView(R.id.tv_confirm);
        iconClose.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void handleClick(View view) {
        // There is no id check, so any view routed here finishes the activity; the null check
        // covers a fragment that is already detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
