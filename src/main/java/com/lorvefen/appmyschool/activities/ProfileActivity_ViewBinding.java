/*
 * Binds ProfileActivity's view fields and its please-wait string, and clears the view fields again
 * on unbind. The one-argument constructor uses the activity window's decor view as the lookup root
 * for the two-argument constructor. unbind drops the target reference first, and a second call
 * throws IllegalStateException.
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

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view of the wrong type fails, and the quoted text names
    // the field.
    target.text_email = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'text_email'", EditText.class);
    target.text_mobile = Utils.findRequiredViewAsType(source, R.id.text_mobile, "field 'text_mobile'", EditText.class);
    target.text_Name = Utils.findRequiredViewAsType(source, R.id.text_Name, "field 'text_Name'", EditText.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", EditText.class);
    target.profie_layout = Utils.findRequiredViewAsType(source, R.id.profie_layout, "field 'profie_layout'", LinearLayout.class);
    target.button_save = Utils.findRequiredViewAsType(source, R.id.button_save, "field 'button_save'", Button.class);
    // Optional lookup: it may leave schoolNav null. ProfileActivity sets it from the navigation
    // header afterwards.
    target.schoolNav = Utils.findOptionalViewAsType(source, R.id.schoolNav, "field 'schoolNav'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.stringPleaseWait = res.getString(R.string.please_wait);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // The target reference is cleared on the first unbind, so a repeat call fails here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_email = null;
    target.text_mobile = null;
    target.text_Name = null;
    target.text_address = null;
    target.profie_layout = null;
    target.button_save = null;
    target.schoolNav = null;
  }
}
