/*
 * Maps any request failure to an ErrorData code and message: server CodeExceptions keep their own
 * code, HTTP errors keep their status, and local failures get fixed negative codes from -1 to -4.
 */
package com.galtenix.hubuser.http

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import retrofit2.HttpException

/**
 * Turns a failed request into the code and message the screens show.
 */
object ExceptionHandle {

    fun exceptionMessage(t: Throwable): ErrorData {
        // Branch order matters because CodeException is checked first. Gson's JsonSyntaxException
        // is a JsonParseException, so malformed JSON gives -4.
        return when (t) {
            is CodeException -> ErrorData(t.code, t.msg)
            is HttpException -> ErrorData(t.code(), "网络错误")
            is SocketTimeoutException -> ErrorData(-2, "网络连接超时")
            is ConnectException, is UnknownHostException -> ErrorData(-3, "网络连接失败")
            is JsonParseException, is JSONException -> ErrorData(-4, "数据解析错误")
            else -> ErrorData(-1, "未知错误")
        }
    }
}
