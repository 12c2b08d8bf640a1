/*
 * A LinearLayoutManager that estimates the vertical scroll offset from remembered item heights.
 * onLayoutCompleted records the height of every attached item after each layout.
 * computeVerticalScrollOffset adds those heights for the items above the first visible one.
 */
package com.velrodor.lulupro.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class OffsetLinearLayoutManager extends LinearLayoutManager {
    // Last measured height of each laid-out item, by adapter position.
    public Map<Integer,Integer> itemHeights = new HashMap<>();
    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Sums cached heights for positions 0 to position-1, counting unknown heights as 0. For example,
     * {0:100, 2:50} with position = 3 gives 150.
     */
    public int getOffsetBefore(int position) {
        int offset = 0;
        for (int index = 0; index < position; index++) {
            int height ;
            Integer num = this.itemHeights.get(Integer.valueOf(index));
            if (num == null) {
                height = 0;
            } else {
                height = this.itemHeights.get(Integer.valueOf(index)).intValue();
            }
            offset += height;
        }
        return offset;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        // With no children there is nothing to measure, so the offset is 0.
        if (getChildCount() == 0) {
            return 0;
        }
        try {
            int index = 0;
            int findFirstVisibleItemPosition = findFirstVisibleItemPosition();
            View findViewByPosition = findViewByPosition(findFirstVisibleItemPosition);
            // Starts with how far the first visible item is scrolled past the top. For example,
            // first visible position 2 with top -30 and heights {0:100, 1:80} gives 30 + 180 =
            // 210.
            int offset = -1 * findViewByPosition.getTop();
            while (index < findFirstVisibleItemPosition) {
                int height ;
                Integer num = this.itemHeights.get(Integer.valueOf(index));
                if (num == null) {
                    height = 0;
                } else {
                    height = this.itemHeights.get(Integer.valueOf(index)).intValue();
                }
                offset += height;
                index++;
            }
            return offset;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Exceptions from the base layout pass are caught and dropped, so the pass ends
            // without rethrowing.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int itemCount = state.getItemCount();
        // Only attached views can be measured; off-screen positions keep an earlier height or stay
        // absent, and entries are only ever added or overwritten.
        for (int i = 0; i < itemCount; i++) {
            View findViewByPosition = findViewByPosition(i);
            if (findViewByPosition != null) {
                this.itemHeights.put(i, findViewByPosition.getHeight());
            }
        }
    }
}
