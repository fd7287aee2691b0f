package com.galtenix.hubuser.ui.order.commodity.mvp.bean

/**
 * 撤销退款的数据实体类。
 *
 */
class RevokeRefundBean() {
}
