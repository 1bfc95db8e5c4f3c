/*
 * Lets a logged-in user change the bound phone number in two network steps. Tapping the send
 * button requests an SMS code for the typed number. Tapping the submit button checks both fields,
 * then posts the number, the code and the session token. Both requests are asynchronous Retrofit
 * calls that show the progress dialog first and dismiss it in each callback. On a successful code
 * request, a 60-second countdown in a field swaps the send button for a second button showing the
 * seconds left, and onDestroy cancels it.
 */
package com.next.mesh.login;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.bean.Bean;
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
 * 绑定手机号(更换手机号)
 **/
public class BindPhoneNumberActivity extends BaseActivity {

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
     * Stays null until a code request succeeds, which is why onDestroy checks it before
     * cancelling. While the countdown runs the send button is hidden, so a second request is not
     * offered until onFinish shows it again.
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
        // Cancelling stops onTick and onFinish from touching the views after the activity is gone.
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
     * One handler for three views: black closes the screen, the button with id forgetpwd submits
     * the change, and send_code_tv asks for a code.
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
     * Sends the phone field's current text with the fixed second argument "4" to getcode. The
     * sibling screens pass different values here.
     */
    private void httpSendSmsCode() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().getcode(phone.getText().toString(), "4").enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                // A missing body, as Retrofit gives for a non-2xx reply, returns silently; the
                // dialog has already been dismissed one line above.
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                // Only the exact string "200" counts as success; any other code shows the server's
                // msg as a toast.
                if (bean.code.equals("200")) {
                    // Runs 60000 ms in 1000 ms steps, and onTick receives the milliseconds
                    // remaining. With 45300 ms left, integer division shows 还剩45秒.
                    countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                        @Override
                        public void onTick(long arg0) {
                            send_code_tv2.setVisibility(View.VISIBLE);
                            send_code_tv2.setText("还剩" + arg0 / 1000 + "秒");
                            send_code_tv.setVisibility(View.GONE);
                        }

                        // Restores the send button and hides the countdown button so a new code
                        // can be requested.
                        public void onFinish() {
                            send_code_tv.setVisibility(View.VISIBLE);
                            send_code_tv2.setVisibility(View.GONE);

                        }
                    }.start();
                    ToastUtil.makeToast(BindPhoneNumberActivity.this, "发送成功");
                } else {
                    ToastUtil.makeToast(BindPhoneNumberActivity.this, bean.msg);
                }

            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(BindPhoneNumberActivity.this, "网络连接失败");
            }
        });
    }


    /**
     * Checks the phone field before the code field and stops at the first empty one, so each tap
     * shakes and toasts at most one field. The request goes out only when both are non-empty.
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
     * Posts the token held in the static ApplicationValues.token together with the typed number
     * and code.
     */
    private void setcustomer() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().change_mobile(ApplicationValues.token, phone.getText().toString(), code.getText().toString()).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    ToastUtil.makeToast(BindPhoneNumberActivity.this, "绑定成功");
                    // On success the screen just closes and passes no result back to its caller.
                    finish();
                } else {
                    ToastUtil.makeToast(BindPhoneNumberActivity.this, bean.msg);
                }
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(BindPhoneNumberActivity.this, "网络连接失败");
            }
        });
    }
}
