/*
 * Connects BindPhoneNumberActivity2's annotated fields to views found by id and routes clicks on
 * send_code_tv, black and forgetpwd to its OnClick method. The constructor fails at once if a
 * required view is missing or has the wrong type. unbind clears the fields and listeners and may
 * run only once.
 */
package com.next.mesh.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

public class BindPhoneNumberActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private BindPhoneNumberActivity2 target;

  /**
   * Held only so unbind can detach this view's click listener later.
   */
  private View viewSendCodeTv;

  private View viewBlack;

  private View viewForgetpwd;

  public BindPhoneNumberActivity2_ViewBinding(BindPhoneNumberActivity2 target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneNumberActivity2_ViewBinding(final BindPhoneNumberActivity2 target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // send_code_tv is both a field and a click source, so it is looked up once, cast for the
    // field, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'OnClick'");
    target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", Button.class);
    viewSendCodeTv = view;
    // The debouncing listener ignores clicks that arrive in a quick burst before forwarding one to
    // the activity's OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.send_code_tv2 = Utils.findRequiredViewAsType(source, R.id.send_code_tv2, "field 'send_code_tv2'", Button.class);
    // black and forgetpwd have no field in the activity; they are found only to attach the click
    // route.
    view = Utils.findRequiredView(source, R.id.black, "method 'OnClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetpwd, "method 'OnClick'");
    viewForgetpwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneNumberActivity2 target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phone = null;
    target.code = null;
    target.send_code_tv = null;
    target.send_code_tv2 = null;

    // Detaching each listener drops its reference to the activity, and nulling the view fields
    // releases the views themselves.
    viewSendCodeTv.setOnClickListener(null);
    viewSendCodeTv = null;
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewForgetpwd.setOnClickListener(null);
    viewForgetpwd = null;
  }
}
