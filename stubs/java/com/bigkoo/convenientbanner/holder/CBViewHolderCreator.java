// Replacement of ConvenientBanner (not served by any registry): only the members this app calls, written from its callers.
package com.bigkoo.convenientbanner.holder;

/** Makes one page holder; called once for each page the banner builds. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
