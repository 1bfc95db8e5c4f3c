/*
 * Lets the user publish a price inquiry: name, category, quantity, manage type, description and up
 * to nine photos, posted as one multipart request to askprice_add. The category tree is fetched on
 * the first tap of the category row, cached in listclass and handed with the class_name view to
 * ThreeClass.shop_class; later taps reuse the cache. Photos picked through PictureSelector pile up
 * in selectList, which the grid adapter shows and gethttp compresses and uploads. gethttp
 * validates the four text fields first; a 501 reply blanks the saved token and sends the user back
 * to login.
 */
package com.next.mesh.classification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.bean.ActivityUtil;
import com.next.mesh.bean.Bean;
import com.next.mesh.bean.ThreeClassListBean;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.login.LoginActivity;
import com.next.mesh.utils.CommonUtil;
import com.next.mesh.utils.DialogCommon;
import com.next.mesh.utils.EasyProgressDialog;
import com.next.mesh.utils.Instance;
import com.next.mesh.utils.ThreeClass;
import com.next.mesh.utils.WordCountLimit;
import com.next.mesh.utils.pictureselector.FullyGridLayoutManager;
import com.next.mesh.utils.pictureselector.GridImageAdapter;
import com.next.mesh.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发布询价
 */
public class PostInquiryActivity extends BaseActivity {

    /**
     * Package-private so PostInquiryActivity_ViewBinding can assign them; they are null until that
     * binding runs and again after it is unbound.
     */
    TextView title;
    EditText name;
    TextView class_name;
    EditText num;
    RadioGroup manage_type;
    EditText intro;
    TextView numWordTv;
    RecyclerView recycler_details;

    private GridImageAdapter adapter;
    /**
     * Every photo picked so far; the adapter shows this list and gethttp uploads it in order, so
     * its size also caps the next pick.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Category tree cached after the first successful fetch; while it is empty, each tap on the
     * category row fetches it again.
     */
    private List<ThreeClassListBean.DataBean.ListBean> listclass = new ArrayList<>();
    private EasyProgressDialog easyProgressDialog;

    /**
     * Left empty; all setup happens in initEventAndData.
     */
    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_inquiry;
    }

    @Override
    protected void initEventAndData() {
        // One dialog reused by both requests: shown before sending and dismissed in both callbacks
        // of each.
        easyProgressDialog = new EasyProgressDialog(this);
        title.setText("发布询价");
        // 从供应商列表“一键询价”进入时带着分类名
        if (getIntent().getStringExtra("class_name") != null) {
            class_name.setText(getIntent().getStringExtra("class_name"));
        }
        WordCountLimit.setLiseners(intro, numWordTv);
        // Three columns, so nine photos fill three rows.
        recycler_details.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        adapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // The limit counts what is already picked: with 4 photos in selectList the gallery
                // allows 5 more, keeping the total at 9, the adapter's maximum.
                PictureSelector.create(PostInquiryActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(9 - selectList.size())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        // The adapter holds the same list object, so photos added later appear once
        // notifyDataSetChanged is called.
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        recycler_details.setAdapter(adapter);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.shopclass_linear:
                // Requests the tree only when nothing is cached; afterwards the picker opens at
                // once without a request.
                if (listclass.size() > 0) {
                    ThreeClass.shop_class(this, listclass, class_name);
                } else {
                    httpthreeclass();
                }
                break;
            case R.id.send:
                gethttp();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores a cancelled pick and results meant for other requests.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Appends rather than replaces, so earlier picks are kept; the gallery limit set above
            // keeps the sum at nine.
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    private void httpthreeclass() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().getthreeClassList().enqueue(new Callback<ThreeClassListBean>() {
            @Override
            public void onResponse(Call<ThreeClassListBean> call, Response<ThreeClassListBean> response) {
                easyProgressDialog.dismissProgressDlg();
                ThreeClassListBean bean = response.body();
                // A missing body or data ends quietly; the dialog is already dismissed and
                // listclass stays empty, so the next tap retries.
                if (bean == null || bean.data == null) {
                    return;
                }
                // Caches the tree and opens the picker in one step, so the very first tap still
                // shows it.
                if (bean.code.equals("200") && bean.data.list != null) {
                    listclass = bean.data.list;
                    ThreeClass.shop_class(PostInquiryActivity.this, listclass, class_name);
                }
            }

            @Override
            public void onFailure(Call<ThreeClassListBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    private void gethttp() {
        // Checks run in form order and stop at the first empty field with one toast naming it;
        // nothing is sent until all four are filled, while photos stay optional.
        if (TextUtils.isEmpty(name.getText().toString())) {
            ToastUtil.show("请输入商品名称");
            return;
        }
        if (TextUtils.isEmpty(class_name.getText().toString())) {
            ToastUtil.show("请选择分类");
            return;
        }
        if (TextUtils.isEmpty(num.getText().toString())) {
            ToastUtil.show("请输入数量");
            return;
        }
        if (TextUtils.isEmpty(intro.getText().toString())) {
            ToastUtil.show("请输入产品详细规格、材质、表面处理等");
            return;
        }

        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Map<String, RequestBody> params = new HashMap<>();
        // Each text value becomes a text/plain part; the token comes from the session values in
        // ApplicationValues.
        params.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        params.put("name", Http.toRequestBodyOfText(name.getText().toString()));
        params.put("class_name", Http.toRequestBodyOfText(class_name.getText().toString()));
        params.put("num", Http.toRequestBodyOfText(num.getText().toString()));
        // manage_type is the tag of the checked radio button, turned into text by appending an
        // empty string.
        params.put("manage_type", Http.toRequestBodyOfText(manage_type.findViewById(manage_type.getCheckedRadioButtonId()).getTag() + ""));
        params.put("intro", Http.toRequestBodyOfText(intro.getText().toString()));
        // Each photo is compressed first and the file at the returned path is uploaded instead of
        // the original.
        for (int i = 0; i < selectList.size(); i++) {
            File imgFile = new File(CommonUtil.compressPicReturnNewPath(selectList.get(i).getPath()));
            // Retrofit writes the key into form-data; name="KEY", so the embedded quote closes the
            // name and adds a filename: the third photo goes up as name="image3";
            // filename="icon.png".
            params.put("image" + (i + 1) + "\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), imgFile));
        }
        Http.getHttpService().askprice_add(params).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                if (bean == null) {
                    return;
                }
                // Logs the whole reply as JSON through Logger before it is acted on.
                Logger.json(Instance.gson.toJson(bean));
                // 200 means success: the server's message is toasted and then the dialog from
                // DialogCommon is shown.
                if (bean.code.equals("200")) {
                    ToastUtil.show(bean.msg + "");
                    DialogCommon.xunjiaDialog(PostInquiryActivity.this);
                } else if (bean.code.equals("501")) {
                    // 501 ends the session: the stored token is blanked (commit writes it
                    // synchronously), every activity tracked by ActivityUtil is finished, the
                    // login screen opens and this activity closes too.
                    SharedPreferences.Editor edit = getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                    edit.putString("token", "");
                    edit.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(PostInquiryActivity.this, LoginActivity.class));
                    finish();
                } else {
                    ToastUtil.show(bean.msg + "");
                }
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                // Network failure only toasts; the form keeps its contents so the user can send
                // again.
                ToastUtil.makeToast(PostInquiryActivity.this, "网络连接失败");
            }
        });
    }
}
