/*
 * Body of CommodityListBean, holding its StoreProduct entries as a read-only List.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class Data(
    val records: List<StoreProduct>
)
