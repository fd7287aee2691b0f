/*
 * Declares a class with no properties or methods, so instances carry no data.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

class MessageBannerBean {
}
