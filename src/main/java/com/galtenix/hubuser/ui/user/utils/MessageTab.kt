/*
 * Builds the four message-screen pages and their tab entries and hands both lists to a
 * MessageTabCall. The fragments are created with the object. initFragmentList fills the page list
 * and then calls initTabEntityList, which fills the tab list and fires the callback, so the
 * callback only sees complete lists. Index i of the page list matches index i of the tab list.
 */
package com.galtenix.hubuser.ui.user.utils

import androidx.fragment.app.Fragment
import com.flyco.tablayout.listener.CustomTabEntity
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.main.ManTabEntity
import com.galtenix.hubuser.ui.user.fragment.MessageCommentFragment
import com.galtenix.hubuser.ui.user.fragment.MessageFansFragment
import com.galtenix.hubuser.ui.user.fragment.MessageLikeFragment
import com.galtenix.hubuser.ui.user.fragment.MessageSysFragment

class MessageTab(private val call: MessageTabCall) {

    interface MessageTabCall {
        fun setOnMainTab(tabList: ArrayList<Fragment>, tabEntityList: ArrayList<CustomTabEntity>)
    }

    private val messageSysFragment = MessageSysFragment()
    private val messageLikeFragment = MessageLikeFragment()
    private val messageCommentFragment = MessageCommentFragment()
    private val messageFansFragment = MessageFansFragment()

    private val tabList = ArrayList<Fragment>()
    private val tabEntityList = ArrayList<CustomTabEntity>()

    /**
     * Each call appends four more fragments and four more tab entries, so a second call leaves
     * eight of each, with every fragment listed twice.
     */
    fun initFragmentList() {
        tabList.add(messageSysFragment)
        tabList.add(messageLikeFragment)
        tabList.add(messageCommentFragment)
        tabList.add(messageFansFragment)
        initTabEntityList()
    }

    private fun initTabEntityList() {
        tabEntityList.add(ManTabEntity("系统消息", R.mipmap.ic_message_1, R.mipmap.ic_message_1))
        tabEntityList.add(ManTabEntity("我的获赞", R.mipmap.ic_message_2, R.mipmap.ic_message_2))
        tabEntityList.add(ManTabEntity("收到评论", R.mipmap.ic_message_3, R.mipmap.ic_message_3))
        tabEntityList.add(ManTabEntity("我的粉丝", R.mipmap.ic_message_4, R.mipmap.ic_message_4))

        // The callback receives this object's own lists, not copies, so later changes to either
        // list are visible to it.
        call.setOnMainTab(tabList, tabEntityList)

    }

}
