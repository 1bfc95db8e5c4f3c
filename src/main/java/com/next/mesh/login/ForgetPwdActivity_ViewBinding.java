/*
 * Wires the forgot-password screen's views into ForgetPwdActivity's fields and routes taps on
 * forgetpwd, send_code_tv and guanbi to its single onClick(View), which must tell them apart by
 * view id. The constructor looks up each id under the given root view and throws if a required
 * view is missing or has the wrong type. unbind() reverses this once, clearing the fields and
 * detaching the three listeners through the View fields kept for that purpose.
 */
package com.next.mesh.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Kept only so unbind() can remove the listener set on this view; the same holds for the two
   * View fields below.
   */
  private View viewForgetpwd;

  private View viewSendCodeTv;

  private View viewGuanbi;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the activity window's decor view as the root, so each id is searched for across the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so the layout must
    // contain it.
    view = Utils.findRequiredView(source, R.id.forgetpwd, "field 'forgetpwd' and method 'onClick'");
    target.forgetpwd = Utils.castView(view, R.id.forgetpwd, "field 'forgetpwd'", Button.class);
    viewForgetpwd = view;
    // The debouncing listener ignores a tap that follows another debounced tap too closely, so a
    // double tap produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'onClick'");
    target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", Button.class);
    viewSendCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // send_code_tv2 and the four inputs are bound to fields only, with no listener, so they need
    // no View field for unbind().
    target.send_code_tv2 = Utils.findRequiredViewAsType(source, R.id.send_code_tv2, "field 'send_code_tv2'", Button.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.newpsd = Utils.findRequiredViewAsType(source, R.id.newpsd, "field 'newpsd'", EditText.class);
    target.again_pwd = Utils.findRequiredViewAsType(source, R.id.again_pwd, "field 'again_pwd'", EditText.class);
    // guanbi gets a click listener but no activity field.
    view = Utils.findRequiredView(source, R.id.guanbi, "method 'onClick'");
    viewGuanbi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // target is cleared on the first call, so a second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetpwd = null;
    target.send_code_tv = null;
    target.send_code_tv2 = null;
    target.phone = null;
    target.code = null;
    target.newpsd = null;
    target.again_pwd = null;

    viewForgetpwd.setOnClickListener(null);
    viewForgetpwd = null;
    viewSendCodeTv.setOnClickListener(null);
    viewSendCodeTv = null;
    viewGuanbi.setOnClickListener(null);
    viewGuanbi = null;
  }
}
