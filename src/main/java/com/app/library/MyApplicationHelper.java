package com.app.library;

import android.app.Application;

import com.app.library.data.Utils;

/**
 * The application: starts the data layer (request client context and the Hawk cache) at launch.
 */
public class MyApplicationHelper extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }

    /**
     * Prefix that URLBuilder puts before every end point. The app's end points are already
     * absolute, so there is none.
     */
    public static String getBaseUrl() {
        return "";
    }
}
