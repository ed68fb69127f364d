/*
 * Builds the about screen entirely in code: one TextView holding the app_name string becomes the
 * whole content view, so no layout resource is involved.
 */
package com.lorvefen.appmyschool.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.lorvefen.appmyschool.R;

/**
 * Shows the app's name.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(R.string.app_name);
        setContentView(textView);
    }
}
