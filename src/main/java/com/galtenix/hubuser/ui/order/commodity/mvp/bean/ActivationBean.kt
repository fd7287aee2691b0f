/*
 * Declares an empty class with no properties, constructor or methods.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.bean

class ActivationBean
