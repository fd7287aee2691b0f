/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

class ServiceBalancePayBean {
}
