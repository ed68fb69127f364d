/*
 * Sends the app's HTTP requests for login, the notification list, password change, profile read
 * and update, and password reset, and reports each outcome to a listener the caller supplies.
 * Callers get the single instance with getInstance and call a public request method. That method
 * asks a private getter for a Retrofit proxy of the matching interface, enqueues the call, and
 * later invokes onSuccess with the parsed body or onError with a Throwable or the raw okhttp3
 * Response. All getters share one static Retrofit, built on first use with the base URL, the
 * timeout client, a main-thread callback executor and a Gson converter.
 */
package com.lorvefen.appmyschool.http;

import android.os.Handler;
import android.os.Looper;

import com.lorvefen.appmyschool.constants.AppConstants;
import com.lorvefen.appmyschool.model.Forgot.ForgotRequest;
import com.lorvefen.appmyschool.model.Forgot.ForgotResponse;
import com.lorvefen.appmyschool.model.Login.LoginRequest;
import com.lorvefen.appmyschool.model.Login.LoginResponse;
import com.lorvefen.appmyschool.model.Password.PasswordRequest;
import com.lorvefen.appmyschool.model.Password.PasswordResponse;
import com.lorvefen.appmyschool.model.Profile.ProfileGetResponse;
import com.lorvefen.appmyschool.model.Profile.ProfilePutRequest;
import com.lorvefen.appmyschool.model.Profile.ProfilePutResponse;
import com.lorvefen.appmyschool.model.notification.NotificationListResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * BASE_URL, used by every service getter, is not declared here and comes from the implemented
 * AppConstants interface.
 */
public class DataManager implements AppConstants {
    /*API_SERVICE*/
    private static Retrofit retrofit;
    /**
     * Connect and read timeouts of three minutes each mean a stalled request can wait that long
     * before onFailure fires; the Retrofit built first captures this client for all later calls.
     */
    final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .build();

    /**
     * Private, so the only instance is the one held by DataManagerSingleton.
     */
    private DataManager() {
    }

    /**
     * Returns the same object on every call; the first call loads DataManagerSingleton, and the
     * JVM initialises that class once and thread-safely, which creates INSTANCE lazily.
     */
    public static DataManager getInstance() {
        return DataManagerSingleton.INSTANCE;
    }

    private static class DataManagerSingleton {
        private static final DataManager INSTANCE = new DataManager();
    }

    //LOGIN
    private LoginInterface getService() {
        // retrofit is static and shared by all five getters, so whichever getter runs first builds
        // it and each later one reuses it with the same settings.
        if (retrofit == null) {
            // Retrofit requires a base URL ending in a slash, and the relative paths in the
            // interfaces, such as appusers/login, are resolved against it.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        // create returns a proxy that turns each annotated interface method into a Call, and a
        // fresh proxy is made on every request.
        return retrofit.create(LoginInterface.class);
    }

    /**
     * Uses the same lazy build as getService but returns the notification interface instead.
     */
    private NotificationInterface getNotification() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(NotificationInterface.class);
    }

