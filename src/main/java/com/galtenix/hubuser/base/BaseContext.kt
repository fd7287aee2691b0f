/*
 * Holds the context passed by App.onCreate. Reading context before initContext throws.
 */
package com.galtenix.hubuser.base

import android.content.Context

object BaseContext {

    private lateinit var appContext: Context

    fun initContext(context: Context) {
        appContext = context
    }

    val context: Context
        get() = appContext

}
