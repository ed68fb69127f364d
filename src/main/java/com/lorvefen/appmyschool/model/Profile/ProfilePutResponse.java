/*
 * Gson model of the profile-save reply. Message and error are separate keys, and either one is
 * null when the reply omits it.
 */
package com.lorvefen.appmyschool.model.Profile;

import com.google.gson.annotations.SerializedName;

public class ProfilePutResponse {
    @SerializedName("message")
    private String message;
    @SerializedName("error")
    private String error;

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }
}
