/*
 * Shows a tip text passed in under _pk_tip, with OK, cancel and close buttons. OK opens the
 * feedback screen, while cancel and close set result 4098 on the host activity and go back.
 */
package app.popup2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.widget.feedback.FeedBackActivity;

import app.activity.stack.BaseFragment;

public class ZhuboTipFragment extends BaseFragment {
	public String tipText;
	public TextView tipView;

	public static ZhuboTipFragment newInstance(Bundle args){
		ZhuboTipFragment zhuboTipFragment = new ZhuboTipFragment() ;
		zhuboTipFragment.setArguments(args);
		return zhuboTipFragment ;
	}

	@Override
	public void loadData() {}

	@Override
	public void initArguments(@Nullable Bundle savedInstanceState) {
		// When no bundle is given, tipText stays null and the tip view shows no text.
		if( savedInstanceState != null){
			tipText = savedInstanceState.getString("_pk_tip");
		}
	}
	@Override
	public int getLayoutId() {
		return R.layout.fragment_pop_zhubo_tip;
	}

	@Override
	public void initViews() {
		tipView = (TextView) findView(R.id.tv_tip);
		tipView.setText(tipText);

		findView(R.id.tv_ok).setOnClickListener(this);
		findView(R.id.tv_cancel).setOnClickListener(this);
		findView(R.id.img_close).setOnClickListener(this);
	}
	@Override
	public void onViewClick(View view) {
		switch(view.getId()){
			case R.id.tv_ok: {
				// 跳转到FeedBackActivity
				if (getActivity() != null) {
					openActivity(getActivity(),FeedBackActivity.class );
				}
			} break;
			case R.id.tv_cancel:
			case R.id.img_close: {
				if (getActivity() != null) {
					// The result is set before going back so that it is already in place when the
					// activity finishes.
					getActivity().setResult(4098);
					getActivity().onBackPressed();
				}
			} break;

		}
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
