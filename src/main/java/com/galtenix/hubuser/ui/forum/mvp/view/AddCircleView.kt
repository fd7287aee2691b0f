/*
 * Screen contract for joining a circle: fills the inputs from an AddCircleBody and reports a
 * successful join.
 */
package com.galtenix.hubuser.ui.forum.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.forum.mvp.body.AddCircleBody

interface AddCircleView : BaseView{

    fun setInputLayoutDataView(data: AddCircleBody) // 设置 inputLayout 的值

    fun onAddCircleDataRequest() // 加入圈子

}
