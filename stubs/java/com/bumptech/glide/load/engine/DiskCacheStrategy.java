/** Stand-in for Glide's disk cache strategy (com.bumptech.glide.load.b.b_2). */
package com.bumptech.glide.load.b;

public enum b_2 {
    SOURCE
}
