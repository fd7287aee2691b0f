/*
 * Contract for screens that can show and hide a loading dialog.
 */
package com.galtenix.hubuser.base

interface BaseView {

    fun showLoadingDialog()

    fun dismissLoadingDialog()
}
