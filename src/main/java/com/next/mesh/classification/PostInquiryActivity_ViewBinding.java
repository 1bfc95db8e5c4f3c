/*
 * Connects PostInquiryActivity to its layout: looks up the eight views the activity uses by id,
 * stores them in its fields, and routes clicks on black, shopclass_linear and send to its onClick.
 * unbind reverses every step and may be called only once.
 */
package com.next.mesh.classification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

public class PostInquiryActivity_ViewBinding implements Unbinder {
  private PostInquiryActivity target;

  private View viewBlack;

  private View viewShopclassLinear;

  private View viewSend;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  public PostInquiryActivity_ViewBinding(PostInquiryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws at once, naming the
   * field or method it was for.
   */
  public PostInquiryActivity_ViewBinding(final PostInquiryActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.class_name = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'class_name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", EditText.class);
    target.manage_type = Utils.findRequiredViewAsType(source, R.id.manage_type, "field 'manage_type'", RadioGroup.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", EditText.class);
    target.numWordTv = Utils.findRequiredViewAsType(source, R.id.numWordTv, "field 'numWordTv'", TextView.class);
    target.recycler_details = Utils.findRequiredViewAsType(source, R.id.recycler_details, "field 'recycler_details'", RecyclerView.class);
    // One debouncing listener serves all three views, so onClick tells them apart by view id, and
    // a rapid repeat tap is dropped.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    // Each clickable view is kept so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.shopclass_linear, "method 'onClick'");
    viewShopclassLinear = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.send, "method 'onClick'");
    viewSend = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    PostInquiryActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the views and the activity.
    target.title = null;
    target.name = null;
    target.class_name = null;
    target.num = null;
    target.manage_type = null;
    target.intro = null;
    target.numWordTv = null;
    target.recycler_details = null;

    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewShopclassLinear.setOnClickListener(null);
    viewShopclassLinear = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
