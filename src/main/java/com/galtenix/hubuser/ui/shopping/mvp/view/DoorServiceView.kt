/*
 * Screen contract for booking an at-home service: it shows a members-only notice by visibility, a
 * deposit figure, and input fields and a FaultTypeAdapter with the same signatures as BookingView.
 * Callbacks report whether service types loaded, the balance check, and a returned
 * SendDoorServiceBean.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.shopping.adapter.FaultTypeAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.SendDoorServiceBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.UserInfo

interface DoorServiceView: BaseView {

//    这种样式的展示是必须是会员的
    fun setVipToastView(visibility: Int)
    // 设置预存款的信息
    fun setDepositView(data: String)
    // 设置车辆信息
    fun setUserInfoInputView(data: UserInfo)
    // 设置故障类型
    fun initFaultTypeAdapter(adapter: FaultTypeAdapter)

    /**
     * 获取到上门服务的类型
     */
    fun onDoorServiceDataRequest()

    /**
     * 获取上门服务的类型失败
     */
    fun onDoorServiceDataError()

    /**
     * 支付余额是否足够
     */
    fun onServiceBalancePayDataRequest()

    /**
     * 是否需要会员
     */
    fun onSendDoorServiceDataRequest(data: SendDoorServiceBean)
}
