// Stand-in for SwipeToLoadLayout's SwipeRefreshTrigger: a header view told that refreshing started.
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
