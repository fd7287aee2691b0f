/*
 * Lets the token request report back, with token data on success or an error message on failure.
 */
package com.galtenix.hubuser.seven

interface SendFileCallBack {

    /*
     * 获取TOKEN接口数据处理
     * */
    fun qiNiuTokenDataRequest(data: QiNiuTokenBean)

    /*
     * 获取TOKEN接口数据处理
     * */
    fun qiNiuTokenDataError(msg: String)
         
}
