/*
 * Carries a single integer id, the payload inside NewInputOrderBean.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class NewInputOrderInfo(
        val id: Int
)
