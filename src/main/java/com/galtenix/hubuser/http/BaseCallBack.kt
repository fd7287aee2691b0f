package com.galtenix.hubuser.http

/**
 * 数据回调
 */
interface BaseCallBack {

    //显示加载dialog
    fun showDialog()

    //销毁dialog
    fun dismissDialog()
}
