/*
 * Marker view contract that adds no methods beyond BaseView.
 */
package com.galtenix.hubuser.ui.order.service.mvp.view

import com.galtenix.hubuser.base.BaseView

interface ServiceOrderOperationView : BaseView
