/*
 * Gson body of the forgot-password request, carrying the user name and e-mail under the keys
 * username and email. It has setters only, so nothing reads it back.
 */
package com.lorvefen.appmyschool.model.Forgot;

import com.google.gson.annotations.SerializedName;

public class ForgotRequest {
    @SerializedName("username")
    private String username;
    @SerializedName("email")
    private String email;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