    //PASSWORD
    private PasswordInterface passwordService() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(PasswordInterface.class);
    }

    //PROFILE
    private ProfileInterface profileService() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(ProfileInterface.class);
    }

    //FORGOT
    private ForgotInterface forgotService() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(ForgotInterface.class);
    }


    /*FORGOT*/
    public void postForgot(ForgotRequest forgotRequest, final DataManagerListener dataManagerListener) {
        // Builds the reset request; nothing is sent until enqueue.
        final Call<ForgotResponse> call = forgotService().postForgot(forgotRequest);
        // enqueue sends the request on OkHttp's background threads and returns at once, so
        // postForgot returns before any listener method runs.
        call.enqueue(new Callback<ForgotResponse>() {
            @Override
            public void onResponse(Call<ForgotResponse> call, Response<ForgotResponse> response) {

                // isSuccessful is true for status codes 200 to 299, so a 201 reply goes to
                // onSuccess while a 401 or 500 goes to onError.
                if (response.isSuccessful()) {
                    dataManagerListener.onSuccess(response.body());
                } else {
                    // For any other status, Retrofit leaves body() null, so the listener receives
                    // the raw okhttp3 Response, which carries the status code and message.
                    dataManagerListener.onError(response.raw());
                }
            }

            @Override
            public void onFailure(Call<ForgotResponse> call, Throwable t) {
                // Reached when no HTTP reply is obtained or the reply can't be parsed: a
                // connection error, a timeout after three minutes, or a Gson conversion failure.
                dataManagerListener.onError(t);
            }
        });
    }

    /*PROFILE*/
    public void getProfile(String studentID, final DataManagerListener dataManagerListener) {
        // studentID fills the {id} path segment, so an id of 42 requests appusers/profile/id/42.
        final Call<ProfileGetResponse> call = profileService().getProfile(studentID);
        // Each Retrofit is given the main looper as its callback executor, so these callbacks run
        // on the main thread and listeners may update views directly.
        call.enqueue(new Callback<ProfileGetResponse>() {
            @Override
            public void onResponse(Call<ProfileGetResponse> call, Response<ProfileGetResponse> response) {

                // Same split as postForgot: a 2xx status passes the body, and any other status
                // passes the raw response.
                if (response.isSuccessful()) {
                    dataManagerListener.onSuccess(response.body());
                } else {
                    dataManagerListener.onError(response.raw());
                }
            }

            @Override
            public void onFailure(Call<ProfileGetResponse> call, Throwable t) {
                dataManagerListener.onError(t);
            }
        });
    }

    public void putProfile(ProfilePutRequest profilePutRequest, final DataManagerListener dataManagerListener) {
        // Despite its name, postProfile sends an HTTP PUT to appusers/profile.
        final Call<ProfilePutResponse> call = profileService().postProfile(profilePutRequest);
        call.enqueue(new Callback<ProfilePutResponse>() {
            @Override
            public void onResponse(Call<ProfilePutResponse> call, Response<ProfilePutResponse> response) {

                if (response.isSuccessful()) {
                    dataManagerListener.onSuccess(response.body());
                } else {
                    dataManagerListener.onError(response.raw());
                }
            }

            @Override
            public void onFailure(Call<ProfilePutResponse> call, Throwable t) {
                dataManagerListener.onError(t);
            }
        });
    }

    /*PASSWORD*/
    public void putPassword(PasswordRequest passwordRequest, final DataManagerListener dataManagerListener) {
        // postPassword is likewise a PUT, sent to appusers/password.
        final Call<PasswordResponse> call = passwordService().postPassword(passwordRequest);
        call.enqueue(new Callback<PasswordResponse>() {
            @Override
            public void onResponse(Call<PasswordResponse> call, Response<PasswordResponse> response) {

                if (response.isSuccessful()) {
                    dataManagerListener.onSuccess(response.body());
                } else {
                    dataManagerListener.onError(response.raw());
                }
            }

            @Override
            public void onFailure(Call<PasswordResponse> call, Throwable t) {
                dataManagerListener.onError(t);
            }
        });
    }

    /*LOGIN*/
    public void doLogin(LoginRequest loginRequest, final DataManagerListener dataManagerListener) {
        // Login goes through getService, which may be the getter that first builds the shared
        // Retrofit.
        final Call<LoginResponse> call = getService().postLogin(loginRequest);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                if (response.isSuccessful()) {
                    dataManagerListener.onSuccess(response.body());
                } else {
                    dataManagerListener.onError(response.raw());
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                dataManagerListener.onError(t);
            }
        });
    }

    public void postNotification(LoginRequest loginRequest, final DataManagerListener dataManagerListener) {
        // The notification list is requested by POSTing the same LoginRequest body type used for
        // login to appusers/notification.
        final Call<NotificationListResponse> call = getNotification().postNotification(loginRequest);
        call.enqueue(new Callback<NotificationListResponse>() {
            @Override
            public void onResponse(Call<NotificationListResponse> call, Response<NotificationListResponse> response) {

                if (response.isSuccessful()) {
                    dataManagerListener.onSuccess(response.body());
                } else {
                    dataManagerListener.onError(response.raw());
                }
            }

            @Override
            public void onFailure(Call<NotificationListResponse> call, Throwable t) {
                dataManagerListener.onError(t);
            }
        });
    }

    /**
     * onSuccess receives the parsed body typed as Object, and the caller must cast it to the type
     * of the method it called. onError receives either a Throwable or the okhttp3 Response of a
     * non-2xx reply.
     */
    public interface DataManagerListener {
        void onSuccess(Object response);

        void onError(Object response);
    }

}
