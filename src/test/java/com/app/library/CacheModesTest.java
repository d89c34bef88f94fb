package com.app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.library.data.AppRequest.DataProvider;
import com.app.library.data.Utils;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

/** The Hawk cache modes of DataProvider; source 1 is the cache, 2 the network. */
public class CacheModesTest extends LibraryTestBase {
    private final DataProvider<Item> items = new DataProvider<>(Item.class);

    private List<String> load(String body, int callbacks, Consumer<Calls> call) {
        reply(200, "application/json", body);
        Calls calls = new Calls();
        call.accept(calls);
        return calls.await(callbacks);
    }

    /** Lets any request that was wrongly started reach the server before counting. */
    private int settledRequestCount() throws InterruptedException {
        Thread.sleep(300);
        return requestCount();
    }

    @Test
    public void cacheThenNetworkAnswersFromCacheThenRefreshes() {
        Consumer<Calls> call = c -> items.getCacheThenNetwork(url("/ctn"), null, c);
        assertEquals(List.of("ok 2 1:a"), load("{\"id\":1,\"name\":\"a\"}", 1, call));
        assertEquals(List.of("ok 1 1:a", "ok 2 2:b"), load("{\"id\":2,\"name\":\"b\"}", 2, call));
        assertEquals("2:b", Hawk.get(url("/ctn")).toString());

        reply(500, "text/plain", "down");
        Calls failed = new Calls();
        call.accept(failed);
        assertEquals(List.of("ok 1 2:b", "fail Server Side Error true"), failed.await(2));
        assertEquals("2:b", Hawk.get(url("/ctn")).toString());
        assertEquals(3, requestCount());
    }

    @Test
    public void cacheOnlyGoesToTheNetworkOnlyWhenNothingIsCached() throws Exception {
        Consumer<Calls> call = c -> items.getCacheOnly(url("/co"), null, c);
        assertEquals(List.of("list 2 [1:a, 2:b]"), load("[{\"id\":1,\"name\":\"a\"},{\"id\":2,\"name\":\"b\"}]", 1, call));
        Calls cached = new Calls();
        call.accept(cached);
        assertEquals(List.of("list 1 [1:a, 2:b]"), cached.await(1));
        assertTrue(((ArrayList<?>) cached.values.get(0)).get(0) instanceof Item);
        assertEquals(1, settledRequestCount());
    }

    @Test
    public void perLaunchGoesToTheNetworkOncePerUtilsInit() throws Exception {
        Consumer<Calls> call = c -> items.getPerLaunch(url("/pl"), null, c);
        assertEquals(List.of("ok 2 1:a"), load("{\"id\":1,\"name\":\"a\"}", 1, call));
        List<String> again = load("{\"id\":2,\"name\":\"b\"}", 1, call);
        assertEquals(Set.of("ok 1 1:a"), new HashSet<>(again));
        assertEquals(1, settledRequestCount());

        Utils.init(RuntimeEnvironment.getApplication());
        assertEquals(List.of("ok 1 1:a", "ok 2 2:b"), load("{\"id\":2,\"name\":\"b\"}", 2, call));
        assertEquals(2, requestCount());
    }
}
