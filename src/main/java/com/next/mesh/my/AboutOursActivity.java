/*
 * Shows the about screen: it sets the title text and fills edition with the version name read by
 * APKVersionCodeUtils. The back button closes it and the features button opens FeaturesActivity.
 * AboutOursActivity_ViewBinding assigns its views and sends both clicks to onClick.
 */
package com.next.mesh.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.utils.APKVersionCodeUtils;

public class AboutOursActivity extends BaseActivity {
    /**
     * Package-private so that AboutOursActivity_ViewBinding, in the same package, can assign it.
     */
    TextView title;
    TextView edition;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutours;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        title.setText("关于我们");
        // The binding must have assigned edition before this runs, or this line fails on a null
        // field.
        edition.setText(APKVersionCodeUtils.getVerName(this));
    }


    /**
     * Only the binding's listeners call this; any id other than these two does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.features:
                startActivity(new Intent(this,FeaturesActivity.class));
                break;
        }
    }
}
