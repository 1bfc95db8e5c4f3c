/*
 * Shows the bound phone number from the "mobile" intent extra. Tapping the phone row opens
 * BindPhoneNumberActivity. ChangePhoneActivity_ViewBinding supplies the views and click routing.
 */
package com.next.mesh.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.login.BindPhoneNumberActivity;

/** 修改绑定手机号*/
public class ChangePhoneActivity extends BaseActivity {
    TextView title;
    TextView mobile;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_changephone;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        title.setText("绑定手机号");
        // The caller must supply the "mobile" extra; without it getStringExtra returns null and
        // the text view shows nothing.
        mobile.setText(getIntent().getStringExtra("mobile"));
    }
    public void OnClick(View v){
        switch(v.getId()){
            case R.id.black:
                finish();
                break;
            case R.id.phone:
                // This screen is not finished, so backing out of the bind screen returns here.
                startActivity(new Intent(ChangePhoneActivity.this,BindPhoneNumberActivity.class));
                break;
        }
    }

}
