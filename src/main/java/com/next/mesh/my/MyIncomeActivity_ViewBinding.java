/*
 * Binds MyIncomeActivity's five view fields, sends clicks on the back and loading views to its
 * OnClick method, and reverses both in unbind. The one-argument constructor binds against the
 * activity's decor view, and unbind may run only once.
 */
package com.next.mesh.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyIncomeActivity_ViewBinding implements Unbinder {
  private MyIncomeActivity target;

  private View viewBlack;

  private View viewLoading;

  @UiThread
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // refreshLayout must be a SmartRefreshLayout; any other type in the layout fails here with the
    // quoted field description.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
    target.allmoney = Utils.findRequiredViewAsType(source, R.id.allmoney, "field 'allmoney'", TextView.class);
    // The back and loading views have no fields of their own; they are kept only so unbind can
    // clear their listeners.
    view = Utils.findRequiredView(source, R.id.black, "method 'OnClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading, "method 'OnClick'");
    viewLoading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already cleared.
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.zanwushuju = null;
    target.allmoney = null;

    // Listeners are detached so that later clicks cannot reach the activity through them.
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewLoading.setOnClickListener(null);
    viewLoading = null;
  }
}
