/*
 * Fetches data of type T for a relative endpoint and passes results to the caller's DataHandler,
 * choosing per call whether to answer from the local cache, the network or both. Each method turns
 * the endpoint into a full URL through the shared URL builder, then hands the work to a fresh
 * CacheProvider or NetworkProvider. On the cache-aware paths, network results are wrapped so the
 * caller sees them with source 2, and they are written back under the full URL; cached answers
 * arrive with source 1. Failures pass straight through and leave the cache unchanged.
 */
package com.app.library.data.AppRequest;

import android.util.Log;

import com.app.library.data.CacheProvider;
import com.app.library.data.URLBuilder;
import com.app.library.data.interfaces.DataHandler;
import com.app.library.data.interfaces.UrlBuilderInterface;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;

public class DataProvider<T> {

    private static final String TAG = DataProvider.class.getSimpleName();
    /**
     * Element class passed to every NetworkProvider this object creates, so responses are parsed
     * as T.
     */
    private final Class<T> type;

    public DataProvider(Class<T> type) {
        this.type = type;
    }

    public Class<T> getType() {
        return type;
    }

    public static UrlBuilderInterface getBuilderInterface() {
        return URLBuilder.getInstance();
    }

    /**
     * A new instance per call is enough because stored values live in the static Hawk store, not
     * in the CacheProvider instance.
     */
    private CacheProvider<T> getCacheProvider() {
        return new CacheProvider<T>();
    }

    /**
     * A new NetworkProvider is built for each request, always with this provider's element type.
     */
    private NetworkProvider getNetworkProvider() {
        return new NetworkProvider(getType());
    }

    /**
     * On a cache hit the handler first receives the stored value with source 1, and the network
     * request still runs and later delivers with source 2, so a successful call can reach the
     * handler twice. On a miss only the network answer arrives.
     */
    public void getCacheThenNetwork(final String url, RequestParams params, final DataHandler dataHandler) {
        // The cache key is the full URL alone and params are not part of it, so calls to one URL
        // with different params read and overwrite the same entry.
        final String fullUrl = getBuilderInterface().getAbsoluteUrl(url);
        getCacheProvider().get(fullUrl, dataHandler);
        getNetworkProvider().get(fullUrl, params, new DataHandler<T>() {
            @Override
            public void onSuccess(ArrayList<T> objects, int source) {
                dataHandler.onSuccess(objects, 2);
                // The cache is written after the handler returns, so an exception thrown by the
                // handler skips the write.
                CacheProvider.put(fullUrl, objects);
            }

            @Override
            public void onSuccess(T object, int source) {
                dataHandler.onSuccess(object, 2);
                CacheProvider.put(fullUrl, object);
            }

            @Override
            public void onFail(Exception e) {
                dataHandler.onFail(e);
            }

            @Override
            public void onFail(Object fail, boolean connectToInternet) {
                dataHandler.onFail(fail, connectToInternet);
            }

        });
    }

    public void getCacheOnly(final String url, RequestParams params, final DataHandler dataHandler) {
        final String fullUrl = getBuilderInterface().getAbsoluteUrl(url);
        // The network is used only on a cache miss, so an entry already stored is never refreshed
        // by this method.
        if (!getCacheProvider().get(fullUrl, dataHandler)) {
            getNetworkProvider().get(fullUrl, params, new DataHandler<T>() {
                @Override
                public void onSuccess(ArrayList<T> objects, int source) {
                    dataHandler.onSuccess(objects, 2);
                    CacheProvider.put(fullUrl, objects);
                }

                @Override
                public void onSuccess(T object, int source) {
                    dataHandler.onSuccess(object, 2);
                    CacheProvider.put(fullUrl, object);
                }

                @Override
                public void onFail(Exception e) {
                    dataHandler.onFail(e);
                }

                @Override
                public void onFail(Object fail, boolean connectToInternet) {
                    dataHandler.onFail(fail, connectToInternet);
                }
            });
        }
    }

    public DataProvider<T> getPerLaunch(String url, RequestParams params, final DataHandler dataHandler) {
        final String fullUrl = getBuilderInterface().getAbsoluteUrl(url);
        // Any stored value for the URL is delivered here first, whether or not it was fetched
        // during this launch.
        getCacheProvider().get(fullUrl, dataHandler);

        // The network runs only when the URL is missing from the per-launch list, which
        // initHawkHelper empties. putPerLaunch then records the URL, so later calls in the same
        // launch are answered from the cache.
        if (!getCacheProvider().getPerLaunch(fullUrl, dataHandler)) {
            getNetworkProvider().get(fullUrl, params, new DataHandler<T>() {
                @Override
                public void onSuccess(ArrayList<T> objects, int source) {
                    dataHandler.onSuccess(objects, 2);
                    CacheProvider.putPerLaunch(fullUrl, objects);
                }

                @Override
                public void onSuccess(T object, int source) {
                    dataHandler.onSuccess(object, 2);
                    CacheProvider.putPerLaunch(fullUrl, object);
                }

                @Override
                public void onFail(Exception e) {
                    dataHandler.onFail(e);
                }

                @Override
                public void onFail(Object fail, boolean connectToInternet) {
                    dataHandler.onFail(fail, connectToInternet);
                }
            });
        }
        // Returns this provider so further calls can be chained.
        return this;
    }

    public void getNetworkOnly(String url, RequestParams params, final DataHandler dataHandler) {
        String fullUrl = getBuilderInterface().getAbsoluteUrl(url);
        Log.e("url123", url);
        Log.e("url1234", fullUrl);

        getNetworkProvider().get(fullUrl, params, dataHandler);
    }

