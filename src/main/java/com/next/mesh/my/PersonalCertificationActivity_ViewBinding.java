/*
 * Connects PersonalCertificationActivity to its layout. The constructor looks up each required
 * view by id, stores it in the matching field of the activity, and sends clicks on five views to
 * the activity's onClick through debouncing listeners. The clickable views are also kept here so
 * that unbind can remove their listeners; unbind then nulls the activity's fields and its own
 * references. A second unbind call throws, because the first one clears the target.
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

public class PersonalCertificationActivity_ViewBinding implements Unbinder {
  private PersonalCertificationActivity target;

  private View viewZheng;

  private View viewBlack;

  private View viewFan;

  private View viewSend;

  private View viewLinearArea;

  public PersonalCertificationActivity_ViewBinding(PersonalCertificationActivity target) {
    // The one-argument form searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCertificationActivity_ViewBinding(final PersonalCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type causes an error; the description string is used
    // only in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.area_list = Utils.findRequiredViewAsType(source, R.id.area_list, "field 'area_list'", TextView.class);
    // zheng and fan are both stored fields and click targets, so one lookup serves both purposes
    // and castView checks the type.
    view = Utils.findRequiredView(source, R.id.zheng, "field 'zheng' and method 'onClick'");
    target.zheng = Utils.castView(view, R.id.zheng, "field 'zheng'", ImageView.class);
    viewZheng = view;
    // The debouncing listener filters out rapid repeat clicks before it calls onClick, so a double
    // tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fan, "field 'fan' and method 'onClick'");
    target.fan = Utils.castView(view, R.id.fan, "field 'fan'", ImageView.class);
    viewFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    // black, linear_area and send only need click handling, so they are kept here but never stored
    // on the activity.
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
    PersonalCertificationActivity target = this.target;
    // The target is cleared first, so a repeated unbind fails fast here instead of touching
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.area_list = null;
    target.zheng = null;
    target.fan = null;
    target.idcard = null;
    target.name = null;
    target.mobile = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // callbacks.
    viewZheng.setOnClickListener(null);
    viewZheng = null;
    viewFan.setOnClickListener(null);
    viewFan = null;
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewLinearArea.setOnClickListener(null);
    viewLinearArea = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
