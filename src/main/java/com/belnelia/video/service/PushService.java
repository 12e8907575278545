/*
 * A service that refuses binding, since onBind returns null; its only work is one push SDK call
 * with the application context on creation.
 */
package com.belnelia.video.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送服务：运行推送核心，由它安排心跳和轮询任务
 */
public class PushService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        com.igexin.push.core.f.a().b(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
