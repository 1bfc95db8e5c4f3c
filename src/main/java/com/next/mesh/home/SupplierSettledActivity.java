/*
 * Screen with a back control and a send control: black closes the screen and send opens
 * SendSupplyActivity, while the title is set once in initEventAndData.
 */
package com.next.mesh.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.next.mesh.BaseActivity;
import com.next.mesh.R;

public class SupplierSettledActivity extends BaseActivity {
    TextView title;
    @Override
    protected void initEventAndData() {
        title.setText("供应商入驻");
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_settled;
    }

    /**
     * Invoked for the black and send views; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.send:
                startActivity(new Intent(SupplierSettledActivity.this, SendSupplyActivity.class));
                break;
        }
    }
}
