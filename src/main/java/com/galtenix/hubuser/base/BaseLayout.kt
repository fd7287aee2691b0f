package com.galtenix.hubuser.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

/**
 * A view that inflates initLayout() into itself, then fills it and sets its listeners.
 */
abstract class BaseLayout : FrameLayout {

    constructor(context: Context?) : super(context!!) {
        createLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        createLayout()
    }

    private fun createLayout() {
        LayoutInflater.from(context).inflate(initLayout(), this, true)
        initLayoutData()
        clickListener()
    }

    /**布局id*/
    abstract fun initLayout(): Int

    /**设置数据*/
    abstract fun initLayoutData()

    /**点击事件*/
    abstract fun clickListener()
}
