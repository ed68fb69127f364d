/*
 * Read-only Gson target: the deserializer fills the private fields from the keys named in the
 * annotations, and the getters only hand them out. The nested school object becomes a
 * SchoolResponse, and the student and notification arrays become lists of StudentResponse and
 * NotificationResponse. Any key absent from the reply leaves its field null, so a reply that
 * carries only an error gives null from every other getter.
 */
package com.lorvefen.appmyschool.model.Login;

import com.google.gson.annotations.SerializedName;
import com.lorvefen.appmyschool.model.Child.StudentResponse;
import com.lorvefen.appmyschool.model.School.SchoolResponse;
import com.lorvefen.appmyschool.model.notification.NotificationResponse;

import java.util.ArrayList;

/**
 * Gson model of the login reply: the parent, the school, the children and the notifications, or
 * an error.
 */
public class LoginResponse {
    /**
     * Holds the portal's rejection text. It stays null when the reply has no error key.
     */
    @SerializedName("error")
    private String error;
    @SerializedName("username")
    private String userName;
    @SerializedName("imei")
    private String imei;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("address")
    private String address;
    @SerializedName("profile")
    private String profile;
    @SerializedName("school_id")
    private String schoolId;
    @SerializedName("parent_id")
    private String parentId;
    @SerializedName("school")
    private SchoolResponse school;
    /**
     * Gson builds these lists itself, so each is null rather than empty when its key is missing.
     * Callers must check before iterating.
     */
    @SerializedName("student")
    private ArrayList<StudentResponse> student;
    @SerializedName("notification")
    private ArrayList<NotificationResponse> notificationResponseList;

    public String getError() {
        return error;
    }

    public String getUserName() {
        return userName;
    }

    public String getImei() {
        return imei;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAddress() {
        return address;
    }

    public String getProfile() {
        return profile;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getParentId() {
        return parentId;
    }

    public SchoolResponse getSchool() {
        return school;
    }

    public ArrayList<StudentResponse> getStudent() {
        return student;
    }

    public ArrayList<NotificationResponse> getNotificationResponseList() {
        return notificationResponseList;
    }
}
