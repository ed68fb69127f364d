/*
 * Logs the user out as soon as it is created. Every profile and school entry in the "schoolcard"
 * preferences is written as null, is_login becomes "0", and LoginActivity is started. Because
 * LoginActivity treats a missing username as logged out, it stays on the login form instead of
 * forwarding to the dashboard.
 */
package com.lorvefen.appmyschool.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.lorvefen.appmyschool.R;
import com.lorvefen.appmyschool.constants.PrefConstants;

public class LogoutActivity extends AppCompatActivity implements PrefConstants {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the login layout while the preferences are cleared. This class has no ButterKnife
        // annotations, so the bind call injects nothing.
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        SharedPreferences sharedpreferences = getSharedPreferences("schoolcard", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        // putString with null removes the key, so getString("username", null) returns null
        // afterwards.
        editor.putString("username", null);
        editor.putString("imei", null);
        editor.putString("email", null);
        editor.putString("phone", null);
        editor.putString("name", null);
        editor.putString("address", null);
        editor.putString("profile", null);
        editor.putString("school", null);
        editor.putString("parent", null);

        editor.putString("schoolName", null);
        editor.putString("schoolMobile", null);
        editor.putString("schoolEmail", null);
        editor.putString("schoolAddress", null);
        editor.putString("profileImage", null);
        editor.putString("schoolLogo", null);
        editor.putString("is_login", "0");

        // Committed synchronously before LoginActivity starts, so its onCreate sees the cleared
        // username.
        editor.commit();

        Intent intent = new Intent(LogoutActivity.this, LoginActivity.class);
        // This activity is not finished, so it stays in the back stack under the login screen.
        startActivity(intent);
    }
}
