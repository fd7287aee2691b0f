/*
 * Screen contract for the report page, told only when the report succeeds.
 */
package com.galtenix.hubuser.ui.forum.mvp.view

import com.galtenix.hubuser.base.BaseView

interface ReportView  : BaseView{

    fun onReportDataRequest()
}
