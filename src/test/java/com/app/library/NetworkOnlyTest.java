/*
 * Drives each network-only method of DataProvider against the local server from LibraryTestBase.
 * For each call it checks the request line and Content-Type that the server recorded, the single
 * callback, and the value handed to that callback. The call helper takes the server's request
 * count before firing and waits for one callback through Calls. It then reads requests and headers
 * at that count, so calls must run one after another. The answer helper queues a reply and returns
 * the callback's log line, so the failure test can compare the exact shapes each verb gives,
 * offline included.
 */
package com.app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.app.library.data.AppRequest.DataProvider;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** DataProvider's network-only calls against a local server. */
public class NetworkOnlyTest extends LibraryTestBase {
    /**
     * Serves both as the content type of queued replies and as the expected prefix of a request's
     * Content-Type.
     */
    private static final String JSON = "application/json";

    /** Makes one call, checks what the server received, and returns the delivered value. */
    private Object call(Consumer<Calls> call, String request, String contentType) {
        // Taken before the call so that requests.get(before) and headers.get(before) pick out
        // exactly this call's entry, and the count check below catches a missing or extra request.
        int before = requestCount();
        Calls calls = new Calls();
        call.accept(calls);
        calls.await(1);
        assertEquals(before + 1, requestCount());
        assertEquals(request, requests.get(before));
        // A null contentType skips the header check, as the GET and DELETE cases do; startsWith
        // lets parameters appended after the type still match.
        if (contentType != null) assertTrue(headers.get(before).getFirst("Content-Type").startsWith(contentType));
        assertEquals(1, calls.log.size());
        // Either prefix counts as success, because a single object and a list are logged
        // differently; the log itself is the failure message, so a mismatch shows what arrived.
        assertTrue(calls.log.toString(), calls.log.get(0).startsWith("ok 2") || calls.log.get(0).startsWith("list 2"));
        return calls.values.get(0);
    }

