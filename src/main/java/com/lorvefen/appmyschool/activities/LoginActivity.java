/*
 * Signs a parent in and seeds the app's local copy of their data. onCreate skips straight to
 * DashboardActivity when the "schoolcard" preferences still hold a username. Otherwise tappedLogin
 * validates the two text fields and doLogin posts them through DataManager. On a reply with no
 * error and a user name, handleLoginResponse opens the dashboard, subscribes to messaging topics
 * for the school, each student's class and each student, stores profile and school details in the
 * preferences, and inserts student and notification rows through SqliteHelper. The stored username
 * is the logged-in flag that onCreate, onBackPressed and checkLoginUser read and that
 * LogoutActivity clears.
 */
package com.lorvefen.appmyschool.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvefen.appmyschool.R;
import com.lorvefen.appmyschool.helper.ImagetoByte;
import com.lorvefen.appmyschool.helper.SqliteHelper;
import com.lorvefen.appmyschool.http.DataManager;
import com.lorvefen.appmyschool.http.ErrorManager;
import com.lorvefen.appmyschool.model.Child.StudentResponse;
import com.lorvefen.appmyschool.model.Login.LoginRequest;
import com.lorvefen.appmyschool.model.Login.LoginResponse;
import com.lorvefen.appmyschool.model.notification.NotificationResponse;
import com.lorvefen.appmyschool.view.CustomToast;
import com.lorvefen.appmyschool.view.ProgressHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class LoginActivity extends AppCompatActivity {
    private static final String TAG = "TAG_USERNAME";
    @BindView(R.id.login_user)
    EditText loginUser;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.forgot_password)
    TextView forgotPassword;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindString(R.string.please_wait)
    String stringPleaseWait;

    private Context mContext;
    private SQLiteDatabase db;
    private SqliteHelper dh;
    String encodedImage = null;
    /**
     * Holds the school logo as Base64 JPEG text between encoding and saving in
     * handleLoginResponse.
     */
    String encodedImageSchool = null;

    private AdView mAdView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");

        ButterKnife.bind(this);

        mContext = getApplicationContext();
        // Built on the application context. handleLoginResponse writes students and notifications
        // through it, so it must exist before any login reply arrives.
        dh = new SqliteHelper(mContext);

        SharedPreferences sharedpreferences = getSharedPreferences("schoolcard", Context.MODE_PRIVATE);

        // A non-null username means an earlier login was committed. This activity is not finished,
        // so it stays beneath the dashboard.
        String user = sharedpreferences.getString("username", null);
        if (user != null) {
            Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.loginBtn)
    void tappedLogin() {
        String username = loginUser.getText().toString();
        String password = loginPassword.getText().toString();
        // A fixed value rather than one read from the device, so validate's imei check always
        // passes and every request carries the same imei.
        String imei = "355490069326894";

        if (validate(username, password, imei)) {

            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setUserName(username);
            loginRequest.setPassword(password);
            loginRequest.setImei(imei);
            // The request goes out with a null token.
            loginRequest.setToken(null);

            doLogin(loginRequest);
        }
    }

    @OnClick(R.id.forgot_password)
    void tappedForgotPassword() {
        startActivity(new Intent(LoginActivity.this, ForgotActivity.class));
    }

    private void doLogin(LoginRequest loginRequest) {
        ProgressHelper.start(LoginActivity.this, stringPleaseWait);
        DataManager.getInstance().doLogin(loginRequest, new DataManager.DataManagerListener() {
            @Override
            public void onSuccess(Object response) {
                // The dialog is stopped only after handleLoginResponse returns, so it stays up
                // through the image encoding and database inserts.
                handleLoginResponse(response);
                ProgressHelper.stop();
            }

            @Override
            public void onError(Object response) {
                ProgressHelper.stop();
                new ErrorManager(LoginActivity.this, loginLayout, response).handleErrorResponse();
            }
        });
    }

    private void handleLoginResponse(Object response) {
        LoginResponse loginResponse = (LoginResponse) response;

        // A null error means the server accepted the login. Any other value is the text shown in
        // the toast at the end.
        String message = loginResponse.getError();
        if (message == null) {
            // With no error and no user name, nothing happens: no toast, no navigation and nothing
            // saved.
            if (loginResponse.getUserName() != null) {
                Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
                // startActivity only queues the launch, and the dashboard is created on this main
                // thread after this method returns. The preferences and rows written below are
                // therefore in place when it starts.
                startActivity(intent);

                // The topic for messages sent to the whole school is the bare school code.
                FirebaseMessaging.getInstance().subscribeToTopic(loginResponse.getSchool().getSchoolCode());

                // Lets the main thread do blocking work without StrictMode penalties. The image
                // conversions below run on it, and the relaxed policy stays in force on this
                // thread after the method returns.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                ImagetoByte imagetoByte = new ImagetoByte();
                Bitmap bitmap = imagetoByte.convertImageToBitmap(loginResponse.getSchool().getSchoolImage());

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 100 re-encodes the JPEG at the format's highest setting. Base64.DEFAULT
                // then wraps the output into lines of at most 76 characters, and those line breaks
                // are stored as part of the string.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] byteImage = baos.toByteArray();

                encodedImageSchool = Base64.encodeToString(byteImage, Base64.DEFAULT);

                SharedPreferences sharedpreferences = getSharedPreferences("schoolcard", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("username", loginResponse.getUserName());
                editor.putString("imei", loginResponse.getImei());
                editor.putString("email", loginResponse.getEmail());
                editor.putString("phone", loginResponse.getMobile());
                editor.putString("name", loginResponse.getFullName());
                editor.putString("address", loginResponse.getAddress());
                editor.putString("profile", loginResponse.getProfile());
                editor.putString("school", loginResponse.getSchoolId());
                editor.putString("parent", loginResponse.getParentId());

                editor.putString("schoolName", loginResponse.getSchool().getSchoolName());
                editor.putString("schoolMobile", loginResponse.getSchool().getSchoolMobile());
                editor.putString("schoolEmail", loginResponse.getSchool().getSchoolEmail());
                editor.putString("schoolCode", loginResponse.getSchool().getSchoolCode());
                // Example: address "12 Main Rd", city "Pune", state "MH" and pincode "411001" give
                // "12 Main Rd, Pune (MH) -411001". A null part appears as the text "null".
                String address = loginResponse.getSchool().getSchoolAddress()
                        + ", " + loginResponse.getSchool().getSchoolCity()
                        + " (" + loginResponse.getSchool().getSchoolState()
                        + ") -" + loginResponse.getSchool().getSchoolPincode();
                editor.putString("schoolAddress", address);
                editor.putString("schoolLogo", encodedImageSchool);

                // Written alongside username; LogoutActivity sets it back to "0".
                editor.putString("is_login", "1");
                // commit writes synchronously, so the preferences are saved before the loops below
                // start.
                editor.commit();

                ArrayList<StudentResponse> list = loginResponse.getStudent();

                // A missing student list is treated as empty, and the loop is skipped.
                int value = 0;
                if (list != null) {
                    value = list.size();
                }
                if (value > 0) {
                    for (int i = 0; i < value; i++) {
                        // Class topics drop all whitespace from the class name: school code "S01"
                        // and class "10 A" give "S01CLASS10A". Student topics append the id, as in
                        // "S01STUDENT42".
                        FirebaseMessaging.getInstance().subscribeToTopic(loginResponse.getSchool().getSchoolCode() + "CLASS"
                                + list.get(i).getStudentClass().replaceAll("\\s+", ""));
                        FirebaseMessaging.getInstance().subscribeToTopic(loginResponse.getSchool().getSchoolCode() + "STUDENT"
                                + list.get(i).getStudentID());

                        ImagetoByte imagetoByteStudent = new ImagetoByte();
                        // Each profile is converted and re-encoded as JPEG here, one student at a
                        // time on the main thread. The bytes are stored next to the original
                        // profile value.
                        Bitmap bitmapStudent = imagetoByteStudent.convertImageToBitmap(list.get(i).getStudentProfile());

                        ByteArrayOutputStream baosStudent = new ByteArrayOutputStream();
                        bitmapStudent.compress(Bitmap.CompressFormat.JPEG, 100, baosStudent);
                        byte[] byteImageStudent = baosStudent.toByteArray();

                        // One row per student, in list order. The argument order must match
                        // insertAllStudent's parameters.
                        dh.insertAllStudent(list.get(i).getStudentID(),
                                byteImageStudent,
                                list.get(i).getStudentProfile(),
                                list.get(i).getStudentFullName(),
                                list.get(i).getStudentFatherName(),
                                list.get(i).getStudentMotherName(),
                                list.get(i).getStudentRollNo(),
                                list.get(i).getStudentEnrollmentNo(),
                                list.get(i).getStudentGender(),
                                list.get(i).getStudentCategory(),
                                list.get(i).getStudentClass(),
                                list.get(i).getStudentDateBirth(),
                                list.get(i).getStudentDateAdmission(),
                                list.get(i).getStudentParent(),
                                list.get(i).getStudentSchool(),
                                list.get(i).getStudentStatus()
                        );
                    }
                }

                ArrayList<NotificationResponse> notificationResponseArrayList = loginResponse.getNotificationResponseList();

                int valueNotification = 0;
                if (notificationResponseArrayList != null) {
                    valueNotification = notificationResponseArrayList.size();
                }

                if (valueNotification > 0) {
                    // Runs from 0 to valueNotification - 1, the same range as i <
                    // valueNotification.
                    for (int i = 0; i <= valueNotification - 1; i++) {

                        // Each notification row is tagged with the user name from the reply, not
                        // the one typed into the form.
                        dh.insertAllNotification(loginResponse.getUserName(),
                                notificationResponseArrayList.get(i).getMessage_id(),
                                notificationResponseArrayList.get(i).getSchool(),
                                notificationResponseArrayList.get(i).getClass_ids(),
                                notificationResponseArrayList.get(i).getStudent_ids(),
                                notificationResponseArrayList.get(i).getTitle(),
                                notificationResponseArrayList.get(i).getMessage(),
                                notificationResponseArrayList.get(i).getType(),
                                notificationResponseArrayList.get(i).getColor(),
                                notificationResponseArrayList.get(i).getMessagedate(),
                                notificationResponseArrayList.get(i).getStatus()
                        );

                    }
                }
            }
        } else {
            // Server-side refusals are shown in loginLayout; failed requests go to ErrorManager in
            // doLogin instead.
            CustomToast customToast = new CustomToast();
            customToast.Show_Toast(LoginActivity.this, loginLayout, message);
        }
    }

    private boolean validate(String username, String password, String imei) {
        // Any empty value blocks the request, although the toast mentions only the two typed
        // credentials.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || TextUtils.isEmpty(imei)) {
            CustomToast customToast = new CustomToast();
            customToast.Show_Toast(LoginActivity.this, loginLayout, "Enter both credentials.");
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {

        SharedPreferences sharedpreferences = getSharedPreferences("schoolcard", Context.MODE_PRIVATE);

        String user = sharedpreferences.getString("username", null);
        // When logged out, Back opens another LoginActivity on top of this one instead of leaving,
        // so the app cannot be exited from here.
        if (user == null) {
            Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            // When logged in, an open start-side drawer closes first; otherwise normal Back
            // handling finishes this activity.
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Same logged-out check as onBackPressed. When no username is stored it starts a fresh
     * LoginActivity; otherwise it does nothing.
     */
    public void checkLoginUser() {
        SharedPreferences sharedpreferences = getSharedPreferences("schoolcard", Context.MODE_PRIVATE);

        String user = sharedpreferences.getString("username", null);
        if (user == null) {
            Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }
}
