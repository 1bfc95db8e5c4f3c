/*
 * Login screen: it checks that phone and password are filled in, sends them to the login endpoint
 * with the password passed through RSA.rsa, and on success connects to RongIM before saving the
 * session and opening MainActivity. State moves through ApplicationValues. token and rong_token
 * are set as soon as the server answers 200, but rong_userid and the SharedPreferences "login"
 * entries are written only after the chat connection succeeds. A failed connect therefore leaves
 * the in-memory tokens set and nothing saved. The saved account prefills the phone field on the
 * next start.
 */
package com.next.mesh.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.next.mesh.BaseActivity;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.bean.RegisterBean;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.utils.EasyProgressDialog;
import com.next.mesh.utils.Instance;
import com.next.mesh.utils.RSA;
import com.next.mesh.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import wxlogin.WxLogin;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    /**
     * Bound by LoginActivity_ViewBinding; null before binding and after unbind.
     */
    EditText phone, pwd;
    /**
     * Created in initEventAndData, so login_http must not run before that.
     */
    private EasyProgressDialog easyProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        // Prefills the account saved by the last fully successful login; the field stays empty
        // when nothing was saved.
        phone.setText(getSharedPreferences("login", MODE_PRIVATE).getString("account", ""));
    }

    @Override
    protected void onViewCreated() {

    }

    /**
     * One handler for every tap wired by LoginActivity_ViewBinding; the view id decides the
     * action.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guanbi:
                // Closing goes on to MainActivity instead of just finishing, so the app continues
                // without a login.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
                break;
            case R.id.login:
                // The phone is checked first, so with both fields empty only the phone shakes and
                // only its toast shows. A value made only of spaces counts as filled.
                if (phone.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(phone);
                    ToastUtil.makeToast(this, "请输入手机号");
                } else if (pwd.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(pwd);
                    ToastUtil.makeToast(this, "请输入密码");
                } else {
                    login_http();
                }
                break;
            case R.id.register:
                // Register and forget-password open on top without finishing this screen, so back
                // returns here.
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.forgetpwd:
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                break;
            case R.id.weixin:
                // WeChat sign-in only supplies openid and access_token here; both are passed on to
                // BindPhoneNumberActivity2 and this screen stays open.
                WxLogin.signIn(this, new WxLogin.Callback() {
                    @Override
                    public void onSignedIn(String openid, String access_token) {
                        startActivity(new Intent(LoginActivity.this, BindPhoneNumberActivity2.class)
                                .putExtra("openid", openid)
                                .putExtra("access_token", access_token));
                    }
                });
                break;
        }
    }

    private void login_http() {
        // Both callbacks dismiss the dialog before doing anything else, so it closes even when the
        // body turns out null.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // The phone goes as typed; only the password is transformed by RSA.rsa before sending.
        Http.getHttpService().login(phone.getText().toString(), RSA.rsa(this, pwd.getText().toString()))
                .enqueue(new Callback<RegisterBean>() {
                    @Override
                    public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                        easyProgressDialog.dismissProgressDlg();
                        RegisterBean data = response.body();
                        // A reply with no body, such as an HTTP error status under Retrofit, ends
                        // here with no message, and the dialog is already closed.
                        if (data == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(data));
                        // Success needs both code "200" and a data object; any other reply shows
                        // the server's msg.
                        if (data.code.equals("200") && data.data != null) {
                            ApplicationValues.token = data.data.token;
                            ApplicationValues.rong_token = data.data.rong_token;
                            // Appending "" turns a null rong_token into the string "null" rather
                            // than passing null.
                            RongIM.connect(data.data.rong_token + "", new RongIMClient.ConnectCallback() {
                                @Override
                                public void onTokenIncorrect() {
                                    Log.e("899999999999", "Token 错误，请参考 Token 错误");
                                    ToastUtil.show("聊天连接失败，请重新登录");
                                }

                                @Override
                                public void onSuccess(String userid) {
                                    ApplicationValues.rong_userid = userid;
                                    // Saved only here, after both the login and the chat
                                    // connection succeed; commit() writes synchronously before
                                    // MainActivity starts.
                                    SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
                                    editor.putString("account", phone.getText().toString());
                                    editor.putString("token", ApplicationValues.token);
                                    editor.putString("rong_token", ApplicationValues.rong_token);
                                    editor.putString("rong_userid", ApplicationValues.rong_userid);
                                    editor.commit();
                                    // Registers the login token as the JPush alias, with 2 as the
                                    // sequence number of the request.
                                    JPushInterface.setAlias(getApplicationContext(), 2, ApplicationValues.token);
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    finish();
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    Log.e("899999999999", "--onError" + errorCode);
                                    ToastUtil.show("聊天连接失败，请重新登录");
                                }
                            });
                        } else {
                            ToastUtil.makeToast(LoginActivity.this, data.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterBean> call, Throwable t) {
                        easyProgressDialog.dismissProgressDlg();
                        // Retrofit calls onFailure when no response arrives or the body cannot be
                        // parsed.
                        ToastUtil.show("网络连接失败");
                    }
                });
    }
}
