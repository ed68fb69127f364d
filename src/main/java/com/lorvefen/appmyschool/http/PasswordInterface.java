/*
 * Retrofit definition of the password change, sent as an HTTP PUT of a PasswordRequest to
 * appusers/password even though the method is named postPassword.
 */
package com.lorvefen.appmyschool.http;

import com.lorvefen.appmyschool.model.Password.PasswordRequest;
import com.lorvefen.appmyschool.model.Password.PasswordResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface PasswordInterface {
    @PUT("appusers/password")
    Call<PasswordResponse> postPassword(@Body PasswordRequest passwordRequest);
}
