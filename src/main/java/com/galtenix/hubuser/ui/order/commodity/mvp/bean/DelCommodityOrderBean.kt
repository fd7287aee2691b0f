package com.galtenix.hubuser.ui.order.commodity.mvp.bean

/**
 * 删除商品订单的数据实体类。
 *
 */
class DelCommodityOrderBean() {
}
