/*
 * Screen contract for the shopping home page: it learns whether the main shopping data loaded,
 * then receives the Banner list, the whole HomeShoppingInfo for its top title and category tabs,
 * and a ready ShoppingTypeAdapter.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.shopping.adapter.ShoppingTypeAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.Banner
import com.galtenix.hubuser.ui.shopping.mvp.bean.HomeShoppingInfo

interface ShoppingView: BaseView {

    /**
     * 获取到首页商城主体的数据
     */
    fun onHomeShoppingDataRequest()

    /**
     * 获取首页商城主体数据失败的方法
     */
    fun onHomeShoppingDataError()

    /**
     * 设置轮播
     */
    fun setShoppingBannerView(banner: List<Banner>)

    /**
     * 设置顶部的服务标题和大类
     */
    fun setShoppingNameTabView(data: HomeShoppingInfo)

    /**
     * 设置导航商品适配器
     */
    fun setShoppingTypeAdapter(adapter: ShoppingTypeAdapter)

}
