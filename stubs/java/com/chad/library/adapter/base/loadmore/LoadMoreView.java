// Replacement of BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only the members this app calls, written from its callers.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The "load more" row that {@link com.chad.library.adapter.base.BaseQuickAdapter} shows after the
 * data once a load-more listener is set. A subclass names its layout and, inside it, the views
 * shown while loading, after a failed load and at the end of the data (an id of 0 means the
 * layout has no such view). In the default state none of the three is shown; binding the row in
 * that state starts the next load.
 */
public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /** Shows the child view that matches the current status and hides the others. */
    public void convert(BaseViewHolder holder) {
        show(holder, getLoadingViewId(), loadMoreStatus == STATUS_LOADING);
        show(holder, getLoadFailViewId(), loadMoreStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), loadMoreStatus == STATUS_END);
    }

    private void show(BaseViewHolder holder, int viewId, boolean visible) {
        if (viewId == 0) return;
        View view = holder.getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Layout of the whole row. */
    public abstract int getLayoutId();

    /** View shown while the next page loads. */
    protected abstract int getLoadingViewId();

    /** View shown after a failed load; tapping the row then retries. */
    protected abstract int getLoadFailViewId();

    /** View shown when there is no more data. */
    protected abstract int getLoadEndViewId();
}
