/*
 * Binds InquiryDetailsActivity's view fields by id and routes both the "black" and "say" clicks to
 * its onClick, then undoes this in unbind. The one-argument constructor uses the activity window's
 * decor view as the search root. Each click goes through a debouncing listener before reaching
 * target.onClick. unbind nulls every bound field and detaches both listeners, and throws if it
 * runs a second time.
 */
package com.next.mesh.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InquiryDetailsActivity_ViewBinding implements Unbinder {
  private InquiryDetailsActivity target;

  /**
   * Kept so unbind can remove the listener from this view.
   */
  private View viewBlack;

  private View viewSay;

  @UiThread
  public InquiryDetailsActivity_ViewBinding(InquiryDetailsActivity target) {
    // Searches the whole window, so every id below must be somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryDetailsActivity_ViewBinding(final InquiryDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when a required view is missing or has
    // the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.class_name = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'class_name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.member_name = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'member_name'", TextView.class);
    target.manage_type = Utils.findRequiredViewAsType(source, R.id.manage_type, "field 'manage_type'", TextView.class);
    target.user_type = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'user_type'", TextView.class);
    target.member_address = Utils.findRequiredViewAsType(source, R.id.member_address, "field 'member_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    // Debouncing drops a second click that arrives right after the first, so a double tap does not
    // run onClick twice.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryDetailsActivity target = this.target;
    // A second unbind fails here, because target was cleared on the first run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.goods_name = null;
    target.class_name = null;
    target.num = null;
    target.intro = null;
    target.member_name = null;
    target.manage_type = null;
    target.user_type = null;
    target.member_address = null;

    // Detaches the click listeners so the views no longer call back into the activity after
    // unbinding.
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewSay.setOnClickListener(null);
    viewSay = null;
  }
}
