/** Stand-in for the native-ad SDK's ad interface (com.facebook.ads): what listeners are told about. */
package com.facebook.ads;

public interface Ad {
}
