/** Stand-in for Glide's disk cache strategy (com.bumptech.glide.load.engine.DiskCacheStrategy). */
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    SOURCE
}
