/*
 * Each incoming push takes two independent paths. When a user name is stored, a LoginRequest built
 * from the stored ids is posted through DataManager, and its success callback later writes each
 * returned notification into SQLite through the SqliteHelper kept in dh. Separately, a push that
 * carries a notification payload is shown at once as a system notification that opens the
 * dashboard. dh must be set before the request is posted, because the callback reads it after
 * onMessageReceived may already have returned.
 */
package com.lorvefen.appmyschool.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;

import com.lorvefen.appmyschool.R;
import com.lorvefen.appmyschool.activities.DashboardActivity;
import com.lorvefen.appmyschool.activities.LoginActivity;
import com.lorvefen.appmyschool.helper.SqliteHelper;
import com.lorvefen.appmyschool.http.DataManager;
import com.lorvefen.appmyschool.model.Login.LoginRequest;
import com.lorvefen.appmyschool.model.notification.NotificationListResponse;
import com.lorvefen.appmyschool.model.notification.NotificationResponse;
import com.lorvefen.appmyschool.view.ProgressHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;

/**
 * Shows a system notification for every incoming push that carries one and, when a user is logged
 * in, fetches the notification list and stores each entry in SQLite.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService
{
	/**
	 * The generated _ViewBinding class assigns these two fields only when it is constructed with a
	 * source view.
	 */
	@BindView(R.id.login_layout)
	LinearLayout loginLayout;
	@BindString(R.string.please_wait)
	String stringPleaseWait;
	String encodedImage = null;
	private Context mContext;
	/**
	 * Reassigned on every message and read by handleNotificationResponse when the network reply
	 * arrives.
	 */
	private SqliteHelper dh;
	private SQLiteDatabase db;

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage)
	{
		// Login state lives in the "schoolcard" preferences, and any missing key yields null.
		SharedPreferences prefs = getSharedPreferences("schoolcard", Context.MODE_PRIVATE);
		String userName = prefs.getString("username", null);
		String schoolName = prefs.getString("schoolName", null);
		String schoolCode = prefs.getString("school", null);
		String parent = prefs.getString("parent", null);
		
		mContext = getApplicationContext();

		dh = new SqliteHelper(mContext);
		

		if (userName == null)
		{
			new Intent (this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}else{
			// The LoginRequest model doubles as the body of the notification fetch, carrying the
			// user, parent and school ids.
			LoginRequest loginRequest = new LoginRequest();
			loginRequest.setUserName(userName);
			loginRequest.setParentId(parent);
			loginRequest.setSchoolId(schoolCode);

			// The call returns before the reply arrives, so the system notification below is shown
			// without waiting for storage to finish.
			DataManager.getInstance().postNotification(loginRequest, new DataManager.DataManagerListener()
			{
				@Override
				public void onSuccess(Object body)
				{
					long start = System.nanoTime();
					handleNotificationResponse(body);

					// Converts nanoseconds to whole seconds by integer division, which truncates:
					// 2,500,000,000 ns gives 2, and anything under a second gives 0.
					long estimatedTime = (System.nanoTime() - start) / (1000 * 1000 * 1000);
					System.out.println("Notification Load time taken ------- : " + estimatedTime);

				}

				@Override
				public void onError(Object body)
				{
					// On failure nothing is stored, and only the progress indicator is stopped.
					ProgressHelper.stop();
				}
			});		
			
			}

		// A data-only push has no notification payload, so there is nothing to show.
		if (remoteMessage.getNotification() == null)
		{
			return;
		}

		Intent intent = new Intent(this, DashboardActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// FLAG_ONE_SHOT lets the pending intent fire only once.
		PendingIntent pendingIntent = PendingIntent.getActivities(this, 0, new Intent[] { intent }, PendingIntent.FLAG_ONE_SHOT);


		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);

		notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
		notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
		notificationBuilder.setAutoCancel(true);
		notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
		notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		notificationBuilder.setContentIntent(pendingIntent);

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// A fixed id of 0 makes each new notification replace the one before it instead of
		// stacking.
		notificationManager.notify(0, notificationBuilder.build());

	}

	/**
	 * Expects body to be a NotificationListResponse, and any other type throws ClassCastException.
	 * The user name is read again here because this runs later, inside the callback.
	 */
	private void handleNotificationResponse(Object body)
	{
		SharedPreferences prefs =  getSharedPreferences ("schoolcard", Context.MODE_PRIVATE);
		String userName =  prefs.getString ("username", null);

		NotificationListResponse response = (NotificationListResponse) body;

		ArrayList<NotificationResponse> notificationResponseList =  response.getNotificationResponseList();
		
		int count = 0;
		
		// A null list is treated like an empty one, so nothing is inserted.
		if (notificationResponseList != null)
		{
				count = notificationResponseList.size();
		}
		
		if (count > 0 )
		{
			for ( int i = 0; i< count; i++)
			{
				String message_id = notificationResponseList.get(i).getMessage_id();
				String studentId = notificationResponseList.get(i).getStudent_ids();
				String classId = notificationResponseList.get(i).getClass_ids();
				String schoolCode = notificationResponseList.get(i).getSchool();
				String colour = notificationResponseList.get(i).getColor();
				String message = notificationResponseList.get(i).getMessage();
				String messageDate = notificationResponseList.get(i).getMessagedate();
				String title = notificationResponseList.get(i).getTitle();
				String type = notificationResponseList.get(i).getType();

				// Inserts one row per entry, tagged with the current user name and the literal "1"
				// as the last argument.
				dh.insertAllNotification(userName, message_id, schoolCode,  classId, studentId, title,
						message, type, colour, messageDate, "1");
			}
		}
	}
}
