/*
 * Holds one message record; every field is a string except the integer id.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class MessageSys(val contentType: String, val createTime: String, val id:
Int, val messageTitle: String, val readStatus: String, val sendMessageId:
String, val time: String,val title:String, val userHead: String, val userId: String, val userName: String)
