/*
 * Fills MainActivity's navigation bar field from a view tree, and clears it again on unbind. The
 * single-argument constructor searches the window's decor view.
 */
package com.next.mesh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.easynavigition.view.EasyNavigitionBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navigition_bar = Utils.findRequiredViewAsType(source, R.id.navigition_bar, "field 'navigition_bar'", EasyNavigitionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigition_bar = null;
  }
}
