/*
 * Holds one tab's title and whether it is the selected tab; the constructor sets both fields.
 */
package com.galtenix.hubuser.utils.tab

/**
 * Tab Title
 */
class TabTitleItem {
    var click: Boolean = false
    var title = ""

    constructor(click: Boolean, title: String) {
        this.click = click
        this.title = title
    }
}
