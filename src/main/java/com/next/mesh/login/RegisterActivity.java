/*
 * Registration screen: the user enters a phone number, password, SMS code and an optional
 * invitation code, asks for a verification SMS, then submits the form.
 * RegisterActivity_ViewBinding fills the view fields and sends clicks to onClick. Each request
 * shows the progress dialog before it is queued and dismisses it in both onResponse and onFailure.
 * When registration returns "200", the returned token goes into ApplicationValues and a RongIM
 * connection is started with the chat token. Only when that connection succeeds are the account
 * and tokens written to the "login" preferences that SplashActivity reads on the next launch, and
 * MainActivity is opened.
 */
package com.next.mesh.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.next.mesh.BaseActivity;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.bean.Bean;
import com.next.mesh.bean.RegisterBean;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.utils.EasyProgressDialog;
import com.next.mesh.utils.Instance;
import com.next.mesh.utils.RSA;
import com.next.mesh.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {
    Button register;
    /**
     * Filled by RegisterActivity_ViewBinding. pwd is encrypted before it is sent. yaoqingma is
     * sent as typed and may be empty, because the register check does not test it.
     */
    EditText pwd, phone, code, yaoqingma;
    /**
     * send_code_tv and send_code_tv2 swap visibility while the SMS countdown runs, so only one of
     * them is shown at a time.
     */
    Button send_code_tv;
    Button send_code_tv2;
    ImageView agree_img;
    private boolean agree = false;
    /**
     * Created in initEventAndData and used by both network calls, so it must exist before any
     * click can start a request.
     */
    private EasyProgressDialog easyProgressDialog;
    /**
     * Holds the running 60-second SMS countdown so that onDestroy can cancel it. Otherwise onTick
     * would keep updating views of a destroyed activity.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(RegisterActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when no SMS was ever sent successfully.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void date() {
        register.setBackgroundResource(R.drawable.shape_gray);
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)
                        && !TextUtils.isEmpty(pwd.getText().toString())
                        && !TextUtils.isEmpty(code.getText().toString())
                ) {

                    register.setBackgroundResource(R.drawable.shape_blue);
                } else {

                    register.setBackgroundResource(R.drawable.shape_gray);
                }
            }
        });
        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)
                        && !TextUtils.isEmpty(phone.getText().toString())
                        && !TextUtils.isEmpty(code.getText().toString())
                ) {

                    register.setBackgroundResource(R.drawable.shape_blue);
                } else {

                    register.setBackgroundResource(R.drawable.shape_gray);
                }
            }
        });
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)
                        && !TextUtils.isEmpty(phone.getText().toString())
                        && !TextUtils.isEmpty(pwd.getText().toString())
                ) {

                    register.setBackgroundResource(R.drawable.shape_blue);
                } else {

                    register.setBackgroundResource(R.drawable.shape_gray);
                }
            }
        });

    }

    @Override
    protected void onViewCreated() {

    }

    /**
     * Reached through the debouncing listeners that RegisterActivity_ViewBinding attaches, and
     * dispatches on the clicked view's id.
     */
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case (R.id.guanbi):
                // Closing leaves for MainActivity and finishes, so this screen does not stay on
                // the back stack.
                intent = new Intent(RegisterActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.linear:
                intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                RegisterActivity.this.finish();
                break;
            case (R.id.register):
                // TextUtils.isEmpty only tests for zero length, so a field holding only spaces
                // counts as filled. The invitation code is not required.
                if (!TextUtils.isEmpty(phone.getText().toString())
                        && !TextUtils.isEmpty(pwd.getText().toString())
                        && !TextUtils.isEmpty(code.getText().toString())
                ) {
                    register_http();


                } else {
                    // The toast asks the user to complete the missing information.
                    ToastUtil.show("请补全信息");
                }
                break;
            case (R.id.send_code_tv):
                // Only an exactly empty phone is rejected here. The field shakes for 300 ms and a
                // toast asks for the phone number.
                if (phone.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(phone);
                    ToastUtil.makeToast(RegisterActivity.this, "请输入手机号");
                    return;
                }
                httpSendSmsCode();
                break;

            case (R.id.linear2):
                // Type "5" makes UserAgreementActivity show the user-agreement title and fetch
                // article "5". Type "6" below does the same for the privacy agreement.
                intent = new Intent(RegisterActivity.this, UserAgreementActivity.class).putExtra("type", "5");
                startActivity(intent);
                break;

            case (R.id.yinsi):
                intent = new Intent(RegisterActivity.this, UserAgreementActivity.class).putExtra("type", "6");
                startActivity(intent);
                break;

        }
    }


    /**
     * HTTP 发送短信
     */
    private void httpSendSmsCode() {
        // The dialog is shown before the call is queued and dismissed first thing in both
        // callbacks.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Call<Bean> call = Http.getHttpService().getcode(phone.getText().toString(), "2");
        call.enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean data = response.body();
                // Retrofit gives a null body for non-2xx responses. That case returns with no
                // toast, and the send button stays usable.
                if (data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(data));

                // Success is judged by the string code "200". Any other code shows the server's
                // msg.
                if (data.code.equals("200")) {
                    // Runs for 60,000 ms and ticks every 1000 ms. The first tick fires right at
                    // start, so send_code_tv is hidden immediately and stays hidden until
                    // onFinish.
                    countDownTimer = new CountDownTimer(60 * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // 显示倒数秒数
                            send_code_tv2.setVisibility(View.VISIBLE);
                            // Integer division floors the remaining time. For example, 59,400 ms
                            // left shows 59 seconds.
                            send_code_tv2.setText("还剩" + (millisUntilFinished / 1000) + "秒");
                            send_code_tv.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFinish() {
                            // 还原原始状态
                            send_code_tv.setVisibility(View.VISIBLE);
                            send_code_tv2.setVisibility(View.GONE);
                        }
                    }.start();


                    ToastUtil.makeToast(RegisterActivity.this, "发送成功");
                } else {
                    ToastUtil.makeToast(RegisterActivity.this, data.msg);

                }
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(RegisterActivity.this, "网络连接失败");

            }
        });

    }

    private void register_http() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // Only the password goes through RSA.rsa. Phone, SMS code and invitation code are sent as
        // plain text.
        Call<RegisterBean> call = Http.getHttpService().register(phone.getText().toString(), RSA.rsa(RegisterActivity.this, pwd.getText().toString()), code.getText().toString(), yaoqingma.getText().toString());
        call.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                easyProgressDialog.dismissProgressDlg();
                RegisterBean data = response.body();
                if (data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(data));

                if (data.code.equals("200")) {
                    if (data != null) {
                        if (data.data != null) {
                            // The token is copied only when the response carries one. Otherwise
                            // the earlier ApplicationValues.token is left unchanged.
                            if (data.data.token != null) {
                                ApplicationValues.token = data.data.token;

                            }
                            // With no chat token in the response, the dialog has already been
                            // dismissed, and the screen shows no toast and does not navigate.
                            if (data.data.rong_token != null) {
                                ApplicationValues.rong_token = data.data.rong_token;
                                // The + "" turns the token into a String for the connect call.
                                RongIM.connect(data.data.rong_token + "", new RongIMClient.ConnectCallback() {

                                    @Override
                                    public void onTokenIncorrect() {

                                        Log.e("899999999999", "Token 错误，请参考 Token 错误");
                                        // The account is registered on the server, but nothing is
                                        // saved to preferences. The toast tells the user to log in
                                        // instead.
                                        ToastUtil.show("注册成功，聊天连接失败，请登录");

                                    }


                                    @Override
                                    public void onSuccess(String userid) {
                                        Log.e("899999999999", "--onSuccess" + userid);
                                        // This is the only branch that persists the session and
                                        // leaves the screen.
                                        ApplicationValues.rong_userid = userid;
                                        // Uses the same "login" file and keys that SplashActivity
                                        // reads. commit writes synchronously, so the values are
                                        // stored before MainActivity starts.
                                        SharedPreferences settings = getSharedPreferences("login", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = settings.edit();
                                        editor.putString("account", phone.getText().toString());
                                        editor.putString("token", ApplicationValues.token);
                                        editor.putString("rong_token", ApplicationValues.rong_token);
                                        editor.putString("rong_userid", ApplicationValues.rong_userid);
                                        editor.commit();
                                        ToastUtil.show("注册成功");
                                        // The extra "type" is an int 0 here, while the agreement
                                        // screens receive string types.
                                        startActivity(new Intent(RegisterActivity.this, MainActivity.class)
                                                .putExtra("type", 0));
                                        finish();
                                    }


                                    @Override
                                    public void onError(final RongIMClient.ErrorCode errorCode) {


                                        Log.e("899999999999", "--onSuccess" + errorCode);
                                        // Same outcome as an incorrect token: no preferences are
                                        // saved and the user stays on this screen.
                                        ToastUtil.show("注册成功，聊天连接失败，请登录");
                                    }

                                });
                            }
                        }
                    }
                } else {
                    ToastUtil.makeToast(RegisterActivity.this, data.msg);

                }
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("网络连接失败");

            }
        });

    }

}
