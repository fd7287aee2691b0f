/*
 * Pairs an integer code and msg text with a Data value.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class MessageBean(val code: Int, val data: Data, val msg: String)
