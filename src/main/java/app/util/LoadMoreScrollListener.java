package app.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore once per page as the list nears its end. It then holds further calls until the
 * item count rises above the count seen before the request.
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private float threshold = 2;

    // current page(of the list).
    private int currentPage = 0;

    // The total number of items in the data set after the last load
    private int previousTotal = 0;

    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;

    // Sets the starting page index
    private final int startingPage = 0;

    RecyclerView.LayoutManager layoutManager;

    public LoadMoreScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = 0;

        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = findMaxPosition(lastVisibleItemPositions);
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotal) {
            this.currentPage = this.startingPage;
            this.previousTotal = totalItemCount;
            // An emptied list goes back to waiting, so the first items to arrive count as a
            // finished load instead of triggering one.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // If it's still loading, we check to see if the data set count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // If it isn't currently loading, we check to see if we have breached
        // the threshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (lastVisibleItemPosition + threshold) > totalItemCount) {
            // Positions are 0-based. With threshold 2 and 20 items this fires only when position
            // 19, the last item, is visible, because 18 + 2 is not above 20.
            currentPage++;
            onLoadMore(currentPage, totalItemCount, recyclerView);
            // This is set after onLoadMore returns. If a load adds no items, no further call fires
            // until the count rises or reset() is called.
            loading = true;
        }

    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemCount, RecyclerView view);


    // Resets the paging state
    public void reset() {
        this.currentPage = this.startingPage;
        this.previousTotal = 0;
        this.loading = true;
    }


    // Method for finding the maximum value
    public int findMaxPosition(int[] lastVisibleItemPositions) {
        // An empty array returns 0.
        int max = 0;
        for (int index = 0; index < lastVisibleItemPositions.length; index++) {
            if (index == 0) {
                max = lastVisibleItemPositions[index];
            } else if (lastVisibleItemPositions[index] > max) {
                max = lastVisibleItemPositions[index];
            }
        }
        return max;
    }


}
