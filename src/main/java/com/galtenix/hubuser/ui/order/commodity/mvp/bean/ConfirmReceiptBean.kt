package com.galtenix.hubuser.ui.order.commodity.mvp.bean

/**
 * 确认收货的数据实体类。
 *
 */
class ConfirmReceiptBean() {
}
