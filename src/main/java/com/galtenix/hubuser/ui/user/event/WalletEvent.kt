/*
 * Holds no fields or methods, so only its type distinguishes it.
 */
package com.galtenix.hubuser.ui.user.event

class WalletEvent
