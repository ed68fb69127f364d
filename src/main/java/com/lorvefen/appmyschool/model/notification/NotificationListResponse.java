/*
 * Wraps a Gson-decoded notification list reply: the array under the "notification" key plus an
 * "error" string.
 */
package com.lorvefen.appmyschool.model.notification;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationListResponse
  {
      /**
       * Stays null when the reply has no "notification" key, which is why callers check it before
       * reading the size.
       */
      @SerializedName ("notification")
      private ArrayList<NotificationResponse> notificationResponseList;

      @SerializedName ("error")
      private String error;

      public String getError ()
      {
          return error;
      }

      public void setError (String error)
      {
          this.error = error;
      }

      public ArrayList<NotificationResponse> getNotificationResponseList ()
      {
          return notificationResponseList;
      }

      public void setNotificationResponseList (ArrayList<NotificationResponse> notificationResponseList)
      {
          this.notificationResponseList = notificationResponseList;
      }

}
