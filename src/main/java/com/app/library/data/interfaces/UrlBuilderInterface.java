package com.app.library.data.interfaces;

import java.util.HashMap;

public interface UrlBuilderInterface {
    String getAbsoluteUrl(String endPoint);

    String getAbsoluteUrl(String endPoint, HashMap<String, String> parameters);
}
