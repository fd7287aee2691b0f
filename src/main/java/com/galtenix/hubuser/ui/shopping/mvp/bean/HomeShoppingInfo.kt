/*
 * Bundles banners, services and products for one store id and name; Java serialization succeeds
 * only if those list elements are serializable too.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

import java.io.Serializable

data class HomeShoppingInfo(
    val banner: List<Banner>,
    val service: List<TypeService>,
    val storeId: Int,
    val storeName: String,
    val storeProduct: List<StoreProduct>
) : Serializable
