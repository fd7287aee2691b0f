/*
 * Declares an empty class whose instances carry no data.
 */
package com.galtenix.hubuser.ui.order.old.event

class CompleteOrderEvent {
}
