/*
 * Declares no properties or constructor parameters, so any instance carries no data.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

class SetPasswordBean
