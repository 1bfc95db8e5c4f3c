/*
 * Connects SendSupplyActivity's widget fields to the views of its layout and routes taps on eight
 * views to the activity's onClick. The constructor looks up each view by id under a root view and
 * assigns it to a field of target. Clickable views are also kept in private fields so that unbind
 * can detach their listeners later. unbind undoes this work once: it clears the target's widget
 * fields, removes each listener and forgets the kept views. The binding has to be built after the
 * layout is inflated and unbound at most once.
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

public class SendSupplyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SendSupplyActivity target;

  /**
   * Clickable views are held in these fields only so unbind can remove their listeners; views that
   * are only read are not kept.
   */
  private View viewBlack;

  private View viewLogoImg;

  private View viewImg1;

  private View viewImg2;

  private View viewImg3;

  private View viewImg4;

  private View viewLinearArea;

  private View viewSend;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set; otherwise the required lookups find nothing and throw.
   */
  public SendSupplyActivity_ViewBinding(SendSupplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws an IllegalStateException naming the field when the id is
   * missing. The typed forms also throw when the view has another class, so a layout change shows
   * up at bind time rather than as a later null.
   */
  public SendSupplyActivity_ViewBinding(final SendSupplyActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.area_list = Utils.findRequiredViewAsType(source, R.id.area_list, "field 'area_list'", TextView.class);
    // The field names differ from the ids here: main comes from edittext and intro from edittext2.
    target.main = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'main'", EditText.class);
    target.numWordTv = Utils.findRequiredViewAsType(source, R.id.numWordTv, "field 'numWordTv'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.edittext2, "field 'intro'", EditText.class);
    target.numWordTv2 = Utils.findRequiredViewAsType(source, R.id.numWordTv2, "field 'numWordTv2'", TextView.class);
    target.recycler_details = Utils.findRequiredViewAsType(source, R.id.recycler_details, "field 'recycler_details'", RecyclerView.class);
    // A view that is both a field and a click target is found once untyped, then cast into the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.logo_img, "field 'logo_img' and method 'onClick'");
    target.logo_img = Utils.castView(view, R.id.logo_img, "field 'logo_img'", ImageView.class);
    viewLogoImg = view;
    // DebouncingOnClickListener collapses rapid repeat taps. Every listener in this constructor
    // forwards to the same target.onClick with the tapped view, so the view's id is what tells the
    // taps apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onClick'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    viewImg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onClick'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    viewImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onClick'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", ImageView.class);
    viewImg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img4, "field 'img4' and method 'onClick'");
    target.img4 = Utils.castView(view, R.id.img4, "field 'img4'", ImageView.class);
    viewImg4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.manage_type = Utils.findRequiredViewAsType(source, R.id.manage_type, "field 'manage_type'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.mobile1 = Utils.findRequiredViewAsType(source, R.id.mobile1, "field 'mobile1'", EditText.class);
    target.mobile2 = Utils.findRequiredViewAsType(source, R.id.mobile2, "field 'mobile2'", EditText.class);
    target.mobile3 = Utils.findRequiredViewAsType(source, R.id.mobile3, "field 'mobile3'", EditText.class);
    target.legal = Utils.findRequiredViewAsType(source, R.id.legal, "field 'legal'", EditText.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", EditText.class);
    // black, linear_area and send are click targets only; no field of the activity receives them.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_area, "method 'onClick'");
    viewLinearArea = view;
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
    // this.target is read and then nulled before any other work, so a second call throws instead
    // of repeating the work on an already cleared activity.
    SendSupplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the widget fields stops the activity from referring to its views after unbinding.
    target.title = null;
    target.area_list = null;
    target.main = null;
    target.numWordTv = null;
    target.intro = null;
    target.numWordTv2 = null;
    target.recycler_details = null;
    target.logo_img = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.manage_type = null;
    target.name = null;
    target.mobile1 = null;
    target.mobile2 = null;
    target.mobile3 = null;
    target.legal = null;
    target.money = null;
    target.time = null;
    target.address = null;
    target.company_name = null;

    // Removing each listener drops the anonymous listener's hold on target; the kept view is then
    // forgotten.
    viewLogoImg.setOnClickListener(null);
    viewLogoImg = null;
    viewImg1.setOnClickListener(null);
    viewImg1 = null;
    viewImg2.setOnClickListener(null);
    viewImg2 = null;
    viewImg3.setOnClickListener(null);
    viewImg3 = null;
    viewImg4.setOnClickListener(null);
    viewImg4 = null;
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewLinearArea.setOnClickListener(null);
    viewLinearArea = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
