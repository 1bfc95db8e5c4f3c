/*
 * Connects a SupplierInformationCertificationFragment to its views through ButterKnife. The
 * constructor looks up six views by id and stores them in the fragment's fields. It then gives the
 * call and say views debounced click listeners, and both listeners forward to the fragment's
 * OnClick. unbind undoes all of this and works only once, because it clears target before anything
 * else.
 */
package com.next.mesh.classification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupplierInformationCertificationFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. A null value marks the bindings as already
   * released.
   */
  private SupplierInformationCertificationFragment target;

  /**
   * Kept only so that unbind can take the listener back off the call view.
   */
  private View viewCall;

  private View viewSay;

  public SupplierInformationCertificationFragment_ViewBinding(
      final SupplierInformationCertificationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with the id or the view has another
    // type, so a layout missing any of these views fails here rather than at first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.legal = Utils.findRequiredViewAsType(source, R.id.legal, "field 'legal'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call, "method 'OnClick'");
    viewCall = view;
    // The debouncing listener folds rapid repeated taps into a single OnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.say, "method 'OnClick'");
    viewSay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplierInformationCertificationFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.image = null;
    target.refreshLayout = null;
    target.legal = null;
    target.time = null;
    target.money = null;

    // The listener is removed before the reference is dropped, so the view no longer holds on to
    // the fragment.
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewSay.setOnClickListener(null);
    viewSay = null;
  }
}
