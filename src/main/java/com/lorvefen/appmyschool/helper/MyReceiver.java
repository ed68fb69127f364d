package com.lorvefen.appmyschool.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //get the current connection status
        String status = NetworkUtil.getConnectivityStatusString(context);
        //display the current connection status using Toast
        Toast.makeText(context, status.isEmpty() ? "No Internet Connection" : status, Toast.LENGTH_LONG).show();
    }
}
