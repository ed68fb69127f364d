/*
 * Retrofit definition that fetches the notification list by POSTing a LoginRequest body to
 * appusers/notification; DataManager.postNotification calls it.
 */
package com.lorvefen.appmyschool.http;

import com.lorvefen.appmyschool.model.Login.LoginRequest;
import com.lorvefen.appmyschool.model.notification.NotificationListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NotificationInterface {

    @POST("appusers/notification")
    Call<NotificationListResponse> postNotification(@Body LoginRequest loginRequest);
}
