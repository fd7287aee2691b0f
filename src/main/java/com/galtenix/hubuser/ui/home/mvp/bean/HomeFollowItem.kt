/*
 * Holds one home follow entry as plain strings and implements java.io.Serializable so it can be
 * written as a whole.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

import java.io.Serializable

/**
 * Fields declared var, such as praise, praiseNum and follow, can be changed after construction.
 */
data class HomeFollowItem(val address: String, val id: String, var praise: String,
                          var praiseNum: String, var videoId: String, var stance:
                          String,
                          val userHead: String, val userId: String, val
                          userName:
                          String, val video: String, var follow: String, var
                          content: String) : Serializable
