/*
 * Checks that a reply whose JSON status is -1 reaches a started AppBaseActivity as a MessageEvent
 * before the request's own callback runs, on success and on failure alike. Screen and a Calls
 * subclass both append to the shared ORDER list, so the list shows which side ran first. Other
 * status values, and a stopped screen, leave only the callback's entry.
 */
package com.app.library;

import static org.junit.Assert.assertEquals;

import com.app.library.base.MessageEvent;
import com.app.library.data.AppRequest.DataProvider;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import ps.newstarmax.ui.base.AppBaseActivity;

/** A reply with JSON status -1 reaches the open screen on EventBus before the result. */
public class SessionSignalTest extends LibraryTestBase {
    /**
     * Static because Robolectric creates Screen itself and the test holds no reference to hand it;
     * order clears it before each call.
     */
    static final List<String> ORDER = new ArrayList<>();

    public static class Screen extends AppBaseActivity {
        @Override
        public void onMessageEvent(MessageEvent event) {
            super.onMessageEvent(event);
            ORDER.add("event");
        }
    }

    private List<String> order(int code, String body, Consumer<Calls> call) {
        ORDER.clear();
        reply(code, "application/json", body);
        // Each override records first and then delegates, so the base class still does the
        // bookkeeping that await depends on.
        Calls calls = new Calls() {
            @Override
            public void onSuccess(Object response, int source) {
                ORDER.add("result");
                super.onSuccess(response, source);
            }

            @Override
            public void onFail(Object payload, boolean flag) {
                ORDER.add("fail");
                super.onFail(payload, flag);
            }
        };
        call.accept(calls);
        calls.await(1);
        // Copied so that the next call's clear leaves the returned list intact.
        return new ArrayList<>(ORDER);
    }

    @Test
    public void statusMinusOneReachesTheOpenScreenBeforeTheResult() {
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        DataProvider<JSONObject> p = new DataProvider<>(JSONObject.class);
        RequestParams params = new RequestParams("a", "1");
        assertEquals(List.of("event", "result"), order(200, "{\"status\":-1}", c -> p.getNetworkOnly(url("/g"), null, c)));
        assertEquals(List.of("event", "result"), order(200, "{\"status\":-1}", c -> p.patchNetworkOnly(url("/pa"), params, c)));
        // A 401 carrying status -1 still raises the event, followed by the fail callback.
        assertEquals(List.of("event", "fail"), order(401, "{\"status\":-1}", c -> p.postNetworkOnly(url("/p"), params, c)));
        assertEquals(List.of("result"), order(200, "{\"status\":1}", c -> p.getNetworkOnly(url("/g"), null, c)));
        // A non-numeric status is not taken as -1.
        assertEquals(List.of("result"), order(200, "{\"status\":\"x\"}", c -> p.getNetworkOnly(url("/g"), null, c)));

        screen.pause().stop();
        // After pause and stop, the same -1 reply no longer records an event.
        assertEquals(List.of("result"), order(200, "{\"status\":-1}", c -> p.getNetworkOnly(url("/g"), null, c)));
        screen.destroy();
    }
}
