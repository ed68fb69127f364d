/*
 * Drives the app's Firebase messaging and token services, and its connectivity receiver, from
 * inside the test. A push carrying a title and body ends in one system notification that opens the
 * dashboard, whether or not a user is logged in. When the session holds a user, a push also
 * fetches that user's notification list into SqliteHelper, and a data-only push does only the
 * fetch. Other tests check that the token service is found for the instance-id action and returns
 * the current token, and that connectivity broadcasts turn into toasts.
 */
package com.lorvefen.appmyschool.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvefen.appmyschool.PortalTest;
import com.lorvefen.appmyschool.activities.DashboardActivity;
import com.lorvefen.appmyschool.constants.AppConstants;
import com.lorvefen.appmyschool.helper.SqliteHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.List;

public class NotificationTest extends PortalTest {

    /**
     * setupService creates the service and runs its onCreate before the push is handed over.
     */
    private static void push() {
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage("Holiday Notification", "School stays closed on Monday."));
    }

    private static void assertSystemNotificationOpensDashboard() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification is expected; a second would mean the push was shown twice.
        assertEquals(1, shown.size());
        assertEquals("Holiday Notification", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("School stays closed on Monday.", shadowOf(shown.get(0)).getContentText().toString());
        // contentIntent is a PendingIntent, and its shadow gives back the Intent it was made from,
        // whose component names the activity it opens.
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(DashboardActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void pushWhenLoggedInStoresTheFetchedListUnderTheUserAndNotifies() throws Exception {
        // Puts a user name, parent and school into the session, which is the logged-in state these
        // push tests rely on.
        session().edit().putString("username", USER).putString("parent", "31").putString("school", "7").commit();
        push();

        SqliteHelper store = new SqliteHelper(app());
        // The fetch runs asynchronously, so the test waits until the stored list for this user and
        // school reaches 6, the count the portal returns for it.
        await(() -> store.getAllNotificationList(USER, "7").size() == 6);
        assertSystemNotificationOpensDashboard();
    }

    @Test
    public void dataOnlyPushStoresTheFetchedListWithoutNotifying() throws Exception {
        session().edit().putString("username", USER).putString("parent", "31").putString("school", "7").commit();
        // This RemoteMessage has no notification part, so the list is still fetched but no system
        // notification is posted.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage());

        await(() -> new SqliteHelper(app()).getAllNotificationList(USER, "7").size() == 6);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void pushWhenLoggedOutSendsNoRequestAndStillNotifies() throws Exception {
        // With the portal stopped, a bare socket takes over its port, so any request the service
        // sends would show up as an accepted connection.
        portal.stop();
        try (ServerSocket listener = new ServerSocket(URI.create(AppConstants.BASE_URL).getPort())) {
            // accept waits at most one second; a SocketTimeoutException means nothing connected,
            // which is the passing case.
            listener.setSoTimeout(1000);
            push();
            // Runs the pending main-looper work so that anything the push scheduled there happens
            // before the socket is checked.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                listener.accept().close();
                throw new AssertionError("a request was sent");
            } catch (SocketTimeoutException expected) {
                // no request
            }
        }
        assertSystemNotificationOpensDashboard();
    }

    @Test
    public void tokenServiceIsRegisteredAndHandsOnTheInstanceToken() {
        // Asks the package manager which services in this app handle the instance-id event; the
        // first match must be MyFirebaseInstanceIDService, so the manifest declares it for that
        // action.
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app().getPackageName());
        List<ResolveInfo> services = app().getPackageManager().queryIntentServices(event, 0);
        assertEquals(MyFirebaseInstanceIDService.class.getName(), services.get(0).serviceInfo.name);

        MyFirebaseInstanceIDService service = Robolectric.setupService(MyFirebaseInstanceIDService.class);
        service.onTokenRefresh();
        // sendRegistrationToServer returns the instance's current token whatever its argument is,
        // here "ignored".
        assertEquals(FirebaseInstanceId.getInstance().getToken(), service.sendRegistrationToServer("ignored"));
    }

    @Test
    public void connectivityChangeShowsTheStatusOrNoConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets a connected Wi-Fi network as active before the broadcast so the receiver finds it.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered through the main looper, so it is idled before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wifi enabled", ShadowToast.getTextOfLatestToast());

        // A null active network is the no-connection case; a count of two shows that each
        // broadcast made exactly one toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
