/*
 * Empty class, so an instance signals nothing beyond its own type.
 */
package com.galtenix.hubuser.ui.shopping.event

class VehicleUpEvent
