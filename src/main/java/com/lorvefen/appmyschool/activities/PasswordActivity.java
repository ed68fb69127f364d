/*
 * Lets a signed-in user change their password from a screen with a navigation drawer. onCreate
 * binds the views, loads a banner ad, and reads the private "schoolcard" preferences to fill the
 * email and phone fields and the drawer header's school name. It then wires the save button. The
 * click handler checks the three password fields, builds a PasswordRequest with the old password
 * hashed by MD5, and passes it to doUpdatePassword. doUpdatePassword sends it through the
 * DataManager singleton and reports the reply as a toast anchored on passwordLayout.
 * onNavigationItemSelected starts the screen picked in the drawer and closes the drawer.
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
import com.lorvefen.appmyschool.helper.MD5;
import com.lorvefen.appmyschool.http.DataManager;
import com.lorvefen.appmyschool.http.ErrorManager;
import com.lorvefen.appmyschool.model.Password.PasswordRequest;
import com.lorvefen.appmyschool.model.Password.PasswordResponse;
import com.lorvefen.appmyschool.view.CustomToast;
import com.lorvefen.appmyschool.view.ProgressHelper;
import com.lorvefen.appmyschool.view.SuccessToast;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class PasswordActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Filled by ButterKnife.bind in onCreate from R.string.please_wait, and used as the progress
     * message in doUpdatePassword.
     */
    @BindString(R.string.please_wait)
    String stringPleaseWait;

    String USER_ID = null;

    @BindView(R.id.text_email)
    EditText text_email;

    @BindView(R.id.text_mobile)
    EditText text_mobile;

    @BindView(R.id.edit_old_password)
    EditText edit_old_password;

    @BindView(R.id.edit_text_password)
    EditText edit_text_password;

    @BindView(R.id.edit_text_confirm_password)
    EditText edit_text_confirm_password;

    /**
     * Every success, failure and error toast is anchored on this layout, so it must be set before
     * a reply arrives. Binding sets it, and onCreate assigns the same view again with
     * findViewById.
     */
    @BindView(R.id.password_layout)
    LinearLayout passwordLayout;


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
        setContentView(R.layout.activity_password);
        // Must run after setContentView, because the generated binding looks views up in the
        // window's decor view. A required view that is absent makes binding fail.
        ButterKnife.bind(this);


        //keep the soft keyboard hidden when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        // Starts the Mobile Ads SDK with the app id, then requests one banner for the adView in
        // this layout.
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");

        // "username" marks a signed-in session, and "schoolName" feeds the drawer header text
        // below.
        SharedPreferences appSharedPrefs = PasswordActivity.this.getSharedPreferences("schoolcard", Context.MODE_PRIVATE);

        String username = appSharedPrefs.getString("username", null);
        String schoolname = appSharedPrefs.getString("schoolName", null);

        // With no stored username the login screen is started, but onCreate still runs to the end.
        // The fields then get empty-string defaults and the header gets null text.
        if (username == null) {
            startActivity(new Intent(PasswordActivity.this, LoginActivity.class));
        }

        // The "" defaults make a missing email or phone show as a blank field rather than passing
        // null to setText.
        String emailText = appSharedPrefs.getString("email","");
        String textphone = appSharedPrefs.getString("phone","");

        passwordLayout = findViewById(R.id.password_layout);

        Toolbar toolbar = findViewById(R.id.toolbarpassword);
        toolbar.setTitle("Update Password");
        setSupportActionBar(toolbar);


        // These lookups return the same views that binding already stored in text_email and
        // text_mobile.
        EditText email = findViewById(R.id.text_email);
        EditText mobile = findViewById(R.id.text_mobile);
        email.setText(emailText);
        mobile.setText(textphone);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home button to the drawer. syncState makes its indicator
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // schoolNav sits in the NavigationView header at index 0, so it is found through that
        // header view. The optional binding may have left it null, and this assignment replaces it
        // before setText.
        View headerView = navigationView.getHeaderView(0);

        schoolNav = headerView.findViewById(R.id.schoolNav);
        schoolNav.setText(schoolname);

        findViewById(R.id.button_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EditText edit_old_password = findViewById(R.id.edit_old_password);
                EditText edit_text_password = findViewById(R.id.edit_text_password);
                EditText edit_text_confirm_password = findViewById(R.id.edit_text_confirm_password);

                String oldPass = edit_old_password.getText().toString();
                String changePass = edit_text_password.getText().toString();
                String confirmPass = edit_text_confirm_password.getText().toString();

                // The empty checks do not stop early, so one click can flag all three fields at
                // once.
                if (oldPass.isEmpty()){
                    edit_old_password.setError("Please Enter Old Password");
                }

                if (changePass.isEmpty()){
                    edit_text_password.setError("Please Enter New Password");
                }

                if (confirmPass.isEmpty()){
                    edit_text_confirm_password.setError("Please Enter Retype Password");
                }


                // Two empty values compare equal, so "" and "" skip the mismatch error and are
                // caught by the empty checks above. For example, "abc" against "abd" gives false
                // and sets "Password Mismatch".
                boolean bConfirmPassword = changePass.equals(confirmPass);

                if (!bConfirmPassword){
                    edit_text_confirm_password.setError("Password Mismatch");
                }

                // A request is sent only when old, new and confirm are all non-empty and new
                // equals confirm. Any failed check leaves its field error and sends nothing.
                if (!oldPass.isEmpty()){
                    if (!changePass.isEmpty()){
                        if(!confirmPass.isEmpty() && bConfirmPassword){
                            SharedPreferences appSharedPrefs = PasswordActivity.this.getSharedPreferences("schoolcard", Context.MODE_PRIVATE);
                            // Read again at click time. It is null when no session is stored, and
                            // then goes into the request as null.
                            String username = appSharedPrefs.getString("username", null);

                            // the server expects the old password as an MD5 hash
                            String md5Oldpass = new MD5().getMd5(oldPass);

                            PasswordRequest passwordRequest = new PasswordRequest();

                            passwordRequest.setOldPassword(md5Oldpass);
                            // The new password and its confirmation go into the request as typed;
                            // only the old password is hashed.
                            passwordRequest.setPassword(changePass);
                            passwordRequest.setConfPassword(confirmPass);
                            passwordRequest.setUsername(username);

                            doUpdatePassword(passwordRequest);
                        }
                    }
                }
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
     * Each known drawer id starts its screen with a plain Intent. The password entry starts a new
     * PasswordActivity on top of this one. An unknown id starts nothing, yet the drawer still
     * closes and true is returned, so the item is shown as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_message) {
            startActivity(new Intent(PasswordActivity.this, DashboardActivity.class));
        } else if (id == R.id.nav_child) {
            startActivity(new Intent(PasswordActivity.this, ChildActivity.class));

        } else if (id == R.id.nav_profile) {
            startActivity(new Intent(PasswordActivity.this, ProfileActivity.class));
        } else if (id == R.id.nav_password) {
            startActivity(new Intent(PasswordActivity.this, PasswordActivity.class));
        } else if (id == R.id.nav_logout) {
            startActivity(new Intent(PasswordActivity.this, LogoutActivity.class));
        }  else if (id == R.id.nav_share) {
            // The share intent is plain-text ACTION_SEND with no set target, so the system lets
            // the user pick the receiving app.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    "Hey check out my app at: https://play.google.com/store/apps/details?id=com.lorvefen.appmyschool");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }  else if (id == R.id.nav_about) {
            startActivity(new Intent(PasswordActivity.this, AboutActivity.class));

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Starts the progress indicator with stringPleaseWait, then hands the request to
     * DataManager.putPassword. Both listener callbacks call ProgressHelper.stop before anything
     * else, so the indicator is taken down whichever way the call ends.
     */
    private void doUpdatePassword(final PasswordRequest passwordRequest) {

        ProgressHelper.start(this, stringPleaseWait);
        DataManager dataManager
                = DataManager.getInstance();
        dataManager.putPassword(passwordRequest, new DataManager.DataManagerListener() {
            @Override
            public void onSuccess(Object successInfo) {
                ProgressHelper.stop();

                // The success payload is cast to PasswordResponse. The message and error checks
                // are independent: a reply with both shows two toasts, and a reply with neither
                // shows nothing.
                PasswordResponse passwordResponse = (PasswordResponse) successInfo;

                if (passwordResponse.getMessage() != null) {

                    SuccessToast toast = new SuccessToast();
                    toast.Show_Toast(PasswordActivity.this, passwordLayout, passwordResponse.getMessage());

                }
                if (passwordResponse.getError() != null) {

                    CustomToast toast = new CustomToast();
                    toast.Show_Toast(PasswordActivity.this, passwordLayout, passwordResponse.getError());
                }
            }

            @Override
            public void onError(Object errorInfo) {
                ProgressHelper.stop();

                // ErrorManager receives the activity, the anchor layout and the raw errorInfo, and
                // handleErrorResponse decides how the failure is shown.
                ErrorManager errorManager =
                        new ErrorManager(PasswordActivity.this, passwordLayout, errorInfo);
                errorManager.handleErrorResponse();

            }
        });
    }
}
