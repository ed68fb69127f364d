/*
 * Exercises the login screen against the portal. A good login fills the session preferences,
 * subscribes to messaging topics, stores children and notifications through SqliteHelper and opens
 * the dashboard. An existing session skips the form. Missing input, a wrong password, and an
 * unreachable or failing server each show an error toast and save no session. Back behaves
 * differently with and without a session, and LogoutActivity clears the session. Robolectric gives
 * each test a fresh application, so every test begins with empty preferences.
 */
package com.lorvefen.appmyschool.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.util.Base64;
import android.view.View;

import com.lorvefen.appmyschool.PortalTest;
import com.lorvefen.appmyschool.R;
import com.lorvefen.appmyschool.helper.SqliteHelper;
import com.lorvefen.appmyschool.model.Child.StudentResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginActivityTest extends PortalTest {

    @Test
    public void loginSavesSessionSubscribesStoresAndOpensDashboard() throws Exception {
        logIn();

        SharedPreferences session = session();
        assertEquals(USER, session.getString("username", null));
        // The school id and parent id saved here are the same values later used to query the
        // store.
        assertEquals("7", session.getString("school", null));
        assertEquals("31", session.getString("parent", null));
        assertEquals("rkumar@mail.example", session.getString("email", null));
        assertEquals("12 Park Street, Agra (UP) -282001", session.getString("schoolAddress", null));
        // A non-empty decoded array shows the logo was stored as Base64 data.
        assertTrue(Base64.decode(session.getString("schoolLogo", ""), Base64.DEFAULT).length > 0);

        List<String> topics = new ArrayList<>();
        // Subscriptions are checked through the log lines recorded under this tag. containsAll
        // allows extra topics in any order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging")) {
            topics.add(item.msg);
        }
        // Five topics are expected: one for the school, plus one class topic and one student topic
        // for each of the two children.
        assertTrue(topics.toString(), topics.containsAll(Arrays.asList("subscribeToTopic SVM01",
                "subscribeToTopic SVM01CLASS3A", "subscribeToTopic SVM01STUDENT101",
                "subscribeToTopic SVM01CLASS7B", "subscribeToTopic SVM01STUDENT102")));

        SqliteHelper store = new SqliteHelper(app());
        // The arguments are the school id, then the parent id, matching the session values checked
        // above.
        ArrayList<StudentResponse> children = store.getAllStudentList("7", "31");
        assertEquals(2, children.size());
        for (StudentResponse child : children) {
            assertTrue(child.getStudentImage().length > 0);
        }
        // Notifications are looked up by user name and school id, not by parent id.
        assertEquals(6, store.getAllNotificationList(USER, "7").size());

        assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void startShowsLoginScreenOrOpensDashboardWithSession() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without a session the form is shown and nothing is started.
        assertNotNull(activity.findViewById(R.id.login_layout));
        assertNull(nextStarted());

        // commit writes synchronously, so the next activity sees the user name when its onCreate
        // reads it.
        session().edit().putString("username", USER).commit();
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void emptyFieldShowsToastAndSendsNothing() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.login_user, USER);
        click(root, R.id.loginBtn);

        assertEquals("Enter both credentials.", errorToast());
        // No dialog appeared, so the click stopped at validation before any progress dialog was
        // shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPasswordShowsPortalError() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.login_user, USER);
        type(root, R.id.login_password, "wrong");
        click(root, R.id.loginBtn);

        await(() -> errorToast() != null);
        // The text comes from the portal's reply. No session is saved and no screen opens.
        assertEquals("Invalid user name or password", errorToast());
        assertNull(session().getString("username", null));
        assertNull(nextStarted());
    }

    private static void tapLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.login_user, USER);
        type(root, R.id.login_password, PASSWORD);
        click(root, R.id.loginBtn);
    }

    @Test
    public void portalDownOrFailingShowsFailureMessage() throws Exception {
        // With the portal stopped, nothing listens on the port, so the connection fails and the
        // app shows its failure message.
        portal.stop();
        tapLogin();
        await(() -> errorToast() != null);
        assertTrue(errorToast(), errorToast().startsWith("Failed to connect"));

        // Now a server answering 503 holds the port. Waiting for the exact reason phrase skips the
        // earlier failure toast, which stays the latest until the new toast appears.
        portalAnswers(503);
        tapLogin();
        await(() -> "Service Unavailable".equals(errorToast()));
        assertNull(session().getString("username", null));
    }

    @Test
    public void backOpensLoginAnewWhenLoggedOutAndClosesWhenLoggedIn() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // When signed out, back starts a new login screen and keeps this one open. Once a session
        // is written, the same call finishes the activity instead.
        activity.onBackPressed();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(activity.isFinishing());

        session().edit().putString("username", USER).commit();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutClearsSessionAndOpensLogin() throws Exception {
        logIn();
        // Drops the dashboard start left by logIn, so the next check sees only LogoutActivity's
        // start.
        nextStarted();

        // Creating LogoutActivity is enough: its start clears the session, sets is_login to "0"
        // and opens login.
        Robolectric.buildActivity(LogoutActivity.class).setup();

        assertNull(session().getString("username", null));
        assertNull(session().getString("schoolLogo", null));
        assertEquals("0", session().getString("is_login", null));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
