/*
 * Gives record screens a fixed setup order inside onCreate: layout, title, data, then listeners,
 * each supplied by a subclass.
 */
package com.galtenix.qiniuyun.up

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Activity基类
 */
abstract class BaseRecordActivity : AppCompatActivity() {
    protected abstract fun getActivityLayout(): Int
    protected abstract fun setActivityTitle()
    protected abstract fun initActivityData()
    protected abstract fun clickListener()

    protected val context: BaseRecordActivity by lazy { this }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showDataLayout()
    }

    /**
     * 加载Layout及数据
     */
    private fun showDataLayout() {
        // The content view is set first so that the three later hooks can find views in it.
        setContentView(getActivityLayout())
        setActivityTitle()
        initActivityData()
        clickListener()
    }

}
