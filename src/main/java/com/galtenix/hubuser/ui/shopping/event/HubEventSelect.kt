/*
 * Holds one selected HubListItem in the read-only property item.
 */
package com.galtenix.hubuser.ui.shopping.event

import com.galtenix.hubuser.ui.user.mvp.bean.HubListItem

class HubEventSelect(val item: HubListItem)
