package com.galtenix.hubuser.ui.order.commodity.mvp.bean

/**
 * 发送商品外发相关的数据实体类。
 *
 */
class SendCommodityOutBean() {
}
