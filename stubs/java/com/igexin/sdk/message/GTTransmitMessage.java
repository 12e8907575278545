/** Stand-in for the push SDK's GTTransmitMessage (com.igexin.sdk.message): a pushed message's payload. */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
