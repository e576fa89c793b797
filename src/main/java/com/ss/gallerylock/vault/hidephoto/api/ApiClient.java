package com.ss.gallerylock.vault.hidephoto.api;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one shared Retrofit instance for the app's server; every caller gets the same client.
 */
public class ApiClient {

    private static Retrofit retrofitSky;
    public static final String BASE_URL_SKYLIGHT = "http://appserver.example/";


    /**
     * The system property "skylight.url", when set, replaces the base URL (a test points it at a
     * server on this machine).
     * Builds the client on the first call and returns that same instance afterwards, so later
     * changes to the base URL or converter never reach an existing client.
     */
    public static Retrofit getSkylightClient() {
        if (retrofitSky == null) {
            retrofitSky = new retrofit2.Retrofit.Builder()
                    .baseUrl(System.getProperty("skylight.url", BASE_URL_SKYLIGHT))
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }
        return retrofitSky;
    }
}
