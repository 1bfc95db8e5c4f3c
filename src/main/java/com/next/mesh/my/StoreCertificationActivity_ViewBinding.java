/*
 * Wires StoreCertificationActivity to its layout through ButterKnife. The constructor writes typed
 * references into eight activity fields and gives six views debounced listeners that call the
 * activity's onClick, which dispatches on view id. The three image views are both fields and click
 * sources, so each is looked up once, cast, and given its listener. Every listening view is also
 * kept here so unbind can detach it; unbind clears the fields and listeners, and a second call
 * throws.
 */
package com.next.mesh.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

public class StoreCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check on it is what makes a repeated unbind fail.
   */
  private StoreCertificationActivity target;

  /**
   * Kept separately from the activity's image fields because unbind clears those first and still
   * needs these references to remove the listeners.
   */
  private View image1View;

  private View image2View;

  private View image3View;

  private View blackView;

  private View linearAreaView;

  private View sendView;

  public StoreCertificationActivity_ViewBinding(StoreCertificationActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public StoreCertificationActivity_ViewBinding(final StoreCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not the given class; the quoted text names the
    // field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.area_list = Utils.findRequiredViewAsType(source, R.id.area_list, "field 'area_list'", TextView.class);
    // One lookup serves both the field and the listener, so the preview onActivityResult draws
    // into is the same view the user taps.
    view = Utils.findRequiredView(source, R.id.image1, "field 'image1' and method 'onClick'");
    target.image1 = Utils.castView(view, R.id.image1, "field 'image1'", ImageView.class);
    image1View = view;
    // The debouncing listener collapses rapid repeat taps, so a double tap opens the gallery only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "field 'image2' and method 'onClick'");
    target.image2 = Utils.castView(view, R.id.image2, "field 'image2'", ImageView.class);
    image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image3, "field 'image3' and method 'onClick'");
    target.image3 = Utils.castView(view, R.id.image3, "field 'image3'", ImageView.class);
    image3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text fields carry no listener; gethttp only reads them when the form is sent.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    // black, linear_area and send have no field on the activity; they exist here only to forward
    // taps to onClick.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_area, "method 'onClick'");
    linearAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'onClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreCertificationActivity target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the teardown so any later call trips the guard.
    this.target = null;

    target.title = null;
    target.area_list = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.name = null;
    target.shop_name = null;
    target.mobile = null;

    // Removing each listener drops its anonymous class, which holds the activity through the
    // captured target.
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    image3View.setOnClickListener(null);
    image3View = null;
    blackView.setOnClickListener(null);
    blackView = null;
    linearAreaView.setOnClickListener(null);
    linearAreaView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
