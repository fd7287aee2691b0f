/*
 * Declares no properties, so an instance carries no fields of its own.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

class DelAddressBean {
}
