/*
 * Declares no fields, so instances carry no request data.
 */
package com.galtenix.hubuser.ui.user.mvp.body

class RechargeBody {
}
