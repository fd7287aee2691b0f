/*
 * Holds an AMap PoiItem in a mutable property that can be replaced after construction.
 */
package com.galtenix.hubuser.ui.shopping.event

import com.amap.api.services.core.PoiItem

class ShoppingEvent(var poiItem: PoiItem)
