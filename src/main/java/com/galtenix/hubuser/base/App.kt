package com.galtenix.hubuser.base

import androidx.multidex.MultiDexApplication
import com.blankj.utilcode.util.Utils
import com.galtenix.hubuser.http.RetrofitClient
import kotlin.LazyThreadSafetyMode
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

class App : MultiDexApplication() {
    companion object {
        /**
         * Built once on first access under a lock, so concurrent first reads get the same object.
         */
        val instance: App by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { App() }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so later startup code can read BaseContext; calling getContext before this
        // throws.
        BaseContext.initContext(this)
        initAppData()
        RetrofitClient.initRetrofitClient()
    }

    /**初始化数据*/
    private fun initAppData() {
        //初始化Utils
        Utils.init(this)
        //将ijk配置设置为全局配置
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create()).build()
        )

    }
}
