/*
 * Application subclass that, at process start, stores itself for static access and fills
 * AppConstants: code0, which picks the name and icon branch AboutActivity shows, then a project ID
 * and five placement IDs.
 */
package com.belnelia.video;

import android.app.Application;

import com.belnelia.video.utils.AppConstants;

public class App extends Application {

    private static App instance;

    public static int adInterval;
    public static int adCount;
    public static int adRelatedInterval;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else runs here; getInstance() returns null until this line has
        // executed.
        instance = this;
        AppConstants.code0 = 2;

        AppConstants.projectId =  "YOUR_PROJECT_ID";
        AppConstants.facebookPlacementId1 = "YOUR_PLACEMENT_ID_1";
        AppConstants.facebookPlacementId2 = "YOUR_PLACEMENT_ID_2";
        AppConstants.facebookPlacementId3 = "YOUR_PLACEMENT_ID_3";
        AppConstants.facebookPlacementId4 = "YOUR_PLACEMENT_ID_4";
        AppConstants.facebookPlacementId5 = "YOUR_PLACEMENT_ID_5";
    }

    public static App getInstance() {
        return instance;
    }
}
