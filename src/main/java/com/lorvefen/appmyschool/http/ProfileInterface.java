/*
 * Retrofit definitions for reading one profile by id with GET and updating a profile with PUT. The
 * id given to getProfile is inserted as the last path segment, so an id of 42 requests
 * appusers/profile/id/42.
 */
package com.lorvefen.appmyschool.http;

import com.lorvefen.appmyschool.model.Profile.ProfileGetResponse;
import com.lorvefen.appmyschool.model.Profile.ProfilePutRequest;
import com.lorvefen.appmyschool.model.Profile.ProfilePutResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ProfileInterface {

    @GET("appusers/profile/id/{id}")
    Call<ProfileGetResponse> getProfile(@Path("id") String id);

    @PUT("appusers/profile")
    Call<ProfilePutResponse> postProfile(@Body ProfilePutRequest profileRequest);
}
