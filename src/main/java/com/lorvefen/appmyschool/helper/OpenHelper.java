/*
 * Builds a SqliteHelper from the given context and forwards student lookups to it, passing school
 * and then parent to getAllStudentList.
 */
package com.lorvefen.appmyschool.helper;

import android.content.Context;

import com.lorvefen.appmyschool.model.Child.StudentResponse;

import java.util.List;

public class OpenHelper {
    SqliteHelper sqliteHelper;

    public OpenHelper(Context context) {
        sqliteHelper = new SqliteHelper(context);
    }

    public List<StudentResponse> getAllStudent(String school, String parent) {
        return sqliteHelper.getAllStudentList(school, parent);
    }
}
