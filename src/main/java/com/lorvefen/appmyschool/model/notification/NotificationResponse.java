/*
 * Holds one notification, either filled by Gson from the login reply or built through the
 * constructor. The constructor sets nine of the eleven fields and leaves message_id and class_ids
 * null, so objects built that way return null from those two getters. parent_id has no getter,
 * though Gson can still write it out. Every value, including color, date and status, is a plain
 * string passed through unchanged.
 */
package com.lorvefen.appmyschool.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * One school notification, as the portal sends it and as SqliteHelper reads it back.
 */
public class NotificationResponse {
    @SerializedName("message_id")
    private String message_id;
    @SerializedName("school")
    private String school;
    @SerializedName("parent_id")
    private String parent_id;
    @SerializedName("class_ids")
    private String class_ids;
    @SerializedName("student_ids")
    private String student_ids;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;
    @SerializedName("color")
    private String color;
    @SerializedName("messagedate")
    private String messagedate;
    @SerializedName("status")
    private String status;

    /**
     * Parameter order differs from field order: title comes first, and school, parent_id and
     * student_ids come last. Because all nine parameters are strings, a swapped argument compiles
     * without error, so callers must follow this order exactly.
     */
    public NotificationResponse(String title, String message, String type, String color, String messagedate,
                                String status, String school, String parent_id, String student_ids) {
        this.title = title;
        this.message = message;
        this.type = type;
        this.color = color;
        this.messagedate = messagedate;
        this.status = status;
        this.school = school;
        this.parent_id = parent_id;
        this.student_ids = student_ids;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getSchool() {
        return school;
    }

    public String getClass_ids() {
        return class_ids;
    }

    public String getStudent_ids() {
        return student_ids;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public String getColor() {
        return color;
    }

    public String getMessagedate() {
        return messagedate;
    }

    public String getStatus() {
        return status;
    }
}
