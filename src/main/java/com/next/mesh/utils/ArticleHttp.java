/*
 * Fetches an article by type through the shared Http service and writes it into the given WebView
 * when the asynchronous reply arrives. The WebView changes only for a reply with a body, code
 * "200" and non-null info; otherwise it keeps what it showed. Failures do nothing.
 */
package com.next.mesh.utils;

import android.webkit.WebView;

import com.next.mesh.bean.ArticleBean;
import com.next.mesh.http.Http;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the article of the given type (1 features, 2 buyer certification, 4 partner application)
 * into a WebView, wrapped in the same HTML shell as UserAgreementActivity.
 */
public class ArticleHttp {

    public static void article(String type, final WebView webview) {
        Call<ArticleBean> call = Http.getHttpService().article(type);
        call.enqueue(new Callback<ArticleBean>() {

            @Override
            public void onResponse(Call<ArticleBean> call, Response<ArticleBean> response) {

                ArticleBean data = response.body();
                // With no body, for example on an error status, it returns before logging.
                if (data == null) {
                    return;
                }
                if (data.code.equals("200")) {
                    if (data.data.info != null) {
                        // The viewport pins the page to device width with zoom off, and the style
                        // caps images at the page width so wide pictures do not scroll sideways.
                        String html = "<html><head>" +
                                "<meta name=\"viewport\" content=\"width=device-width," +
                                "initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />" +
                                "<style>* {font-size:15px} img{max-width: 100%; width:auto; height: auto;}</style>" +
                                "</head><body>" +
                                data.data.info
                                + "</body></html>";
                        // Passing the markup as a string marked utf-8 keeps non-ASCII text intact.
                        webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        webview.getSettings().setDefaultTextEncodingName("UTF-8");
                    }
                }

                // Logs every body that gets this far, including replies whose code is not "200".
                Logger.json(Instance.gson.toJson(data));
            }

            @Override
            public void onFailure(Call<ArticleBean> call, Throwable t) {

            }
        });
    }
}
