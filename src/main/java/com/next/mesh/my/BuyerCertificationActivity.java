/*
 * Shows the buyer certification screen: it loads article "2" into the WebView through ArticleHttp
 * and sets the title. It then opens the personal, store or company certification screen, depending
 * on which button is pressed. BuyerCertificationActivity_ViewBinding assigns the views and routes
 * the clicks.
 */
package com.next.mesh.my;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.utils.ArticleHttp;

/**
 * 采购商认证
 */

public class BuyerCertificationActivity extends BaseActivity {

    TextView title;
    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_certification;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {

        // webview must already be assigned by the binding, because it goes straight to
        // ArticleHttp.article.
        ArticleHttp.article("2", webview);
        title.setText("采购商认证");
    }


    /**
     * Each certification button starts a new activity without finishing this one, so going back
     * returns here.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.person:
                startActivity(new Intent(this, PersonalCertificationActivity.class));
                break;
            case R.id.Store:
                startActivity(new Intent(this, StoreCertificationActivity.class));
                break;
            case R.id.company:
                startActivity(new Intent(this, CompanyCertificationActivity.class));
                break;
        }
    }
}
