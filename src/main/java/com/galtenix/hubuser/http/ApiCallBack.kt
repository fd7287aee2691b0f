package com.galtenix.hubuser.http

/**
 * 数据回调
 */
interface ApiCallBack<T> {
    //请求通过
    fun getApiData(body: T?)

    //显示加载dialog
    fun showDialog()

    //销毁dialog
    fun dismissDialog()
}
