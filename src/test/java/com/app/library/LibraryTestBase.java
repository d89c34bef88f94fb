package com.app.library;

import static ps.newstarmax.AppTestBase.waitFor;


import com.app.library.data.interfaces.DataHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A local HTTP server on 127.0.0.1 that records each request ("METHOD /path?query body", headers)
 * and answers with the code, content type and body set by reply(). Also a recording handler.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LibraryTestBase {
    protected HttpServer server;
    protected final List<String> requests = new ArrayList<>();
    protected final List<com.sun.net.httpserver.Headers> headers = new ArrayList<>();
    private volatile int code = 200;
    private volatile String type = "application/json", body = "{}";

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            in.transferTo(got);
            synchronized (requests) {
                headers.add(ex.getRequestHeaders());
                requests.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + got.toString(StandardCharsets.UTF_8));
            }
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    protected String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    protected void reply(int code, String type, String body) {
        this.code = code;
        this.type = type;
        this.body = body;
    }

    protected int requestCount() {
        synchronized (requests) {
            return requests.size();
        }
    }

    /** A model that the replies map to with Gson. */
    public static class Item {
        int id;
        String name;

        @Override
        public String toString() {
            return id + ":" + name;
        }
    }

    /** Records each callback as "ok <source> <value>", "list <source> <values>" or "fail <payload> <flag>". */
    public static class Calls extends DataHandler<Object> {
        public final List<String> log = new ArrayList<>();
        public final List<Object> values = new ArrayList<>();

        @Override
        public void onSuccess(ArrayList<Object> response, int source) {
            values.add(response);
            log.add("list " + source + " " + response);
        }

        @Override
        public void onSuccess(Object response, int source) {
            values.add(response);
            log.add("ok " + source + " " + response);
        }

        @Override
        public void onFail(Exception error) {
            log.add("error " + error);
        }

        @Override
        public void onFail(Object payload, boolean flag) {
            values.add(payload);
            log.add("fail " + payload + " " + flag);
        }

        /** Waits for the n-th callback and returns the log. */
        public List<String> await(int n) {
            waitFor(() -> log.size() >= n);
            return log;
        }
    }
}
