/*
 * Wraps a list of MessageSys entries in one records field.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class Message(val records:List<MessageSys>)
