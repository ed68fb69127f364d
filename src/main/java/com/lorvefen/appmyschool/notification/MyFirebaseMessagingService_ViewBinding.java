/*
 * Fills the service's ButterKnife fields from a source view: the constructor looks up login_layout
 * as a LinearLayout and reads the please_wait string, and unbind releases the view reference.
 */
package com.lorvefen.appmyschool.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvefen.appmyschool.R;

public class MyFirebaseMessagingService_ViewBinding implements Unbinder
  {
      private MyFirebaseMessagingService target;

      @UiThread
      public MyFirebaseMessagingService_ViewBinding (MyFirebaseMessagingService target, View source)
        {
            this.target = target;

            // findRequiredViewAsType throws if the view is absent or is not a LinearLayout.
            target.loginLayout = Utils.findRequiredViewAsType (source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
            target.stringPleaseWait = source.getContext ().getResources ().getString (R.string.please_wait);
        }

      @Override
      @CallSuper
      public void unbind ()
        {
            MyFirebaseMessagingService target = this.target;
            // Unbinding twice throws, because the first call sets target to null.
            if (target == null)
              {
                  throw new IllegalStateException ("Bindings already cleared.");
              }
            this.target = null;

            // Only the view is cleared, and the string field keeps its value.
            target.loginLayout = null;
        }
  }
