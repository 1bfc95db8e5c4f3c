/*
 * Finds the about screen's views in a root view and stores the two text views in the activity's
 * fields. It wires the back and features buttons to the activity's onClick through debouncing
 * listeners. unbind undoes all of this and can run only once, because a second call finds target
 * null and throws.
 */
package com.next.mesh.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

public class AboutOursActivity_ViewBinding implements Unbinder {
    private AboutOursActivity target;

    private View viewBlack;

    private View viewFeatures;

    public AboutOursActivity_ViewBinding(AboutOursActivity target) {
        // This searches the window's decor view, so the activity's layout must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public AboutOursActivity_ViewBinding(final AboutOursActivity target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.edition = Utils.findRequiredViewAsType(source, R.id.edition, "field 'edition'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
        viewBlack = view;
        // Both buttons share one onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.features, "method 'onClick'");
        viewFeatures = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutOursActivity target = this.target;
        // The first unbind sets target to null, so this check makes any later call fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        target.edition = null;

        // Each listener is cleared before its view reference is dropped, so the views stop holding
        // listeners that capture the activity.
        viewBlack.setOnClickListener(null);
        viewBlack = null;
        viewFeatures.setOnClickListener(null);
        viewFeatures = null;
    }
}
