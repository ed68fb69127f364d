/*
 * Exercises the local SQLite store directly under Robolectric. The tests expect inserts to replace
 * a row with the same id, detail and read-status updates to touch one row, delete to remove one,
 * and onUpgrade to leave empty tables that still accept inserts. The student and notification
 * helpers fill every insert column with fixed values, so only the id, name, class, title and date
 * vary between rows.
 */
package com.lorvefen.appmyschool.helper;

import static org.junit.Assert.assertEquals;

import com.lorvefen.appmyschool.model.Child.StudentResponse;
import com.lorvefen.appmyschool.model.notification.NotificationResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SqliteHelperTest {
    private final SqliteHelper store = new SqliteHelper(RuntimeEnvironment.getApplication());

    private void student(String id, String name, String studentClass) {
        // The fixed "31" and "7" here are what getAllStudentList("7", "31") matches on, with the
        // query taking them in the other order.
        store.insertAllStudent(id, new byte[]{1}, "http://photo/" + id, name, "Father", "Mother", "1", "EN" + id,
                "Female", "General", studentClass, "2015-01-01", "2020-04-01", "31", "7", "1");
    }

    private void notification(String id, String title, String date) {
        // Every notification is filed under the same user name and "7", the pair that
        // getAllNotificationList is queried with below.
        store.insertAllNotification("rkumar", id, "7", "", "", title, "<p>" + title + "</p>", "other", "#000000", date, "1");
    }

    @Test
    public void studentsAreInsertedOnceThenUpdatedByIdAndDetailsChangeOnlyTheirRow() {
        student("101", "Asha", "3 A");
        student("102", "Arjun", "7 B");
        // Inserting id 101 a second time replaces that row instead of adding a third, so two
        // students remain and 101 carries the new name and class.
        student("101", "Asha K", "4 A");

        // Reading through a separate OpenHelper on the same application means the assertions see
        // what reached the database, not state held in this SqliteHelper.
        List<StudentResponse> children = new OpenHelper(RuntimeEnvironment.getApplication()).getAllStudent("7", "31");
        assertEquals(2, children.size());
        // Row 102 comes back before 101 although 101 was inserted first; the index-based
        // assertions below depend on this order.
        assertEquals("Arjun", children.get(0).getStudentFullName());
        assertEquals("Asha K", children.get(1).getStudentFullName());
        assertEquals("4 A", children.get(1).getStudentClass());

        // The last argument, 102, selects the row to update, and the assertions check that row 101
        // stays unchanged.
        store.updateStudentDetail(new byte[]{2}, "http://photo/new", "Arjun R", "Father", "Mother", "9", "EN102",
                "Male", "General", "8 B", "2011-09-30", "2016-04-01", "31", "102");
        children = store.getAllStudentList("7", "31");
        assertEquals("Arjun R", children.get(0).getStudentFullName());
        assertEquals("8 B", children.get(0).getStudentClass());
        assertEquals("Asha K", children.get(1).getStudentFullName());
        // Changing the second query argument from "31" to "32" matches none of the rows.
        assertEquals(0, store.getAllStudentList("7", "32").size());
    }

    @Test
    public void notificationsAreInsertedOnceThenUpdatedByIdMarkedReadAndDeleted() {
        notification("501", "Fees Notification", "2026-11-02 09:00:00");
        notification("502", "Event Notification", "2026-11-20 10:00:00");
        // Inserting 501 a second time replaces its title and date rather than adding a third
        // notification.
        notification("501", "Fees Notification (changed)", "2026-11-03 09:00:00");

        List<NotificationResponse> messages = store.getAllNotificationList("rkumar", "7");
        assertEquals(2, messages.size());
        // 502 is listed before 501; that order fits both its later date and its higher id, and the
        // assertions rely on it.
        assertEquals("Event Notification", messages.get(0).getTitle());
        assertEquals("Fees Notification (changed)", messages.get(1).getTitle());

        // After the read update, 501 shows status "2" while 502 keeps the "1" it was inserted
        // with, and the list order does not change.
        store.updateReadStatusMessage("501");
        messages = store.getAllNotificationList("rkumar", "7");
        assertEquals("1", messages.get(0).getStatus());
        assertEquals("2", messages.get(1).getStatus());

        store.deleteMessage("502");
        messages = store.getAllNotificationList("rkumar", "7");
        assertEquals(1, messages.size());
        assertEquals("Fees Notification (changed)", messages.get(0).getTitle());
    }

    @Test
    public void upgradeStartsWithEmptyTablesThatStillWork() {
        notification("501", "Fees Notification", "2026-11-02 09:00:00");
        // The notification inserted before the upgrade is gone afterwards, so the upgrade
        // recreates the tables empty instead of migrating them; the inserts below prove the new
        // tables work.
        store.onUpgrade(store.getWritableDatabase(), 1, 2);
        assertEquals(0, store.getAllNotificationList("rkumar", "7").size());

        notification("502", "Event Notification", "2026-11-20 10:00:00");
        student("101", "Asha", "3 A");
        assertEquals(1, store.getAllNotificationList("rkumar", "7").size());
        assertEquals(1, store.getAllStudentList("7", "31").size());
    }
}
