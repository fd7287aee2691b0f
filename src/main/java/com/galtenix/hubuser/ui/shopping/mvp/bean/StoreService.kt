/*
 * Holds one service a store offers, tied to a store by storeId and a model by modelId; doorService
 * and subscribe are Int flags or counts, and the class is not Serializable.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class StoreService(
    val createTime: String,
    val doorService: Int,
    val id: Int,
    val modelId: Int,
    val priceExplain: String,
    val serviceContent: String,
    val serviceMatter: String,
    val servicePrice: Int,
    val storeId: Int,
    val subscribe: Int
)
