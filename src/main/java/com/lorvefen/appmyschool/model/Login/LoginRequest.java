/*
 * Write-only Gson body: callers fill it through setters and the serializer reads the private
 * fields directly. The Java names can therefore differ from the JSON keys, as userName maps to
 * username and parentId to parent_id. There are no getters, so nothing in the app reads a request
 * back.
 */
package com.lorvefen.appmyschool.model.Login;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the login and notification requests.
 */
public class LoginRequest {
    @SerializedName("username")
    private String userName;
    @SerializedName("password")
    private String password;
    @SerializedName("imei")
    private String imei;
    @SerializedName("token")
    private String token;
    @SerializedName("parent_id")
    private String parentId;
    @SerializedName("school_id")
    private String schoolId;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
