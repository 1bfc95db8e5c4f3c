/*
 * Binds ShopDetailsActivity's twelve widget fields to their layout views and sends taps on the
 * black, say and call views to the activity's onClick. The constructor must run after the layout
 * is inflated. unbind undoes the binding once, clearing the fields and detaching the three
 * listeners.
 */
package com.next.mesh.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what rejects a second unbind call.
   */
  private ShopDetailsActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View viewBlack;

  private View viewSay;

  private View viewCall;

  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    // Looks up views under the window's decor view, which holds the layout only after the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type, naming the field in
    // the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.class_name = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'class_name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
    target.member_name = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'member_name'", TextView.class);
    target.manage_type = Utils.findRequiredViewAsType(source, R.id.manage_type, "field 'manage_type'", TextView.class);
    target.area_name = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'area_name'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", TextView.class);
    // These three views have no field in the activity. Their debouncing listeners merge rapid
    // repeat taps, and all three call the same onClick, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.say, "method 'onClick'");
    viewSay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "method 'onClick'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailsActivity target = this.target;
    // this.target is cleared before the fields, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.goods_name = null;
    target.class_name = null;
    target.num = null;
    target.intro = null;
    target.goods_price = null;
    target.member_name = null;
    target.manage_type = null;
    target.area_name = null;
    target.main = null;

    // Detaching the listeners stops the views from referencing the activity through them.
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewSay.setOnClickListener(null);
    viewSay = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
  }
}