    /**
     * Uses url unchanged, without the base URL, so the caller must pass a complete address.
     */
    public void getNetworkOnly2(String url, RequestParams params, final DataHandler dataHandler) {
        Log.e("url123", url);

        getNetworkProvider().get(url, params, dataHandler);
    }

    /**
     * POST form of getCacheThenNetwork, with the same order and source values. The posted params
     * are not part of the cache key.
     */
    public void postCacheThenNetwork(final String url, RequestParams params, final DataHandler dataHandler) {
        final String fullUrl = getBuilderInterface().getAbsoluteUrl(url);
        getCacheProvider().get(fullUrl, dataHandler);
        getNetworkProvider().post(fullUrl, params, new DataHandler<T>() {
            @Override
            public void onSuccess(ArrayList<T> objects, int source) {
                dataHandler.onSuccess(objects, 2);
                CacheProvider.put(fullUrl, objects);
            }

            @Override
            public void onSuccess(T object, int source) {
                dataHandler.onSuccess(object, 2);
                CacheProvider.put(fullUrl, object);
            }

            @Override
            public void onFail(Exception e) {
                dataHandler.onFail(e);
            }

            @Override
            public void onFail(Object fail, boolean connectToInternet) {
                dataHandler.onFail(fail, connectToInternet);
            }

        });
    }

    /**
     * The POST is sent only when nothing is stored under the full URL.
     */
    public void postCacheOnly(final String url, RequestParams params, final DataHandler dataHandler) {
        final String fullUrl = getBuilderInterface().getAbsoluteUrl(url);
        if (!getCacheProvider().get(fullUrl, dataHandler)) {
            getNetworkProvider().post(fullUrl, params, new DataHandler<T>() {
                @Override
                public void onSuccess(ArrayList<T> objects, int source) {
                    dataHandler.onSuccess(objects, 2);
                    CacheProvider.put(fullUrl, objects);
                }

                @Override
                public void onSuccess(T object, int source) {
                    dataHandler.onSuccess(object, 2);
                    CacheProvider.put(fullUrl, object);
                }

                @Override
                public void onFail(Exception e) {
                    dataHandler.onFail(e);
                }

                @Override
                public void onFail(Object fail, boolean connectToInternet) {
                    dataHandler.onFail(fail, connectToInternet);
                }
            });
        }
    }

    /**
     * Unlike getPerLaunch, there is no plain cache lookup first. A value stored by other methods
     * is delivered only if the URL is in the per-launch list.
     */
    public DataProvider<T> postPerLaunch(String url, RequestParams params, final DataHandler dataHandler) {
        final String fullUrl = getBuilderInterface().getAbsoluteUrl(url);

        if (!getCacheProvider().getPerLaunch(fullUrl, dataHandler)) {
            getNetworkProvider().post(fullUrl, params, new DataHandler<T>() {
                @Override
                public void onSuccess(ArrayList<T> objects, int source) {
                    dataHandler.onSuccess(objects, 2);
                    CacheProvider.putPerLaunch(fullUrl, objects);
                }

                @Override
                public void onSuccess(T object, int source) {
                    dataHandler.onSuccess(object, 2);
                    CacheProvider.putPerLaunch(fullUrl, object);
                }

                @Override
                public void onFail(Exception e) {

                    dataHandler.onFail(e);
                }

                @Override
                public void onFail(Object fail, boolean connectToInternet) {
                    dataHandler.onFail(fail, connectToInternet);
                }
            });
        }
        return this;
    }

    /**
     * Network only: nothing is read from or written to the cache, and the handler receives
     * NetworkProvider's result directly.
     */
    public void postNetworkOnly(String url, RequestParams params, final DataHandler dataHandler) {
        final String fullUrl = getBuilderInterface().getAbsoluteUrl(url);
        getNetworkProvider().post(fullUrl, params, dataHandler);
    }

    public void patchNetworkOnly(String url, RequestParams params, final DataHandler dataHandler) {
        final String fullUrl = getBuilderInterface().getAbsoluteUrl(url);
        getNetworkProvider().patch(fullUrl, params, dataHandler);
    }

    /**
     * This overload sends a prepared StringEntity as the body instead of form params.
     */
    public void postNetworkOnly(String url, StringEntity params, final DataHandler dataHandler) {
        String fullUrl = getBuilderInterface().getAbsoluteUrl(url);

        getNetworkProvider().post(fullUrl, params, dataHandler);
    }

    /**
     * The base URL is not prepended, so url must be complete.
     */
    public void postNetworkOnly2(String url, StringEntity params, final DataHandler dataHandler) {
        getNetworkProvider().post(url, params, dataHandler);
    }

    public void put(String url, StringEntity params, final DataHandler dataHandler) {
        String fullUrl = getBuilderInterface().getAbsoluteUrl(url);

        getNetworkProvider().put(fullUrl, params, dataHandler);
    }

    /**
     * Sends the DELETE with an entity body; deleteParams below sends form params instead.
     */
    public void delete(String url, StringEntity params, final DataHandler dataHandler) {
        String fullUrl = getBuilderInterface().getAbsoluteUrl(url);

        getNetworkProvider().delete(fullUrl, params, dataHandler);
    }

    public void deleteParams(String url, RequestParams params, final DataHandler dataHandler) {
        String fullUrl = getBuilderInterface().getAbsoluteUrl(url);

        getNetworkProvider().delete(fullUrl, params, dataHandler);
    }
}
