/*
 * Gson model of the forgot-password reply, holding only the message text. That text is null when
 * the reply has no message key.
 */
package com.lorvefen.appmyschool.model.Forgot;

import com.google.gson.annotations.SerializedName;

public class ForgotResponse {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
