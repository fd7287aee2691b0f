/*
 * Adds no members, so implementers need only the BaseView contract.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.view

import com.galtenix.hubuser.base.BaseView

interface CommodityEvaluateOrderView: BaseView {

}
