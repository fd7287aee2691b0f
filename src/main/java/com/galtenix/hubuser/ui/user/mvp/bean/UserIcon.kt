/*
 * Pairs a display title with an integer icon resource, both reassignable after construction.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

class UserIcon {

    var title: String
    var icon: Int

    constructor(title: String, icon: Int) {
        this.title = title
        this.icon = icon
    }

}
