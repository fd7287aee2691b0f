/*
 * Marker contract for order operation screens that declares nothing beyond BaseView.
 */
package com.galtenix.hubuser.ui.order.old.mvp.view

import com.galtenix.hubuser.base.BaseView

interface NewOrderOperationView:BaseView {
}
