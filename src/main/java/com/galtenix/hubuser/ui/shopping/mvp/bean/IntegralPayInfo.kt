/*
 * Carries a single string id, the payload inside IntegralPayBean.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class IntegralPayInfo(
        val id: String
)
