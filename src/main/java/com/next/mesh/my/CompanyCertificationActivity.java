/*
 * Collects a contact name, company name, mobile number, a region and three photos, then posts them
 * all in one multipart request to member_auth. Each image click records its slot in selectType
 * before opening a single-image gallery, and onActivityResult uses that value to store the result
 * in the matching list. The region picker is fed from areaList, which is fetched on first use. The
 * chosen region ids arrive later through an EventBus MessageEventArea event. The EventBus
 * registration in initEventAndData is paired with the unregister in onDestroy.
 */
package com.next.mesh.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.mesh.BaseActivity;
import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.bean.ActivityUtil;
import com.next.mesh.bean.AreaListBean;
import com.next.mesh.bean.Bean;
import com.next.mesh.bean.MessageEventArea;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.login.LoginActivity;
import com.next.mesh.utils.Area;
import com.next.mesh.utils.EasyProgressDialog;
import com.next.mesh.utils.ImageLoader;
import com.next.mesh.utils.Instance;
import com.next.mesh.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
* 企业认证页面
* */
public class CompanyCertificationActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.area_list)
    TextView area_list;

    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.company_name)
    EditText company_name;
    @BindView(R.id.mobile)
    EditText mobile;

    /**
     * Shown while the area list or the submission is in flight; every callback path dismisses it,
     * failures included.
     */
    private EasyProgressDialog easyProgressDialog;
    /**
     * Cached region tree. It stays empty until the first successful areaList_http, after which
     * further clicks on linear_area reuse it without a network call.
     */
    private List<AreaListBean.DataBean.ListBean> areaList = new ArrayList<>();

    /**
     * Region ids sent with the form. They stay empty strings until a MessageEventArea event
     * arrives, and gethttp does not check them; it checks only the area_list text.
     */
    private String areaId = "", cityId = "", districtId = "";
    private String addressId = "";
    /**
     * Which photo slot the pending gallery result belongs to: "1", "2" or "3". All three launches
     * share the request code CHOOSE_REQUEST, so this value is the only way onActivityResult can
     * tell them apart. It keeps its last value between picks.
     */
    private String selectType = "";
    /**
     * One list per photo slot. Each holds at most one item because the gallery runs in
     * single-selection mode. An empty list means that photo has not been chosen yet, and gethttp
     * rejects the form in that case.
     */
    private List<LocalMedia> selectList1 = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();
    private List<LocalMedia> selectList3 = new ArrayList<>();

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification2;
    }

    @Override
    protected void initEventAndData() {
        // EventBus throws if the same subscriber registers twice, so the check guards against a
        // repeated call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        easyProgressDialog = new EasyProgressDialog(this);
        title.setText("企业认证");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEventAndData so the bus keeps no reference to a
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.black, R.id.image1, R.id.image2, R.id.image3, R.id.send, R.id.linear_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.image1:
                // Set before launching the gallery so the result lands in slot 1. compress(true)
                // makes getCompressPath available for both the preview and the upload.
                selectType = "1";
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isDragFrame(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .rotateEnabled(false)
                        .circleDimmedLayer(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.image2:
                selectType = "2";
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isDragFrame(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .rotateEnabled(false)
                        .circleDimmedLayer(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.image3:
                selectType = "3";
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isDragFrame(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .rotateEnabled(false)
                        .circleDimmedLayer(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.linear_area:
                // Uses the cached list when present; otherwise it fetches the list, and the fetch
                // callback opens the picker itself, so one click is enough either way.
                if (areaList.size() > 0) {
                    Area.initJsonData(areaList, this, area_list);
                } else {
                    areaList_http();
                }
                break;
            case R.id.send:
                gethttp();
                break;

        }
    }

    /**
     * Runs on the main thread. The ids are read from static fields of MessageEventArea, not from
     * the posted instance, so whatever was last stored there is what gets submitted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEventArea messageEventArea) {
        areaId = MessageEventArea.areaId;
        cityId = MessageEventArea.cityId;
        districtId = MessageEventArea.districtId;

    }

    private void areaList_http() {
        easyProgressDialog.showProgressDlg("加载地址列表中...");
        Http.getHttpService().areaList().enqueue(new Callback<AreaListBean>() {
            @Override
            public void onResponse(Call<AreaListBean> call, Response<AreaListBean> response) {
                // Dismissed before the null check so an empty body does not leave the dialog on
                // screen; an empty body is otherwise ignored silently.
                easyProgressDialog.dismissProgressDlg();
                AreaListBean area = response.body();
                if (area == null || area.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(area));
                String code = area.code;
                String msg = area.msg;
                if (code.equals("200")) {
                    // Storing the list lets later clicks skip this request.
                    areaList = area.data.list;
                    Area.initJsonData(areaList, CompanyCertificationActivity.this, area_list);
                } else {
                    ToastUtil.show("" + msg);
                }

            }

            @Override
            public void onFailure(Call<AreaListBean> call, Throwable t) {
                ToastUtil.show("网络连接失败");
                easyProgressDialog.dismissProgressDlg();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择
                case PictureConfig.CHOOSE_REQUEST:
                    // Only the slot recorded in selectType is replaced. With single selection the
                    // result list has one entry, and its compressed file is shown as the preview.
                    if (selectType.equals("1")) {
                        selectList1 = PictureSelector.obtainMultipleResult(data);
                        ImageLoader.defaultWith(selectList1.get(0).getCompressPath(), image1);
                    }
                    if (selectType.equals("2")) {
                        selectList2 = PictureSelector.obtainMultipleResult(data);
                        ImageLoader.defaultWith(selectList2.get(0).getCompressPath(), image2);
                    }
                    if (selectType.equals("3")) {
                        selectList3 = PictureSelector.obtainMultipleResult(data);
                        ImageLoader.defaultWith(selectList3.get(0).getCompressPath(), image3);
                    }
                    break;
            }
        }
    }

    /**
     * Validates the fields in screen order and stops at the first missing one with a toast, so at
     * most one message shows per tap. For example, a filled form without the business-licence
     * photo stops at the third photo check, and nothing is sent.
     */
    private void gethttp() {
        if (TextUtils.isEmpty(name.getText().toString())) {
            ToastUtil.show("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(company_name.getText().toString())) {
            ToastUtil.show("请输入企业名称");
            return;
        }
        if (TextUtils.isEmpty(mobile.getText().toString())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(area_list.getText().toString())) {
            ToastUtil.show("请选择地址");
            return;
        }
        if (selectList1.size() < 1) {
            ToastUtil.show("请上传企业门头照片");
            return;
        }
        if (selectList2.size() < 1) {
            ToastUtil.show("请上传企业实景照片");
            return;
        }
        if (selectList3.size() < 1) {
            ToastUtil.show("请上传营业执照照片");
            return;
        }

        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // Every part goes into one map keyed by form field name: text values are wrapped by
        // Http.toRequestBodyOfText, and images are sent as file bodies.
        Map<String, RequestBody> params = new HashMap<>();

        File file1 = new File(selectList1.get(0).getCompressPath());
        File file2 = new File(selectList2.get(0).getCompressPath());
        File file3 = new File(selectList3.get(0).getCompressPath());

        params.put("token", Http.toRequestBodyOfText(ApplicationValues.token));

        // The key carries a filename after the field name. When written into the part's
        // Content-Disposition header, this sends the part as a file named icon.png under field
        // image3. image4 and image5 follow the same pattern for the other two photos.
        params.put("image3\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), file1));
        params.put("image4\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), file2));
        params.put("image5\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), file3));

        // Fixed values for this form: type is always "3", and idcard and shop_name are sent as
        // empty text.
        params.put("type", Http.toRequestBodyOfText("3"));
        params.put("idcard", Http.toRequestBodyOfText(""));
        params.put("area_id", Http.toRequestBodyOfText(areaId));
        params.put("city_id", Http.toRequestBodyOfText(cityId));
        params.put("district_id", Http.toRequestBodyOfText(districtId));
        params.put("name", Http.toRequestBodyOfText(name.getText().toString()));
        params.put("shop_name", Http.toRequestBodyOfText(""));
        params.put("company_name", Http.toRequestBodyOfText(company_name.getText().toString()));
        params.put("mobile", Http.toRequestBodyOfText(mobile.getText().toString()));
        Http.getHttpService().member_auth(params).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                Bean bean = response.body();
                // Dismissed right after reading the body; a null body ends the callback with no
                // message.
                easyProgressDialog.dismissProgressDlg();
                if (null == bean) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                String code = bean.code;
                String msg = bean.msg;

                if (code.equals("200")) {
                    //上传完成,跳转到主页面
                    startActivity(new Intent(CompanyCertificationActivity.this, MainActivity.class).putExtra("stype", "1"));
                    finish();
                    ToastUtil.show("" + msg);
                } else if (code.equals("501")) {//token失效
                    SharedPreferences share = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = share.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    Intent intent = new Intent(CompanyCertificationActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.show("" + msg);
                }


            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                // Transport failures show a fixed message. The form keeps its contents, so the
                // user can tap send again.
                ToastUtil.makeToast(CompanyCertificationActivity.this, "网络连接失败");
            }
        });
    }

}
