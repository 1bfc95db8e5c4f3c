/*
 * Connects SupplierSettledActivity to its layout: stores the title view in its field and forwards
 * clicks on black and send to onClick, while unbind clears all of this once.
 */
package com.next.mesh.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

/**
 * Binds title and routes the black and send clicks to onClick for SupplierSettledActivity.
 */
public class SupplierSettledActivity_ViewBinding implements Unbinder {
  private SupplierSettledActivity target;

  private View viewBlack;

  private View viewSend;

  public SupplierSettledActivity_ViewBinding(SupplierSettledActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Required lookups throw at once if an id is missing from the layout or has the wrong type.
   */
  public SupplierSettledActivity_ViewBinding(final SupplierSettledActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    // Each view gets its own debouncing listener, yet both call the same onClick, which must tell
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'onClick'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplierSettledActivity target = this.target;
    // Guards against a second unbind: target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Detaching the listeners removes the views' references to the activity.
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
