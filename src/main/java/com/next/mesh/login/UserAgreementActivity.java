/*
 * Shows a text article chosen by the "type" extra. Type "5" sets the title to the user agreement
 * and "6" to the privacy agreement; any other value keeps the layout's title. The article is
 * fetched by that type, its HTML fragment is wrapped in a page with a fixed-scale viewport and CSS
 * rules, and the page is loaded into the webview bound by UserAgreementActivity_ViewBinding.
 */
package com.next.mesh.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.bean.ArticleBean;
import com.next.mesh.http.Http;
import com.next.mesh.utils.Instance;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserAgreementActivity extends BaseActivity {
    private String type = "";
    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.features;
    }

    @Override
    protected void initEventAndData() {
        TextView textView = findViewById(R.id.title);
        // RegisterActivity passes "5" or "6" as a String extra.
        type = getIntent().getStringExtra("type");
        if (type.equals("5")) {
            textView.setText("用户协议");
        }
        if (type.equals("6")) {
            textView.setText("隐私协议");
        }
        http();

    }

    @Override
    protected void onViewCreated() {

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.black):
                finish();
                break;
        }
    }
    private void http() {
        // The type string is sent as the article key. A failed request leaves the webview blank,
        // since onFailure does nothing.
        Call<ArticleBean> call = Http.getHttpService().article(type);
        call.enqueue(new Callback<ArticleBean>() {

            @Override
            public void onResponse(Call<ArticleBean> call, Response<ArticleBean> response) {

                ArticleBean data = response.body();
                if (data == null) {
                    return;
                }
                if (data.code.equals("200")) {
                    if (data.data.info != null) {
                        // The viewport meta disables zooming. The CSS sets all text to 15px and
                        // caps images at 100% width so they fit the screen.
                        String footer = "<html><head>" +
                                "<meta name=\"viewport\" content=\"width=device-width," +
                                "initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />" +
                                "<style>* {font-size:15px} img{max-width: 100%; width:auto; height: auto;}</style>" +
                                "</head><body>" +
                                data.data.info
                                + "</body></html>";
                        // With a null base URL the page loads as about:blank, so relative links
                        // and images in the article do not resolve against a server.
                        webview.loadDataWithBaseURL(null, footer, "text/html", "utf-8", null);
                        webview.getSettings().setDefaultTextEncodingName("UTF-8");
                    }
                }

                Logger.json(Instance.gson.toJson(data));
            }

            @Override
            public void onFailure(Call<ArticleBean> call, Throwable t) {

            }
        });

    }
}
