/*
 * Wires this activity's title and web view fields, and its back and customer-service clicks, to
 * views found in the layout, and undoes that wiring in unbind. Each click passes through a
 * debouncing listener to target.onClick, which tells the buttons apart by view id.
 */
package com.next.mesh.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

public class PartnerApplicationActivity_ViewBinding implements Unbinder {
  private PartnerApplicationActivity target;

  private View viewBlack;

  private View viewKefu;

  @UiThread
  public PartnerApplicationActivity_ViewBinding(PartnerApplicationActivity target) {
    // With the decor view as the root, the lookups can find any id in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerApplicationActivity_ViewBinding(final PartnerApplicationActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each clickable view is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.kefu, "method 'onClick'");
    viewKefu = view;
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
    PartnerApplicationActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webview = null;

    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewKefu.setOnClickListener(null);
    viewKefu = null;
  }
}
