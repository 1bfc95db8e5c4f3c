/*
 * Binds SearchActivity's hot-search LabelsView into labelsView and sends clicks on the back view
 * to the activity's onClick; unbind undoes both.
 */
package com.next.mesh.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.next.mesh.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewBack;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labelsView'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelsView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
