package com.galtenix.hubuser.ui.order.old.event

/**
 * description 以旧换新  订单-服务完成
 */
class CompleteNewOrderEvent {
}
