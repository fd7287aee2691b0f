/*
 * Declares no members, so only the type itself tells instances apart.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

class CancelLikeBean
