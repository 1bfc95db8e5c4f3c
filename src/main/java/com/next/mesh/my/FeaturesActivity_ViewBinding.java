/*
 * Binds FeaturesActivity's WebView field and routes clicks on the back view to its onClick. unbind
 * clears the field and detaches the listener, and it may run only once.
 */
package com.next.mesh.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

public class FeaturesActivity_ViewBinding implements Unbinder {
  private FeaturesActivity target;

  private View viewBlack;

  @UiThread
  public FeaturesActivity_ViewBinding(FeaturesActivity target) {
    // Uses the decor view as the lookup root, so the ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeaturesActivity_ViewBinding(final FeaturesActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    // Clicks pass through DebouncingOnClickListener, and onClick then finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    viewBlack.setOnClickListener(null);
    viewBlack = null;
  }
}
