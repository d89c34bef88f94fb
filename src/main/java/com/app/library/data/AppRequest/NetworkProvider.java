/*
 * Sends HTTP requests through RestClient and turns the JSON replies into callbacks on a
 * DataHandler. Successful bodies become either raw org.json values or Gson-mapped instances of the
 * class given to the constructor. Each public verb funnels into a private four-argument method
 * that checks connectivity and then hands RestClient an anonymous JsonHttpResponseHandler. Success
 * callbacks route arrays to JsonArrayParser and objects to JsonObjectParser. Every JSON-object
 * callback except delete's success path posts a MessageEvent on the default EventBus when "status"
 * is -1, before the DataHandler is told anything.
 */
package com.app.library.data.AppRequest;

import android.text.TextUtils;
import android.util.Log;

import com.app.library.Helpers.HelperUtils;
import com.app.library.base.MessageEvent;
import com.app.library.data.GenericListToken;
import com.app.library.data.NetworkHelper;
import com.app.library.data.interfaces.DataHandler;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class NetworkProvider<T> {

    private static final String TAG = NetworkProvider.class.getSimpleName();
    /**
     * The target class for Gson mapping; it also acts as a switch, since JSONObject.class or
     * JSONArray.class makes the parsers hand back the org.json value unchanged.
     */
    private final Class<T> type;
    private static final String RESULT_NAME = "result";
    private static final String FAIL_STATUS = "false";
    private static final String SUCCESS_STATUS = "true";

    /**
     * Passing JSONObject.class keeps object replies raw, and passing JSONArray.class keeps array
     * replies raw; any other class is used for Gson mapping.
     */
    public NetworkProvider(Class<T> type) {
        this.type = type;
    }

    public Class<T> getType() {
        return type;
    }

    /**
     * When offline, onFail("", false) runs on the caller's thread before get returns. Otherwise
     * exactly one of the callbacks below reports back later, and each success path passes 2 as
     * onSuccess's second argument.
     */
    public void get(String url, final RequestParams params, final DataHandler dataHandler) {
        if (!NetworkHelper.isConnected()) {
            dataHandler.onFail("", false);
        } else {
            // The library picks which onSuccess overload runs from how the body parses: a JSON
            // array, a JSON object or a plain string.
            RestClient.get(url, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    HelperUtils.printFullResponse("Response:", response.toString());
                    // Array bodies skip the status -1 check that object bodies get.
                    JsonArrayParser(response, dataHandler);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    HelperUtils.printFullResponse("Response:", response.toString());
                    // The status check happens before JsonObjectParser, so EventBus subscribers
                    // see the MessageEvent before the DataHandler receives the parsed result.
                    if (response != null) {
                        try {
                            if (response.has("status")) {
                                // getInt accepts a number or a numeric string such as "-1". A
                                // non-numeric status such as "true" throws JSONException, which is
                                // only printed, and parsing still goes ahead below.
                                if (response.getInt("status") == -1)
                                    EventBus.getDefault().post(new MessageEvent());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    JsonObjectParser(response, dataHandler);
                }
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    HelperUtils.printFullResponse("String Response:", response);
                    // A plain-string body goes to the handler as-is, with no Gson mapping,
                    // whatever the type field is.
                    dataHandler.onSuccess(response, 2);
                }


                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Log.e(TAG, "JSONObject Fail: " + ((responseString != null && !TextUtils.isEmpty(responseString)) ? responseString : "NULL"));
                    // In get, this failure passes a fixed message instead of the body. The post,
                    // put, patch and delete variants forward responseString itself.
                    dataHandler.onFail("Server Side Error", true);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                    Log.e("Error Type:", "JSONObject");
                    Log.e("throwable aaa", throwable.getLocalizedMessage());
                    Log.e(TAG, "JSONObject Fail: " + ((errorResponse != null) ? errorResponse.toString() : "NULL"));

                    if (errorResponse != null) {
                        try {
                            if (errorResponse.has("status")) {
                                if (errorResponse.getInt("status") == -1)
                                    EventBus.getDefault().post(new MessageEvent());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // A null error body becomes an empty string. The second argument is true here,
                    // while the other verbs pass errorResponse != null.
                    dataHandler.onFail((errorResponse != null) ? errorResponse.toString() : "", true);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    Log.e("Error Type:", "JsonArray");
                    Log.e(TAG, "JSONArray Fail: " + ((errorResponse != null) ? errorResponse.toString() : "NULL"));
                    // The JSONArray goes to onFail as the object itself, not as a string.
                    dataHandler.onFail(errorResponse, true);
                }

                @Override
                public void onCancel() {
                    // Requests cancelled through RestClient.cancelAll reach the handler here as a
                    // failure with an empty message. Only get overrides onCancel and onProgress.
                    dataHandler.onFail("", true);
                }

                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    // Upload and download byte counts are forwarded unchanged. totalSize comes
                    // from the library and may not be known in advance.
                    dataHandler.onProgress(bytesWritten, totalSize);
                }
            });
        }
    }

    /**
     * Turns an array reply into an ArrayList of T through the list type token, or passes it
     * through raw when type is JSONArray.class.
     */
    private void JsonArrayParser(JSONArray response, DataHandler dataHandler) {
        Type typeToken = new GenericListToken(getType());
        if (getType().equals(JSONArray.class)) {
            dataHandler.onSuccess(response, 2);
        } else {
            // If an element cannot be mapped onto T, Gson throws out of this method and the
            // DataHandler is never called for this request.
            ArrayList<T> result = new Gson().fromJson(response.toString(), typeToken);
            dataHandler.onSuccess(result, 2);
        }
    }

    /**
     * Each public overload passes null for whichever of params or body it lacks. RestClient relies
     * on that null body to decide whether to send form params or a JSON entity.
     */
    public void post(String url, RequestParams params, final DataHandler dataHandler) {
        post(url, params, null, dataHandler);
    }

    public void patch(String url, RequestParams params, final DataHandler dataHandler) {
        patch(url, params, null, dataHandler);
    }

    /**
     * Here the body is a ready-made StringEntity, which RestClient sends as application/json.
     */
    public void post(String url, StringEntity json, final DataHandler dataHandler) {
        post(url, null, json, dataHandler);
    }

    public void put(String url, StringEntity json, final DataHandler dataHandler) {
        put(url, null, json, dataHandler);
    }

    public void delete(String url, StringEntity json, final DataHandler dataHandler) {
        delete(url, null, json, dataHandler);
    }

    public void delete(String url, RequestParams params, final DataHandler dataHandler) {
        delete(url, params, null, dataHandler);
    }

    /**
     * Shared by both post overloads. Either params or body is null, never both by construction of
     * the callers. The callbacks match get's, apart from logging and how failures are reported.
     */
    private void post(String url, RequestParams params, StringEntity body, final DataHandler dataHandler) {
        if (!NetworkHelper.isConnected()) {
            dataHandler.onFail("", false);
        } else {
            // No onSuccess(String) override appears here, so a non-JSON body ends up wherever the
            // library's default handling sends it.
            RestClient.post(url, params, body, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    HelperUtils.printFullResponse("Response:", response.toString());
                    JsonArrayParser(response, dataHandler);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    HelperUtils.printFullResponse("Response:", response.toString());
                    if (response != null) {
                        try {
                            if (response.has("status")) {
                                if (response.getInt("status") == -1)
                                    EventBus.getDefault().post(new MessageEvent());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    JsonObjectParser(response, dataHandler);
                }


                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Log.e(TAG, "Throwable Fail: " + ((responseString != null && !TextUtils.isEmpty(responseString)) ? responseString : "NULL"));
                    Log.e(TAG, "Throwable Fail: " + ((throwable != null && !TextUtils.isEmpty(throwable.toString())) ? throwable.toString() : "NULL"));
                    Log.e(TAG,"Throwable Fail: " + statusCode);
                    // Passes the raw body, which may be null when the server sent nothing, unlike
                    // get's fixed message.
                    dataHandler.onFail(responseString, true);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    Log.e("Error Type:", "JsonObject");

                    Log.e(TAG, "JSONObject Fail: " + ((errorResponse != null) ? errorResponse.toString() : "NULL"));
                    Log.e(TAG,"Throwable Fail: " + statusCode);
                    if (errorResponse != null) {
                        try {
                            if (errorResponse.has("status")) {
                                if (errorResponse.getInt("status") == -1)
                                    EventBus.getDefault().post(new MessageEvent());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The second argument is false only when the failure carried no parseable JSON
                    // object. For example, a 500 with body {"status":-1} posts a MessageEvent and
                    // then calls onFail with that JSON text and true.
                    dataHandler.onFail((errorResponse != null) ? errorResponse.toString() : "", errorResponse != null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    Log.e("Error Type:", "JsonArray");

                    Log.e(TAG, "JSONArray Fail: " + ((errorResponse != null) ? errorResponse.toString() : "NULL"));
                    Log.e(TAG,"Throwable Fail: " + statusCode);
                    // As in get, the array goes to the handler as the object itself, not as a
                    // string.
                    dataHandler.onFail(errorResponse, true);
                }
            });
        }
    }

    /**
     * Follows the same callback contract as post, except that the status code is not logged.
     */
    private void put(String url, RequestParams params, StringEntity body, final DataHandler dataHandler) {
        if (!NetworkHelper.isConnected()) {
            dataHandler.onFail("", false);
        } else {
            RestClient.put(url, params, body, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    HelperUtils.printFullResponse("Response:", response.toString());
                    JsonArrayParser(response, dataHandler);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    HelperUtils.printFullResponse("Response:", response.toString());
                    if (response != null) {
                        try {
                            if (response.has("status")) {
                                if (response.getInt("status") == -1)
                                    EventBus.getDefault().post(new MessageEvent());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    JsonObjectParser(response, dataHandler);
                }


                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Log.e(TAG, "Throwable Fail: " + ((responseString != null && !TextUtils.isEmpty(responseString)) ? responseString : "NULL"));
                    Log.e(TAG, "Throwable Fail: " + ((throwable != null && !TextUtils.isEmpty(throwable.toString())) ? throwable.toString() : "NULL"));
                    dataHandler.onFail(responseString, true);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    Log.e("Error Type:", "JsonObject");
                    Log.e(TAG, "JSONObject Fail: " + ((errorResponse != null) ? errorResponse.toString() : "NULL"));

                    if (errorResponse != null) {
                        try {
                            if (errorResponse.has("status")) {
                                if (errorResponse.getInt("status") == -1)
                                    EventBus.getDefault().post(new MessageEvent());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    dataHandler.onFail((errorResponse != null) ? errorResponse.toString() : "", errorResponse != null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    Log.e("Error Type:", "JsonArray");
                    Log.e(TAG, "JSONArray Fail: " + ((errorResponse != null) ? errorResponse.toString() : "NULL"));
                    dataHandler.onFail(errorResponse, true);
                }
            });
        }
    }

    /**
     * Follows the same callback contract as put.
     */
    private void patch(String url, RequestParams params, StringEntity body, final DataHandler dataHandler) {
        if (!NetworkHelper.isConnected()) {
            dataHandler.onFail("", false);
        } else {
            RestClient.patch(url, params, body, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    HelperUtils.printFullResponse("Response:", response.toString());
                    JsonArrayParser(response, dataHandler);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    HelperUtils.printFullResponse("Response:", response.toString());

                    if (response != null) {
                        try {
                            if (response.has("status")) {
                                if (response.getInt("status") == -1)
                                    EventBus.getDefault().post(new MessageEvent());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    JsonObjectParser(response, dataHandler);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Log.e(TAG, "Throwable Fail: " + ((responseString != null && !TextUtils.isEmpty(responseString)) ? responseString : "NULL"));
                    Log.e(TAG, "Throwable Fail: " + ((throwable != null && !TextUtils.isEmpty(throwable.toString())) ? throwable.toString() : "NULL"));
                    dataHandler.onFail(responseString, true);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    Log.e("Error Type:", "JsonObject");
                    Log.e(TAG, "JSONObject Fail: " + ((errorResponse != null) ? errorResponse.toString() : "NULL"));
                    if (errorResponse != null) {
                        try {
                            if (errorResponse.has("status")) {
                                if (errorResponse.getInt("status") == -1)
                                    EventBus.getDefault().post(new MessageEvent());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    dataHandler.onFail((errorResponse != null) ? errorResponse.toString() : "", errorResponse != null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    Log.e("Error Type:", "JsonArray");
                    Log.e(TAG, "JSONArray Fail: " + ((errorResponse != null) ? errorResponse.toString() : "NULL"));
                    dataHandler.onFail(errorResponse, true);
                }
            });
        }
    }

    /**
     * Besides the shared callbacks, delete also handles plain-string success and maps a 200 string
     * failure to success.
     */
    private void delete(String url, RequestParams params, StringEntity body, final DataHandler dataHandler) {
        if (!NetworkHelper.isConnected()) {
            dataHandler.onFail("", false);
        } else {

            RestClient.delete(url, params, body, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    HelperUtils.printFullResponse("Response:", response.toString());
                    JsonArrayParser(response, dataHandler);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    HelperUtils.printFullResponse("Response:", response.toString());
                    // This success path sends object replies straight to JsonObjectParser without
                    // the status -1 check the other verbs make.
                    JsonObjectParser(response, dataHandler);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    // The library's default string handling runs first, then the raw string goes
                    // to the handler with the same 2 that the JSON paths use.
                    super.onSuccess(statusCode, headers, response);
                    dataHandler.onSuccess(response, 2);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Log.e(TAG, "Throwable Fail: " + ((responseString != null && !TextUtils.isEmpty(responseString)) ? responseString : "NULL"));
                    Log.e(TAG, "Throwable Fail: " + ((throwable != null && !TextUtils.isEmpty(throwable.toString())) ? throwable.toString() : "NULL"));
                    Log.e(TAG,"Throwable Fail: " + statusCode);
                    // a 200 whose body could not be parsed as JSON still counts as success
                    if (statusCode == 200) {
                        dataHandler.onSuccess(responseString, 2);
                    } else {
                        dataHandler.onFail(responseString, true);
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    Log.e("Error Type:", "JsonObject");
                    Log.e(TAG, "JSONObject Fail: " + ((errorResponse != null) ? errorResponse.toString() : "NULL"));

                    if (errorResponse != null) {
                        try {
                            if (errorResponse.has("status")) {
                                if (errorResponse.getInt("status") == -1)
                                    EventBus.getDefault().post(new MessageEvent());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Same rule as post: the second argument reflects whether a JSON error body
                    // was present.
                    dataHandler.onFail((errorResponse != null) ? errorResponse.toString() : "", errorResponse != null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    Log.e("Error Type:", "JsonArray");
                    Log.e(TAG, "JSONArray Fail: " + ((errorResponse != null) ? errorResponse.toString() : "NULL"));
                    dataHandler.onFail(errorResponse, true);
                }
            });
        }
    }

    /**
     * Maps an object reply onto T, or passes it through raw when type is JSONObject.class. As with
     * arrays, a body Gson cannot map throws before the handler is reached.
     */
    private void JsonObjectParser(JSONObject response, DataHandler dataHandler) {
        if (getType().equals(JSONObject.class)) {
            dataHandler.onSuccess(response, 2);
        } else {
            // Gson maps the whole top-level object, not a nested "result" field, so T must mirror
            // the full reply.
            T result = new Gson().fromJson(response.toString(), getType());
            dataHandler.onSuccess(result, 2);
        }
    }

    /**
     * An envelope-aware alternative to JsonObjectParser: it reads "status" and "result" and
     * unwraps "result" before mapping.
     */
    private void parse(JSONObject response, DataHandler dataHandler) {
        Type typeToken;
        try {
            if (response.has("status")) {
                // The comparison ignores case, so "TRUE" counts as success. A numeric status such
                // as 1 becomes "1" through getString and so falls to onFail.
                if (response.getString("status").equalsIgnoreCase("true")) {

                    // The first character of result's text picks the branch. For example,
                    // {"status":"true","result":[{"id":1}]} with a model class yields an ArrayList
                    // of one T.
                    if (response.get("result").toString().startsWith("[")) {
                        typeToken = new GenericListToken(getType());
                        if (getType().equals(JSONArray.class)) {
                            dataHandler.onSuccess(response.getJSONArray("result"), 2);
                        } else {
                            ArrayList<T> result = new Gson().fromJson(response.get("result").toString(), typeToken);
                            dataHandler.onSuccess(result, 2);
                        }
                    } else if (response.get("result").toString().startsWith("{")) {
                        if (getType().equals(JSONObject.class)) {
                            // For JSONObject.class the whole envelope is returned, not just
                            // "result", whereas the array branch returns only the "result" array.
                            dataHandler.onSuccess(response, 2);
                        } else {
                            T result = new Gson().fromJson(response.get("result").toString(), getType());
                            dataHandler.onSuccess(result, 2);
                        }
                    } else {
                        // A scalar result such as 5 or "ok" is not unwrapped; the entire envelope
                        // goes back as a string.
                        dataHandler.onSuccess(response.toString(), 2);
                    }
                } else {
                    // Any status other than "true" is a failure, and the full envelope text goes
                    // to onFail.
                    dataHandler.onFail(response.toString(), true);
                }
            } else {
                // Objects without a "status" key are treated as success and sent on as their JSON
                // text.
                dataHandler.onSuccess(response.toString(), 2);
            }
        } catch (JSONException e) {
            // A missing "result" key lands here, and then the DataHandler receives no callback at
            // all.
            e.printStackTrace();
        }
    }
}
