/*
 * Static gateway to one shared AsyncHttpClient. Every verb first refreshes the auth headers on
 * that client, then sends the request tagged with Utils.getContext(), so cancelAll can stop them
 * together. A non-null StringEntity is sent as the body; otherwise the RequestParams go out
 * instead.
 */
package com.app.library.data.AppRequest;

import android.util.Log;

import com.app.library.data.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;

import cz.msebera.android.httpclient.entity.StringEntity;

public class RestClient {
    /**
     * A single client for the whole process, so headers set on it apply to every later request
     * until changed.
     */
    private static AsyncHttpClient client = Utils.getRequestsManager();

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        Log.e("RestClient", "Full Url: " + ((params == null) ? url : (url + "   " + params.toString())));
        // Headers are refreshed on each call, so a token stored or removed between requests takes
        // effect on the next one.
        addAuthentication();
        client.get(Utils.getContext(), url, params, responseHandler);
    }

    public static void post(String url, RequestParams params, StringEntity stringEntity, AsyncHttpResponseHandler responseHandler) {
        addAuthentication();
        // A null entity means form or query params are sent; otherwise the entity alone is sent
        // and params are ignored.
        if (stringEntity == null) {
            Log.e("RestClient", "Full Url: " + ((params == null) ? url : (url + "   " + params.toString())));
            client.post(Utils.getContext(), url, params, responseHandler);
        } else {
            Log.e("RestClient", "Full Url: " + ((stringEntity == null) ? url : (url + "   " + stringEntity.toString())));
            // Post, put and patch label the entity as JSON, while delete below passes no content
            // type.
            client.post(Utils.getContext(), url, stringEntity, "application/json", responseHandler);
        }

    }

    public static void put(String url, RequestParams params, StringEntity stringEntity, AsyncHttpResponseHandler responseHandler) {
        addAuthentication();

        if (stringEntity == null) {
            Log.e("RestClient", "Full Url: " + ((params == null) ? url : (url + "   " + params.toString())));
            client.put(Utils.getContext(), url, params, responseHandler);
        } else {
            Log.e("RestClient", "Full Url: " + ((stringEntity == null) ? url : (url + "   " + stringEntity.toString())));
            // Same body-or-params rule as post.
            client.put(Utils.getContext(), url, stringEntity, "application/json", responseHandler);
        }
    }

    public static void patch(String url, RequestParams params, StringEntity stringEntity, AsyncHttpResponseHandler responseHandler) {
        addAuthentication();
        if (stringEntity == null) {
            Log.e("RestClient", "Full Url: " + ((params == null) ? url : (url + "   " + params.toString())));
            // Same body-or-params rule as post.
            client.patch(Utils.getContext(), url, params, responseHandler);
        } else {
            Log.e("RestClient", "Full Url: " + ((stringEntity == null) ? url : (url + "   " + stringEntity.toString())));
            client.patch(Utils.getContext(), url, stringEntity, "application/json", responseHandler);
        }
    }

    public static void delete(String url, RequestParams params, StringEntity stringEntity, AsyncHttpResponseHandler responseHandler) {
        addAuthentication();
        Log.e("RestClient", "Full Url: " + ((stringEntity == null) ? url : (url + "   " + stringEntity.toString())));
        if (stringEntity == null) {
            // Without a body (deleteParams), the params go in the query string.
            client.delete(Utils.getContext(), url, null, params, responseHandler);
        } else {
            // A delete with a body sends no params and passes null as its content type.
            client.delete(Utils.getContext(), url, stringEntity, null, responseHandler);
        }

    }

    /**
     * Sets X-Authorization from the Hawk "token", or removes it from the shared client once the
     * token is gone.
     */
    public static void addAuthentication() {
        if (Hawk.contains("token")) {
            client.addHeader("X-Authorization", "Bearer " + Hawk.get("token").toString());
        } else {
            client.removeHeader("X-Authorization");
        }

        // Set again on every call. Because the client is shared, it stays on all requests.
        client.addHeader("X-Requested-With", "XMLHttpRequest");
    }

    /**
     * Cancels every request sent with Utils.getContext(), interrupting running ones. For requests
     * from NetworkProvider.get, this arrives as onCancel.
     */
    public static void cancelAll() {
        client.cancelRequests(Utils.getContext(), true);
    }

    /**
     * Writes fixed entries into the given params, overwriting any existing keys of the same names,
     * and returns that same object rather than a copy.
     */
    public static RequestParams addRequestParams(RequestParams params) {
        params.put("skip", "auth");
        params.put("oauth_consumer_key", "");
        params.put("oauth_nonce", "1");
        params.put("oauth_signature", "1");
        params.put("oauth_signature_method", "1");
        params.put("oauth_timestamp", "1");
        return params;
    }
}
