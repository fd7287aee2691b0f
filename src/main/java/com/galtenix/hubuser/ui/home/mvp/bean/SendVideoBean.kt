/*
 * Declares a class with no members, so instances carry no state.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

class SendVideoBean {
}
