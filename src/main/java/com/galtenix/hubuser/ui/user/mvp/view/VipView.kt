package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.mvp.bean.VipInfo

/**
 *  @Use   会员
 */
interface VipView : BaseView {
    //设置用户头像和名字
    fun setUserPicAndNameView(userHead: String, userNick: String)

    //设置vip未开通数据
    fun setVipNoLayoutData(dataBean: VipInfo)

    //设置vip已开通数据
    fun setVipOkLayoutData(dataBean: VipInfo)

    //获取网络数据
    fun onVipData()

    //获取网络数据失败
    fun onVipDataError()

    //设置网络协议
    fun setContentView(content: String)
    //直接购买vip数据
    fun onServiceBalancePayDataRequest()
}
