/*
 * Lets a signed-in user edit the email, mobile, name and address stored for the session. onCreate
 * binds the views, loads a banner ad, fills the four fields and the drawer header from the
 * "schoolcard" preferences, and wires the save button. The click handler copies the four values
 * into a ProfilePutRequest and into the *Update fields, then calls doUpdateProfile.
 * doUpdateProfile sends the request through DataManager. On a reply carrying a message, the
 * *Update values are written back to the preferences, so the screen shows them the next time it
 * opens. Toasts are anchored on profie_layout, and the drawer handler starts the chosen screen.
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
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvefen.appmyschool.R;
import com.lorvefen.appmyschool.http.DataManager;
import com.lorvefen.appmyschool.http.ErrorManager;
import com.lorvefen.appmyschool.model.Profile.ProfilePutRequest;
import com.lorvefen.appmyschool.model.Profile.ProfilePutResponse;
import com.lorvefen.appmyschool.view.CustomToast;
import com.lorvefen.appmyschool.view.ProgressHelper;
import com.lorvefen.appmyschool.view.SuccessToast;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ProfileActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * These four fields carry the submitted values from the click handler to onSuccess. They are
     * set before doUpdateProfile is called, so a second save before the reply overwrites them and
     * the callback stores the latest values.
     */
    String emailAddressUpdate = null;
    String mobileNumberUpdate = null;
    String fullNameUpdate = null;
    String addressUserUpdate = null;

    /**
     * Filled by ButterKnife.bind in onCreate, and used as the progress message in doUpdateProfile.
     */
    @BindString(R.string.please_wait)
    String stringPleaseWait;

    String USER_ID = null;

    @BindView(R.id.text_email)
    EditText text_email;

    @BindView(R.id.text_mobile)
    EditText text_mobile;

    @BindView(R.id.text_Name)
    EditText text_Name;

    @BindView(R.id.text_address)
    EditText text_address;

    /**
     * Anchor view for every success, failure and error toast on this screen.
     */
    @BindView(R.id.profie_layout)
    LinearLayout profie_layout;


    @BindView(R.id.button_save)
    Button button_save;

    // The nav header is laid out after binding, so this is looked up from the header view instead.
    @Nullable
    @BindView(R.id.schoolNav)
    TextView schoolNav;

    private AdView mAdView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Must follow setContentView, because the binding searches the window's decor view for the
        // required views.
        ButterKnife.bind(this);


        //keep the soft keyboard hidden when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        // Starts the Mobile Ads SDK with the app id, then loads a single banner into adView.
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");

        // The same "schoolcard" file is read here and rewritten in onSuccess, which keeps the
        // shown fields and the stored profile in step.
        SharedPreferences appSharedPrefs = ProfileActivity.this.getSharedPreferences("schoolcard", Context.MODE_PRIVATE);

        String username = appSharedPrefs.getString("username", null);
        String schoolname = appSharedPrefs.getString("schoolName", null);

        // Without a username the login screen is started, but onCreate carries on and fills the
        // fields from the defaults.
        if (username == null) {
            startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
        }

        // Each missing key falls back to "", so the matching field shows blank.
        String emailText = appSharedPrefs.getString("email","");
        String textphone = appSharedPrefs.getString("phone","");

        String nameText = appSharedPrefs.getString("name","");
        String textaddress = appSharedPrefs.getString("address","");

        profie_layout = findViewById(R.id.profie_layout);

        Toolbar toolbar = findViewById(R.id.toolbarProfile);
        toolbar.setTitle("Update Profile");
        setSupportActionBar(toolbar);


        // These lookups return the views already bound, and reassign the same fields before they
        // are filled.
        text_email = findViewById(R.id.text_email);
        text_mobile = findViewById(R.id.text_mobile);
        text_Name = findViewById(R.id.text_Name);
        text_address = findViewById(R.id.text_address);

        text_email.setText(emailText);
        text_mobile.setText(textphone);
        text_Name.setText(nameText);
        text_address.setText(textaddress);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        View headerView = navigationView.getHeaderView(0);

        // schoolNav is taken from the NavigationView header at index 0, replacing whatever the
        // optional binding left, possibly null, before setText.
        schoolNav = headerView.findViewById(R.id.schoolNav);
        schoolNav.setText(schoolname);

        // No field is checked, so empty inputs are sent as empty strings.
        findViewById(R.id.button_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                text_email = findViewById(R.id.text_email);
                text_mobile = findViewById(R.id.text_mobile);
                text_Name = findViewById(R.id.text_Name);
                text_address = findViewById(R.id.text_address);

                String emailAddess = text_email.getText().toString();
                String mobileNumber = text_mobile.getText().toString();
                String fullName = text_Name.getText().toString();
                String addressUser = text_address.getText().toString();

                SharedPreferences appSharedPrefs = ProfileActivity.this.getSharedPreferences("schoolcard", Context.MODE_PRIVATE);
                // Read again at click time; it is null when no session is stored.
                String username = appSharedPrefs.getString("username", null);

                ProfilePutRequest profilePutRequest = new ProfilePutRequest();
                profilePutRequest.setFullName(fullName);
                profilePutRequest.setEmail(emailAddess);
                profilePutRequest.setMobile(mobileNumber);
                profilePutRequest.setAddress(addressUser);
                profilePutRequest.setUserName(username);

                //kept so the stored profile can be updated once the server accepts it.
                emailAddressUpdate = emailAddess;
                mobileNumberUpdate = mobileNumber;
                fullNameUpdate = fullName;
                addressUserUpdate = addressUser;


                //Send the profile update to the server.
                doUpdateProfile(profilePutRequest);
            }
        });

    }

    /**
     * Starts the progress indicator, then calls DataManager.putProfile. Both callbacks stop the
     * indicator first, so it comes down on success and on error alike.
     */
    private void doUpdateProfile(final ProfilePutRequest profilePutRequest) {

        ProgressHelper.start(this, stringPleaseWait);

        DataManager dataManager
                = DataManager.getInstance();

        dataManager.putProfile(profilePutRequest, new DataManager.DataManagerListener() {
            @Override
            public void onSuccess(Object successInfo) {
                ProgressHelper.stop();

                // The success payload is cast to ProfilePutResponse. Only a non-null message
                // counts as acceptance and triggers the preference update.
                ProfilePutResponse profileResponse = (ProfilePutResponse) successInfo;

                if (profileResponse.getMessage() != null){
                    SharedPreferences appSharedPrefs = ProfileActivity.this.getSharedPreferences("schoolcard", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = appSharedPrefs.edit();

                    editor.putString("email", emailAddressUpdate);
                    editor.putString("phone", mobileNumberUpdate);
                    editor.putString("name", fullNameUpdate);
                    editor.putString("address", addressUserUpdate);

                    // commit writes the four keys synchronously, before the success toast is
                    // shown.
                    editor.commit();


                    SuccessToast toast = new SuccessToast();
                    toast.Show_Toast(ProfileActivity.this, profie_layout, profileResponse.getMessage());

                }
                // Checked independently of the message, so a reply with both updates the
                // preferences and shows two toasts.
                if(profileResponse.getError() != null){

                    CustomToast toast = new CustomToast();
                    toast.Show_Toast(ProfileActivity.this, profie_layout, profileResponse.getError());
                }

            }

            @Override
            public void onError(Object errorInfo) {
                ProgressHelper.stop();

                // On a failed call the preferences are left unchanged, and ErrorManager shows the
                // failure using profie_layout.
                ErrorManager errorManager = new ErrorManager(ProfileActivity.this, profie_layout, errorInfo);
                errorManager.handleErrorResponse();

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    /**
     * Each known drawer id starts its screen. Choosing profile starts a new ProfileActivity on top
     * of this one. Whatever was chosen, the drawer closes and true is returned.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_message) {
            startActivity(new Intent(ProfileActivity.this, DashboardActivity.class));
        } else if (id == R.id.nav_child) {
            startActivity(new Intent(ProfileActivity.this, ChildActivity.class));

        } else if (id == R.id.nav_profile) {
            startActivity(new Intent(ProfileActivity.this, ProfileActivity.class));
        } else if (id == R.id.nav_password) {
            startActivity(new Intent(ProfileActivity.this, PasswordActivity.class));
        } else if (id == R.id.nav_logout) {
            startActivity(new Intent(ProfileActivity.this, LogoutActivity.class));
        } else if (id == R.id.nav_share) {
            // Builds a plain-text ACTION_SEND intent with no set target, so the system lets the
            // user choose the app.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    "Hey check out my app at: https://play.google.com/store/apps/details?id=com.lorvefen.appmyschool");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }  else if (id == R.id.nav_about) {
            startActivity(new Intent(ProfileActivity.this, AboutActivity.class));

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
