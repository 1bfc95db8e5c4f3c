/*
 * Runs the settings screen. SettingActivity_ViewBinding fills title and routes taps to OnClick;
 * initEventAndData creates the progress dialog and sets the title text. OnClick either closes the
 * screen, opens another screen, shows the logout dialog, or fetches customer-service contact
 * details. That fetch shows the progress dialog, dismisses it in both callbacks, and opens a
 * contact dialog only when the server answers with code 200.
 */
package com.next.mesh.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.bean.ServiceInfoBean;
import com.next.mesh.http.Http;
import com.next.mesh.login.UserAgreementActivity;
import com.next.mesh.utils.DialogCommon;
import com.next.mesh.utils.EasyProgressDialog;
import com.next.mesh.utils.Instance;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity {

    /**
     * Assigned by SettingActivity_ViewBinding; null before binding and after unbind.
     */
    TextView title;

    /**
     * Created in initEventAndData and shared by httpkefu's request and both of its callbacks.
     */
    private EasyProgressDialog easyProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onViewCreated() {
    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        title.setText("设置");

    }

    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.phone:
                // Passes on the mobile extra this activity was itself started with; if that extra
                // is absent the value forwarded is null.
                startActivity(new Intent(this, ChangePhoneActivity.class).putExtra("mobile", getIntent().getStringExtra("mobile")));
                break;
            case R.id.changepswd:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.aboutours:
                startActivity(new Intent(this, AboutOursActivity.class));
                break;
            case R.id.out:
                DialogCommon.dialog_login(this);
                break;
            case R.id.kefu:
                httpkefu();
                break;
            case R.id.yonhu:
                // Both agreement entries open UserAgreementActivity and differ only in the type
                // extra: 5 here, 6 for yinsi.
                startActivity(new Intent(this, UserAgreementActivity.class).putExtra("type","5"));

                break;
            case R.id.yinsi:
                startActivity(new Intent(this, UserAgreementActivity.class).putExtra("type","6"));
                break;
        }
    }

    private void httpkefu() {


        // Dismissed in onResponse and in onFailure, so the spinner goes away whichever way the
        // call ends.
        easyProgressDialog.showProgressDlg(R.string.common_loading);

        Http.getHttpService().service_info().enqueue(new Callback<ServiceInfoBean>() {
            @Override
            public void onResponse(Call<ServiceInfoBean> call, Response<ServiceInfoBean> response) {
                easyProgressDialog.dismissProgressDlg();

                ServiceInfoBean mBean = response.body();
                // Retrofit returns a null body for a non-2xx HTTP status, so such a response ends
                // here silently.
                if (mBean == null) {
                    return;
                }

                if (mBean.data == null) {
                    return;
                }

                Logger.json(Instance.gson.toJson(mBean));

                String code = mBean.code;

                // Only code 200 opens the dialog; any other code is dropped without a message.
                if (code.equals("200")) {
                    if (mBean.data != null) {
                        // Appending an empty string turns a null field into the text null instead
                        // of throwing.
                        DialogCommon.kefuDialog(SettingActivity.this, mBean.data.vx_num + "", mBean.data.phone + "");
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceInfoBean> call, Throwable t) {
                // A network failure only hides the spinner; nothing is shown to the user.
                easyProgressDialog.dismissProgressDlg();
            }

        });
    }
}
