/*
 * Binds PasswordActivity's view fields and its please-wait string, and clears the view fields on
 * unbind. The one-argument constructor passes the activity window's decor view as the lookup root
 * to the two-argument constructor, which does every lookup. unbind drops the target reference and
 * nulls each view field, and a second call throws IllegalStateException.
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
import butterknife.internal.Utils;

import com.lorvefen.appmyschool.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target, View source) {
    this.target = target;

    // Required lookups: the quoted text names the field in the failure raised when the id is
    // missing or the view has another type.
    target.text_email = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'text_email'", EditText.class);
    target.text_mobile = Utils.findRequiredViewAsType(source, R.id.text_mobile, "field 'text_mobile'", EditText.class);
    target.edit_old_password = Utils.findRequiredViewAsType(source, R.id.edit_old_password, "field 'edit_old_password'", EditText.class);
    target.edit_text_password = Utils.findRequiredViewAsType(source, R.id.edit_text_password, "field 'edit_text_password'", EditText.class);
    target.edit_text_confirm_password = Utils.findRequiredViewAsType(source, R.id.edit_text_confirm_password, "field 'edit_text_confirm_password'", EditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", LinearLayout.class);
    target.button_save = Utils.findRequiredViewAsType(source, R.id.button_save, "field 'button_save'", Button.class);
    // Optional lookup: schoolNav may be left null without failing. PasswordActivity sets it from
    // the navigation header afterwards.
    target.schoolNav = Utils.findOptionalViewAsType(source, R.id.schoolNav, "field 'schoolNav'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is resolved through the source view's context, so it follows that context's
    // resources.
    target.stringPleaseWait = res.getString(R.string.please_wait);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    // Guards against a second unbind, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; stringPleaseWait keeps its value.
    target.text_email = null;
    target.text_mobile = null;
    target.edit_old_password = null;
    target.edit_text_password = null;
    target.edit_text_confirm_password = null;
    target.passwordLayout = null;
    target.button_save = null;
    target.schoolNav = null;
  }
}
