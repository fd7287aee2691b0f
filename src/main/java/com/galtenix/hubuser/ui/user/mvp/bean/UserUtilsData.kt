/*
 * Builds the two icon menus for the user screen, each as a fresh ArrayList of UserIcon entries
 * that pair a text label with a mipmap drawable resource.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

import com.galtenix.hubuser.R

object UserUtilsData {

    /**
     * Returns eight entries in fixed display order; each call builds a new list, so changing one
     * result does not affect later calls.
     */
    fun getOneUtils(): ArrayList<UserIcon> {
        val list: ArrayList<UserIcon> = ArrayList()
        list.add(UserIcon("商品订单", R.mipmap.ic_user_1))
        list.add(UserIcon("服务订单", R.mipmap.ic_user_2))
        list.add(UserIcon("以旧换新", R.mipmap.ic_user_3))
        list.add(UserIcon("我的收藏", R.mipmap.ic_user_4))
        list.add(UserIcon("我的关注", R.mipmap.ic_user_5))
        list.add(UserIcon("我的圈子", R.mipmap.ic_user_6))
        list.add(UserIcon("我的主页", R.mipmap.ic_user_7))
        list.add(UserIcon("我的评论", R.mipmap.ic_user_8))
        return list
    }

    /**
     * Returns seven entries whose icons continue the numbering after the first list's eight.
     */
    fun getTwoUtils(): ArrayList<UserIcon> {
        val list: ArrayList<UserIcon> = ArrayList()
        list.add(UserIcon("实名认证", R.mipmap.ic_user_9))
        list.add(UserIcon("车辆管理", R.mipmap.ic_user_10))
        list.add(UserIcon("轮毂管理", R.mipmap.ic_user_11))
        list.add(UserIcon("地址管理", R.mipmap.ic_user_12))
        list.add(UserIcon("邀请好友", R.mipmap.ic_user_13))
        list.add(UserIcon("我的邀请", R.mipmap.ic_user_14))
        list.add(UserIcon("客服热线", R.mipmap.ic_user_15))
        return list

    }
}
