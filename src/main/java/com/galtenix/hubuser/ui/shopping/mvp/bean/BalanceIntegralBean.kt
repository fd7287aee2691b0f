/*
 * Declares an empty class, so instances carry no fields or data.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

class BalanceIntegralBean{
}
