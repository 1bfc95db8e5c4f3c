/*
 * Connects the activity's view fields to views in its layout and routes clicks on the main image,
 * back, category row and send views to its onClick, each through a DebouncingOnClickListener.
 * unbind reverses this by clearing every bound field and listener, and it may run only once per
 * binding.
 */
package com.next.mesh.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

/**
 * 天天特价和库存发送页面
 */
public class DailySpecialsSendActivity_ViewBinding implements Unbinder {
  private DailySpecialsSendActivity target;

  private View viewMainImg;

  private View viewBlack;

  private View viewShopclassLinear;

  private View viewSend;

  public DailySpecialsSendActivity_ViewBinding(DailySpecialsSendActivity target) {
    // Binds against the decor view, so the whole window content is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public DailySpecialsSendActivity_ViewBinding(final DailySpecialsSendActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The body field is bound to the view whose id is edittext.
    target.body = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'body'", EditText.class);
    target.numWordTv = Utils.findRequiredViewAsType(source, R.id.numWordTv, "field 'numWordTv'", TextView.class);
    // main_img is both a field and a click target, so it is found once, cast, and also kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.main_img, "field 'main_img' and method 'onClick'");
    target.main_img = Utils.castView(view, R.id.main_img, "field 'main_img'", ImageView.class);
    viewMainImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler_details = Utils.findRequiredViewAsType(source, R.id.recycler_details, "field 'recycler_details'", RecyclerView.class);
    target.marterial_tv = Utils.findRequiredViewAsType(source, R.id.marterial_tv, "field 'marterial_tv'", TextView.class);
    target.g_name = Utils.findRequiredViewAsType(source, R.id.g_name, "field 'g_name'", EditText.class);
    target.storage = Utils.findRequiredViewAsType(source, R.id.storage, "field 'storage'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    // Views bound only for clicks are kept here just so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopclass_linear, "method 'onClick'");
    viewShopclassLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'onClick'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DailySpecialsSendActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.body = null;
    target.numWordTv = null;
    target.main_img = null;
    target.recycler_details = null;
    target.marterial_tv = null;
    target.g_name = null;
    target.storage = null;
    target.price = null;

    viewMainImg.setOnClickListener(null);
    viewMainImg = null;
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewShopclassLinear.setOnClickListener(null);
    viewShopclassLinear = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
