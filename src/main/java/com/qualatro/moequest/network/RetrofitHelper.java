package com.qualatro.moequest.network;

import com.qualatro.moequest.network.api.EssayApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Gives the app's server API and holds the logged-in user (empty strings when logged out). The
 * server address is the system property chouqian.api.url, by default the app's own host.
 */
public class RetrofitHelper {

    public static final String BASE_URL_PROPERTY = "chouqian.api.url";

    private static final String DEFAULT_BASE_URL = "http://203.0.113.9/";

    public static String userid = "";
    public static String username = "";
    public static String headimage = "";
    public static String persionalSign = "";

    private static Retrofit retrofit;

    /**
     * Synchronized so that concurrent callers share one Retrofit. A new API proxy is made on every
     * call.
     */
    public static synchronized EssayApi getEssayApi() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        // Rebuilt only when the setting changed since the last call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // baseUrl throws IllegalArgumentException unless the address ends in "/", so a value
            // set in the property must keep that.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(EssayApi.class);
    }
}
