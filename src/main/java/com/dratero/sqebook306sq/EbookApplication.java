package com.dratero.sqebook306sq;

import android.app.Application;

/**
 * Makes the one AppOpenManager, which then follows the app's activities and process lifecycle.
 */
public class EbookApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);
    }
}
