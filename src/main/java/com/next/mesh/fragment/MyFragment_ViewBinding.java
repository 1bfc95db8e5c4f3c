/*
 * Butter Knife-style binder for MyFragment. The constructor looks up each view in `source` and
 * stores eight of them in typed fields on the fragment. It also attaches a debouncing click
 * listener to nine views, and each listener forwards to `target.OnClick`. It keeps its own
 * references to those nine views so that `unbind` can detach their listeners later. Construct it
 * once after the fragment's views exist, then call `unbind` exactly once; a second `unbind`
 * throws.
 */
package com.next.mesh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.next.mesh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until `unbind` runs. After that it is null, and that null is what marks the
   * bindings as already cleared.
   */
  private MyFragment target;

  /**
   * Each view* field exists only so `unbind` can remove the listener from that view. Apart from
   * `copy`, none of these views is exposed on the fragment.
   */
  private View viewCopy;

  private View viewPerson;

  private View viewSeting;

  private View viewMySend;

  private View viewMyincome;

  private View viewUpgradesupplier;

  private View viewPartnerapplication;

  private View viewBuyerCertification;

  private View viewConstraint;

  /**
   * Each required lookup fails with an exception that names the field or method when the id is
   * missing from `source`. The typed lookups also fail when the view has a different class, so a
   * layout change must keep these ids and types.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.yaoqingma = Utils.findRequiredViewAsType(source, R.id.yaoqingma, "field 'yaoqingma'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.supply_tv = Utils.findRequiredViewAsType(source, R.id.is_supply, "field 'supply_tv'", TextView.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", RoundedImageView.class);
    target.user_auth_tv = Utils.findRequiredViewAsType(source, R.id.user_auth_tv, "field 'user_auth_tv'", TextView.class);
    target.yaoqingma2 = Utils.findRequiredViewAsType(source, R.id.yaoqingma2, "field 'yaoqingma2'", TextView.class);
    // `copy` is both a field and a click target, so a single lookup feeds `castView` for the field
    // and also receives the listener.
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'OnClick'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", ImageView.class);
    viewCopy = view;
    // Butter Knife's debouncing listener ignores further clicks on any debounced view until its
    // posted re-enable runs on the main thread. A quick double tap therefore reaches `OnClick`
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // From `person` through `constraint`, the views are only click targets. Since every one calls
    // the same `OnClick`, that method must tell them apart by `p0.getId()`.
    view = Utils.findRequiredView(source, R.id.person, "method 'OnClick'");
    viewPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seting, "method 'OnClick'");
    viewSeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mySend, "method 'OnClick'");
    viewMySend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myincome, "method 'OnClick'");
    viewMyincome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upgradesupplier, "method 'OnClick'");
    viewUpgradesupplier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.partnerapplication, "method 'OnClick'");
    viewPartnerapplication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyer_certification, "method 'OnClick'");
    viewBuyerCertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint, "method 'OnClick'");
    viewConstraint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // This check makes a second call to `unbind` fail fast instead of dereferencing the view
    // fields that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yaoqingma = null;
    target.refreshLayout = null;
    target.title = null;
    target.supply_tv = null;
    target.head_img = null;
    target.user_auth_tv = null;
    target.yaoqingma2 = null;
    target.copy = null;

    // Removing each listener releases the anonymous listeners, which hold `target`, so the views
    // no longer keep the fragment reachable.
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewPerson.setOnClickListener(null);
    viewPerson = null;
    viewSeting.setOnClickListener(null);
    viewSeting = null;
    viewMySend.setOnClickListener(null);
    viewMySend = null;
    viewMyincome.setOnClickListener(null);
    viewMyincome = null;
    viewUpgradesupplier.setOnClickListener(null);
    viewUpgradesupplier = null;
    viewPartnerapplication.setOnClickListener(null);
    viewPartnerapplication = null;
    viewBuyerCertification.setOnClickListener(null);
    viewBuyerCertification = null;
    viewConstraint.setOnClickListener(null);
    viewConstraint = null;
  }
}
