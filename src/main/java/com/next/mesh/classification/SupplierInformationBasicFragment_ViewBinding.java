/*
 * Assigns each of SupplierInformationBasicFragment's eight view fields from the inflated layout
 * and routes clicks on the call and say views to its OnClick. unbind reverses all of this.
 * findRequiredViewAsType throws if an id is absent or its view has another type, so the layout
 * must contain every id used here. After unbind, the fragment's view fields are null, and a second
 * unbind throws IllegalStateException.
 */
package com.next.mesh.classification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupplierInformationBasicFragment_ViewBinding implements Unbinder {
  private SupplierInformationBasicFragment target;

  /**
   * viewCall and viewSay are kept only so unbind can detach their listeners.
   */
  private View viewCall;

  private View viewSay;

  @UiThread
  public SupplierInformationBasicFragment_ViewBinding(final SupplierInformationBasicFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView_img = Utils.findRequiredViewAsType(source, R.id.recyclerView_img, "field 'recyclerView_img'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.manage_type = Utils.findRequiredViewAsType(source, R.id.manage_type, "field 'manage_type'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.member_name = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'member_name'", TextView.class);
    target.member_address = Utils.findRequiredViewAsType(source, R.id.member_address, "field 'member_address'", TextView.class);
    // Both buttons go to the same OnClick method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.call, "method 'OnClick'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // view is reused for the second button; viewCall already holds the first, so its listener can
    // still be removed later.
    view = Utils.findRequiredView(source, R.id.say, "method 'OnClick'");
    viewSay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierInformationBasicFragment target = this.target;
    // Clearing target before nulling the fields makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_img = null;
    target.refreshLayout = null;
    target.title = null;
    target.manage_type = null;
    target.main = null;
    target.intro = null;
    target.member_name = null;
    target.member_address = null;

    // Removing the listeners stops the buttons from holding the fragment after unbinding.
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewSay.setOnClickListener(null);
    viewSay = null;
  }
}
