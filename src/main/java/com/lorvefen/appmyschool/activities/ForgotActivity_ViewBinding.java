/*
 * Wires ForgotActivity's views and resources in one pass. The constructor looks up each required
 * view by id under the given root, stores it in the activity's field, attaches debounced click
 * listeners that call tappedForgotPassword and tappedLogin, and resolves the please-wait string.
 * unbind reverses this for the views and listeners, and may be called only once.
 */
package com.lorvefen.appmyschool.activities;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvefen.appmyschool.R;

public class ForgotActivity_ViewBinding implements Unbinder {
  private ForgotActivity target;

  private View viewButtonSave;

  private View viewLoginBtn;

  @UiThread
  public ForgotActivity_ViewBinding(ForgotActivity target) {
    // With no explicit root, the window's decor view is searched, so every id in the activity's
    // content view is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotActivity_ViewBinding(final ForgotActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type; the quoted text
    // names the field in that exception.
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", EditText.class);
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.textEmail, "field 'textEmail'", EditText.class);
    target.forgotLayout = Utils.findRequiredViewAsType(source, R.id.forgot_layout, "field 'forgotLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_save, "method 'tappedForgotPassword'");
    // Kept so unbind can detach the listener later.
    viewButtonSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'tappedLogin'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedLogin();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.stringPleaseWait = res.getString(R.string.please_wait);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textUsername = null;
    target.textEmail = null;
    target.forgotLayout = null;

    viewButtonSave.setOnClickListener(null);
    viewButtonSave = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
  }
}
