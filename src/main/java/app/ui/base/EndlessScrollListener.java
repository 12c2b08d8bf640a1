/*
 * Calls onLoadMore with the next page number when a RecyclerView scrolls near the end of its
 * items, using whichever of the linear, grid or staggered managers is set. After each request it
 * waits until the item count grows past the last recorded total before it can ask again. setState
 * lets callers restore or reset that paging state.
 */
package app.ui.base;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public GridLayoutManager gridManager;
    public LinearLayoutManager linearManager;
    public StaggeredGridLayoutManager staggeredManager;
    public int previousTotal = 0;
    public boolean loading = true;
    public int visibleThreshold = 8;
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    public int currentPage = 1;

    public EndlessScrollListener(GridLayoutManager manager) {
        this.gridManager = manager;
    }

    public EndlessScrollListener(LinearLayoutManager manager) {
        this.linearManager = manager;
    }

    @Override public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        visibleItemCount = view.getChildCount();

        RecyclerView.LayoutManager layoutManager = null;

        // The linear manager wins if several are set; the staggered one is used only when both
        // others are null.
        if (linearManager != null) {
            layoutManager = linearManager;
        } else if (gridManager != null) {
            layoutManager = gridManager;
        } else {
            layoutManager = staggeredManager;
        }

        totalItemCount = layoutManager.getItemCount();

        if (linearManager != null || gridManager != null) {
            firstVisibleItem = linearManager == null ? gridManager.findFirstVisibleItemPosition() : linearManager.findFirstVisibleItemPosition();
        } else {
            // Only the first span's first visible position is used.
            firstVisibleItem = staggeredManager.findFirstVisibleItemPositions(null)[0];
        }

        // A pending load ends only once the adapter reports more items than before, so an
        // unchanged count keeps further pages from being requested.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // Example: total 40, 10 visible and first visible 23 give 30 <= 31, so page 2 is
        // requested.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public void setState(int previousTotal, boolean loading, int currentPage) {
        this.previousTotal = previousTotal;
        this.loading = loading;
        this.currentPage = currentPage;
    }

    public abstract void onLoadMore(int page);
}
