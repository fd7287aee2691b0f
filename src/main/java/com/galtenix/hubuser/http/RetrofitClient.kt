/*
 * Builds the app's Retrofit instance on an OkHttp client that logs full request and response
 * bodies and adds fixed headers. initOkHttpClient must run before initRetrofit, because
 * initRetrofit builds from the client builder it leaves behind. Both public entry points rebuild
 * the client and Retrofit from scratch, so the alias header always carries the value stored at
 * call time.
 */
package com.galtenix.hubuser.http

import android.util.Log
import com.luck.picture.lib.tools.SPUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object RetrofitClient : HttpLoggingInterceptor.Logger {
    private lateinit var headInterceptor: BaseInterceptor
    private val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor(this)
    private const val httpTimer: Int = 10
    private lateinit var client: OkHttpClient.Builder
    private lateinit var mRetrofit: Retrofit

    /**
     * Receives every line from the logging interceptor and writes it at error level.
     */
    override fun log(message: String) {
        Log.e("接口参数：", message)
    }

    fun initRetrofitClient() {
        initOkHttpClient()
        initRetrofit()
    }

    fun getRetrofit(): Retrofit {
        initOkHttpClient()
        initRetrofit()
        return mRetrofit
    }

    private fun initRetrofit() {
        val builder: Retrofit.Builder = Retrofit.Builder()
            .baseUrl(System.getProperty("hubuser.api", "http://api.example:8881/")) // a run or test points it at the backend stand-in
            .addConverterFactory(MyGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        mRetrofit = builder.client(client.build()).build()
    }

    private fun initOkHttpClient() {
        addHeadInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        client = OkHttpClient.Builder()
        // Application interceptors run in the order they are added, so logging handles each
        // request before headInterceptor does.
        client.addInterceptor(loggingInterceptor)
        client.retryOnConnectionFailure(true)//添加失败重连
        client.addInterceptor(headInterceptor)
        // Only the connect timeout is set, to 10 seconds; read and write timeouts keep OkHttp's
        // defaults.
        client.connectTimeout(httpTimer.toLong(), TimeUnit.SECONDS) //设置超时时间
    }

    private fun addHeadInterceptor() {
        val alias = SPUtils.getInstance().getString("-4")
        headInterceptor = BaseInterceptor()
        headInterceptor.addHeads("type", "1") //添加Header拦截器 type+1
        headInterceptor.addHeads("alias",alias)
    }
}
