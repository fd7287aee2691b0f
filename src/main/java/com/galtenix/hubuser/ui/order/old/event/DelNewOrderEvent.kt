package com.galtenix.hubuser.ui.order.old.event

/**
 * description 以旧换新  订单-取消订单-刷新列表
 */
class DelNewOrderEvent {
}
