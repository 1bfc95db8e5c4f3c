/*
 * Connects SupplierInformationActivity's title field and its back-button click to views of its
 * layout, and undoes both in unbind. The one-argument constructor looks the views up under the
 * window's decor view. unbind works once; a second call throws IllegalStateException.
 */
package com.next.mesh.classification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

public class SupplierInformationActivity_ViewBinding implements Unbinder {
  private SupplierInformationActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View viewBlack;

  @UiThread
  public SupplierInformationActivity_ViewBinding(SupplierInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierInformationActivity_ViewBinding(final SupplierInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    // The debouncing listener drops rapid repeat clicks, then forwards to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Removing the listener stops the back view from holding the activity after unbinding.
    viewBlack.setOnClickListener(null);
    viewBlack = null;
  }
}
