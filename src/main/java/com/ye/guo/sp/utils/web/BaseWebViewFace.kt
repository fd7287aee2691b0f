/*
 * Three no-argument callbacks for the start, error and completion of web content.
 */
package com.ye.guo.sp.utils.web

interface BaseWebViewFace {

    fun webStart()

    fun webError()

    fun webComplete()
}
