/*
 * Retrofit definition of the login call, which POSTs a LoginRequest as the JSON body to
 * appusers/login and parses a LoginResponse.
 */
package com.lorvefen.appmyschool.http;

import com.lorvefen.appmyschool.model.Login.LoginRequest;
import com.lorvefen.appmyschool.model.Login.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginInterface {

    @POST("appusers/login")
    Call<LoginResponse> postLogin(@Body LoginRequest loginRequest);
}
