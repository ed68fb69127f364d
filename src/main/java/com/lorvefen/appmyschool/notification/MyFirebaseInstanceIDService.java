/*
 * Hooks into Firebase instance-ID callbacks: the platform calls onTokenRefresh when the device
 * token changes, and sendRegistrationToServer returns the token that FirebaseInstanceId currently
 * holds.
 */
package com.lorvefen.appmyschool.notification;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService
{

	private static final String TAG = "MyFirebaseIdService";
	private static final String TOPIC_GLOBAL = "news";
	private static final String REG_TOKEN = "REG_TOKEN";
	
	@Override
	public void onTokenRefresh()
	{
		// Same "schoolcard" preferences file that the messaging service reads the logged-in user
		// from.
		SharedPreferences prefs = getSharedPreferences("schoolcard", Context.MODE_PRIVATE);
		
		String username = prefs.getString("username", null);
		String schoolcode = prefs.getString("schoolCode", null);
	}

	public String sendRegistrationToServer(String token) 
	{
		return FirebaseInstanceId.getInstance().getToken();
	}
}
