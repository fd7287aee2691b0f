package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView

/**
 *  @Use    注册协议
 */
interface AgreementView : BaseView {

}
