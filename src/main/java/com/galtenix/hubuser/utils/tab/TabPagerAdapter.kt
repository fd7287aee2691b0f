/*
 * Backs a pager with a list of fragments; each add appends and then calls notifyDataSetChanged so
 * the pager reads getCount and getItem again.
 */
package com.galtenix.hubuser.utils.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Tab 适配器
 */
class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val fragmentList = ArrayList<Fragment>()
    fun addFragment(fragment: Fragment) {
        fragmentList.add(fragment)
        notifyDataSetChanged()
    }

    fun addFragmentAll(lList : ArrayList<Fragment> ) {
        fragmentList.addAll(lList)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        // Pages appear in the order they were added, and a position at or past the list size
        // throws.
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }
}
