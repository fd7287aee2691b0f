/*
 * Runs the forum search screen. It loads search history and hot-search keywords, clears history,
 * and opens the search-result screen for a chosen keyword. SearchHistoryData and DelHistoryData
 * each report back through a callback interface that this presenter implements, and the presenter
 * pushes their results into ForumSearchView. Hot keywords fill a HotSearchAdapter that the view
 * hosts after initAdapter. The disposables of both requests go to the base class through
 * addDisposableList.
 */
package com.galtenix.hubuser.ui.forum.mvp.presnter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.activity.SearchResultActivity
import com.galtenix.hubuser.ui.forum.adapter.HotSearchAdapter
import com.galtenix.hubuser.ui.forum.mvp.bean.DelHistoryBean
import com.galtenix.hubuser.ui.forum.mvp.bean.SearchHistoryBean
import com.galtenix.hubuser.ui.forum.mvp.body.DelHistoryBody
import com.galtenix.hubuser.ui.forum.mvp.body.SearchHistoryBody
import com.galtenix.hubuser.ui.forum.mvp.data.DelHistoryData
import com.galtenix.hubuser.ui.forum.mvp.data.SearchHistoryData
import com.galtenix.hubuser.ui.forum.mvp.view.ForumSearchView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ForumSearchPresenter : BasePresenter, SearchHistoryData.SearchHistoryDataCall, BaseQuickAdapter.OnItemClickListener, DelHistoryData.DelHistoryDataCall {

    val view: ForumSearchView
    val context: Context
    /**
     * Built with this presenter as its callback, so its results arrive in
     * onSearchHistoryDataRequest or onSearchHistoryDataError.
     */
    private val searchHistoryData = SearchHistoryData(this)
    /**
     * Starts without data and is filled only from the hotSearch list of a history response.
     */
    private val hotSearchAdapter = HotSearchAdapter(null)
    private val delHistoryData = DelHistoryData(this)

    constructor(owner: LifecycleOwner, view: ForumSearchView, context: Context) : super(owner, view, context) {
        this.view = view
        this.context = context
    }

    override fun presenterDestroy() {

    }

    /**
     * 初始化热门搜索适配器
     */
    fun initAdapter() {
        view.initHotSearchAdapterView(hotSearchAdapter)
        // Taps on hot keywords are handled only after initAdapter has registered this listener.
        hotSearchAdapter.setOnItemClickListener(this)
    }

    /**
     * 跳转搜索结果页面
     */
    fun searchIntent(keyWord: String) {
        val data = keyWord
        val sList = arrayListOf<String>(data)
        // The keyword is wrapped as a one-element list, so "phone" becomes ["phone"], and handed
        // to To.intentArrayList with SearchResultActivity as the target.
        To.intentArrayList(sList, SearchResultActivity::class.java)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, itemView: View?, position: Int) {
        // position indexes the adapter's current list, which is the hotSearch list last set, so a
        // tap searches the keyword shown in that row.
        val data = hotSearchAdapter.data[position]
        searchIntent(data.keyWord)
    }

    /**
     * 清空搜索记录
     */
    fun delHistoryClick() {
        delHistoryData.logicRequest(DelHistoryBody())
    }

    override fun onDelHistoryDataRequest(data: DelHistoryBean) {
        // Only the fact of success reaches the view; the DelHistoryBean is not read.
        view.onDelHistoryDataRequest()
    }

    override fun onDelHistoryDataError() {

    }

    /**
     * 获取搜索历史记录
     */
    fun getSearchHistoryDataApi() {
        searchHistoryData.logicRequest(SearchHistoryBody())
    }

    override fun onSearchHistoryDataRequest(data: SearchHistoryBean) {
        view.onSearchHistoryDataRequest()
        // The hot-search list replaces the adapter's contents, and the history words go to the
        // view separately.
        hotSearchAdapter.setNewData(data.data.hotSearch)
        view.historyDataView(data.data.historyWord)
    }

    override fun onSearchHistoryDataError() {
       view.onSearchHistoryDataError()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // A request that has not yet created a disposable adds nothing to the list.
        searchHistoryData.disposable?.let { list.add(it) }
        delHistoryData.disposable?.let { list.add(it) }
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

}
