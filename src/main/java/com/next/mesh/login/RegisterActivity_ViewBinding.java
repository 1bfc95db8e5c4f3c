/*
 * Wires RegisterActivity to its layout. It finds each required view in the given root, assigns it
 * to the activity's field, and gives seven views a DebouncingOnClickListener that forwards to
 * target.onClick. It keeps its own reference to each clickable view, so unbind can remove the
 * listeners even after it has cleared the activity's fields. unbind works once; a second call
 * throws.
 */
package com.next.mesh.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Clickable views kept here rather than read back from the activity, because unbind nulls the
   * activity fields before it detaches the listeners.
   */
  private View viewRegister;

  private View viewSendCodeTv;

  private View viewAgreeImg;

  private View viewGuanbi;

  private View viewLinear;

  private View viewLinear2;

  private View viewYinsi;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the whole activity window, since the decor view is the root of every view in it.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id. register
    // is both a field and a click target, so it is found first and then cast to Button.
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
    viewRegister = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // pwd, phone and code are field-only bindings, with no listener attached.
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'onClick'");
    target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", Button.class);
    viewSendCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.send_code_tv2 = Utils.findRequiredViewAsType(source, R.id.send_code_tv2, "field 'send_code_tv2'", Button.class);
    target.yaoqingma = Utils.findRequiredViewAsType(source, R.id.yaoqingma, "field 'yaoqingma'", EditText.class);
    // agree_img is bound as an ImageView and its clicks are routed to onClick like the other
    // buttons.
    view = Utils.findRequiredView(source, R.id.agree_img, "field 'agree_img' and method 'onClick'");
    target.agree_img = Utils.castView(view, R.id.agree_img, "field 'agree_img'", ImageView.class);
    viewAgreeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // guanbi, linear, linear2 and yinsi only receive click listeners. The activity has no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.guanbi, "method 'onClick'");
    viewGuanbi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear, "method 'onClick'");
    viewLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear2, "method 'onClick'");
    viewLinear2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "method 'onClick'");
    viewYinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target means unbind already ran, and the second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so the activity must not touch them
    // once unbound.
    target.register = null;
    target.pwd = null;
    target.phone = null;
    target.code = null;
    target.send_code_tv = null;
    target.send_code_tv2 = null;
    target.yaoqingma = null;
    target.agree_img = null;

    // Listeners are removed through the references kept at bind time, which releases the activity
    // held by each listener.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewSendCodeTv.setOnClickListener(null);
    viewSendCodeTv = null;
    viewAgreeImg.setOnClickListener(null);
    viewAgreeImg = null;
    viewGuanbi.setOnClickListener(null);
    viewGuanbi = null;
    viewLinear.setOnClickListener(null);
    viewLinear = null;
    viewLinear2.setOnClickListener(null);
    viewLinear2 = null;
    viewYinsi.setOnClickListener(null);
    viewYinsi = null;
  }
}
