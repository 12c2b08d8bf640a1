/*
 * Shows a check-in reward summary with up to four rows: diamonds, video cards, match cards and
 * chat cards. Each row appears only when its count is positive. readArguments fills the counts
 * from the bundle and initViews binds the views. onPrepare then sets visibility and the "x"
 * counts, so it needs both of those to have run first. The close icon finishes the whole hosting
 * activity.
 */
package app.popup2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.lulupro.R;

import app.activity.stack.BaseFragment;

public class CheckinRewardFragment extends BaseFragment {

    public LinearLayout diamondRow;
    public LinearLayout videoCardRow;
    public LinearLayout matchCardRow;
    public LinearLayout chatCardRow;

    public TextView addDiamondText;
    public TextView addVideoText;
    public TextView addMatchText;

    public TextView diamondCount;
    public TextView videoCardCount;
    public TextView matchCardCount;
    public TextView chatCardCount;

    public ImageView closeImage;

    /**
     * The counts default to zero, so every row stays hidden when no bundle is read.
     */
    public int diamonds = 0;
    public int videoCards = 0;
    public int matchCards = 0;
    public int chatCards = 0;

    /**
     * The bundle should carry the four integer keys that readArguments reads.
     */
    public static CheckinRewardFragment getInstance(Bundle bundle) {
        CheckinRewardFragment fragment = new CheckinRewardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPrepare() {

        // A separator after a row shows only when a later row is shown. Example: diamonds=5,
        // videoCards=0, matchCards=0, chatCards=2 gives a diamond row "x5" with its separator
        // visible, the video and match rows gone, and a chat row "x2".
        if (diamonds > 0) {
            diamondRow.setVisibility(View.VISIBLE);
            diamondCount.setText("x" + diamonds);

            if (videoCards+matchCards+chatCards > 0) {
                addDiamondText.setVisibility(View.VISIBLE);
            } else {
                addDiamondText.setVisibility(View.GONE);
            }

        } else {
            diamondRow.setVisibility(View.GONE);
            addDiamondText.setVisibility(View.GONE);
        }

        // This uses the same rule as the diamonds: the separator depends only on the match and
        // chat counts that come after it.
        if (videoCards > 0) {
            videoCardRow.setVisibility(View.VISIBLE);
            videoCardCount.setText("x" + videoCards);

            if (matchCards+chatCards > 0) {
                addVideoText.setVisibility(View.VISIBLE);
            } else {
                addVideoText.setVisibility(View.GONE);
            }

        } else {
            videoCardRow.setVisibility(View.GONE);
            addVideoText.setVisibility(View.GONE);
        }

        if (matchCards > 0) {
            matchCardRow.setVisibility(View.VISIBLE);
            matchCardCount.setText("x" + matchCards);

            if (chatCards > 0) {
                addMatchText.setVisibility(View.VISIBLE);
            } else {
                addMatchText.setVisibility(View.GONE);
            }
        } else {
            matchCardRow.setVisibility(View.GONE);
            addMatchText.setVisibility(View.GONE);
        }

        // The chat row is last, so it has no separator after it.
        if (chatCards > 0) {
            chatCardRow.setVisibility(View.VISIBLE);
            chatCardCount.setText("x" + chatCards);

        } else {

            chatCardRow.setVisibility(View.GONE);

        }
    }

    @Override
    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            try {
                // Bundle.getInt returns 0 for a missing key, so a reward left out of the bundle is
                // hidden. Note that the match cards come from the key without a suffix.
                diamonds = bundle.getInt("start_act_data_one");
                videoCards = bundle.getInt("start_act_data_two");
                matchCards = bundle.getInt("start_act_data");
                chatCards = bundle.getInt("start_act_data_four");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_checkin_reward;
    }

    @Override
    public void initViews() {

        diamondRow = (LinearLayout) findView(R.id.ll_diamond);
        videoCardRow = (LinearLayout) findView(R.id.ll_video_card);
        matchCardRow = (LinearLayout) findView(R.id.ll_match_card);
        chatCardRow = (LinearLayout) findView(R.id.ll_chat_card);

        addDiamondText = (TextView) findView(R.id.tv_add0);
        addVideoText = (TextView) findView(R.id.tv_add1);
        addMatchText = (TextView) findView(R.id.tv_add2);

        diamondCount = (TextView) findView(R.id.tv_diamond);
        videoCardCount = (TextView) findView(R.id.tv_video_card);
        matchCardCount = (TextView) findView(R.id.tv_match_card);
        chatCardCount = (TextView) findView(R.id.tv_chat_card);

        closeImage = (ImageView) findView(R.id.img_close);

        closeImage.setOnClickListener(this);
    }

    @Override
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                if (getActivity() != null) {
                    // Closing finishes the activity instead of going back.
                    getActivity().finish();
                }
                break;
        }
    }
}
