/** Stand-in for ConvenientBanner's item click listener (com.bigkoo.convenientbanner.listener.a_2). */
package com.bigkoo.convenientbanner.listener;

public interface a_2 {

    /** The page at this position was tapped. */
    void a(int position);
}
