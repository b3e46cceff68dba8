package com.cybelor.aoshopingbs.api;

import android.app.Dialog;
import android.content.Context;

import retrofit2.Retrofit;

/**
 * Holds the ApiService over RequestUrls.BASE_URL; when BASE_URL changes, the next getInstance
 * builds a new one.
 */
public class RetrofitUtils {
    private static RetrofitUtils instance;

    private final String baseUrl;
    private final ApiService service;

    private RetrofitUtils(String baseUrl) {
        this.baseUrl = baseUrl;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .build();
        service = retrofit.create(ApiService.class);
    }

    /**
     * context and dialog (the caller's loading dialog) are not needed here: the callers show the
     * dialog before the request and dismiss it in their callbacks.
     */
    public static synchronized RetrofitUtils getInstance(Context context, Dialog dialog) {
        String baseUrl = RequestUrls.BASE_URL;
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new RetrofitUtils(baseUrl);
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }
}
