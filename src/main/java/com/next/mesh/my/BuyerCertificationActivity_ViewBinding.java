/*
 * Finds the buyer certification views in a root view and assigns the title and web view fields. It
 * wires four buttons (back, person, Store and company) to the activity's single onClick. unbind
 * reverses every assignment and listener and can run only once.
 */
package com.next.mesh.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.mesh.R;

public class BuyerCertificationActivity_ViewBinding implements Unbinder {
    private BuyerCertificationActivity target;

    private View viewBlack;

    private View viewPerson;

    private View viewStore;

    private View viewCompany;

    public BuyerCertificationActivity_ViewBinding(BuyerCertificationActivity target) {
        // This searches the window's decor view, so the layout must already be set on the window
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public BuyerCertificationActivity_ViewBinding(final BuyerCertificationActivity target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
        viewBlack = view;
        // DebouncingOnClickListener drops a second click that comes before the first is handled,
        // so a double tap does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.person, "method 'onClick'");
        viewPerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The id is R.id.Store with a capital S, the same constant the activity's onClick tests.
        view = Utils.findRequiredView(source, R.id.Store, "method 'onClick'");
        viewStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.company, "method 'onClick'");
        viewCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BuyerCertificationActivity target = this.target;
        // After the first call target is null, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        target.webview = null;

        // Listeners are cleared before the references are dropped, so the views no longer hold
        // listeners that capture the activity.
        viewBlack.setOnClickListener(null);
        viewBlack = null;
        viewPerson.setOnClickListener(null);
        viewPerson = null;
        viewStore.setOnClickListener(null);
        viewStore = null;
        viewCompany.setOnClickListener(null);
        viewCompany = null;
    }
}
