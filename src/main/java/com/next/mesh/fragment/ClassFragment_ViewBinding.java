/*
 * Connects ClassFragment to its inflated layout: the constructor finds each required view by id,
 * assigns it to the fragment's field and routes taps on the loading and search views to the
 * fragment's onClick. unbind later clears those fields and detaches both listeners. Each binding
 * serves exactly one unbind call.
 */
package com.next.mesh.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  private View viewLoading;

  private View viewSearch;

  public ClassFragment_ViewBinding(final ClassFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout change fails here rather than later.
    target.lvFenleiLeft = Utils.findRequiredViewAsType(source, R.id.lv_fenlei_left, "field 'lvFenleiLeft'", RecyclerView.class);
    target.lvFenleiRight = Utils.findRequiredViewAsType(source, R.id.lv_fenlei_right, "field 'lvFenleiRight'", RecyclerView.class);
    target.black = Utils.findRequiredViewAsType(source, R.id.black, "field 'black'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loading, "method 'onClick'");
    // Kept so unbind can detach the listener from this view.
    viewLoading = view;
    // DebouncingOnClickListener ignores a tap that comes too soon after the previous one, so a
    // double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassFragment target = this.target;
    // Clearing target makes a second unbind fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvFenleiLeft = null;
    target.lvFenleiRight = null;
    target.black = null;
    target.title = null;
    target.refreshLayout = null;
    target.zanwushuju = null;

    // Removing the listeners drops their references to the fragment held by the views.
    viewLoading.setOnClickListener(null);
    viewLoading = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
