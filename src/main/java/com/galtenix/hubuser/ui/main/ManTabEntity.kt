/*
 * Tab entry returning the title and the selected and unselected icon ids as given; the placeholder
 * tab uses 0 for both icons.
 */
package com.galtenix.hubuser.ui.main

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * doc：Main Tab
 */
class ManTabEntity(private val title: String, private val tabTrue: Int, private val tabFalse: Int) : CustomTabEntity {

    override fun getTabSelectedIcon(): Int {
        return tabTrue
    }

    override fun getTabTitle(): String {
        return title
    }

    override fun getTabUnselectedIcon(): Int {
        return tabFalse
    }

}
