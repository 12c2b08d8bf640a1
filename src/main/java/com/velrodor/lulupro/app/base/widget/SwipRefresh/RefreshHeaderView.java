/*
 * A text-only refresh header: each trigger callback from the swipe library replaces the whole
 * label, and nothing else is shown.
 */
package com.velrodor.lulupro.app.base.widget.SwipRefresh;

import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velrodor.lulupro.R;

public class RefreshHeaderView extends AppCompatTextView implements SwipeRefreshTrigger, SwipeTrigger {
  public RefreshHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onReset() {
    setText("");
  }

  @Override
  public void onRefresh() {
    setText(R.string.refreshing);
  }

  @Override
  public void onMove(int offset, boolean releasePull, boolean inDraging) {
    if (releasePull) {
      setText(R.string.refresh_returning);
    } else {
      // The release point is the view's own height, and an equal offset already counts. With a
      // height of 100, an offset of 100 shows release_to_refresh.
      if (offset >= getHeight()) {
        setText(R.string.release_to_refresh);
      } else {
        setText(R.string.swipe_to_refresh);
      }
    }
  }

  @Override
  public void onPrepare() {
  }

  @Override
  public void onRelease() {
    // Releasing blanks the label, the same as onReset.
    setText("");
  }

  @Override
  public void onComplete() {
    setText(R.string.complete);
  }
}
