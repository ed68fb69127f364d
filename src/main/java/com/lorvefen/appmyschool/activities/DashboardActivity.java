/*
 * Shows the signed-in user's list on a RecyclerView under a toolbar and navigation drawer, and
 * routes drawer taps to the other screens. onCreate first checks the "schoolcard" preferences for
 * a user name. Without one, it hands over to the login screen and stops before touching any view.
 * Otherwise it wires the toolbar to the drawer and puts the school name in the drawer header.
 * Subclasses pick the list through createAdapter, which reads its keys from the same preferences.
 * onNavigationItemSelected starts the chosen screen or a share intent, then closes the drawer.
 */
package com.lorvefen.appmyschool.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.lorvefen.appmyschool.R;
import com.lorvefen.appmyschool.adapter.DashboardAdapter;
import com.lorvefen.appmyschool.helper.SqliteHelper;

/**
 * First screen after login: the notifications stored for the logged-in user and school, newest
 * first, under the app's navigation drawer.
 */
public class DashboardActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        SharedPreferences appSharedPrefs = getSharedPreferences("schoolcard", Context.MODE_PRIVATE);
        // No user name means no session. The return keeps the drawer and list setup below from
        // running and reading session keys that are absent.
        if (appSharedPrefs.getString("username", null) == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle puts the drawer icon on the toolbar and opens or closes the drawer.
        // syncState, called after the listener is added, makes the icon match the drawer's current
        // state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The header view at index 0 holds the school label. If schoolName is missing, setText
        // receives null and the label shows empty text.
        TextView schoolNav = navigationView.getHeaderView(0).findViewById(R.id.schoolNav);
        schoolNav.setText(appSharedPrefs.getString("schoolName", null));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // ChildActivity overrides createAdapter, so the same layout and drawer show a different
        // list there.
        recyclerView.setAdapter(createAdapter(appSharedPrefs));
    }

    /**
     * Notification rows are tagged with the user name at login and on each push.
     */
    RecyclerView.Adapter createAdapter(SharedPreferences appSharedPrefs) {
        // Both keys come straight from the session and may be null if absent. The list shows
        // whatever SqliteHelper returns for that user name and school id.
        return new DashboardAdapter(new SqliteHelper(this).getAllNotificationList(
                appSharedPrefs.getString("username", null), appSharedPrefs.getString("school", null)));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every branch starts an activity without finishing this one, so choosing nav_message
        // opens another dashboard on top of the current one.
        int id = item.getItemId();

        if (id == R.id.nav_message) {
            startActivity(new Intent(this, DashboardActivity.class));
        } else if (id == R.id.nav_child) {
            startActivity(new Intent(this, ChildActivity.class));
        } else if (id == R.id.nav_profile) {
            startActivity(new Intent(this, ProfileActivity.class));
        } else if (id == R.id.nav_password) {
            startActivity(new Intent(this, PasswordActivity.class));
        } else if (id == R.id.nav_logout) {
            startActivity(new Intent(this, LogoutActivity.class));
        } else if (id == R.id.nav_share) {
            // An implicit ACTION_SEND of plain text lets any app that accepts shared text handle
            // the store link.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    "Hey check out my app at: https://play.google.com/store/apps/details?id=com.lorvefen.appmyschool");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        } else if (id == R.id.nav_about) {
            startActivity(new Intent(this, AboutActivity.class));
        }

        // The drawer closes and true is returned for every item, including ids that match no
        // branch.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
