package com.next.mesh.rongyunPush;

import android.content.Intent;
import android.net.Uri;

import com.next.mesh.BaseActivity;
import com.next.mesh.R;

public class RongYunPushActivity extends BaseActivity {
    @Override
    protected void initEventAndData() {

        // The launching intent must carry a data Uri, because every query value below is read from
        // getIntent().getData().
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 应用包名
        Uri uri = Uri.parse("rong://" + getPackageName()).buildUpon()
                .appendPath("push_message")
                .appendQueryParameter("targetId", getIntent().getData().getQueryParameter("targetId"))
                .appendQueryParameter("pushData", getIntent().getData().getQueryParameter("pushData"))
                .appendQueryParameter("pushId", getIntent().getData().getQueryParameter("pushId"))
                .appendQueryParameter("extra", getIntent().getData().getQueryParameter("extra"))
                .build();

        intent.setData(uri);

        // No component is set, so the system picks the target from the rong-scheme Uri.
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rypush;
    }

    @Override
    protected void onViewCreated() {

    }
}
