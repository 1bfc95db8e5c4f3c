/*
 * Wires PersonalInformationActivity to its layout through ButterKnife. The constructor finds each
 * required view by id, writes typed references into the activity's fields, and gives three views
 * debounced click listeners that forward to the activity's OnClick. Views that only carry a
 * listener are also kept in this object's own fields so unbind can detach them later. The
 * constructor must run before unbind; unbind clears the activity's view fields and every listener,
 * and a second unbind throws because target is already null.
 */
package com.next.mesh.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, and a null value means the bindings are
   * already cleared.
   */
  private PersonalInformationActivity target;

  /**
   * Kept apart from target.send because unbind clears the activity field first and still needs
   * this reference to remove the listener.
   */
  private View sendView;

  private View blackView;

  private View constraintView;

  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // The window's decor view is the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.info_modify_head_iv = Utils.findRequiredViewAsType(source, R.id.info_modify_head_iv, "field 'info_modify_head_iv'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.paizhao = Utils.findRequiredViewAsType(source, R.id.paizhao, "field 'paizhao'", ImageView.class);
    // send is both a field and a click source, so it is found once untyped, then cast, and the
    // same view object gets the listener.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'OnClick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", Button.class);
    sendView = view;
    // The debouncing listener collapses rapid repeat taps into one call, so OnClick is not run
    // several times for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // black and constraint have no field on the activity; they exist here only to route taps to
    // OnClick with the tapped view as argument.
    view = Utils.findRequiredView(source, R.id.black, "method 'OnClick'");
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint, "method 'OnClick'");
    constraintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown so any later call trips the guard above.
    this.target = null;

    target.title = null;
    target.info_modify_head_iv = null;
    target.refreshLayout = null;
    target.nickname = null;
    target.type = null;
    target.name = null;
    target.area = null;
    target.img = null;
    target.paizhao = null;
    target.send = null;

    // Removing the listeners drops the anonymous classes, which each hold the activity through the
    // captured target.
    sendView.setOnClickListener(null);
    sendView = null;
    blackView.setOnClickListener(null);
    blackView = null;
    constraintView.setOnClickListener(null);
    constraintView = null;
  }
}
