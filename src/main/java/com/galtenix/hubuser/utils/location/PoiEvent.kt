/*
 * Carries the place picked in PoiActivity to EventBus subscribers.
 */
package com.galtenix.hubuser.utils.location

import com.amap.api.services.core.PoiItem

class PoiEvent(var poiItem: PoiItem)
