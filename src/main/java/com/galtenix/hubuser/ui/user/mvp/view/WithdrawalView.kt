package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView

/**
 *  @Use   提现页面
 */
interface WithdrawalView : BaseView {
    //设置返佣余额
    fun setWithdrawRebateBalance(withdrawMoinImit: String, rebateBalance: Double)
    //设置返佣费率
    fun setWithdrawRate(withdrawRate: String)
    //获取数据
    fun onWithdrawInfoDataRequest()
    //获取数据失败
    fun onWithdrawInfoDataError()
}
