/*
 * User-details payload, where Gson reads the profile from the JSON key "UserInfo".
 */
package com.galtenix.hubuser.ui.home.mvp

data class UserDetailsInfo(@com.google.gson.annotations.SerializedName("UserInfo") val userInfo: UserInfo, val noteInfoNum: Int, val videoNum: Int)
