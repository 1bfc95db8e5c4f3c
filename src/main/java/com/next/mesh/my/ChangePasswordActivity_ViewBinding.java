/*
 * Assigns the password screen's three input fields in the activity and routes the back and submit
 * buttons to its OnClick method. unbind clears the fields and the listeners, and it throws if run
 * a second time.
 */
package com.next.mesh.my;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    private View viewBlack;

    private View viewForgetpwd;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // The lookups search the window's decor view, so the layout must already be set or they
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.newpsd = Utils.findRequiredViewAsType(source, R.id.newpsd, "field 'newpsd'", EditText.class);
        target.again_pwd = Utils.findRequiredViewAsType(source, R.id.again_pwd, "field 'again_pwd'", EditText.class);
        View view;
        // The description string names OnClick with a capital O, matching the activity's method,
        // and appears in the error if the view is missing.
        view = Utils.findRequiredView(source, R.id.black, "method 'OnClick'");
        viewBlack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forgetpwd, "method 'OnClick'");
        viewForgetpwd = view;
        // The debouncing listener drops a quick second tap on submit, so one double tap does not
        // send two change requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.phone = null;
        target.newpsd = null;
        target.again_pwd = null;

        // Listeners are cleared first so the views stop referencing the activity captured by the
        // anonymous listeners.
        viewBlack.setOnClickListener(null);
        viewBlack = null;
        viewForgetpwd.setOnClickListener(null);
        viewForgetpwd = null;
    }
}
