/*
 * Empty marker class; posting one makes ServiceOrderAll refresh its list.
 */
package com.galtenix.hubuser.ui.order.service.event

class DelOrderEvent
