/*
 * Shows a toast for the error object that DataManager passes to onError: the HTTP reason phrase of
 * an okhttp3 Response, or a Throwable's localized message. A null object or any other type shows
 * nothing, and handleErrorResponse reads the fields the constructor stored.
 */
package com.lorvefen.appmyschool.http;

import android.app.Activity;
import android.view.View;

import com.lorvefen.appmyschool.view.CustomToast;

import okhttp3.Response;

public class ErrorManager {

    private View mView;
    private Activity mActivity;
    private Object mObject;

    public ErrorManager(Activity activity, View view, Object object) {
        this.mActivity = activity;
        this.mView = view;
        this.mObject = object;
    }

    public void handleErrorResponse() {
        if (mObject == null)
            return;
        if (mObject instanceof Response) {
            Response e = (Response) mObject;
            new CustomToast().Show_Toast(mActivity, mView, e.message());
        }
        if (mObject instanceof Throwable) {
            new CustomToast().Show_Toast(mActivity, mView, ((Throwable) mObject).getLocalizedMessage());
        }
    }
}
