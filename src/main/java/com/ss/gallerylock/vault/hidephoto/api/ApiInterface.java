/*
 * Declares a Retrofit endpoint that posts an app's name, icon, package name and account id as form
 * fields and parses the reply into AppCount.
 */
package com.ss.gallerylock.vault.hidephoto.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {
    @FormUrlEncoded
    @POST("Admin/api/AppDownloadInfo.php")
    Call<AppCount> postApplicationCount(@Field("app_name") String app_name,
                                        @Field("app_icon") String app_icone,
                                        @Field("package_name") String package_name,
                                        @Field("app_acc_id") String app_acc_id);
}
