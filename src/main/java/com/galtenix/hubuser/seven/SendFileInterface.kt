package com.galtenix.hubuser.seven

interface SendFileInterface {

    /**
     * 发送成功回调
     * @param fileUrlList
     * 七牛服务器返回「外链」
     * */
    fun sendSucceed(fileUrlList : ArrayList<String>)

    /**
     * 发送失败回调
     * @param msg
     * 七牛服务器返回「失败」
     * */
    fun sendFileError(msg : String)


}
