/*
 * Screen contract for the store list: the implementer fills a dropdown of ServiceTypeItem entries,
 * refreshes the shown type title, learns whether loading the types succeeded, and receives a
 * SwipeRefreshUtils on BusinessListItem with the BusinessListAdapter that shows it.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.home.mvp.bean.BusinessListItem
import com.galtenix.hubuser.ui.shopping.adapter.BusinessListAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceTypeItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface BusinessListView: BaseView {

    /**
     * 设置下拉分类列表
     */
    fun setTypeDataListView(data: List<ServiceTypeItem>)

    /**
     * 下拉时需要更新显示类型的title
     */
    fun setTypeTextView(title: String)

    /**
     * 服务类型数据获取失败
     */
    fun onServiceTypeDataError()

    /**
     * 服务类型的数据获取成功
     */
    fun onServiceTypeDataRequest()

    /**
     * 列表的初始化
     */
    fun initFansSwipeRefreshUtils(setRequestRefreshUtil: SwipeRefreshUtils<BusinessListItem>, adapter: BusinessListAdapter)

}
