/*
 * Finds the phone screen's title and mobile text views in a root view and assigns them to the
 * activity. It wires the back button and the phone row to the activity's OnClick through
 * debouncing listeners. unbind clears both fields and both listeners and can run only once.
 */
package com.next.mesh.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    private ChangePhoneActivity target;

    private View viewBlack;

    private View viewPhone;

    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        // This searches the window's decor view, so the activity's layout must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.black, "method 'OnClick'");
        viewBlack = view;
        // Both views share one OnClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone, "method 'OnClick'");
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePhoneActivity target = this.target;
        // The first unbind sets target to null, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        target.mobile = null;

        // Listeners are cleared before the references are dropped, so the views no longer hold
        // listeners that capture the activity.
        viewBlack.setOnClickListener(null);
        viewBlack = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
    }
}
