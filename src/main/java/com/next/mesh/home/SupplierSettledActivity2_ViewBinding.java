/*
 * Binds SupplierSettledActivity2's title and list fields and routes taps on black to its onClick.
 * unbind clears both fields and the listener, and it can run only once.
 */
package com.next.mesh.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

public class SupplierSettledActivity2_ViewBinding implements Unbinder {
  private SupplierSettledActivity2 target;

  private View viewBlack;

  public SupplierSettledActivity2_ViewBinding(SupplierSettledActivity2 target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SupplierSettledActivity2_ViewBinding(final SupplierSettledActivity2 target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The recyclerView field is filled from the view with id refreshLayout. The typed lookup
    // throws unless that view is a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplierSettledActivity2 target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;

    viewBlack.setOnClickListener(null);
    viewBlack = null;
  }
}
