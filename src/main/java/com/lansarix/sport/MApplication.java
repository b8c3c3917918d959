/*
 * Application subclass whose startup only runs the base application's onCreate.
 */
package com.lansarix.sport;

import xyz.belnenix.libs.BaseApplication;

public class MApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();

    }
}
