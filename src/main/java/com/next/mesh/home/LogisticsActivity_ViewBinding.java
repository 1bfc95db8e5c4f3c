/*
 * Binds LogisticsActivity's view fields to views found by id and routes clicks on the back,
 * empty-view and search views to its onClick; unbind() reverses both and can run only once.
 */
package com.next.mesh.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  private View viewBlack;

  private View viewLoading;

  private View viewSearch;

  /**
   * Binds against the activity's whole window, so the ids are looked up anywhere under its decor
   * view.
   */
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has another view type; the quoted text names the
    // field in that error.
    target.lvFenleiLeft = Utils.findRequiredViewAsType(source, R.id.lv_fenlei_left, "field 'lvFenleiLeft'", RecyclerView.class);
    target.lvFenleiRight = Utils.findRequiredViewAsType(source, R.id.lv_fenlei_right, "field 'lvFenleiRight'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.sheng = Utils.findRequiredViewAsType(source, R.id.sheng, "field 'sheng'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    // The debouncing listener drops a click that comes right after another, then forwards to
    // onClick, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading, "method 'onClick'");
    viewLoading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LogisticsActivity target = this.target;
    // A second unbind() throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned above, so the activity no longer holds the views.
    target.lvFenleiLeft = null;
    target.lvFenleiRight = null;
    target.title = null;
    target.refreshLayout = null;
    target.sheng = null;
    target.linear = null;
    target.zanwushuju = null;

    // The listeners are removed so the views no longer reference the activity through them.
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewLoading.setOnClickListener(null);
    viewLoading = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
