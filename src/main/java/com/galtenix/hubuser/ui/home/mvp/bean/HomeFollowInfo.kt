/*
 * Carries an asc flag and a HomeFollowItem list, marked Serializable; serializing it fails unless
 * each record is serializable.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

import java.io.Serializable
import java.util.ArrayList

data class HomeFollowInfo(
    val asc: Boolean,
    val records: ArrayList<HomeFollowItem>
):Serializable
