/*
 * Screen contract driven by SearchResultPresenter: the view gets the post and industry result
 * adapters once, then is shown the searched keyword, possibly null, after each successful search.
 */
package com.galtenix.hubuser.ui.forum.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.forum.adapter.SearchCircleAdapter
import com.galtenix.hubuser.ui.forum.adapter.SearchRealContentAdapter

interface SearchResultView : BaseView{

    fun initSearchCircleAdapter(searchCircleAdapter: SearchCircleAdapter)

    fun initSearchRealContentAdapter(searchRealContentAdapter: SearchRealContentAdapter)

    fun searchContent(keyWord: String?)

}
