/*
 * Injects LoginActivity's views, click handlers and please-wait string. The constructor searches
 * the given root for each id. forgot_password and loginBtn are both stored in typed fields and
 * given debounced listeners that call tappedForgotPassword and tappedLogin, so each is found once
 * with findRequiredView and then cast. unbind nulls the five view fields, detaches both listeners
 * and refuses a second call.
 */
package com.lorvefen.appmyschool.activities;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvefen.appmyschool.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewForgotPassword;

  private View viewLoginBtn;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the search root, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginUser = Utils.findRequiredViewAsType(source, R.id.login_user, "field 'loginUser'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    // Looked up once as a plain View so the same instance serves both the field and the listener.
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.forgot_password, "field 'forgotPassword' and method 'tappedForgotPassword'");
    target.forgotPassword = Utils.castView(view, R.id.forgot_password, "field 'forgotPassword'", TextView.class);
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'tappedLogin'");
    // castView fails with the field description if loginBtn is not a Button.
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedLogin();
      }
    });
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved once, at bind time, from the root view's resources.
    target.stringPleaseWait = res.getString(R.string.please_wait);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginUser = null;
    target.loginPassword = null;
    target.forgotPassword = null;
    target.loginBtn = null;
    target.loginLayout = null;

    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
  }
}
