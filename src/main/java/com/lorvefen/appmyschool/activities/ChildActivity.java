package com.lorvefen.appmyschool.activities;

import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;

import com.lorvefen.appmyschool.adapter.ChildAdapter;
import com.lorvefen.appmyschool.helper.OpenHelper;

import java.util.ArrayList;

/**
 * The children stored for the logged-in parent and school, under the same toolbar and drawer as
 * the dashboard.
 */
public class ChildActivity extends DashboardActivity {

    @Override
    RecyclerView.Adapter createAdapter(SharedPreferences appSharedPrefs) {
        return new ChildAdapter(new ArrayList<>(new OpenHelper(this).getAllStudent(
                appSharedPrefs.getString("school", null), appSharedPrefs.getString("parent", null))));
    }
}
