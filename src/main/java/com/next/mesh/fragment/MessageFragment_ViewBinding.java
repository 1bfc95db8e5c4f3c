/*
 * Connects MessageFragment's view fields and click handling to its inflated layout. The
 * constructor finds each view by id and assigns it to the matching field, then routes clicks on
 * linear1, linear2 and search to MessageFragment.OnClick. unbind reverses this: it nulls the
 * fields and detaches the listeners, and it may run only once.
 */
package com.next.mesh.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null value then marks the bindings as already released.
   */
  private MessageFragment target;

  /**
   * The three click-source views are kept only so unbind can remove their listeners.
   */
  private View linear1View;

  private View linear2View;

  private View searchView;

  /**
   * Each findRequired call throws if source has no view with the id, or if the typed form finds a
   * view of another class, and the message names the field. recyclerView_xunjia is bound to
   * R.id.recyclerView.
   */
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.black = Utils.findRequiredViewAsType(source, R.id.black, "field 'black'", ImageView.class);
    target.linear_xunjia = Utils.findRequiredViewAsType(source, R.id.linear_xunjia, "field 'linear_xunjia'", LinearLayout.class);
    target.linear_talk = Utils.findRequiredViewAsType(source, R.id.linear_talk, "field 'linear_talk'", LinearLayout.class);
    target.recyclerView_xunjia = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView_xunjia'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.message_button = Utils.findRequiredViewAsType(source, R.id.message_button, "field 'message_button'", Button.class);
    target.red_button = Utils.findRequiredViewAsType(source, R.id.red_button, "field 'red_button'", Button.class);
    view = Utils.findRequiredView(source, R.id.linear1, "method 'OnClick'");
    linear1View = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear2, "method 'OnClick'");
    linear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'OnClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv1 = null;
    target.view1 = null;
    target.tv2 = null;
    target.view2 = null;
    target.black = null;
    target.linear_xunjia = null;
    target.linear_talk = null;
    target.recyclerView_xunjia = null;
    target.refreshLayout = null;
    target.message_button = null;
    target.red_button = null;

    // Removing each listener drops its reference to target, so these views no longer keep the
    // fragment reachable.
    linear1View.setOnClickListener(null);
    linear1View = null;
    linear2View.setOnClickListener(null);
    linear2View = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
