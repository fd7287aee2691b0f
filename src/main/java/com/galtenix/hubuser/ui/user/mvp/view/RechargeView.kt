package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.RechargeAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.RechargeOrderBean

/**
 *  @Use   充值
 */
interface RechargeView : BaseView{
    //绑定适配器
    fun setRechargeAdapter(rechargeAdapter: RechargeAdapter)
    //点击适配器
    fun onItemClickAdapter()
    //获取数据
    fun onRechargeDataRequest()
    //获取数据失败
    fun onRechargeDataError()
    //充值生成订单
    fun onRechargeOrderDataRequest(data: RechargeOrderBean)
}
