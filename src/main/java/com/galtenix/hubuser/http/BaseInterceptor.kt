/*
 * OkHttp interceptor that adds every stored header to each request before proceeding.
 */
package com.galtenix.hubuser.http

import okhttp3.Interceptor
import okhttp3.Response

class BaseInterceptor : Interceptor {
    private val headers: MutableMap<String, String>
    fun addHeads(key: String, v: String) {
        headers[key] = v
    }

    init {
        headers = HashMap()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        if (headers.size > 0) {
            for (s in headers.keys) {
                // addHeader appends rather than replaces, so a same-named header already on the
                // request is kept too.
                builder.addHeader(s, headers[s]!!).build()
            }
        }
        return chain.proceed(builder.build())
    }
}
