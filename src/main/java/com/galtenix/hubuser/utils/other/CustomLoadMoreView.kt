package com.galtenix.hubuser.utils.other

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.galtenix.hubuser.R

/**
 * 列表上拉加载的底部布局: loading, failed (tap to retry) and no-more-data rows.
 */
class CustomLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int = R.layout.item_load_more

    override fun getLoadingViewId(): Int = R.id.load_more_loading_view

    override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view

    override fun getLoadEndViewId(): Int = R.id.load_more_load_end_view
}
