/*
 * Connects MySendActivity's annotated fields to the views with matching ids under a source view,
 * and routes clicks on the title and back views to OnClick through debouncing listeners. The
 * one-argument constructor uses the activity's decor view as the source; unbind clears the fields
 * and listeners and may run only once.
 */
package com.next.mesh.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySendActivity_ViewBinding implements Unbinder {
  private MySendActivity target;

  private View viewTitle;

  private View viewBlack;

  @UiThread
  public MySendActivity_ViewBinding(MySendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySendActivity_ViewBinding(final MySendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; its message names both the
    // field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'OnClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    // Kept so unbind can detach the click listener it sets below.
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", Button.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'OnClick'");
    viewBlack = view;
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
    MySendActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.zanwushuju = null;
    target.loading = null;

    // Detaching the listeners drops their references to the activity held by the views.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewBlack.setOnClickListener(null);
    viewBlack = null;
  }
}
