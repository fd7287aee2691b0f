/*
 * Declares no fields or members, so every instance carries no request data.
 */
package com.galtenix.hubuser.ui.user.mvp.body

class MessageBannerBody {
}
