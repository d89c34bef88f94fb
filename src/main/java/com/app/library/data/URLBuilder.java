/*
 * Builds request URLs through one eagerly created shared instance. One overload prefixes the
 * application's base URL to an endpoint, and the other fills {name} placeholders from a map.
 */
package com.app.library.data;

import com.app.library.MyApplicationHelper;
import com.app.library.data.interfaces.UrlBuilderInterface;

import java.util.HashMap;
import java.util.Map;

public class URLBuilder implements UrlBuilderInterface {
    private static final URLBuilder ourInstance = new URLBuilder();

    public static URLBuilder getInstance() {
        return ourInstance;
    }

    private URLBuilder() {

    }

    @Override
    public String getAbsoluteUrl(String endPoint) {
        // Plain concatenation, so no slash is added or removed between the base URL and the
        // endpoint.
        return MyApplicationHelper.getBaseUrl() + endPoint;
    }

    @Override
    public String getAbsoluteUrl(String endPoint, HashMap<String, String> parameters) {
        // Does not prepend the base URL. For example, "/users/{id}" with id=7 gives "/users/7",
        // and placeholders with no map entry stay as written.
        String fixedEndPoint = endPoint;
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            fixedEndPoint = fixedEndPoint.replace("{" + entry.getKey() + "}", entry.getValue());
        }

        return fixedEndPoint;
    }
}
