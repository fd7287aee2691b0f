package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.mvp.bean.BankInfoInfo

/**
 *  @Use   银行卡管理
 */
interface BankView : BaseView {
    //设置数据
    fun onWithdrawDataRequest()
    //获取支付方式
    fun onBankInfoDataRequest(data: List<BankInfoInfo>)
    //获取支付方式失败
    fun onBankInfoDataError()
    //获取提现账号信息设置支付密码
    fun onCheckPassDataRequest()
}
