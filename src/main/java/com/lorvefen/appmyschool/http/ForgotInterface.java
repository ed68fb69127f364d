/*
 * Retrofit definition of the password-reset call, which POSTs a ForgotRequest as the body to
 * appusers/reset relative to the base URL.
 */
package com.lorvefen.appmyschool.http;

import com.lorvefen.appmyschool.model.Forgot.ForgotRequest;
import com.lorvefen.appmyschool.model.Forgot.ForgotResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ForgotInterface {
    @POST("appusers/reset")
    Call<ForgotResponse> postForgot(@Body ForgotRequest forgotRequest);
}
