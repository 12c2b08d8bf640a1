/*
 * Lets the user pick a sex from two options. initViews marks the current choice once the cached
 * user loads. Tapping the other option opens a gray confirmation popup that carries the new value,
 * then this screen goes back. Tapping the option that is already selected does nothing, and the
 * close button just goes back.
 */
package app.popup2;

import app.activity.stack.BaseFragment;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

public class SexSelectFragment extends BaseFragment {

    public TextView maleView;
    public TextView femaleView;

    public SexSelectFragment() {
    }

    public static SexSelectFragment newInstance(Bundle data) {
        SexSelectFragment fragment = new SexSelectFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void readArguments(Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_select_sex;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initViews() {
        maleView = (TextView) findView(R.id.tv_male);
        femaleView = (TextView) findView(R.id.tv_female);
        // The selection is applied when the callback runs, which can be after the click listeners
        // below are set; on failure the options keep their layout state.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // Sex value 1 selects the female option
                if (user.getSex() == 1) {
                    maleView.setSelected(false);
                    femaleView.setSelected(true);
                } else {
                    maleView.setSelected(true);
                    femaleView.setSelected(false);
                }
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });

        maleView.setOnClickListener(this);
        femaleView.setOnClickListener(this);
        findView(R.id.img_close).setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_male) {
            // Returning early stops a tap on the current choice from opening a confirmation.
            if (maleView.isSelected())
                return;
            maleView.setSelected(true);
            femaleView.setSelected(false);

            Bundle b = new Bundle();
            b.putString("_pk_data", "Are you sure?");
            // The confirmation receives "2" for male and "1" for female, matching the value 1 that
            // selects female when the user loads.
            b.putString("start_act_data", "2");
            PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Sex, b);
            if (getActivity() == null)
                return;
        } else if (i == R.id.tv_female) {
            if (femaleView.isSelected())
                return;
            maleView.setSelected(false);
            femaleView.setSelected(true);

            Bundle b = new Bundle();
            b.putString("_pk_data", "Are you sure?");
            b.putString("start_act_data", "1");
            PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Sex, b);
            if (getActivity() == null)
                return;
        } else if (i == R.id.img_close) {
            if (getActivity() == null)
                return;
        } else {
            return;
        }
        // Reached after either option starts its popup or after close, so each of these backs out
        // of the screen; the earlier null checks guard this call.
        getActivity().onBackPressed();
    }
}
