/*
 * Shows a star-rating prompt whose two buttons both route through onViewClick, with the fragment
 * itself as the click listener. "No" closes the host activity. "Yes" sends any rating under five
 * stars to the feedback screen and a five-star rating to this app's market listing. initViews must
 * run before any click, since it binds the rating bar that onViewClick reads.
 */
package app.popup2;

import app.crypto.ToastUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import app.activity.stack.BaseFragment;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.app.bussiness.widget.feedback.FeedBackActivity;

public class RatingDialogFragment extends BaseFragment {
    public TextView noText;
    public RatingBar ratingBar;
    public TextView yesText;

    /**
     * Attaches the given bundle as the fragment's arguments before the fragment is handed out.
     */
    public static RatingDialogFragment newInstance(Bundle startArgs) {
        RatingDialogFragment fragment = new RatingDialogFragment();
        fragment.setArguments(startArgs);
        return fragment;
    }

    @Override
    public void initData() {
    }

    @Override
    public void readArguments(Bundle args) {
        if (args != null) {
            try {
                args.getString("start_act_data");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_rating;
    }

    @Override
    public void initViews() {
        this.ratingBar = (RatingBar) findView(R.id.rating);
        this.noText = (TextView) findView(R.id.tv_no);
        this.yesText = (TextView) findView(R.id.tv_yes);
        this.noText.setOnClickListener(this);
        this.yesText.setOnClickListener(this);
    }

    public final void openMarket() {
        String appPackageName = HiyouApplication.getAppContext().getPackageName();
        Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName));
        try {
            this.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(" unable to find market app", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_no) {
            // getActivity is null once the fragment is detached, so the finish is skipped then.
            if (this.getActivity() != null) {
                this.getActivity().finish();
            }
        } else if (v.getId() == R.id.tv_yes) {
            // Anything below five stars goes to feedback instead of the store
            if (this.ratingBar.getRating() < 5.0F) {
                // getRating is a float, so any partial value such as 4.5 also takes this branch.
                openActivity(this.getContext(), FeedBackActivity.class);
            } else {
                openMarket();
            }
        }
    }
}
