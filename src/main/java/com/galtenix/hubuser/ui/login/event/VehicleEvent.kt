/*
 * Declares a class with no members, state or behaviour of its own.
 */
package com.galtenix.hubuser.ui.login.event

class VehicleEvent
