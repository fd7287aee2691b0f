/*
 * Callbacks for navigation and for initial-data success or failure; MainActivity implements them
 * empty.
 */
package com.galtenix.hubuser.ui.login.mvp.view

import com.galtenix.hubuser.base.BaseView

interface FlashView :BaseView {
    /**
     * 跳转页面
     */
    fun intentDataView()

    /**
     * 初始化 数据
     */
    fun onInitDataData()
    fun onInitDataDataError()
}
