/*
 * Sets up the application when the process starts. It stores itself for the companion accessor and
 * gives its context to BaseContext. It then initializes the blankj Utils, sets a global video view
 * config that uses the Ijk player factory, and finally initializes RetrofitClient.
 */
package com.galtenix.hubuser.base

import androidx.multidex.MultiDexApplication
import com.blankj.utilcode.util.Utils
import com.galtenix.hubuser.http.RetrofitClient
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

class App : MultiDexApplication() {
    companion object {
        private lateinit var app: App

        /**
         * The running application, set in onCreate; reading it before then throws.
         */
        val instance: App get() = app
    }

    override fun onCreate() {
        super.onCreate()
        // This is assigned before any other setup, so code reached from the init calls below can
        // already read instance.
        app = this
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
