package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView

/**
 *  @Use   账号注销
 */
interface CancellationView : BaseView {
}
