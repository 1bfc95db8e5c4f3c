/*
 * Resets a forgotten password by phone: the user requests an SMS code, then submits the phone, the
 * code and a new password typed twice. A submit tap passes a quick emptiness check and then
 * checkNull's ordered checks. Only then does setcustomer post the phone, the code and the RSA.rsa
 * form of the new password. A 60-second countdown held in a field hides the send button meanwhile
 * and is cancelled in onDestroy. On success the user is sent to LoginActivity and this screen
 * closes.
 */
package com.next.mesh.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.bean.Bean;
import com.next.mesh.bean.RegisterBean;
import com.next.mesh.http.Http;
import com.next.mesh.utils.EasyProgressDialog;
import com.next.mesh.utils.Instance;
import com.next.mesh.utils.RSA;
import com.next.mesh.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 忘记密码
 **/
public class ForgetPwdActivity extends BaseActivity {


    @BindView(R.id.forgetpwd)
    Button forgetpwd;
    @BindView(R.id.send_code_tv)
    Button send_code_tv;
    @BindView(R.id.send_code_tv2)
    Button send_code_tv2;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.newpsd)
    EditText newpsd;
    @BindView(R.id.again_pwd)
    EditText again_pwd;
    private EasyProgressDialog easyProgressDialog;
    /**
     * Null until a code request succeeds, hence the null check in onDestroy.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Prevents ticks from updating views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forget_pwd;
    }

    @Override
    protected void onViewCreated() {

    }

    @OnClick({R.id.guanbi, R.id.send_code_tv, R.id.forgetpwd})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.guanbi:
                finish();

                break;

            case R.id.forgetpwd:
                // A blank phone, code or confirmation field stops here with one general toast. The
                // new-password field is left to checkNull's own checks.
                if (TextUtils.isEmpty(phone.getText().toString())
                        || TextUtils.isEmpty(code.getText().toString())
                        || TextUtils.isEmpty(again_pwd.getText().toString()) || TextUtils.isEmpty(code.getText().toString())) {
                    ToastUtil.show("请补全信息");
                } else {
                    checkNull();

                }
                break;

            case R.id.send_code_tv:
                // Requesting a code needs only the phone field; an empty one is shaken and
                // reported without any request.
                if (phone.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(phone);
                    ToastUtil.makeToast(this, "请输入手机号");
                } else {
                    httpSendSmsCode();
                }
                break;
            default:
                break;
        }
    }


    private void httpSendSmsCode() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // The fixed second argument to getcode is "3" on this screen.
        Http.getHttpService().getcode(phone.getText().toString(), "3").enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                // A null body ends the callback quietly, after the dialog is already dismissed.
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // Counts down 60000 ms in 1000 ms ticks. With 12800 ms remaining the integer
                    // division shows 还剩12秒, and onFinish brings the send button back.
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
                    ToastUtil.makeToast(ForgetPwdActivity.this, "发送成功");
                } else {
                    ToastUtil.makeToast(ForgetPwdActivity.this, bean.msg);
                }

            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(ForgetPwdActivity.this, "网络连接失败");
            }
        });
    }


    /**
     * Checks run in a fixed order and stop at the first failure, so one tap gives at most one
     * message. The length rule allows 6 to 18 characters inclusive: "abc12" (5) is rejected,
     * "abc123" (6) passes, and a 19-character entry is rejected.
     */
    private void checkNull() {

        if (phone.getText().toString().equals("")) {
            YoYo.with(Techniques.Shake).duration(300).playOn(phone);
            ToastUtil.makeToast(this, "请输入手机号");
        } else if (code.getText().toString().equals("")) {
            YoYo.with(Techniques.Shake).duration(300).playOn(code);
            ToastUtil.makeToast(this, "请输入验证码");
        } else if (newpsd.getText().toString().equals("")) {
            YoYo.with(Techniques.Shake).duration(300).playOn(newpsd);
            ToastUtil.makeToast(this, "请输入密码");
        } else if (newpsd.length() < 6) {
            ToastUtil.makeToast(this, "注册密码不得少于6位");
        } else if (newpsd.length() > 18) {
            ToastUtil.makeToast(this, "注册密码不得大于18位");
        } else if (again_pwd.getText().toString().equals("")) {
            YoYo.with(Techniques.Shake).duration(300).playOn(again_pwd);
            ToastUtil.makeToast(this, "请输入确认密码");
        } else if (!newpsd.getText().toString().equals(again_pwd.getText().toString())) {
            ToastUtil.makeToast(this, "密码不一致");
        } else {
            setcustomer();
        }
    }

    private void setcustomer() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // Only the new password goes through RSA.rsa, which receives the activity as context; the
        // phone and code are sent as typed.
        Http.getHttpService().forgetpassword(phone.getText().toString(), code.getText().toString(), RSA.rsa(this, newpsd.getText().toString())).enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                easyProgressDialog.dismissProgressDlg();
                RegisterBean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    ToastUtil.makeToast(ForgetPwdActivity.this, "修改成功");
                    // Starts a new LoginActivity and then finishes this screen, so pressing back
                    // does not return to the reset form.
                    startActivity(new Intent(ForgetPwdActivity.this, LoginActivity.class));
                    finish();
                } else {
                    ToastUtil.makeToast(ForgetPwdActivity.this, bean.msg);
                }
            }

            // A network failure clears the dialog and says so; the entered fields stay as they are.
            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(ForgetPwdActivity.this, "网络连接失败");
            }
        });
    }
}
