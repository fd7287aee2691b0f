/*
 * Pairs an agreement name with its content text, both plain strings.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class IntegralAgreement(
        val agreeName: String,
        val content: String
)
