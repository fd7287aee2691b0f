/*
 * Marker class with no fields; only its type carries meaning.
 */
package com.galtenix.hubuser.ui.shopping.event

class CollectEvent
