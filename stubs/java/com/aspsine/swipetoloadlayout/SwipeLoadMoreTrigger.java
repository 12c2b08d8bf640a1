// Stand-in for SwipeToLoadLayout's SwipeLoadMoreTrigger: a footer view told that loading more started.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
