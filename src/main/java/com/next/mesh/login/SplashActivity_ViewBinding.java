/*
 * Attaches a debouncing click listener to SplashActivity's linear view that forwards to onClick,
 * searching the activity window when only the activity is given. unbind detaches the listener,
 * clears the target, and throws if called a second time.
 */
package com.next.mesh.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewLinear;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.linear, "method 'onClick'");
    viewLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewLinear.setOnClickListener(null);
    viewLinear = null;
  }
}
