/** Stand-in for the push SDK's PushManager (com.igexin.sdk): starts the push service and keeps the intent service messages go to. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public class PushManager {

    private static PushManager instance;
    private Class<? extends Service> intentService;

    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /** Starts the app's push service, which runs the push core. */
    public void initialize(Context context, Class<? extends Service> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }

    public void registerPushIntentService(Context context, Class<? extends Service> intentServiceClass) {
        intentService = intentServiceClass;
    }

    /** A message pushed by the server (the stand-in has none: tests call this): starts the intent service with it. */
    public void a(Context context, byte[] payload) {
        context.startService(new Intent(context, intentService).putExtra(GTIntentService.PAYLOAD, payload));
    }
}
