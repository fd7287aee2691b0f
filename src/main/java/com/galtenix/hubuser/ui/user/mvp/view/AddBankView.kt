package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView

/**
 *  @Use   添加银行卡
 */
interface AddBankView : BaseView {

}
