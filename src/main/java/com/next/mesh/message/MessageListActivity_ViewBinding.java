/*
 * Binds MessageListActivity's title field to R.id.title_tv and routes the "black" and "call"
 * clicks through debouncing listeners to its OnClick. The one-argument constructor searches the
 * window's decor view. unbind clears the field, detaches both listeners, and throws if it runs a
 * second time.
 */
package com.next.mesh.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  private View viewBlack;

  private View viewCall;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    // The field is named title, but the view it binds has the id title_tv.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'OnClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "method 'OnClick'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // A repeated unbind fails here, because target was cleared on the first run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Removes the listeners so the views stop calling back into the activity.
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
  }
}
