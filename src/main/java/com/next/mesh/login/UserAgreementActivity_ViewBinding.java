/*
 * Wires UserAgreementActivity to its layout. It assigns the required webview field and attaches a
 * debouncing click listener on black that forwards to onClick. unbind clears the webview field and
 * the listener; a second call throws because the target is already null.
 */
package com.next.mesh.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  private View viewBlack;

  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    // Uses the window's decor view, so ids anywhere in the activity are found.
    this(target, target.getWindow().getDecorView());
  }

  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's webview is null after this, so later callbacks must not rely on it.
    target.webview = null;

    viewBlack.setOnClickListener(null);
    viewBlack = null;
  }
}
