/*
 * A confirmation popup that shows a message from the arguments and offers confirm, cancel and
 * close. Close and cancel just go back. Confirm clears MessageCache, posts a TabItem on the
 * default EventBus, then sets result 4098 on the hosting activity and finishes it. The message is
 * read in readArguments and shown in onPrepare, so tipText must be bound in initViews before
 * onPrepare runs.
 */
package app.popup2;

import app.crypto.MessageCache;
import app.chat.message.adapter.TabItem;
import app.activity.stack.BaseFragment;
import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrodor.lulupro.R;

public class LeaveConfirmFragment2 extends BaseFragment {

    public TextView tipText;

    public String message;

    @Override
    public void onPrepare() {
        tipText.setText(message);
    }

    @Override
    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            // With a null bundle or a missing key, message stays null.
            message = bundle.getString("start_act_data_one");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_leave_confirm;
    }

    @Override
    public void initViews() {

        tipText = (TextView) findView(R.id.tv_tip);

        findView(R.id.tv_confirm).setOnClickListener(this);
        findView(R.id.tv_cancel).setOnClickListener(this);
        findView(R.id.img_close).setOnClickListener(this);

    }

    @Override
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_cancel:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_confirm:
                // The cache is cleared before the event is posted and before the activity
                // finishes.
                MessageCache.clear();
                EventBus.getDefault().post(new TabItem());
                if (getActivity() != null){
                    // Only a caller that started this activity for a result sees this code.
                    getActivity().setResult(4098);
                    getActivity().finish();
                }
                break;

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
