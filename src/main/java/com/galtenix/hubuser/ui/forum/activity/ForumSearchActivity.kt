/*
 * Runs the forum search screen. On start, the presenter builds the hot-search adapter, which it
 * hands back through initHotSearchAdapterView, and fetches the search history, which comes back as
 * clickable labels. Pressing search with typed text and tapping a history label both end in
 * presenter.searchIntent with a keyword. Clearing history first asks for confirmation in a dialog,
 * and its confirm callback tells the presenter to delete. onDelHistoryDataRequest then empties the
 * labels. A failed history load shows the error layout, whose retry repeats the history request.
 */
package com.galtenix.hubuser.ui.forum.activity

import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.donkingliang.labels.LabelsView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.dialog.AppTwoDialog
import com.galtenix.hubuser.ui.forum.adapter.HotSearchAdapter
import com.galtenix.hubuser.ui.forum.mvp.bean.HistoryWord
import com.galtenix.hubuser.ui.forum.mvp.presnter.ForumSearchPresenter
import com.galtenix.hubuser.ui.forum.mvp.view.ForumSearchView
import com.galtenix.hubuser.utils.other.To

import kotlinx.android.synthetic.main.activity_forum_search.*

class ForumSearchActivity :
    BaseActivity(),
    ForumSearchView,
    To.RetryCallBack,
    LabelsView.OnLabelClickListener,
    AppTwoDialog.AppToastTwoDialogCall{

    private val presenter : ForumSearchPresenter by lazy { ForumSearchPresenter(this,this,this) }

    override fun getActivityLayout(): Int = R.layout.activity_forum_search

    override fun setActivityTitle() {}

    override fun initActivityData() {
        presenter.initAdapter()
        presenter.getSearchHistoryDataApi()
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe { finish() }
        To.viewClick(search_btn).subscribe { searchBtnClick() }
        To.viewClick(delete_btn).subscribe { delHistoryClick() }
    }

    private fun delHistoryClick() {
        // Only shows the dialog. Nothing is deleted until determineClick runs on confirm, and
        // cancelClick does nothing.
        AppTwoDialog().setContent("是否清除历史记录").setCall(this).show(context)
    }

    override fun determineClick() {
        presenter.delHistoryClick()
    }

    private fun searchBtnClick() {
        val inputContent = input_content.text.toString().trim()
        // The text is already trimmed, so empty or whitespace-only input starts no search.
        if (!inputContent.isNullOrBlank()) presenter.searchIntent(inputContent)
    }

    override fun cancelClick() {}

    override fun onSearchHistoryDataRequest() {
        To.showApiSucceedLayout(content_layout,errorLayout)
    }

    override fun onSearchHistoryDataError() {
        To.showApiErrorLayout(content_layout,errorLayout,this)
    }

    override fun initHotSearchAdapterView(hotSearchAdapter: HotSearchAdapter) {
        // Two columns, so hot terms fill the grid two per row.
        recycler_hot.layoutManager = GridLayoutManager(context,2)
        recycler_hot.adapter = hotSearchAdapter
    }

    override fun historyDataView(historyWord: List<HistoryWord>) {
        // Each label shows the keyWord of its HistoryWord. The HistoryWord list stays in the view
        // as label data, which onLabelClick reads back.
        history_view.setLabels(historyWord,LabelsView.LabelTextProvider<HistoryWord> { _, _, data ->
            data.keyWord
        })
        history_view.setOnLabelClickListener(this)
    }

    override fun onDelHistoryDataRequest() {
        // Replaces the labels with an empty list once the presenter reports the delete succeeded.
        history_view.setLabels(ArrayList<String>())
    }

    override fun showLoadingDialog() {showLoading()}

    override fun dismissLoadingDialog() {dismissLoading()}

    override fun retryApiClick() {presenter.getSearchHistoryDataApi()}

    override fun onLabelClick(label: TextView?, data: Any?, position: Int) {
        // Takes the keyword from the view's stored labels at the clicked position rather than from
        // the data argument.
        presenter.searchIntent(history_view.getLabels<HistoryWord>().get(position).keyWord)
    }
}
