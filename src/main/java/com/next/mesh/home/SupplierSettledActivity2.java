/*
 * Displays a one-row list inside the layout used by SupplierSettledActivity. initEventAndData sets
 * the title, adds a single entry to list and attaches an adapter whose rows keep the item layout's
 * own content.
 */
package com.next.mesh.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SupplierSettledActivity2 extends BaseActivity {
    TextView title;
    RecyclerView recyclerView;
    private List<String> list = new ArrayList<>();
    @Override
    protected void initEventAndData() {
        title.setText("供应商入驻");
        // The row count follows the size of list, so this one entry gives one row.
        list.add("1");
        adapter_inquiry();
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_settled;
    }
    /**
     * Only the black view is handled; it closes the screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
        }
    }

    /**
     * convert is empty, so each row shows the item layout unchanged, whatever string it holds.
     */
    private void adapter_inquiry() {
        CommonAdapter commonAdapter = new CommonAdapter<String>(this, R.layout.item_mysendinquiry, list) {
            @Override
            protected void convert(ViewHolder viewHolder, String s, int i) {
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commonAdapter);
    }

}
