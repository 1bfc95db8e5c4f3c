/*
 * Lets the user change their password. OnClick checks that all three fields are filled and that
 * the new password matches its confirmation, and then setcustomer sends the request and handles
 * the reply. initEventAndData creates the progress dialog, setcustomer shows it before the call,
 * and both callbacks dismiss it. ChangePasswordActivity_ViewBinding supplies the fields and the
 * click routing.
 */
package com.next.mesh.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.bean.Bean;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.utils.EasyProgressDialog;
import com.next.mesh.utils.Instance;
import com.next.mesh.utils.RSA;
import com.next.mesh.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改密码
 */

public class ChangePasswordActivity extends BaseActivity {

    /**
     * Holds the old password: its empty-check prompt asks for the old password, and setcustomer
     * sends it as the last argument.
     */
    EditText phone;
    EditText newpsd;
    EditText again_pwd;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepswd;
    }

    @Override
    protected void onViewCreated() {

    }

    /**
     * Created in initEventAndData; setcustomer relies on that having run first.
     */
    private EasyProgressDialog easyProgressDialog;

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
    }


    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.forgetpwd:
                // The checks run in field order and stop at the first empty field, which shakes
                // for 300 ms with a toast. For example, if only the confirmation is empty, only
                // again_pwd shakes.
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(phone);
                    ToastUtil.makeToast(this, "请输入旧密码");
                    break;
                }

                if (TextUtils.isEmpty(newpsd.getText().toString())) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(newpsd);
                    ToastUtil.makeToast(this, "请设置新密码");
                    break;
                }

                if (TextUtils.isEmpty(again_pwd.getText().toString())) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(again_pwd);
                    ToastUtil.makeToast(this, "再次确认新密码");
                    break;
                }
                // The request goes out only when all three fields are filled and both new entries
                // match exactly. A mismatch shows a toast but shakes no field.
                if (!newpsd.getText().toString().equals(again_pwd.getText().toString())) {
                    ToastUtil.show("新密码与再次确认新密码不同");
                } else {
                    setcustomer();
                }

                break;
        }
    }

    private void setcustomer() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);

        // Both the new password and the old one pass through RSA.rsa before sending, together with
        // the stored ApplicationValues.token. The new password comes first.
        Http.getHttpService().changepassword(ApplicationValues.token, RSA.rsa(this,newpsd.getText().toString())
                , RSA.rsa(this,phone.getText().toString())).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {

                // The dialog is dismissed before the body check, so it closes even when the body
                // is null; in that case nothing else happens.
                easyProgressDialog.dismissProgressDlg();
                Bean indexBean = response.body();
                if (indexBean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(indexBean));
                // A code of "200" counts as success and closes the screen; any other code shows
                // the server's msg.
                if (indexBean.code.equals("200")) {
                    ToastUtil.makeToast(ChangePasswordActivity.this, "修改成功");
                    finish();
                } else {
                    ToastUtil.makeToast(ChangePasswordActivity.this, indexBean.msg);
                }
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                // On failure the dialog closes and a toast is shown, and the fields keep their
                // input so the user can retry.
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(ChangePasswordActivity.this, "网络连接失败");
            }
        });
    }


}
