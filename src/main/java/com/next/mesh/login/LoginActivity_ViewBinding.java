/*
 * Binds LoginActivity's phone and pwd inputs and sends taps on guanbi, login, register, forgetpwd
 * and weixin to its onClick(View). Unlike the forgot-password binding, one debouncing listener
 * instance serves all five buttons, which works because onClick switches on the view id. unbind()
 * may run only once; it clears the two fields and detaches the listener from each button through
 * the View fields kept for that.
 */
package com.next.mesh.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewGuanbi;

  private View viewLogin;

  private View viewRegister;

  private View viewForgetpwd;

  private View viewWeixin;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    // A single instance serves all five views; the id of the view passed to onClick tells them
    // apart.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    view = Utils.findRequiredView(source, R.id.guanbi, "method 'onClick'");
    viewGuanbi = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
    viewRegister = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.forgetpwd, "method 'onClick'");
    viewForgetpwd = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.weixin, "method 'onClick'");
    viewWeixin = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared on the first call, so calling unbind() again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.pwd = null;

    viewGuanbi.setOnClickListener(null);
    viewGuanbi = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForgetpwd.setOnClickListener(null);
    viewForgetpwd = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
  }
}
