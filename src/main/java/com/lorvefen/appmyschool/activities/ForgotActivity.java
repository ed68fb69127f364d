/*
 * Collects a username and email, posts them through the shared DataManager as a password-reset
 * request, and reacts to the reply on this screen. A click on button_save builds the request and
 * hands it to doForgot, which shows a progress dialog, waits for the listener callback, then shows
 * a success or an error toast inside forgotLayout. Only a reply whose message equals the expected
 * confirmation text, ignoring case, opens LoginActivity. The login button and gotToHome open it
 * without any check.
 */
package com.lorvefen.appmyschool.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvefen.appmyschool.R;
import com.lorvefen.appmyschool.http.DataManager;
import com.lorvefen.appmyschool.http.ErrorManager;
import com.lorvefen.appmyschool.model.Forgot.ForgotRequest;
import com.lorvefen.appmyschool.model.Forgot.ForgotResponse;
import com.lorvefen.appmyschool.view.CustomToast;
import com.lorvefen.appmyschool.view.ProgressHelper;
import com.lorvefen.appmyschool.view.SuccessToast;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Screen that posts a username and email as a password-reset request and returns to the login
 * screen once the portal confirms it.
 */
public class ForgotActivity extends AppCompatActivity {

    String USER_ID = null;

    @BindView(R.id.textUsername)
    EditText textUsername;
    @BindView(R.id.textEmail)
    EditText textEmail;
    @BindView(R.id.forgot_layout)
    LinearLayout forgotLayout;

    @BindString(R.string.please_wait)
    String stringPleaseWait;

    private AdView mAdView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        // Keeps the soft keyboard closed when the screen opens, until a field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        // The ads SDK is initialised before the banner below requests its first ad.
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");

        // Fills textUsername, textEmail, forgotLayout and stringPleaseWait and attaches the click
        // listeners. It must follow setContentView, and no handler can run before it, because the
        // listeners are attached here too.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.button_save)
    void tappedForgotPassword() {

        // Fields are read as typed, with no trimming or emptiness check, so blank input is still
        // posted.
        String username = textUsername.getText().toString();
        String email = textEmail.getText().toString();

        ForgotRequest forgotRequest = new ForgotRequest();
        forgotRequest.setEmail(email);
        forgotRequest.setUsername(username);

        // doForgot only queues the request and returns. The reply's toast is drawn into this
        // activity's forgotLayout, and only a confirmed reset opens LoginActivity.
        doForgot(forgotRequest);
    }

    @OnClick(R.id.loginBtn)
    void tappedLogin() {
        startActivity(new Intent(ForgotActivity.this, LoginActivity.class));
    }

    /**
     * Same navigation as tappedLogin; the View argument is never read.
     */
    public void gotToHome(View view) {
        Intent intent = new Intent(ForgotActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    private void doForgot(ForgotRequest forgotRequest) {
        // Each callback below stops this dialog first, so it closes on both outcomes.
        ProgressHelper.start(ForgotActivity.this, stringPleaseWait);
        DataManager.getInstance().postForgot(forgotRequest, new DataManager.DataManagerListener() {
            @Override
            public void onSuccess(Object response) {
                ProgressHelper.stop();
                // The cast assumes postForgot hands back a ForgotResponse. A null message shows
                // nothing and leaves the user on this screen.
                ForgotResponse forgotResponse = (ForgotResponse) response;
                if (forgotResponse.getMessage() != null) {
                    // The server's exact wording decides success. "password is send to email
                    // address" in any letter case matches; any other text, even one reporting
                    // success in other words, falls to the error toast.
                    if (forgotResponse.getMessage().equalsIgnoreCase("Password is send to Email Address")) {
                        SuccessToast successToast = new SuccessToast();
                        successToast.Show_Toast(ForgotActivity.this, forgotLayout, forgotResponse.getMessage());
                        // This activity is not finished, so Back from the login screen returns
                        // here.
                        startActivity(new Intent(ForgotActivity.this, LoginActivity.class));
                    } else {
                        CustomToast customToast = new CustomToast();
                        customToast.Show_Toast(ForgotActivity.this, forgotLayout, forgotResponse.getMessage());
                    }

                }
            }

            @Override
            public void onError(Object response) {
                ProgressHelper.stop();
                // Failed requests are rendered by ErrorManager into the same layout as the toasts.
                new ErrorManager(ForgotActivity.this, forgotLayout, response).handleErrorResponse();
            }
        });
    }
}