    /**
     * Wraps raw text as a UTF-8 entity for the verbs that send a body rather than form parameters.
     */
    static StringEntity body(String text) {
        return new StringEntity(text, java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void eachVerbReachesTheServerAndTheReplyIsMapped() throws Exception {
        DataProvider<Item> items = new DataProvider<>(Item.class);
        reply(200, JSON, "{\"id\":7,\"name\":\"a\"}");
        // The recorded request reads as method, path with query, then body; a GET has no body, so
        // the string ends in a space, and the space in "x y" arrives form-encoded as '+'.
        Object one = call(c -> items.getNetworkOnly(url("/get"), new RequestParams("q", "x y"), c), "GET /get?q=x+y ", null);
        assertEquals("7:a", one.toString());
        assertTrue(one instanceof Item);

        reply(200, JSON, "[{\"id\":1,\"name\":\"a\"},{\"id\":2,\"name\":\"b\"}]");
        // getNetworkOnly2 maps a JSON array reply to an ArrayList with one Item per element, so
        // "[1:a, 2:b]" is the list's toString over two Items.
        ArrayList<?> list = (ArrayList<?>) call(c -> items.getNetworkOnly2(url("/list"), null, c), "GET /list ", null);
        assertEquals("[1:a, 2:b]", list.toString());
        assertTrue(list.get(1) instanceof Item);

        reply(200, JSON, "{\"ok\":true}");
        // Form parameters go into the POST body, leaving the path without a query and the type
        // form-urlencoded.
        Object object = call(c -> new DataProvider<>(JSONObject.class).postNetworkOnly(url("/form"), new RequestParams("a", "1"), c),
                "POST /form a=1", "application/x-www-form-urlencoded");
        assertTrue(object instanceof JSONObject);

        reply(200, JSON, "[1,2]");
        DataProvider<JSONArray> arrays = new DataProvider<>(JSONArray.class);
        Object array = call(c -> arrays.postNetworkOnly(url("/json"), body("{\"b\":2}"), c), "POST /json {\"b\":2}", JSON);
        assertEquals("[1,2]", array.toString());
        assertTrue(array instanceof JSONArray);
        // No new reply is queued here, so these calls rely on the [1,2] reply staying in effect.
        call(c -> arrays.postNetworkOnly2(url("/json2"), body("{}"), c), "POST /json2 {}", JSON);
        call(c -> arrays.put(url("/put"), body("{\"c\":3}"), c), "PUT /put {\"c\":3}", JSON);
        call(c -> arrays.patchNetworkOnly(url("/patch"), new RequestParams("d", "4"), c), "PATCH /patch d=4", "application/x-www-form-urlencoded");
        call(c -> arrays.delete(url("/del"), body("{\"e\":5}"), c), "DELETE /del {\"e\":5}", null);
        // deleteParams puts its parameters in the query as a GET does, so the body part is empty.
        call(c -> arrays.deleteParams(url("/del"), new RequestParams("id", "6"), c), "DELETE /del?id=6 ", null);
    }

    /** Answers with code, type and body, makes the call and returns its single callback. */
    private String answer(int code, String type, String body, Consumer<Calls> call) {
        reply(code, type, body);
        Calls calls = new Calls();
        call.accept(calls);
        calls.await(1);
        // The " (array)" suffix tells a JSONArray payload apart from the same text given as a
        // string.
        return calls.log.get(0) + (calls.values.get(0) instanceof JSONArray ? " (array)" : "");
    }

    @Test
    public void failuresReachTheHandlerInTheShapesNetworkProviderGives() {
        DataProvider<Item> items = new DataProvider<>(Item.class);
        Consumer<Calls> get = c -> items.getNetworkOnly(url("/g"), null, c);
        Consumer<Calls> post = c -> items.postNetworkOnly(url("/p"), new RequestParams("a", "1"), c);
        Consumer<Calls> put = c -> items.put(url("/u"), body("{}"), c);
        Consumer<Calls> patch = c -> items.patchNetworkOnly(url("/pa"), new RequestParams("a", "1"), c);
        Consumer<Calls> delete = c -> items.delete(url("/d"), body("{}"), c);
        String text = "text/plain", error = "{\"error\":\"x\"}";
        // get hides the server text behind a fixed message; the other verbs forward it.
        assertEquals("fail Server Side Error true", answer(500, text, "boom", get));
        // Even a 200 counts as a failure for get when the body is not JSON, and it reports the
        // same fixed message.
        assertEquals("fail Server Side Error true", answer(200, text, "not json", get));
        assertEquals("fail " + error + " true", answer(422, JSON, error, get));
        // A JSON array error body reaches the handler as a JSONArray, hence the suffix.
        assertEquals("fail [1] true (array)", answer(400, JSON, "[1]", get));
        assertEquals("fail boom true", answer(500, text, "boom", post));
        assertEquals("fail " + error + " true", answer(422, JSON, error, post));
        assertEquals("fail [1] true (array)", answer(400, JSON, "[1]", post));
        // A JSON content type with a body that cannot be parsed gives an empty payload and false,
        // the same shape as the offline case below.
        assertEquals("fail  false", answer(500, JSON, "{broken", post));
        assertEquals("fail boom true", answer(500, text, "boom", put));
        assertEquals("fail " + error + " true", answer(404, JSON, error, patch));
        // delete treats a 200 that is not JSON as success.
        assertEquals("ok 2 done", answer(200, text, "done", delete));
        assertEquals("fail nope true", answer(404, text, "nope", delete));

        // Offline: every verb fails with ("", false) at once and sends nothing.
        int sent = requestCount();
        // Clearing the active network info is what puts the app offline for every verb that
        // follows.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        for (Consumer<Calls> call : List.of(get, post, put, patch, delete)) {
            Calls calls = new Calls();
            call.accept(calls);
            // No await here: the log is already filled when accept returns, so the offline failure
            // is delivered during the call itself.
            assertEquals(List.of("fail  false"), calls.log);
        }
        // An unchanged count shows that none of the five calls reached the server.
        assertEquals(sent, requestCount());
    }

    @Test
    public void bearerTokenIsSentOnceHawkHoldsIt() {
        DataProvider<JSONObject> p = new DataProvider<>(JSONObject.class);
        answer(200, JSON, "{}", c -> p.getNetworkOnly(url("/a"), null, c));
        // Indexes 0 to 2 assume these are the test's first three recorded requests;
        // X-Requested-With is sent even without a token.
        assertNull(headers.get(0).getFirst("X-Authorization"));
        assertEquals("XMLHttpRequest", headers.get(0).getFirst("X-Requested-With"));

        // The token stored here shows up on the very next request, so it is read at the time of
        // each call.
        com.orhanobut.hawk.Hawk.put("token", "abc");
        answer(200, JSON, "{}", c -> p.postNetworkOnly(url("/a"), new RequestParams(), c));
        assertEquals("Bearer abc", headers.get(1).getFirst("X-Authorization"));

        com.orhanobut.hawk.Hawk.delete("token");
        answer(200, JSON, "{}", c -> p.getNetworkOnly(url("/a"), null, c));
        // After deletion the header is gone again rather than kept from the earlier call.
        assertNull(headers.get(2).getFirst("X-Authorization"));
    }
}
