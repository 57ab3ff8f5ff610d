package com.ixroto.jiazhengclient.http;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.base.BaseApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one ApiUrl. Its base URL is the setting "jiazheng.base_url" (a system property) or,
 * without it, the string resource base_url.
 */
public class RetrofitUtils {
    /**
     * Cached together with apiBaseUrl; both are read and written only inside the synchronized
     * getApiUrl.
     */
    private static ApiUrl apiUrl;
    private static String apiBaseUrl;

    /** The API server's base URL, which also serves the app's web pages (f/index/...). */
    public static String baseUrl() {
        // Read on every call, so setting the system property at run time takes effect on the next
        // getApiUrl.
        return System.getProperty("jiazheng.base_url", BaseApplication.getInstance().getString(R.string.base_url));
    }

    public static synchronized ApiUrl getApiUrl() {
        String baseUrl = baseUrl();
        // Rebuilds when the base URL changes, so a client made for an old URL is never returned.
        if (apiUrl == null || !baseUrl.equals(apiBaseUrl)) {
            // Retrofit's baseUrl throws IllegalArgumentException unless the URL's path ends in
            // "/".
            apiUrl = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiUrl.class);
            apiBaseUrl = baseUrl;
        }
        return apiUrl;
    }
}
