/*
 * Builds the main screen's five tab fragments and the matching tab entries in the same order, then
 * passes both lists to the callback. Index 2 is a placeholder pair: a SeatFragment and an entry
 * with an empty title and zero icons. The lists are only appended to, so each call to initMainTab
 * adds five more of each.
 */
package com.galtenix.hubuser.ui.main

import androidx.fragment.app.Fragment

import com.flyco.tablayout.listener.CustomTabEntity
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.forum.fragment.ForumFragment
import com.galtenix.hubuser.ui.home.fragment.HomeFragment
import com.galtenix.hubuser.ui.shopping.fragment.ShoppingFragment
import com.galtenix.hubuser.ui.user.fragment.UserFragment

import java.util.ArrayList

/**
 * doc：Tab 工具类
 */
class MainTabUtils(private val call: MainTabUtilsCall) {

    /**
     * Public so MainActivity can pause and resume it on tab changes.
     */
    val homeFragment: HomeFragment = HomeFragment()
    private val shoppingFragment: ShoppingFragment = ShoppingFragment()
    private val seatFragment: SeatFragment = SeatFragment()
    private val forumFragment: ForumFragment = ForumFragment()
    private val userFragment: UserFragment = UserFragment()
    /**
     * Index-aligned with tabEntityList; position n in each describes the same tab.
     */
    private val tabList = ArrayList<Fragment>()
    private val tabEntityList = ArrayList<CustomTabEntity>()

    /**
     * 初始化 Tab
     */
    fun initMainTab() {
        initFragmentList()
        // Must run second, since it ends by handing both lists to the callback.
        initTabEntityList()
    }

    /**
     * 初始化 Fragment 集合
     */
    private fun initFragmentList() {
        tabList.add(homeFragment)
        tabList.add(shoppingFragment)
        tabList.add(seatFragment)
        tabList.add(forumFragment)
        tabList.add(userFragment)

    }

    /**
     * 初始化 Tab 集合
     */
    private fun initTabEntityList() {
        tabEntityList.add(ManTabEntity("首页", R.mipmap.ic_home_true, R.mipmap.ic_home_false))
        tabEntityList.add(ManTabEntity("商家", R.mipmap.ic_shopping_true, R.mipmap.ic_shopping_false))
        // Placeholder with no title or icons; MainActivity never keeps it selected.
        tabEntityList.add(ManTabEntity("", 0, 0))
        tabEntityList.add(ManTabEntity("论坛", R.mipmap.ic_forum_true, R.mipmap.ic_forum_false))
        tabEntityList.add(ManTabEntity("我的", R.mipmap.ic_user_true, R.mipmap.ic_user_false))
        // The callback receives these same list objects.
        call.setOnMainTab(tabList, tabEntityList)
    }

    interface MainTabUtilsCall {
        fun setOnMainTab(tabList: ArrayList<Fragment>, tabEntityList: ArrayList<CustomTabEntity>)
    }


}
