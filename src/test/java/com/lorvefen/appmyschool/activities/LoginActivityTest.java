package com.lorvefen.appmyschool.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.util.Base64;

import com.lorvefen.appmyschool.PortalTest;
import com.lorvefen.appmyschool.helper.SqliteHelper;
import com.lorvefen.appmyschool.model.Child.StudentResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class LoginActivityTest extends PortalTest {

    @Test
    public void loginSavesSessionSubscribesStoresAndOpensDashboard() throws Exception {
        logIn();

        SharedPreferences session = session();
        assertEquals("7", session.getString("school", null));
        assertEquals("31", session.getString("parent", null));
        assertEquals("Sunrise Vidya Mandir", session.getString("schoolName", null));
        assertEquals("12 Park Street, Agra (UP) -282001", session.getString("schoolAddress", null));
        assertTrue(Base64.decode(session.getString("schoolLogo", ""), Base64.DEFAULT).length > 0);
        assertEquals("1", session.getString("is_login", null));

        List<String> topics = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging")) {
            topics.add(item.msg);
        }
        assertTrue(topics.toString(), topics.containsAll(java.util.Arrays.asList("subscribeToTopic SVM01",
                "subscribeToTopic SVM01CLASS3A", "subscribeToTopic SVM01STUDENT101",
                "subscribeToTopic SVM01CLASS7B", "subscribeToTopic SVM01STUDENT102")));

        SqliteHelper store = new SqliteHelper(app());
        ArrayList<StudentResponse> children = store.getAllStudentList("7", "31");
        assertEquals(2, children.size());
        assertNotNull(children.get(0).getStudentImage());
        assertEquals(6, store.getAllNotificationList(USER, "7").size());

        assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
