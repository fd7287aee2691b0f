/*
 * Shows search results in two lists, one for posts and one for circles, whose adapters the
 * presenter hands back through the init callbacks. The first search uses the first entry of the
 * "list" intent extra. Later searches use the trimmed input on each button click, or are re-run
 * without a keyword when a PostDetailsEvent arrives. The EventBus registration in setActivityTitle
 * is paired with the unregister in onDestroy, and it is needed for the event handler to receive
 * anything.
 */
package com.galtenix.hubuser.ui.forum.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.forum.adapter.SearchCircleAdapter
import com.galtenix.hubuser.ui.forum.adapter.SearchRealContentAdapter
import com.galtenix.hubuser.ui.forum.event.PostDetailsEvent
import com.galtenix.hubuser.ui.forum.mvp.presnter.SearchResultPresenter
import com.galtenix.hubuser.ui.forum.mvp.view.SearchResultView
import com.galtenix.hubuser.utils.other.To
import kotlinx.android.synthetic.main.activity_search_result.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchResultActivity: BaseActivity()
                            ,SearchResultView{

    private val contentList by lazy { intent.getStringArrayListExtra("list") }
    private val presenter by lazy { SearchResultPresenter(this,this,this) }

    override fun getActivityLayout(): Int {
        return R.layout.activity_search_result
    }

    override fun setActivityTitle() {
        // Registration happens in this title hook rather than in a lifecycle method; it must stay
        // balanced with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }
    override fun initActivityData() {
        // The adapters are initialised before any search is requested.
        presenter.initAdapter()
        // If the extra is missing, no initial search runs. If it is present, it must hold at least
        // one entry.
        contentList?.let {
            presenter.searchApi(it[0])
        }
    }

    /**
     * MAIN thread mode delivers the event on the main thread. The event's contents are not read;
     * it only triggers a re-search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPostDetailsEvent(event: PostDetailsEvent) {
        // Called without a keyword, unlike the click path, so the presenter decides which query to
        // repeat.
        presenter.searchApi()
    }

    override fun clickListener() {
        To.viewClick(search_btn)
                .subscribe {
                    searchBtnClick()
                }

        To.viewClick(return_view)
                .subscribe {
                    finish()
                }
    }

    private fun searchBtnClick() {
        // Only surrounding whitespace is removed; an empty string is still passed to searchApi.
        val trim = input_content.text.toString().trim()
        presenter.searchApi(trim)
    }
    //设置资讯适配器
    override fun initSearchRealContentAdapter(searchRealContentAdapter: SearchRealContentAdapter) {
        post_recycler.layoutManager = LinearLayoutManager(this)
        post_recycler.adapter = searchRealContentAdapter
    }
    //搜索返回的结果
    override fun searchContent(keyWord: String?) {
        // A null keyword leaves the input field unchanged.
        keyWord?.let {
            input_content.setText(it)
        }
    }
    //设置圈子适配器
    override fun initSearchCircleAdapter(searchCircleAdapter: SearchCircleAdapter) {
        circle_recycler.layoutManager = LinearLayoutManager(this)
        circle_recycler.adapter = searchCircleAdapter
    }
    //显示Loading
    override fun showLoadingDialog() {
        showLoading()
    }
    //隐藏Loading
    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops event delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
