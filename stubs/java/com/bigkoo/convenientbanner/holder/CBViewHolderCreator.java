/** Stand-in for ConvenientBanner's holder creator (com.bigkoo.convenientbanner.holder.CBViewHolderCreator). */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {

    /** A new Holder for one page. */
    Object createHolder();
}
