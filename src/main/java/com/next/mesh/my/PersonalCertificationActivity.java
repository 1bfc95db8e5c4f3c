/*
 * Collects a user's name, ID number, mobile number, region and front and back ID-card photos, then
 * submits them all in one multipart request for personal verification. Region IDs arrive through
 * an EventBus event. The region picker is filled from a cached list, or on the first tap from an
 * area-list request. Each photo tap sets selectType before opening the picker, so onActivityResult
 * knows which list and image view the result belongs to. Submission validates the fields in a
 * fixed order and stops at the first missing one; a 200 reply opens MainActivity, and a 501 reply
 * clears the stored token and returns to login.
 */
package com.next.mesh.my;

import android.content.Context;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人认证
 */

public class PersonalCertificationActivity extends BaseActivity {

    /**
     * These view fields are never assigned in this class;
     * PersonalCertificationActivity_ViewBinding fills them and later nulls them.
     */
    TextView title;
    TextView area_list;
    ImageView zheng;
    ImageView fan;
    EditText idcard;
    EditText name;
    EditText mobile;
    /**
     * Cached region list; once it is non-empty, tapping the region row reuses it instead of
     * requesting it again.
     */
    private List<AreaListBean.DataBean.ListBean> areaList = new ArrayList<>();
    /**
     * Region, city and district IDs from the latest MessageEventArea. They stay empty strings
     * until an event arrives and are sent as they are in the submission.
     */
    private String areaId = "";
    private String cityId = "";
    private String districtId = "";
    private String addressId = "";
    /**
     * "1" marks a front-photo pick and "2" a back-photo pick; onClick sets it just before the
     * picker opens, and onActivityResult reads it.
     */
    private String selectType = "";
    /**
     * Each list holds the picked photo for one side of the ID card; an empty list blocks
     * submission in gethttp.
     */
    private List<LocalMedia> selectList_zheng = new ArrayList<>();
    private List<LocalMedia> selectList_fan = new ArrayList<>();
    /**
     * Created in initEventAndData; both network calls show it and dismiss it again in every
     * callback path.
     */
    private EasyProgressDialog easyProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_certification;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(PersonalCertificationActivity.this);
        }
        easyProgressDialog = new EasyProgressDialog(this);

        title.setText("个人认证");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData, so that the bus stops delivering to
        // and holding this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //获取区域信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEventArea messageEventArea) {
        // The IDs are read from static fields of MessageEventArea, not from the instance that was
        // delivered.
        areaId = MessageEventArea.areaId;
        cityId = MessageEventArea.cityId;
        districtId = MessageEventArea.districtId;
    }

    //区域列表
    private void areaList_http() {
        easyProgressDialog.showProgressDlg("加载地址列表中...");
        Http.getHttpService().areaList()
                .enqueue(new Callback<AreaListBean>() {
                    @Override
                    public void onResponse(Call<AreaListBean> call, Response<AreaListBean> response) {
                        easyProgressDialog.dismissProgressDlg();
                        AreaListBean areaListBean = response.body();
                        // A null body or null data ends handling silently; the dialog has already
                        // been dismissed above.
                        if (areaListBean == null || areaListBean.data == null) {
                            return;
                        }

                        Logger.json(Instance.gson.toJson(areaListBean));

                        String code = areaListBean.code;
                        // On code "200" the list is cached in areaList so later taps skip this
                        // request, and the list is then handed with the area_list label to
                        // Area.initJsonData.
                        if (code.equals("200")) {
                            areaList = areaListBean.data.list;
                            Area.initJsonData(areaList, PersonalCertificationActivity.this, area_list);
                        } else {
                            // The "" + prefix turns a null msg into the text "null" instead of
                            // throwing.
                            ToastUtil.show("" + areaListBean.msg);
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
        // A cancelled pick returns a result other than OK and leaves the previous selection and
        // preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Each pick replaces the whole list for its view. The picker was opened with
                    // selectionMode(PictureConfig.SINGLE) and compress(true), so the first entry and its compressed
                    // path are what is read.
                    if (selectType.equals("1")) {
                        // 图片选择结果回调
                        selectList_zheng = PictureSelector.obtainMultipleResult(data);
                        ImageLoader.defaultWith(selectList_zheng.get(0).getCompressPath(), zheng);
                    }
                    // The two checks are independent; if selectType is still empty, neither branch
                    // runs and the result is dropped.
                    if (selectType.equals("2")) {
                        // 图片选择结果回调
                        selectList_fan = PictureSelector.obtainMultipleResult(data);
                        ImageLoader.defaultWith(selectList_fan.get(0).getCompressPath(), fan);
                    }
                    break;
            }
        }
    }

    //提交个人认证
    private void gethttp() {
        // The checks run in this order and only the first failure is shown; for example, an empty
        // name together with an empty ID number shows only the name prompt. Input made only of
        // spaces passes, because TextUtils.isEmpty tests just for null or zero length.
        if (TextUtils.isEmpty(name.getText().toString())) {
            ToastUtil.show("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(idcard.getText().toString())) {
            ToastUtil.show("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(mobile.getText().toString())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        // This check reads the text of the area_list label rather than the stored region IDs.
        if (TextUtils.isEmpty(area_list.getText().toString())) {
            ToastUtil.show("请选择地址");
            return;
        }
        if (selectList_zheng.size() < 1) {
            ToastUtil.show("请上传身份证正面照片");
            return;
        }
        if (selectList_fan.size() < 1) {
            ToastUtil.show("请上传身份证背面照片");
            return;
        }
        easyProgressDialog.showProgressDlg(R.string.common_loading);

        Map<String, RequestBody> paramsMap = new HashMap<>();

        // Both files point at the compressed path of the first, and only, picked entry for each
        // side.
        File file1 = new File(selectList_zheng.get(0).getCompressPath());
        File file2 = new File(selectList_fan.get(0).getCompressPath());


        paramsMap.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        // When Retrofit sends this map as multipart parts, the key becomes the quoted part name.
        // The embedded quote closes the name and appends filename="icon.png", so both images carry
        // that filename under the distinct part names image1 and image2.
        paramsMap.put("image1\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), file1));
        paramsMap.put("image2\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), file2));
        // This screen always sends type "1".
        paramsMap.put("type", Http.toRequestBodyOfText("1"));
        paramsMap.put("idcard", Http.toRequestBodyOfText(idcard.getText().toString()));
        paramsMap.put("area_id", Http.toRequestBodyOfText(areaId));
        paramsMap.put("city_id", Http.toRequestBodyOfText(cityId));
        paramsMap.put("district_id", Http.toRequestBodyOfText(districtId));
        paramsMap.put("name", Http.toRequestBodyOfText(name.getText().toString()));
        paramsMap.put("mobile", Http.toRequestBodyOfText(mobile.getText().toString()));

        Http.getHttpService().member_auth(paramsMap)
                .enqueue(new Callback<Bean>() {
                    @Override
                    public void onResponse(Call<Bean> call, Response<Bean> response) {
                        // Retrofit leaves body() null for a non-2xx response, so such replies end
                        // at the null check below after the dialog closes.
                        Bean bean = response.body();

                        easyProgressDialog.dismissProgressDlg();

                        if (bean == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));

                        String code = bean.code;
                        String msg = bean.msg;

                        // On success MainActivity opens with the extra stype "1", this screen
                        // finishes, and the server message is shown.
                        if (code.equals("200")) {
                            startActivity(new Intent(PersonalCertificationActivity.this, MainActivity.class)
                                    .putExtra("stype", "1"));
                            finish();
                            ToastUtil.show("" + msg);
                        } else if (code.equals("501")) {
                            SharedPreferences preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("token", "");
                            editor.commit();
                            ActivityUtil.exit();
                            startActivity(new Intent(PersonalCertificationActivity.this, LoginActivity.class));
                            finish();
                        } else {
                            ToastUtil.show("" + msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<Bean> call, Throwable t) {
                        easyProgressDialog.dismissProgressDlg();
                        ToastUtil.makeToast(PersonalCertificationActivity.this, "网络连接失败");
                    }
                });
    }

    /**
     * The view-binding class sends clicks from five views here; the ids in this switch must match
     * the ones it wires.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_area:
                // Uses the cached list once the area request has succeeded; otherwise it requests
                // the list, and the response callback opens the picker.
                if (areaList.size() > 0) {
                    Area.initJsonData(areaList, this, area_list);
                } else {
                    areaList_http();
                }

                break;

            case R.id.black:

                finish();
                break;

            // selectType has to be set before the picker opens, because onActivityResult routes
            // the result by it.
            case R.id.zheng:
                selectType = "1";
                PictureSelector.create(PersonalCertificationActivity.this)
                        .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .isDragFrame(true)// 是否可拖动裁剪框(固定)
                        .selectionMode(PictureConfig.SINGLE)
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .circleDimmedLayer(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;

            case R.id.fan:
                // Same picker setup as the front photo; only the selectType value differs, which
                // sends the result to selectList_fan and the fan view.
                selectType = "2";
                PictureSelector.create(PersonalCertificationActivity.this)
                        .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .isDragFrame(true)// 是否可拖动裁剪框(固定)
                        .selectionMode(PictureConfig.SINGLE)
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .circleDimmedLayer(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;

            case R.id.send:
                // All validation and the upload happen in gethttp, which can return early with a
                // prompt.
                gethttp();
                break;


        }
    }
}
