package com.app.library.data.interfaces;

import java.util.ArrayList;

/**
 * Receives the result of a data request: source 1 is the cache, 2 the network.
 */
public interface DataHandlerInterface<T> {
    void onSuccess(ArrayList<T> response, int source);

    void onSuccess(T response, int source);

    void onProgress(long bytesWritten, long totalSize);

    void onFail(Exception error);

    void onFail(Object object, boolean connectToInternet);
}
