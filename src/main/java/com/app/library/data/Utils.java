/*
 * Holds the application context and one shared HTTP client. init must run before
 * getRequestsManager, because building the client's cookie store calls getContext, which throws
 * until a context is set.
 */
package com.app.library.data;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;

public final class Utils {
    /**
     * Null until getRequestsManager first runs.
     */
    public static AsyncHttpClient client;
    private static Context context;

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context cxt) {
        context = cxt;
        CacheProvider.initHawkHelper(cxt);
    }

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("u should init first");
    }

    /**
     * Creates the client once, under the class lock, with no retries, a 20000 ms timeout and a
     * persistent cookie store, so cookies survive app restarts.
     */
    public static synchronized AsyncHttpClient getRequestsManager() {

        if (client == null) {
            client = new AsyncHttpClient();
            client.setMaxRetriesAndTimeout(0, 20000);
            PersistentCookieStore myCookieStore = new PersistentCookieStore(getContext());
            client.setCookieStore(myCookieStore);
        }

        return client;
    }
}
