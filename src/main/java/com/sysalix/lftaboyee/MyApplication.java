/*
 * Application subclass whose onCreate only calls the platform's onCreate and adds no setup of its
 * own.
 */
package com.sysalix.lftaboyee;

import android.app.Application;

public final class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
