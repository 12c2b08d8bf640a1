/*
 * A text-only footer that follows the swipe library's load-more states and picks its message from
 * how far the list is pulled up.
 */
package com.velrodor.lulupro.app.base.widget.SwipRefresh;

import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velrodor.lulupro.R;

public class LoadMoreFooterView extends AppCompatTextView implements SwipeTrigger, SwipeLoadMoreTrigger {
  public LoadMoreFooterView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onReset() {
    setText("");
  }

  @Override
  public void onLoadMore() {
    setText(R.string.loading_more);
  }

  @Override
  public void onMove(int offset, boolean releasePull, boolean inDraging) {
    if (releasePull) {
      setText(R.string.load_more_returning);
    } else {
      // Upward pulls arrive as negative offsets, so the threshold is minus the height. With a
      // height of 100, an offset of -120 asks for release and -60 keeps the swipe prompt.
      if (offset <= -getHeight()) {
        setText(R.string.release_to_load_more);
      } else {
        setText(R.string.swipe_to_load_more);
      }
    }
  }

  @Override
  public void onPrepare() {
    // Unlike the refresh headers, this footer already shows the loading text during preparation.
    setText(R.string.loading_more);
  }

  @Override
  public void onRelease() {
    setText("");
  }

  @Override
  public void onComplete() {
    setText(R.string.complete);
  }
}
