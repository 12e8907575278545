/** Stand-in for ConvenientBanner's holder creator (com.bigkoo.convenientbanner.a.a_2). */
package com.bigkoo.convenientbanner.a;

public interface a_2 {

    /** A new holder.Holder for one page. */
    Object a();
}
