/*
 * Event class with no fields, so its type alone is the signal.
 */
package com.galtenix.hubuser.ui.forum.event

class CircleEvent
