/*
 * Shows pull-to-refresh progress as a tip text and a spinner, both held in a layout that the frame
 * inflates for itself. The swipe library drives it through the trigger callbacks. onMove picks the
 * tip from how far the list is dragged, onRefresh shows the spinner and the refreshing text, and
 * onReset or onRelease clear both.
 */
package com.velrodor.lulupro.app.base.widget.SwipRefresh;

import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrodor.lulupro.R;

public class CustomRefreshHeaderView extends FrameLayout implements SwipeRefreshTrigger, SwipeTrigger {

  public TextView tipText;
  public ProgressBar progressBar;

  public CustomRefreshHeaderView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The child views are inflated here, so tipText and progressBar exist before any trigger
   * callback uses them.
   */
  public CustomRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  @Override
  public void onReset() {
    tipText.setText("");
    progressBar.setVisibility(View.INVISIBLE);
  }

  public final void initViews() {
    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    View rootView = View.inflate(getContext(), R.layout.view_refresh_header, null);
    addView(rootView, lp);

    tipText = rootView.findViewById(R.id.tv);
    progressBar = rootView.findViewById(R.id.pb);
  }

  @Override
  public void onRefresh() {
    progressBar.setVisibility(View.VISIBLE);
    tipText.setText(R.string.refreshing);
  }

  @Override
  public void onMove(int offset, boolean releasePull, boolean inDraging) {
    // A drag that reaches the view's height asks for release. With a height of 120, an offset of
    // 150 shows release_to_refresh and an offset of 80 shows swipe_to_refresh.
    if (releasePull) {
      tipText.setText(R.string.refresh_returning);
    } else {
      if (offset >= getHeight()) {
        tipText.setText(R.string.release_to_refresh);
      } else {
        tipText.setText(R.string.swipe_to_refresh);
      }
    }
  }

  @Override
  public void onPrepare() {
  }

  @Override
  public void onRelease() {
    progressBar.setVisibility(View.INVISIBLE);
    tipText.setText("");
  }

  @Override
  public void onComplete() {
    // Only the text changes here, so the spinner keeps whatever visibility onRefresh gave it.
    tipText.setText(R.string.complete);
  }
}
