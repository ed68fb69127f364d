package com.lorvefen.appmyschool.model.Password;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the password change. The old password travels as its MD5, the new one as typed.
 */
public class PasswordRequest {
    @SerializedName("username")
    private String username;
    @SerializedName("old_password")
    private String oldPassword;
    @SerializedName("password")
    private String password;
    @SerializedName("conf_password")
    private String confPassword;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfPassword(String confPassword) {
        this.confPassword = confPassword;
    }
}
