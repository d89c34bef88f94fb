/*
 * Default implementation of DataHandlerInterface: the two success callbacks and the two failure
 * callbacks only log "not implemented" at error level under TAG, and onProgress does nothing, so a
 * subclass can override just the callbacks it needs.
 */
package com.app.library.data.interfaces;

import android.util.Log;

import java.util.ArrayList;

public class DataHandler<T> implements DataHandlerInterface<T> {
    public static final String TAG = DataHandler.class.getSimpleName();

    @Override
    public void onSuccess(ArrayList<T> response, int source) {
        Log.e(TAG, "not implemented");
    }
    @Override
    public void onSuccess(T response, int source) {
        Log.e(TAG, "not implemented");
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {

    }

    @Override
    public void onFail(Exception error) {
        Log.e(TAG, "not implemented");

    }

    @Override
    public void onFail(Object object, boolean connectToInternet) {
        Log.e(TAG, "not implemented");
    }
}
