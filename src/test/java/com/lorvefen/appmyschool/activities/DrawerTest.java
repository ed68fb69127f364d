/*
 * Checks the navigation drawer on each screen that has one. The header must show the school name
 * saved at login, each menu item must start its matching screen, and share must send an
 * ACTION_SEND text naming the app's package. A separate test checks the about screen's text.
 */
package com.lorvefen.appmyschool.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.lorvefen.appmyschool.PortalTest;
import com.lorvefen.appmyschool.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class DrawerTest extends PortalTest {

    @Test
    public void everyDrawerItemOpensItsScreenOnEveryScreenWithADrawer() throws Exception {
        logIn();
        // Discards the dashboard start queued by logIn, so the first nextStarted below belongs to
        // the drawer.
        nextStarted();
        List<Class<? extends Activity>> screens = Arrays.asList(DashboardActivity.class, ChildActivity.class,
                ProfileActivity.class, PasswordActivity.class);
        // items and opened are parallel: the item at index i must start the class at the same
        // index. nav_share is checked separately because it starts an implicit intent with no
        // component.
        int[] items = {R.id.nav_message, R.id.nav_child, R.id.nav_profile, R.id.nav_password, R.id.nav_logout, R.id.nav_about};
        List<Class<? extends Activity>> opened = Arrays.asList(DashboardActivity.class, ChildActivity.class,
                ProfileActivity.class, PasswordActivity.class, LogoutActivity.class, AboutActivity.class);

        for (Class<? extends Activity> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            NavigationView navigationView = activity.findViewById(R.id.nav_view);
            TextView schoolNav = navigationView.getHeaderView(0).findViewById(R.id.schoolNav);
            assertEquals("Sunrise Vidya Mandir", schoolNav.getText().toString());

            for (int i = 0; i < items.length; i++) {
                // performIdentifierAction goes through the menu to the listener, as a tap would,
                // without opening the drawer.
                navigationView.getMenu().performIdentifierAction(items[i], 0);
                assertEquals(screen + " item " + i, opened.get(i).getName(), nextStarted().getComponent().getClassName());
            }
            navigationView.getMenu().performIdentifierAction(R.id.nav_share, 0);
            Intent share = nextStarted();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.lorvefen.appmyschool"));
        }
    }

    @Test
    public void aboutShowsTheAppName() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // AboutActivity sets a bare TextView as its content, so it is the first child of the
        // content frame.
        TextView text = (TextView) ((android.view.ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("App My School", text.getText().toString());
    }
}
