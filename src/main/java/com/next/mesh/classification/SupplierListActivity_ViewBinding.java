/*
 * Connects a SupplierListActivity to its views through ButterKnife. The constructor stores seven
 * views in the activity's fields and gives four views debounced click listeners. All four
 * listeners forward to the activity's single onClick, which branches on the view id. unbind clears
 * the fields and listeners and works only once, because it nulls target first.
 */
package com.next.mesh.classification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.next.mesh.R;
import com.next.mesh.search.CleanableEditView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupplierListActivity_ViewBinding implements Unbinder {
  private SupplierListActivity target;

  private View viewTitle2;

  private View viewBannar;

  private View viewBlack;

  private View viewLoading;

  public SupplierListActivity_ViewBinding(SupplierListActivity target) {
    // Uses the window's decor view as the root, so the ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SupplierListActivity_ViewBinding(final SupplierListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // title2 and bannar are each both a field and a click target, so each is looked up once and
    // then cast to its field type with castView.
    view = Utils.findRequiredView(source, R.id.title2, "field 'title2' and method 'onClick'");
    target.title2 = Utils.castView(view, R.id.title2, "field 'title2'", TextView.class);
    viewTitle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", CleanableEditView.class);
    view = Utils.findRequiredView(source, R.id.bannar, "field 'bannar' and method 'onClick'");
    target.bannar = Utils.castView(view, R.id.bannar, "field 'bannar'", RoundedImageView.class);
    viewBannar = view;
    // Taps on the banner go through onClick, which opens details only once a link has arrived.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // black and loading are only click targets, so they are kept just in these private fields for
    // unbind.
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
    SupplierListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.title = null;
    target.title2 = null;
    target.zanwushuju = null;
    target.edit_search = null;
    target.bannar = null;

    // The listeners are removed before the references are dropped, so these views no longer hold
    // on to the activity.
    viewTitle2.setOnClickListener(null);
    viewTitle2 = null;
    viewBannar.setOnClickListener(null);
    viewBannar = null;
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewLoading.setOnClickListener(null);
    viewLoading = null;
  }
}
