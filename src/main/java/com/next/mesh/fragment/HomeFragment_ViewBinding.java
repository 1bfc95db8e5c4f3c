/*
 * Connects HomeFragment's view fields and click handling to its inflated layout. The constructor
 * looks up each required view by id, checks its type and assigns it to the fragment, and routes
 * search and notice clicks to HomeFragment.onClick through debounced listeners. unbind reverses
 * this by nulling the fields and listeners, and can run only once.
 */
package com.next.mesh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private HomeFragment target;

  /**
   * Both click views are kept so unbind can detach their listeners.
   */
  private View viewSearch;

  private View viewNotice;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type, and the description string names
    // the field in the error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView_img = Utils.findRequiredViewAsType(source, R.id.recyclerView_img, "field 'recyclerView_img'", RecyclerView.class);
    target.recyclerView_class = Utils.findRequiredViewAsType(source, R.id.recyclerView_class, "field 'recyclerView_class'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Search and notice are found once as plain Views for the listener, then cast for the typed
    // field.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", LinearLayout.class);
    viewSearch = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice, "field 'notice' and method 'onClick'");
    target.notice = Utils.castView(view, R.id.notice, "field 'notice'", TextView.class);
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView_img = null;
    target.recyclerView_class = null;
    target.banner = null;
    target.search = null;
    target.notice = null;
    target.text = null;

    // Removing the listeners stops these views from holding the fragment through their click
    // handlers.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
  }
}
