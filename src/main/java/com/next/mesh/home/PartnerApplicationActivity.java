/*
 * Shows a web article and a customer-service contact action. initEventAndData loads the article
 * into the web view and creates the progress dialog that httpkefu later shows. The kefu button
 * fetches service info and, on a "200" reply, opens a dialog with the returned vx_num and phone.
 * The back button closes the screen.
 */
package com.next.mesh.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.bean.ServiceInfoBean;
import com.next.mesh.http.Http;
import com.next.mesh.utils.ArticleHttp;
import com.next.mesh.utils.DialogCommon;
import com.next.mesh.utils.EasyProgressDialog;
import com.next.mesh.utils.Instance;
import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartnerApplicationActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.webview)
    WebView webview;


    private EasyProgressDialog easyProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.avtivity_upgrade_supplier;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        // ArticleHttp fills this web view; nothing else in this class touches the web view.
        ArticleHttp.article("4", webview);
        easyProgressDialog=new EasyProgressDialog(PartnerApplicationActivity.this);
        title.setText("合伙人申请");
    }

    @OnClick({R.id.black,R.id.kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.kefu:
                httpkefu();
                break;
        }
    }
    private void httpkefu(){
        // The progress dialog stays up until the request returns or fails, and both paths dismiss
        // it.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().service_info()
                .enqueue(new Callback<ServiceInfoBean>() {
                    @Override
                    public void onResponse(Call<ServiceInfoBean> call, Response<ServiceInfoBean> response) {
                        easyProgressDialog.dismissProgressDlg();
                        final ServiceInfoBean bean = response.body();
                        if (bean != null && bean.data != null) {

                            Logger.json(Instance.gson.toJson(bean));
                            // A non-"200" code or a missing body just closes the progress dialog,
                            // with no message.
                            if (bean.code.equals("200")) {
                                if (bean.data != null) {
                                    // Both values are joined with "" so they reach kefuDialog as
                                    // strings.
                                    DialogCommon.kefuDialog( PartnerApplicationActivity.this,bean.data.vx_num+"", bean.data.phone+"");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceInfoBean> call, Throwable t) {

                        // Failure only dismisses the progress dialog; the user sees no message.
                        easyProgressDialog.dismissProgressDlg();
                    }
                });
    }
}
