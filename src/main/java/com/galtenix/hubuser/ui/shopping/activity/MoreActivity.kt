/*
 * Shows a hot-selling goods screen whose tabs and pages are built from commodity type data
 * requested for the id passed in the "str" extra. The presenter does the request and calls back
 * into this activity: a success callback swaps in the content layout, a failure callback shows the
 * error layout, and setTabAndPagerDataView fills the pager and tab strip. The error layout gets
 * this activity as its retry callback, so the retry button repeats the same request through
 * retryApiClick.
 */
package com.galtenix.hubuser.ui.shopping.activity

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.shopping.mvp.presenter.MorePresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.MoreView
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.tab.TabPagerAdapter

import java.util.ArrayList

/**
 * 社区交易-更多商品-热卖商品
 */
class MoreActivity : BaseActivity(),MoreView, To.RetryCallBack {

    //接收参数
    private val id : String? by lazy {
        // Null when the extra is absent; then neither initActivityData nor retryApiClick sends a
        // request and the page stays empty.
        intent.getStringExtra("str")
    }

    //Presenter类
    private val presenter: MorePresenter by lazy {
        // Created on first use, so no presenter exists until a request is made.
        MorePresenter(this,this,this)
    }

    //Fragment适配器
    private val pagerAdapter: TabPagerAdapter by lazy { TabPagerAdapter(supportFragmentManager) }


    /**
     * 设置标题
     */
    override fun setActivityTitle() {
        findViewById<TextView>(R.id.title_content).text = "热卖商品"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
    }

    /**
     *
     * initialization 【初始化】
     */
    override fun initActivityData() {
        id?.let { presenter.getCommodityTypeDataApi(it) }

    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_more
    }

    /**
     * 事件监听
     */
    override fun clickListener() {
        To.viewClick(findViewById<ImageView>(R.id.return_view)).subscribe {
            //关闭当前页面
            finish()
        }
    }


    /**
     * 接口请求成功,商品类别数据布局显示
     */
    override fun onCommodityTypeDataRequest() {
        To.showApiSucceedLayout(findViewById<LinearLayout>(R.id.content_layout),findViewById(R.id.errorLayout))
    }

    /**
     * 接口请求失败,商品类别布局错误提示页面显示
     */
    override fun onCommodityTypeDataError() {
        // Passing this as the RetryCallBack is what routes the error page's retry button to
        // retryApiClick.
        To.showApiErrorLayout(findViewById<LinearLayout>(R.id.content_layout),findViewById(R.id.errorLayout),this)
    }

    /**
     * 设置标题与Fragment
     */
    override fun setTabAndPagerDataView(title: ArrayList<String>, fragmentList: ArrayList<Fragment>) {
        pagerAdapter.run {
            // Titles are matched to pages by position, so title and fragmentList must be in the
            // same order and of the same length.
            addFragmentAll(fragmentList)
        }
        // The adapter is set before setViewPager because the tab strip builds its tabs from the
        // pager's pages.
        findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById(R.id.view_pager), title.toTypedArray())
    }

    //显示加载框
    override fun showLoadingDialog() {
        showLoading()
    }

    //隐藏加载框
    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    /**
     * 重试按钮回调方法
     */
    override fun retryApiClick() {
        id?.let { presenter.getCommodityTypeDataApi(it) }
    }

}
