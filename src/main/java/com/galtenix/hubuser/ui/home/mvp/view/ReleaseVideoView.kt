/*
 * Release video screen contract, with one callback for a successful video send.
 */
package com.galtenix.hubuser.ui.home.mvp.view

import com.galtenix.hubuser.base.BaseView

interface ReleaseVideoView : BaseView {

    fun onSendVideoDataRequest()

}
