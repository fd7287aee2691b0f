/*
 * Activation request body made of twelve nullable strings covering the order, vehicle, product and
 * install details; every field stays null until the caller sets it.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.body

class ActivationBody {
    var orderNum: String? = null
    var orderType: String? = null
    var truckId: String? = null
    var guaranteeDate: String? = null
    var produceAddress: String? = null
    var produceNum: String? = null
    var produceTime: String? = null
    var productNum: String? = null
    var productParam: String? = null
    var remarks: String? = null
    var storeName: String? = null
    var installAddress: String? = null
}
