/** Stand-in for the push SDK's GTIntentService (com.igexin.sdk): the intent service pushed messages are handed to. */
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

public class GTIntentService extends IntentService {

    /** The Intent's byte[] extra holding the message payload. */
    static final String PAYLOAD = "payload";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra(PAYLOAD)));
    }

    /** A pushed message arrived. */
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }
}
