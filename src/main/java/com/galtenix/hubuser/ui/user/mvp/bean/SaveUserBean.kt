/*
 * Declares no properties and is not a data class, so equality is object identity.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

class SaveUserBean(
)
