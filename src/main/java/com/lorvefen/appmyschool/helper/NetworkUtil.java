/*
 * Turns the device's active network into a short label for display: Wi-Fi, mobile data, or an
 * empty string.
 */
package com.lorvefen.appmyschool.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /**
     * The active connection's kind as text, or "" when there is none.
     */
    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network and any other network type both give the empty string, so a caller
        // cannot tell them apart.
        if (activeNetwork == null) {
            return "";
        }
        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            return "Wifi enabled";
        }
        if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "Mobile data enabled";
        }
        return "";
    }
}
