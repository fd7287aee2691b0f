/*
 * Each access creates a new ApiService from RetrofitClient's Retrofit.
 */
package com.galtenix.hubuser.http

object Api {
    val api: ApiService
        get() = RetrofitClient.getRetrofit().create(ApiService::class.java)
}
