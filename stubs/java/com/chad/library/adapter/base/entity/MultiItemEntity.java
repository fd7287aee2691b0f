// Replacement of BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only the members this app calls, written from its callers.
package com.chad.library.adapter.base.entity;

/**
 * An item of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}: its type picks the
 * layout registered with addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
