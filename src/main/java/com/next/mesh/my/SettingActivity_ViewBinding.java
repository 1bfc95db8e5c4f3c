/*
 * Wires SettingActivity to its layout through ButterKnife. The constructor binds the title field
 * and gives eight views debounced listeners that all call the activity's single OnClick, which
 * tells them apart by view id. Each listening view is also stored in a field here so unbind can
 * detach it. unbind nulls the activity's title, removes every listener and clears target; a second
 * call throws.
 */
package com.next.mesh.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check on that null is what makes a repeated unbind fail.
   */
  private SettingActivity target;

  /**
   * One field per clickable view so unbind can remove exactly the listeners attached in the
   * constructor.
   */
  private View blackView;

  private View phoneView;

  private View changepswdView;

  private View aboutoursView;

  private View kefuView;

  private View outView;

  private View yonhuView;

  private View yinsiView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.title is missing or is not a TextView; the quoted text names the field in
    // that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // These views have no field on the activity; they exist only to forward taps to OnClick with
    // the tapped view.
    view = Utils.findRequiredView(source, R.id.black, "method 'OnClick'");
    blackView = view;
    // The debouncing listener collapses rapid repeat taps, so a double tap does not run OnClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "method 'OnClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changepswd, "method 'OnClick'");
    changepswdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutours, "method 'OnClick'");
    aboutoursView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu, "method 'OnClick'");
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out, "method 'OnClick'");
    outView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yonhu, "method 'OnClick'");
    yonhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Each id bound here must have a case in OnClick, or its taps reach the switch and do nothing.
    view = Utils.findRequiredView(source, R.id.yinsi, "method 'OnClick'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the teardown so any later call trips the guard.
    this.target = null;

    target.title = null;

    // Removing each listener drops its anonymous class, which holds the activity through the
    // captured target.
    blackView.setOnClickListener(null);
    blackView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    changepswdView.setOnClickListener(null);
    changepswdView = null;
    aboutoursView.setOnClickListener(null);
    aboutoursView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    outView.setOnClickListener(null);
    outView = null;
    yonhuView.setOnClickListener(null);
    yonhuView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
  }
}
