/*
 * Binds a phone number for a WeChat login and then signs the user straight in. The openid and
 * access_token come from the launching Intent's extras. The SMS code request, countdown and field
 * checks follow the same sequence as the number-change screen, but getcode receives the fixed
 * argument "5". A successful wx_register stores the returned token in ApplicationValues and in the
 * private "login" preferences, then opens MainActivity and closes this screen.
 */
package com.next.mesh.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.next.mesh.BaseActivity;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.bean.Bean;
import com.next.mesh.bean.WeiXinPhoneBean;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.utils.EasyProgressDialog;
import com.next.mesh.utils.Instance;
import com.next.mesh.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 微信登录绑定手机号
 **/
public class BindPhoneNumberActivity2 extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.send_code_tv)
    Button send_code_tv;
    @BindView(R.id.send_code_tv2)
    Button send_code_tv2;
    private EasyProgressDialog easyProgressDialog;
    /**
     * Null until a code request succeeds; the countdown hides the send button until onFinish
     * restores it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        title.setText("绑定手机号");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they do not update views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bind_phone_number;
    }

    @Override
    protected void onViewCreated() {

    }

    /**
     * black finishes the screen, the forgetpwd-id button starts validation and registration, and
     * send_code_tv requests a code.
     */
    @OnClick({R.id.black, R.id.forgetpwd, R.id.send_code_tv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.forgetpwd:
                checkNull();
                break;
            case R.id.send_code_tv:
                httpSendSmsCode();
                break;
        }
    }

    /**
     * The progress dialog shown here is dismissed first thing in both callbacks, before the body
     * is inspected.
     */
    private void httpSendSmsCode() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().getcode(phone.getText().toString(), "5").enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                // With no parseable body the call ends quietly; no toast is shown.
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // A 60-second countdown ticking once a second. With 30000 ms remaining the
                    // label reads 还剩30秒.
                    countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                        @Override
                        public void onTick(long arg0) {
                            send_code_tv2.setVisibility(View.VISIBLE);
                            send_code_tv2.setText("还剩" + arg0 / 1000 + "秒");
                            send_code_tv.setVisibility(View.GONE);
                        }

                        public void onFinish() {
                            send_code_tv.setVisibility(View.VISIBLE);
                            send_code_tv2.setVisibility(View.GONE);

                        }
                    }.start();
                    ToastUtil.makeToast(BindPhoneNumberActivity2.this, "发送成功");
                } else {
                    ToastUtil.makeToast(BindPhoneNumberActivity2.this, bean.msg);
                }

            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(BindPhoneNumberActivity2.this, "网络连接失败");
            }
        });
    }


    /**
     * Phone is checked before code, and only the first empty field is shaken and reported;
     * registration runs only when both hold text.
     */
    private void checkNull() {

        if (phone.getText().toString().equals("")) {
            YoYo.with(Techniques.Shake).duration(300).playOn(phone);
            ToastUtil.makeToast(this, "请输入手机号");
        } else if (code.getText().toString().equals("")) {
            YoYo.with(Techniques.Shake).duration(300).playOn(code);
            ToastUtil.makeToast(this, "请输入验证码");
        } else {
            setcustomer();
        }
    }

    /**
     * No progress dialog is shown for this request, so neither callback dismisses one. Both Intent
     * extras go straight into the call, and getStringExtra yields null for an extra that is
     * absent.
     */
    private void setcustomer() {
        Http.getHttpService().wx_register(
                getIntent().getStringExtra("openid"),
                phone.getText().toString(),
                code.getText().toString(),
                getIntent().getStringExtra("access_token"))
                .enqueue(new Callback<WeiXinPhoneBean>() {
                    @Override
                    public void onResponse(Call<WeiXinPhoneBean> call, Response<WeiXinPhoneBean> response) {
                        WeiXinPhoneBean bean = response.body();
                        if (bean == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")) {
                            // The token is replaced only when the response carries one. Otherwise
                            // the earlier ApplicationValues.token value is kept and is what gets
                            // written to preferences below.
                            if (bean != null && bean.data != null && bean.data.token != null) {
                                ApplicationValues.token = bean.data.token;
                            }
                            // Writes to the "login" preferences file: the phone goes under
                            // "account", the typed SMS code under "password", and the token under
                            // "token". commit writes synchronously, so the values are saved before
                            // MainActivity starts.
                            SharedPreferences.Editor editor = getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                            editor.putString("account", phone.getText().toString());
                            editor.putString("password", code.getText().toString());
                            editor.putString("token", ApplicationValues.token);
                            editor.commit();
                            // MainActivity receives the extra "type" with value 0; its meaning is
                            // decided in MainActivity.
                            Intent intent = new Intent(BindPhoneNumberActivity2.this, MainActivity.class);
                            intent.putExtra("type", 0);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.makeToast(BindPhoneNumberActivity2.this, bean.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<WeiXinPhoneBean> call, Throwable t) {
                        // This failure path uses ToastUtil.show without a context, unlike the
                        // other branches that call makeToast.
                        ToastUtil.show("网络连接失败");
                    }
                });
    }
}
