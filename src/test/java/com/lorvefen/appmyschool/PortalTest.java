/*
 * Base class for Robolectric UI tests that need the school portal. Before each test it starts a
 * SchoolPortal on the port taken from AppConstants.BASE_URL, loaded from
 * stubs/portal/accounts.json, and stops it afterwards. Helpers type into fields, click, wait on
 * the main looper for replies, read the session preferences and the next started activity, and
 * pull text from the app's custom toasts. portalAnswers swaps the portal for a server that returns
 * one fixed status. logIn runs the full login so subclasses can start signed in.
 */
package com.lorvefen.appmyschool;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvefen.appmyschool.activities.LoginActivity;
import com.lorvefen.appmyschool.constants.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import schoolportal.SchoolPortal;

/**
 * Runs each test against a fresh stand-in portal on the port of AppConstants.BASE_URL, and drives
 * the app as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTest {
    /**
     * These credentials must be accepted by the accounts file. Several tests expect the session
     * and database contents that follow this login.
     */
    protected static final String USER = "rkumar";
    protected static final String PASSWORD = "school123";

    protected SchoolPortal portal;
    /**
     * Set only by portalAnswers. stopPortal closes it so the port is free for the next test.
     */
    private HttpServer failing;

    @Before
    public void startPortal() throws Exception {
        // Binding to the port in BASE_URL lets the app's requests reach this server with no
        // configuration change. A fresh instance per test keeps one test's state out of the next.
        portal = new SchoolPortal(URI.create(AppConstants.BASE_URL).getPort(), Paths.get("stubs/portal/accounts.json"));
        portal.start();
    }

    @After
    public void stopPortal() {
        portal.stop();
        // Stays null in tests that never call portalAnswers.
        if (failing != null) {
            failing.stop(0);
        }
    }

    /** Replaces the portal with a server that answers every request with the given status. */
    protected void portalAnswers(int status) throws IOException {
        // The portal is stopped first to release the port before the replacement binds to it.
        portal.stop();
        failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                URI.create(AppConstants.BASE_URL).getPort()), 0);
        failing.createContext("/", exchange -> {
            // A length of -1 sends the status with no body, so the app receives only the status
            // line.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        failing.start();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Uses the same file name and mode as the app's session, so tests read and write the keys that
     * DashboardActivity checks.
     */
    protected static SharedPreferences session() {
        return app().getSharedPreferences("schoolcard", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds, as replies come back from the portal. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Allows 20 seconds in total. Idling once before the first check runs anything already
        // queued, so a condition that already holds returns without sleeping.
        long deadline = System.currentTimeMillis() + 20000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // The sleep gives the network side time to answer. The next idle then runs any
            // callback it queued on the main looper, and the loop repeats until the condition
            // holds.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs the work the click posted, such as showing a toast, before the caller checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen and waits until the session is saved. */
    protected static LoginActivity logIn() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so its views exist before
        // typing.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.login_user, USER);
        type(root, R.id.login_password, PASSWORD);
        click(root, R.id.loginBtn);
        // The session user name is written only once the login reply has been handled, so its
        // presence marks the login as finished.
        await(() -> session().getString("username", null) != null);
        return activity;
    }

    protected static Intent nextStarted() {
        // Each call removes the intent from the recorded queue. Repeated calls return successive
        // starts, and null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the latest CustomToast (error) or SuccessToast, or null when none is showing. */
    protected static String toast(int textId) {
        Toast toast = ShadowToast.getLatestToast();
        // A toast without a custom view gives null here instead of throwing.
        if (toast == null || toast.getView() == null) {
            return null;
        }
        // The id selects which custom layout to read. Looking for the success id in an error
        // toast, or the reverse, gives null.
        TextView text = toast.getView().findViewById(textId);
        return text == null ? null : text.getText().toString();
    }

    protected static String errorToast() {
        return toast(R.id.toast_error);
    }

    protected static String successToast() {
        return toast(R.id.toast_success);
    }
}
