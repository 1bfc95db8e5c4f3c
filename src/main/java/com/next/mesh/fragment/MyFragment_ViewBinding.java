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

/**
 * Binds MyFragment's views and sends clicks on nine views to target.OnClick. unbind() undoes all
 * of it, and only once.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View view2131296406;

  private View view2131296674;

  private View view2131297049;

  private View view2131296632;

  private View view2131296633;

  private View view2131297185;

  private View view2131296672;

  private View view2131296360;

  private View view2131296395;

  /**
   * source must contain every id looked up here. findRequiredView throws if one is missing, and
   * the cast throws if a view has another type.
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
    // copy is both a field and a click target. It is found once as a View, cast to ImageView for
    // the field, and kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'OnClick'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", ImageView.class);
    view2131296406 = view;
    // DebouncingOnClickListener drops a click that comes before the next frame after a handled
    // one, so rapid taps run OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These views only get a listener and no field. The stored reference exists so unbind can
    // reach them.
    view = Utils.findRequiredView(source, R.id.person, "method 'OnClick'");
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seting, "method 'OnClick'");
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mySend, "method 'OnClick'");
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myincome, "method 'OnClick'");
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upgradesupplier, "method 'OnClick'");
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.partnerapplication, "method 'OnClick'");
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyer_certification, "method 'OnClick'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint, "method 'OnClick'");
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * target is nulled before anything else, so a second call throws instead of clearing again.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Null the fields so the fragment stops holding views it no longer shows.
    target.yaoqingma = null;
    target.refreshLayout = null;
    target.title = null;
    target.supply_tv = null;
    target.head_img = null;
    target.user_auth_tv = null;
    target.yaoqingma2 = null;
    target.copy = null;

    // Each listener captures target, so detaching them stops the views from keeping the fragment
    // reachable.
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
  }
}
