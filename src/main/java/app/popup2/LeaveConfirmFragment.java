/*
 * Shows a confirmation popup with a message taken from the arguments. Close and cancel go back,
 * while confirm ends the host activity with result code 4098.
 */
package app.popup2;

import app.activity.stack.BaseFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.lulupro.R;

public class LeaveConfirmFragment extends BaseFragment {
    public TextView tipView;
    public String message;

    /**
     * Puts the bundle on the new fragment so that readArguments can find the message under
     * "start_act_data_one".
     */
    public static LeaveConfirmFragment newInstance(Bundle arguments) {
        LeaveConfirmFragment fragment = new LeaveConfirmFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void loadData() {
        // Uses tipView, which initViews assigns, so initViews must have run first; a missing
        // message leaves the text null.
        tipView.setText(message);
    }

    @Override
    public void readArguments(Bundle arguments) {
        // With no arguments the message stays null.
        if (arguments != null) {
            message = arguments.getString("start_act_data_one");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_leave_confirm;
    }

    @Override
    public void initViews() {
        tipView = (TextView) findViewById(R.id.tv_tip);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.img_close).setOnClickListener(this);
    }

    @Override
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
            case R.id.tv_cancel: {
                // Closing and cancelling only go back and set no result.
                if (this.getActivity() != null) {
                    this.getActivity().onBackPressed();
                }
                break;
            }
            case R.id.tv_confirm: {
                if (this.getActivity() != null) {
                    // Code 4098 tells the caller that leaving was confirmed.
                    this.getActivity().setResult(4098);
                    this.getActivity().finish();
                }
                break;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
