/*
 * Shows a prize popup with the amount read from its arguments. On close or confirm it sets a
 * result on the host activity, backs out and broadcasts the amount as a PrizeInfo event.
 * parseArguments fills prizeText, which updateViews shows as, for example, x500 for 500.
 */
package app.travel;

import org.greenrobot.eventbus.EventBus;
import app.activity.stack.BaseFragment;


import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrodor.lulupro.R;

import java.util.Locale;

public class GrandPrizeDialog extends BaseFragment {

    public String prizeText;           //奖金大小
    public TextView winText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_grand;
    }

    @Override
    public void parseArguments(Bundle data) {
        if (data != null) {
            try {
                // prizeText stays null if the key is missing, and updateViews then shows xnull.
                prizeText = data.getString("start_act_data_one");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initViews() {
        winText = (TextView) findView(R.id.tv_win);
        findView(R.id.tv_confirm).setOnClickListener(this);
        findView(R.id.img_close).setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
            case R.id.tv_confirm:

                if (getActivity() != null) {
                    // The result code is set before onBackPressed so it is in place when the
                    // activity closes; nothing is posted when no activity is attached.
                    getActivity().setResult(4098);
                    getActivity().onBackPressed();
                    EventBus.getDefault().post(new PrizeInfo(prizeText));
                }
                break;
        }
    }

    @Override
    public void updateViews() {
        winText.setText(String.format(Locale.getDefault(), "x%s", prizeText));

    }
}
