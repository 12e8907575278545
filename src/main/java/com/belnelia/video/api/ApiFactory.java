/*
 * Gives an ApiService built on the primary Retrofit for flag 0 and on the backup for flag 1; any
 * other flag returns null.
 */
package com.belnelia.video.api;

import com.belnelia.video.api.base.RetrofitClient;

public class ApiFactory {

    public static ApiService getService(int flag) {
        if (flag == 0) {
            return RetrofitClient.getRetrofit().create(ApiService.class);
        } else if (flag == 1) {
            return RetrofitClient.getBackupRetrofit().create(ApiService.class);
        }
        return null;
    }
}
