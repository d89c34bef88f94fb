/*
 * Stores and reads responses in the Hawk key-value store, keyed by full URL. It also keeps, under
 * "oneTimeRequest", the list of URLs fetched through the per-launch path since the last init.
 */
package com.app.library.data;

import android.content.Context;
import android.util.Log;

import com.app.library.data.interfaces.DataHandler;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public class CacheProvider<T> {
    private static final String TAG = CacheProvider.class.getSimpleName();

    public static void initHawkHelper(Context mainContext) {
        Hawk.init(mainContext).build();
        // Each init overwrites the per-launch list with an empty one, so per-launch marks expire
        // at each init while the stored values remain.
        put("oneTimeRequest", new ArrayList<String>());
    }

    public static <T> T get(String url) {
        return Hawk.get(url);
    }

    public static boolean contain(String key) {
        return Hawk.contains(key);
    }

    public static void put(String url, Object object) {

        Hawk.put(url, object);
    }

    /**
     * Returns true on a hit after calling the handler synchronously with source 1. Lists go to the
     * ArrayList overload and anything else to the object overload.
     */
    public boolean get(String url, DataHandler networkHandler) {
        if (contain(url)) {
            Object object = get(url);
            if (object instanceof ArrayList) {
                Log.e(TAG, "Found In Cache (ArrayList)");
                networkHandler.onSuccess((ArrayList) object, 1);
            } else {
                Log.e(TAG, "Found In Cache (Object)");
                networkHandler.onSuccess(object, 1);
            }
            return true;
        }
        return false;
    }

    public boolean getPerLaunch(final String url, DataHandler networkHandler) {

        // Depends on initHawkHelper having stored the list first.
        ArrayList<String> perLaunchRequests = get("oneTimeRequest");
        if (perLaunchRequests.contains(url)) {
            new CacheProvider<>().get(url, networkHandler);
            return true;
        }

        return false;
    }

    /**
     * Adds url to the per-launch list and stores the value, so getPerLaunch answers from cache
     * until the next init.
     */
    public static void putPerLaunch(String url, Object object) {

        ArrayList<String> perLaunchRequests = get("oneTimeRequest");
        perLaunchRequests.add(url);
        put(url, object);
        put("oneTimeRequest", perLaunchRequests);
    }
}
