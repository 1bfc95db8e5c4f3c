/*
 * Binds DailySpecialsActivity's title, publish button, list, refresh layout, search box and
 * empty-state view. It attaches debouncing click listeners to `fabu`, `black` and `loading`, all
 * of which forward to the activity's `onClick`. `unbind` nulls the fields and detaches the
 * listeners, and it may run only once.
 */
package com.next.mesh.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;
import com.next.mesh.search.CleanableEditView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DailySpecialsActivity_ViewBinding implements Unbinder {
  private DailySpecialsActivity target;

  private View viewFabu;

  private View viewBlack;

  private View viewLoading;

  /**
   * Uses the window's decor view as the root, so the ids are looked up in the activity's whole
   * content.
   */
  public DailySpecialsActivity_ViewBinding(DailySpecialsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DailySpecialsActivity_ViewBinding(final DailySpecialsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // `fabu` is both a field and a click target, so one lookup supplies the cast field and also
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.fabu, "field 'fabu' and method 'onClick'");
    target.fabu = Utils.castView(view, R.id.fabu, "field 'fabu'", ImageView.class);
    viewFabu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", CleanableEditView.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
    // `black` and `loading` are only click targets, so they get no field on the activity.
    // `onClick` tells them apart by id.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading, "method 'onClick'");
    viewLoading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DailySpecialsActivity target = this.target;
    // The first `unbind` nulls `target`, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.fabu = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.edit_search = null;
    target.zanwushuju = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    viewFabu.setOnClickListener(null);
    viewFabu = null;
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewLoading.setOnClickListener(null);
    viewLoading = null;
  }
}
