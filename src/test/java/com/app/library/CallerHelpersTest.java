package com.app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.library.data.AppRequest.DataProvider;
import com.app.library.data.RequestModel;
import com.app.library.data.URLBuilder;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ps.newstarmax.utils.FavoriteUtils;
import ps.newstarmax.web.model.home.Movie;

/** RequestModel, URLBuilder and FavoriteUtils as a caller uses them. */
public class CallerHelpersTest extends LibraryTestBase {

    static class Base extends RequestModel {
        String inherited = "up";
        String unset = null;
    }

    static class Query extends Base {
        Integer page = 2;
        Integer zero = 0;
        String text = "a b&c";
        String empty = "";
        String missing = null;
        int count = 3;
    }

    @Test
    public void getParamsDropZeroEmptyAndNullAndSkipTheParent() {
        assertEquals("?page=2&text=a+b%26c&count=3", new Query().generateGetParams());
        assertEquals("?", new RequestModel().generateGetParams());
    }

    private String sent(boolean useJson) {
        int before = requestCount();
        Calls calls = new Calls();
        new DataProvider<>(JSONObject.class).postNetworkOnly(url("/model"), new Query().generateRequestParams(useJson), calls);
        calls.await(1);
        return headers.get(before).getFirst("Content-Type") + "\n" + requests.get(before);
    }

    @Test
    public void requestParamsCarryOwnAndParentFieldsButNotNulls() throws Exception {
        String multipart = sent(false);
        assertTrue(multipart, multipart.startsWith("multipart/form-data"));
        for (String field : List.of("page", "zero", "text", "empty", "count", "inherited")) {
            assertTrue(field, multipart.contains("name=\"" + field + "\""));
        }
        assertFalse(multipart.contains("name=\"missing\"") || multipart.contains("name=\"unset\""));

        String json = sent(true);
        assertTrue(json, json.startsWith("application/json"));
        JSONObject body = new JSONObject(json.substring(json.indexOf('{')));
        assertEquals("2", body.getString("page"));
        assertEquals("up", body.getString("inherited"));
        body.remove("_elapsed"); // added by the client's JSON streamer
        assertEquals(body.toString(), 6, body.length());
    }

    @Test
    public void urlBuilderFillsTemplates() {
        Map<String, String> values = new HashMap<>();
        values.put("id", "7");
        values.put("part", "seasons");
        assertEquals("/movies/7/seasons/7", URLBuilder.getInstance().getAbsoluteUrl("/movies/{id}/{part}/{id}", new HashMap<>(values)));
        assertEquals("http://h/x", DataProvider.getBuilderInterface().getAbsoluteUrl("http://h/x"));
    }

    @Test
    public void favoriteUtilsKeepsOneMovieInHawk() {
        assertFalse(FavoriteUtils.Companion.hasMovie());
        assertEquals(Integer.valueOf(0), FavoriteUtils.Companion.getUserId());
        assertNull(FavoriteUtils.Companion.getMovie());

        FavoriteUtils.Companion.setMovie(new Gson().fromJson("{\"id\":5,\"name\":\"First\"}", Movie.class));
        FavoriteUtils.Companion.setMovie(new Gson().fromJson("{\"id\":9,\"name\":\"Second\"}", Movie.class));
        assertTrue(FavoriteUtils.Companion.hasMovie());
        assertEquals("Second", FavoriteUtils.Companion.getMovie().getName());
        assertEquals(Integer.valueOf(9), FavoriteUtils.Companion.getUserId());
        assertTrue(FavoriteUtils.Companion.printMovie().contains("\"name\":\"Second\""));
    }
}
