/*
 * Serializable payment order details; balance defaults to "0" and isBalance to false.
 */
package com.galtenix.hubuser.utils.pay.mvp

import java.io.Serializable

class PayOrderInfo : Serializable {
    lateinit var id: String
    lateinit var orderType: String
    var isBalance = false
    lateinit var price: String
    var balance = "0"
}
