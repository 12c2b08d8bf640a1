/*
 * Makes smoothScrollToPosition use a smooth scroller whose speed comes from scrollFactor divided
 * by screen density. A larger factor gives more milliseconds per pixel and so a slower scroll.
 */
package com.velrodor.lulupro.main.nearby;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScollLinearLayoutManager extends LinearLayoutManager {
    /**
     * Used as is until setScrollFactor is called; the default is not density-adjusted.
     */
    public float scrollFactor = 1.2f;
    public Context context;

    public ScollLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    public void setScrollFactor(float scrollFactor) {
        // Adds 0.3 per density unit: setScrollFactor(1) on a density-3 screen stores 1.9.
        this.scrollFactor = (scrollFactor + (context.getResources().getDisplayMetrics().density * 0.3f));
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: a factor of 1.9 at density 3 gives about 0.63 ms, so
                // 1000 px take about 633 ms.
                return scrollFactor / displayMetrics.density;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
