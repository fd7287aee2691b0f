/*
 * Field-free class: an instance carries nothing beyond its type.
 */
package com.galtenix.hubuser.ui.shopping.event

class UpdateAddress
