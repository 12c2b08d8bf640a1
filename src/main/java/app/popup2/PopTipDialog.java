/*
 * Shows a tip text passed in through the arguments, with a confirm button and two dismiss
 * controls. readArguments stores the text, initViews binds the views and click handlers, and
 * initData copies the text into the view. Confirm sets a result code on the host activity and
 * finishes it, while the close icon and the cancel button go back instead.
 */
package app.popup2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.activity.stack.BaseFragment;

import com.velrodor.lulupro.R;

public class PopTipDialog extends BaseFragment {
    public TextView tipView;
    public String tip;

    public static PopTipDialog newInstance(Bundle bundle) {
        PopTipDialog fragment = new PopTipDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // If the argument was missing, tip is null and TextView shows it as empty text.
        tipView.setText(tip);
    }

    @Override
    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            tip = bundle.getString("start_act_data_one");
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain tv_tip, tv_confirm, tv_cancel and img_close, because initViews
        // looks all four up.
        return R.layout.fragment_pop_intimacy;
    }

    @Override
    public void initViews() {
        tipView = (TextView) findViewById(R.id.tv_tip);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.img_close).setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (getActivity() != null) {
                    // result code telling the caller that the user confirmed
                    getActivity().setResult(4098);
                    getActivity().finish();
                }
                break;
            case R.id.img_close:
            case R.id.tv_cancel:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
