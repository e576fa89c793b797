package com.ss.gallerylock.vault.hidephoto.api;

import http.FormField;
import http.FormEncoded;
import http.Post;

import retrofit2.Call;

/**
 * Form-encoded POST to the base URL of ApiClient.getSkylightClient(); each parameter is sent under
 * the field name given in its annotation.
 */
public interface ApiInterface {
    /**
     * The method sends four form fields and expects the body to deserialize into AppCount.
     */
    @FormEncoded
    @Post("Admin/api/AppDownloadInfo.php")
    Call<AppCount> postApplicationCount(@FormField("app_name") String app_name,
                                        @FormField("app_icon") String app_icone,
                                        @FormField("package_name") String package_name,
                                        @FormField("app_acc_id") String app_acc_id);
}
