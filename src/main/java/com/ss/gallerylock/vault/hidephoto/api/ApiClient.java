package com.ss.gallerylock.vault.hidephoto.api;

import converter.GsonConverter;

import com.google.gson.Gson;

import retrofit2.Retrofit;

/**
 * Holds one shared Retrofit instance for the app's server; every caller gets the same client.
 */
public class ApiClient {

    private static Retrofit retrofitSky;
    public static final String BASE_URL_SKYLIGHT = "http://appserver.example/";


    /**
     * Builds the client on the first call and returns that same instance afterwards, so later
     * changes to the base URL or converter never reach an existing client.
     */
    public static Retrofit getSkylightClient() {
        if (retrofitSky == null) {
            retrofitSky = new retrofit2.Retrofit.Builder()
                    .baseUrl(BASE_URL_SKYLIGHT)
                    .addConverterFactory(new GsonConverter(new Gson()))
                    .build();
        }
        return retrofitSky;
    }
}
