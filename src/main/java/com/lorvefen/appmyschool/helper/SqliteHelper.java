/*
 * Keeps a local SQLite database named School_Card with parent, student and notification tables.
 * Student and notification writes are upserts: each first looks for a row by its id (user_id or
 * message_id), then updates that row or inserts a new one. Reads filter by school and parent and
 * return fresh lists, empty rather than null when nothing matches. A notification's status starts
 * at 1 on insert and becomes 2 through updateReadStatusMessage, and syncing the same message again
 * never resets it. Each method opens the database itself through getWritableDatabase, so callers
 * need only the constructor.
 */
package com.lorvefen.appmyschool.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorvefen.appmyschool.model.Child.StudentResponse;
import com.lorvefen.appmyschool.model.notification.NotificationResponse;

import java.util.ArrayList;

public class SqliteHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "School_Card";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which drops and
     * rebuilds every table.
     */
    private static final int DATABASE_VERSION = 1;

    public SqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // When an insert leaves out the added column, it defaults to SQLite's CURRENT_DATE, the
        // UTC date as YYYY-MM-DD.
        sqLiteDatabase.execSQL("CREATE TABLE parent(_id INTEGER PRIMARY KEY AUTOINCREMENT, parent_id INTEGER,username text,full_name TEXT,mobile text,email text,address text, imei text,token text,school_id INTEGER,profile BLOB,child INTEGER, added date default CURRENT_DATE)");
        // user_id is not declared unique. insertAllStudent avoids a second row for a known user_id
        // by checking before it writes. school and parent hold the IDs that getAllStudentList
        // filters on.
        sqLiteDatabase.execSQL("CREATE TABLE student(_id INTEGER PRIMARY KEY AUTOINCREMENT,user_id text,image BLOB,profile text,enrollment_no text,roll_no text,full_name text,father_name text,mother_name text,gender text,category text,date_of_birth date,date_of_admission date,class text,school text,parent text,status text,added date default CURRENT_DATE)");
        // status has INTEGER affinity, so the strings "1" and "2" written below are stored as
        // integers. messagedate is text, so ORDER BY compares it character by character, which
        // follows time order only when the format puts the largest unit first and keeps every
        // field a fixed width.
        sqLiteDatabase.execSQL("CREATE TABLE notification(_id INTEGER PRIMARY KEY AUTOINCREMENT,parent_id text ,message_id text,school text,class_id text,student_id text,title text ,message text,message2 BLOB,type text,color text,messagedate text,status INTEGER,added date default CURRENT_DATE)");
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Drops all three tables and rebuilds them empty, so every cached student and notification
        // is lost on a version change. IF EXISTS keeps a missing table from causing a failure.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS student");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS parent");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS notification");
        onCreate(sqLiteDatabase);
    }


    /**
     * Upserts one student. A known user_id has its details, image and status overwritten while
     * user_id, school and parent stay as they are; an unknown user_id becomes a new row carrying
     * every field.
     */
    public void insertAllStudent(String studentuserid, byte[] image, String student_image_url, String fullName, String fatherName, String motherName,
                                 String rollNo, String enrollmentNo, String gender, String category, String studentClass, String dateOfBirth,
                                 String dateOfAdmission, String parentID, String schoolID, String status) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String select_query = " select " +
                "* " +
                "from student where user_id=?";
        // The existence check matches user_id alone, across every school and parent.
        Cursor cursor1 = sqLiteDatabase.rawQuery(select_query, new String[]{studentuserid});

        if (cursor1.moveToFirst()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("image", image);
            contentValues.put("profile", student_image_url);
            contentValues.put("enrollment_no", enrollmentNo);
            contentValues.put("roll_no", rollNo);
            contentValues.put("full_name", fullName);
            contentValues.put("father_name", fatherName);
            contentValues.put("mother_name", motherName);
            contentValues.put("gender", gender);
            contentValues.put("category", category);
            contentValues.put("date_of_birth", dateOfBirth);
            contentValues.put("date_of_admission", dateOfAdmission);
            contentValues.put("class", studentClass);
            contentValues.put("status", status);

            // The update also requires school and parent to match. A row stored under the same
            // user_id for another school or parent is left unchanged, and no new row is inserted.
            String selection = "user_id=? and school = ? and parent = ?";
            String[] selectionArgs = {studentuserid, schoolID, parentID};
            sqLiteDatabase.update(
                    "student",
                    contentValues,
                    selection,
                    selectionArgs
            );
        } else {

            ContentValues contentValues = new ContentValues();
            contentValues.put("user_id", studentuserid);
            contentValues.put("image", image);
            contentValues.put("profile", student_image_url);
            contentValues.put("enrollment_no", enrollmentNo);
            contentValues.put("roll_no", rollNo);
            contentValues.put("full_name", fullName);
            contentValues.put("father_name", fatherName);
            contentValues.put("mother_name", motherName);
            contentValues.put("gender", gender);
            contentValues.put("category", category);
            contentValues.put("date_of_birth", dateOfBirth);
            contentValues.put("date_of_admission", dateOfAdmission);
            contentValues.put("class", studentClass);
            contentValues.put("school", schoolID);
            contentValues.put("parent", parentID);
            contentValues.put("status", status);

            sqLiteDatabase.insert("student", null, contentValues);
            sqLiteDatabase.close();
        }

        cursor1.close();

    }

    /**
     * Overwrites a student's details and image in every row that matches both parent and user_id,
     * whatever the school. status and school are not touched, and no row is created when none
     * matches.
     */
    public void updateStudentDetail(byte[] image, String student_image_url, String fullName, String fatherName, String motherName,
                                    String rollNo, String enrollmentNo, String gender, String category, String studentClass, String dob, String doa, String parent, String studentuserid) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("image", image);
        contentValues.put("profile", student_image_url);
        contentValues.put("enrollment_no", enrollmentNo);
        contentValues.put("roll_no", rollNo);
        contentValues.put("full_name", fullName);
        contentValues.put("father_name", fatherName);
        contentValues.put("mother_name", motherName);
        contentValues.put("gender", gender);
        contentValues.put("category", category);
        contentValues.put("date_of_birth", dob);
        contentValues.put("date_of_admission", doa);
        contentValues.put("class", studentClass);

        String selection = "parent = ? AND user_id = ?";
        String[] selectionArgs = {parent, studentuserid};
        sqLiteDatabase.update(
                "student",
                contentValues,
                selection,
                selectionArgs
        );
        sqLiteDatabase.close();
    }

    /**
     * Returns the students stored for one school and parent, sorted by full_name using SQLite's
     * default byte-wise comparison, so "Zoe" comes before "adam".
     */
    public ArrayList<StudentResponse> getAllStudentList(String schoolID, String parentID) {
        ArrayList<StudentResponse> allStudentResponse = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        String select_query = " select " +
                "  user_id, image, profile ,enrollment_no, roll_no, full_name, father_name, mother_name, gender, category, date_of_birth, date_of_admission, class, school," +
                " parent, status " +
                "from student where school=? and parent=? ORDER BY full_name ASC";
        // The arguments follow the placeholders: schoolID fills school, then parentID fills
        // parent.
        Cursor cursor1 = sqLiteDatabase.rawQuery(select_query, new String[]{schoolID, parentID});
        if (cursor1.moveToFirst()) {
            do {

                // Every column read here is named in the SELECT, so getColumnIndex always finds
                // it.
                String student_id = cursor1.getString(cursor1.getColumnIndex("user_id"));
                byte[] student_image = cursor1.getBlob(cursor1.getColumnIndex("image"));
                String student_image_url = cursor1.getString(cursor1.getColumnIndex("profile"));
                String enrollment_no = cursor1.getString(cursor1.getColumnIndex("enrollment_no"));
                String roll_no = cursor1.getString(cursor1.getColumnIndex("roll_no"));
                String full_name = cursor1.getString(cursor1.getColumnIndex("full_name"));
                String father_name = cursor1.getString(cursor1.getColumnIndex("father_name"));
                String mother_name = cursor1.getString(cursor1.getColumnIndex("mother_name"));
                String gender = cursor1.getString(cursor1.getColumnIndex("gender"));
                String category = cursor1.getString(cursor1.getColumnIndex("category"));
                String date_of_birth = cursor1.getString(cursor1.getColumnIndex("date_of_birth"));
                String date_of_admission = cursor1.getString(cursor1.getColumnIndex("date_of_admission"));
                String student_class = cursor1.getString(cursor1.getColumnIndex("class"));
                String school = cursor1.getString(cursor1.getColumnIndex("school"));
                String parent = cursor1.getString(cursor1.getColumnIndex("parent"));
                String status = cursor1.getString(cursor1.getColumnIndex("status"));

                // The argument order follows the StudentResponse constructor, not the SELECT: the
                // image URL comes before the image bytes.
                StudentResponse info = new StudentResponse(student_id, student_image_url, student_image, enrollment_no, roll_no, full_name,
                        father_name, mother_name, gender, category, date_of_birth, date_of_admission, student_class, school, parent, status);
                allStudentResponse.add(info);

            } while (cursor1.moveToNext());
            sqLiteDatabase.close();
            cursor1.close();
            return allStudentResponse;
        } else {
            cursor1.close();
            // No match gives a new empty list, never null.
            return new ArrayList<>();
        }
    }


    /**
     * Takes parentID first and schoolID second, the reverse of getAllStudentList. Rows come back
     * in descending string order of messagedate.
     */
    public ArrayList<NotificationResponse> getAllNotificationList(String parentID, String schoolID) {
        ArrayList<NotificationResponse> allNotificationResponses = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        String select_query = "select " +
                "title, message, type ,color, messagedate, status, student_id from notification where school=? and parent_id=? ORDER BY messagedate desc";

        Cursor cursor1 = sqLiteDatabase.rawQuery(select_query, new String[]{schoolID, parentID});
        if (cursor1.moveToFirst()) {
            do {
                String title = cursor1.getString(cursor1.getColumnIndex("title"));
                String message = cursor1.getString(cursor1.getColumnIndex("message"));
                String type = cursor1.getString(cursor1.getColumnIndex("type"));
                String color = cursor1.getString(cursor1.getColumnIndex("color"));
                String message_date = cursor1.getString(cursor1.getColumnIndex("messagedate"));
                String status = cursor1.getString(cursor1.getColumnIndex("status"));
                String student_id = cursor1.getString(cursor1.getColumnIndex("student_id"));

                // school and parent come from the arguments, not from the row. message_id is not
                // selected, so it is not passed to the constructor.
                NotificationResponse info = new NotificationResponse(title, message, type, color, message_date, status,
                        schoolID, parentID, student_id);
                allNotificationResponses.add(info);

            } while (cursor1.moveToNext());
            sqLiteDatabase.close();
            cursor1.close();
            return allNotificationResponses;
        } else {
            cursor1.close();
            return new ArrayList<>();
        }
    }

    /**
     * Sets status to 2 on every notification with this message_id, in any school or parent; an
     * unknown id changes nothing.
     */
    public void updateReadStatusMessage(String message_id) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("status", "2");

        String selection = "message_id = ? ";
        String[] selectionArgs = {message_id};
        sqLiteDatabase.update(
                "notification",
                contentValues,
                selection,
                selectionArgs
        );
        sqLiteDatabase.close();
    }

    /**
     * Removes every notification with this id, and an unknown id deletes nothing. Any exception is
     * printed and swallowed, so the caller never sees a failure.
     */
    public void deleteMessage(String messageID) {
        try {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            String selection = "message_id = ?";
            String[] selectionArgs = {messageID};
            sqLiteDatabase.delete("notification", selection, selectionArgs);
            sqLiteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts one notification by message_id. An existing row has its content fields rewritten but
     * keeps its school and status, so a message already marked 2 stays read when the same message
     * is synced again.
     */
    public void insertAllNotification(String parent_id, String message_id, String school, String class_id, String student_id,
                                      String title, String message, String type, String color, String message_date, String status) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String select_query = " select " +
                "* " +
                "from notification where message_id=?";
        Cursor cursor1 = sqLiteDatabase.rawQuery(select_query, new String[]{message_id});

        if (cursor1.moveToFirst()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("parent_id", parent_id);
            contentValues.put("class_id", class_id);
            contentValues.put("student_id", student_id);
            contentValues.put("title", title);
            contentValues.put("message", message);
            contentValues.put("type", type);
            contentValues.put("color", color);
            contentValues.put("messagedate", message_date);

            // The update also requires the stored school to match. A message_id saved under
            // another school is left as it is, and no row is added.
            String selection = "message_id=? and school = ?";
            String[] selectionArgs = {message_id, school};
            sqLiteDatabase.update(
                    "notification",
                    contentValues,
                    selection,
                    selectionArgs
            );
            sqLiteDatabase.close();
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("parent_id", parent_id);
            contentValues.put("message_id", message_id);
            contentValues.put("school", school);
            contentValues.put("class_id", class_id);
            contentValues.put("student_id", student_id);
            contentValues.put("title", title);
            contentValues.put("message", message);
            contentValues.put("type", type);
            contentValues.put("color", color);
            contentValues.put("messagedate", message_date);
            // New messages start at status 1; updateReadStatusMessage later moves them to 2.
            contentValues.put("status", "1");

            sqLiteDatabase.insert("notification", null, contentValues);
            sqLiteDatabase.close();
        }
        cursor1.close();
    }
}
