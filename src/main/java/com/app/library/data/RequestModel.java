/*
 * Turns the fields of a subclass instance into request data by reflection. generateRequestParams
 * builds form or JSON parameters for a request body, and generateGetParams builds a URL query
 * string. Both read the field values of this instance, skip nulls and serialVersionUID, and turn
 * values into text by string concatenation.
 */
package com.app.library.data;

import android.util.Log;

import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;

public class RequestModel {
    public RequestParams generateRequestParams(Boolean useJson) {
        // Only the runtime class's own fields and those of its direct superclass are read, not
        // fields of classes further up.
        Class aClass = getClass();
        Field[] fields = aClass.getDeclaredFields();
        Field[] extendedFields = aClass.getSuperclass().getDeclaredFields();


        RequestParams requestParams = new RequestParams();
        for (Field field : fields) {
            try {


                field.setAccessible(true);
                // Static fields other than serialVersionUID are included too, since
                // getDeclaredFields returns them.
                if (field.get(this) != null) {
                    String finalString = "" + field.get(this);
                    if (!field.getName().equalsIgnoreCase("serialVersionUID"))
                        requestParams.put("" + field.getName(), "" + finalString);

                    Log.i("key", "" + field.getName());
                    Log.i("value", "" + finalString);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }

        for (Field field : extendedFields) {
            try {
                field.setAccessible(true);
                if (field.get(this) != null) {
                    if (!field.getName().equalsIgnoreCase("serialVersionUID"))
                        requestParams.put("" + field.getName(), "" + field.get(this));

                    Log.i("key", "" + field.getName());
                    Log.i("value", "" + field.get(this));
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }

        // The body is always sent as multipart unless the JSON streamer below replaces it.
        requestParams.setForceMultipartEntityContentType(true);
        // useJson is a Boolean, so passing null throws NullPointerException on unboxing. When it
        // is true the parameters are sent as a JSON body.
        if (useJson) {
            requestParams.setUseJsonStreamer(useJson);
        }
        Log.i("json", "" + requestParams);
        return requestParams;
    }

    /**
     * Builds a query string from this class's own fields only, not the parent's. Integer fields
     * equal to 0, values whose text is empty and serialVersionUID are dropped. For example, a=5,
     * b=0 and c="x y" give "?a=5&c=x+y" (the order follows the declared fields). Other values are
     * URL-encoded as UTF-8. The result always starts with "?", so with no usable fields it is just
     * "?".
     */
    public String generateGetParams() {
        Class aClass = getClass();
        Field[] fields = aClass.getDeclaredFields();

        String results = "";
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                if (field.get(this) != null) {
                    // Only Integer is treated as a number here. A Long or Double equal to 0 takes
                    // the other branch and is kept, because its text "0" is not empty.
                    if (field.get(this) instanceof Integer) {
                        if (((((Integer) field.get(this)).intValue()) != 0) && (!("" + field.get(this)).equalsIgnoreCase(""))) {

                            // Integer values are appended without URL encoding, since their text
                            // is only digits and a minus sign.
                            results += "" + field.getName() + "=" + field.get(this) + "&";
                        }
                    } else {
                        Log.i("type", "String");
                        if ((!("" + field.get(this)).equalsIgnoreCase("")) && !field.getName().equalsIgnoreCase("serialVersionUID")) {

                            results += "" + field.getName() + "=" + URLEncoder.encode("" + field.get(this), "UTF-8") + "&";
                        }
                    }
                }

            } catch (IllegalArgumentException e) {

                e.printStackTrace();
            } catch (IllegalAccessException e) {

                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        // Drops the '&' left after the last pair, so "a=5&" becomes "a=5" before the "?" is
        // prefixed.
        if (results.endsWith("&")) {
            results = removeTrailingAmpersand(results);
        }

        results = "?" + results;

        Log.i("GetParams", "" + results);
        return results;
    }

    /**
     * Removes at most one trailing '&', and returns an empty string unchanged.
     */
    public String removeTrailingAmpersand(String str) {
        if (str.length() > 0 && str.charAt(str.length() - 1) == '&') {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }
}
