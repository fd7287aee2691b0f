// Replacement of ConvenientBanner (not served by any registry): only the members this app calls, written from its callers.
package com.bigkoo.convenientbanner.listener;

/** Called with the position (index into the list given to setPages) of the tapped page. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
