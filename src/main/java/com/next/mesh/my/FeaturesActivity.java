/*
 * Shows a feature-introduction page: the title is set directly, ArticleHttp loads article "1" into
 * the bound WebView, and the back view finishes the activity.
 */
package com.next.mesh.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.utils.ArticleHttp;

import butterknife.BindView;
import butterknife.OnClick;

/*
 * 功能介绍
 * */
public class FeaturesActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_features;
    }

    @Override
    protected void initEventAndData() {
        // The title is looked up here instead of being bound, so it does not appear in the binding
        // class.
        TextView title = findViewById(R.id.title);
        title.setText("功能介绍");
        ArticleHttp.article("1", webview);

    }

    @OnClick({R.id.black})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;

        }
    }
}
