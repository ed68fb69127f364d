/*
 * Deserialized from the school object nested in the login reply. Every field is a string,
 * including the pincode, so leading zeros and formatting come through unchanged. The Java names
 * carry a school prefix that the JSON keys lack: mobile maps to schoolMobile and logo maps to
 * schoolImage. Each field stays null when its key is missing, and the getters return it as is.
 */
package com.lorvefen.appmyschool.model.School;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the school in the login reply. The logo is the URL of its image.
 */
public class SchoolResponse {
    @SerializedName("school_code")
    private String schoolCode;
    @SerializedName("school_name")
    private String schoolName;
    @SerializedName("mobile")
    private String schoolMobile;
    @SerializedName("email")
    private String schoolEmail;
    @SerializedName("address")
    private String schoolAddress;
    @SerializedName("city")
    private String schoolCity;
    @SerializedName("state")
    private String schoolState;
    @SerializedName("pincode")
    private String schoolPincode;
    @SerializedName("logo")
    private String schoolImage;

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolMobile() {
        return schoolMobile;
    }

    public String getSchoolEmail() {
        return schoolEmail;
    }

    public String getSchoolAddress() {
        return schoolAddress;
    }

    public String getSchoolCity() {
        return schoolCity;
    }

    public String getSchoolState() {
        return schoolState;
    }

    public String getSchoolPincode() {
        return schoolPincode;
    }

    public String getSchoolImage() {
        return schoolImage;
    }
}
