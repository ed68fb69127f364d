/*
 * Checks the two lists built on DashboardActivity's layout after a real login against the portal.
 * One test checks the notifications in their expected order, each with its matching type icon. The
 * other checks the children with their details and photos. Each list is measured and laid out by
 * hand so that its rows exist as child views the test can read.
 */
package com.lorvefen.appmyschool.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvefen.appmyschool.PortalTest;
import com.lorvefen.appmyschool.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DashboardActivityTest extends PortalTest {

    private static RecyclerView laidOutList(Class<? extends Activity> screen) {
        RecyclerView list = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.recyclerView);
        // The very tall height lets every row fit at once, so getChildCount equals the number of
        // items rather than only the visible ones.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardListsStoredNotificationsNewestFirstWithTheirIcons() throws Exception {
        logIn();
        RecyclerView list = laidOutList(DashboardActivity.class);

        // Expected titles from top to bottom, paired by index with the icons below. The first row
        // must also carry the latest date.
        String[] titles = {"Other Notification", "Event Notification", "Birthday Notification",
                "Holiday Notification", "Homework Notification", "Fees Notification"};
        int[] icons = {R.drawable.notificatio, R.drawable.event, R.drawable.birthday, R.drawable.holiday,
                R.drawable.homework, R.drawable.fees};
        assertEquals(titles.length, list.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(titles[i], text(row, R.id.text_type));
            ImageView icon = row.findViewById(R.id.icon);
            // getCreatedFromResId reports which drawable resource produced the icon, so each row's
            // image is checked against its type. The title is the assertion message, naming the
            // row that failed.
            assertEquals(titles[i], icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals("2026-11-25 12:00:00", text(list.getChildAt(0), R.id.text_date));
    }

    @Test
    public void childrenScreenListsBothChildrenWithDetailsAndPhotos() throws Exception {
        logIn();
        RecyclerView list = laidOutList(ChildActivity.class);

        // The account in the portal file has two children. The first row's details are checked in
        // full, the second only by name.
        assertEquals(2, list.getChildCount());
        View arjun = list.getChildAt(0);
        assertEquals("Arjun Kumar", text(arjun, R.id.fullName));
        assertEquals("7 B", text(arjun, R.id.studentClass));
        assertEquals("Meena Kumar", text(arjun, R.id.motherName));
        assertEquals("2011-09-30", text(arjun, R.id.dateBirth));
        assertEquals("Asha Kumar", text(list.getChildAt(1), R.id.fullName));
        // A null drawable would mean a row's photo was never set.
        for (int i = 0; i < 2; i++) {
            assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.profile)).getDrawable());
        }
    }
}
