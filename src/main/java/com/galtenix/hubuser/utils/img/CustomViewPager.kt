/*
 * ViewPager that can only be built with a context and attributes, as when inflated from a layout,
 * and that swallows an IllegalArgumentException thrown while deciding whether to intercept a
 * touch.
 */
package com.galtenix.hubuser.utils.img

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager事件控制
 * 拦截触摸事件时忽略父类抛出的 IllegalArgumentException
 */

open class CustomViewPager : ViewPager {
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            // Returning false leaves the event with the child views.
            false
        }
    }
}
