/*
 * Empty class with no members; it carries no data of its own.
 */
package com.galtenix.hubuser.ui.order.service.mvp.bean

class CompleteOrderBean
