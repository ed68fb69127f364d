/*
 * Gson body for saving the profile: five setter-only fields serialized under username, full_name,
 * email, mobile and address. The user name travels alongside the edited fields, and no getter
 * reads any value back.
 */
package com.lorvefen.appmyschool.model.Profile;

import com.google.gson.annotations.SerializedName;

public class ProfilePutRequest {
    @SerializedName("username")
    private String userName;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("address")
    private String address;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
