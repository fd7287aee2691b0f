package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.WalletAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.WalletItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 *  @Use  钱包
 */
interface WalletView : BaseView{
    //绑定下拉刷新工具类
    fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<WalletItem>,
        walletAdapter: WalletAdapter
    )
    //加载框
    fun withdrawalLoadingView()
    //获取三要素认证通过
    fun withdrawalIntentOkView()
    //获取三要素认证失败
    fun withdrawalIntentNotView()
    //设置金额信息
    fun setUserBalanceView(balance: Double, rebateBalance: Double,rechargeBalance: Double)
}
