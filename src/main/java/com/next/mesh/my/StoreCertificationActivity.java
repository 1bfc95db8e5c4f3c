/*
 * Collects a store certification request: a name, a store name, a phone number, an area from a
 * server-loaded list, and three photos (storefront, interior and business licence, going by the
 * prompt texts) chosen one at a time with PictureSelector. An image tap records its slot in
 * selectType before opening the gallery, and onActivityResult uses that slot to fill the matching
 * list and preview. The area list is fetched on the first area tap and reused while it holds
 * entries; the picked ids arrive through EventBus into areaId, cityId and districtId. gethttp
 * checks every input, then posts a multipart form to member_auth and reacts to the returned code.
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

public class StoreCertificationActivity extends BaseActivity {

    /**
     * These view fields are filled by StoreCertificationActivity_ViewBinding and are null after
     * unbind.
     */
    TextView title;
    EditText name;
    EditText shop_name;
    EditText mobile;
    TextView area_list;

    ImageView image1;
    ImageView image2;
    ImageView image3;


    private EasyProgressDialog easyProgressDialog;

    /**
     * Empty until areaList_http succeeds; an empty list makes the next area tap fetch again.
     */
    private List<AreaListBean.DataBean.ListBean> areaList = new ArrayList<>();
    /**
     * Set only by Event; until an area event arrives, gethttp sends empty strings for these three
     * ids.
     */
    private String areaId = "";
    private String cityId = "";
    private String districtId = "";
    private String addressId = "";
    /**
     * Slot ("1", "2" or "3") that the next gallery result belongs to; written on each image tap
     * just before the picker opens.
     */
    private String selectType = "";

    /**
     * Each list holds the latest pick for its slot; gethttp requires all three to be non-empty and
     * uploads element 0 of each.
     */
    private List<LocalMedia> selectList1 = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();
    private List<LocalMedia> selectList3 = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {

        // Checked first because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        easyProgressDialog = new EasyProgressDialog(this);
        title.setText("门店认证");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEventAndData so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.image1:
                selectType = "1";
                // Single selection with compression on, so onActivityResult can read the
                // compressed path of the first result.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .isDragFrame(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .rotateEnabled(false)
                        .circleDimmedLayer(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code
                break;
            case R.id.image2:
                selectType = "2";
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .isDragFrame(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .rotateEnabled(false)
                        .circleDimmedLayer(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code
                break;
            case R.id.image3:
                selectType = "3";
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .isDragFrame(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .rotateEnabled(false)
                        .circleDimmedLayer(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code
                break;
            case R.id.linear_area:

                // Reuses the loaded list; otherwise areaList_http fetches it and opens the picker
                // itself on success.
                if (areaList.size() > 0) {
                    Area.initJsonData(areaList, StoreCertificationActivity.this, area_list);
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
     * Runs on the main thread; the ids are read from static fields of MessageEventArea, not from
     * the event object passed in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEventArea mMessageEvent) {
        areaId = MessageEventArea.areaId;
        cityId = MessageEventArea.cityId;
        districtId = MessageEventArea.districtId;
    }

    private void areaList_http() {


        // Dismissed in both callbacks below, whatever the outcome.
        easyProgressDialog.showProgressDlg("加载地址列表中...");

        Http.getHttpService().areaList().enqueue(new Callback<AreaListBean>() {
            @Override
            public void onResponse(Call<AreaListBean> call, Response<AreaListBean> response) {
                easyProgressDialog.dismissProgressDlg();

                AreaListBean mBean = response.body();
                // A null body, as Retrofit gives for a non-2xx HTTP status, ends here with no
                // message.
                if (mBean == null) {
                    return;
                }

                if (mBean.data == null) {
                    return;
                }

                Logger.json(Instance.gson.toJson(mBean));

                String code = mBean.code;

                // On code 200 the list is kept for later taps and the picker opens at once; any
                // other code shows the server message.
                if (code.equals("200")) {

                    areaList = mBean.data.list;

                    Area.initJsonData(areaList, StoreCertificationActivity.this, area_list);

                } else {
                    ToastUtil.show("" + mBean.msg);
                }
            }

            @Override
            public void onFailure(Call<AreaListBean> call, Throwable t) {
                // On network failure the list stays empty, so the next area tap retries the fetch.
                ToastUtil.show("网络连接失败");
                easyProgressDialog.dismissProgressDlg();
            }

        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous selection and preview in place.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调，selectType 标记选择的是哪一张图片
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // selectType still holds the slot from the last tap, and each branch replaces only its
                // own list.
                if (selectType.equals("1")) {

                    selectList1 = PictureSelector.obtainMultipleResult(data);
                    // Previews the compressed copy, the same path gethttp later uploads.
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
            }
        }
    }

    private void gethttp() {


        // Checks run in form order and stop at the first gap, so the user sees one prompt at a
        // time; nothing is sent until all pass.
        if (TextUtils.isEmpty(name.getText().toString())) {
            ToastUtil.show("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(shop_name.getText().toString())) {
            ToastUtil.show("请输入门店名称");
            return;
        }
        if (TextUtils.isEmpty(mobile.getText().toString())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        // The area is checked through the text shown in area_list, not through the stored ids.
        if (TextUtils.isEmpty(area_list.getText().toString())) {
            ToastUtil.show("请选择地址");
            return;
        }
        if (selectList1.size() < 1) {
            ToastUtil.show("请上传门头照片");
            return;
        }
        if (selectList2.size() < 1) {
            ToastUtil.show("请上传店内实景照片");
            return;
        }
        if (selectList3.size() < 1) {
            ToastUtil.show("请上传营业执照照片");
            return;
        }

        // Shown only after validation passes and dismissed in both callbacks below.
        easyProgressDialog.showProgressDlg(R.string.common_loading);

        Map<String, RequestBody> bodyMap = new HashMap<>();

        // Files come from the compressed paths chosen in onActivityResult, in slot order 1, 2, 3.
        File file = new File(selectList1.get(0).getCompressPath());
        File file2 = new File(selectList2.get(0).getCompressPath());
        File file3 = new File(selectList3.get(0).getCompressPath());

        bodyMap.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        // The embedded quote ends the part name, so the header becomes name image3 with filename
        // icon.png and the part is sent as a file; slots 1, 2 and 3 go out as image3, image4 and
        // image5.
        bodyMap.put("image3\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), file));
        bodyMap.put("image4\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), file2));
        bodyMap.put("image5\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), file3));
        bodyMap.put("type", Http.toRequestBodyOfText("2"));
        // idcard and company_name are not collected on this screen, so they are sent as empty
        // text.
        bodyMap.put("idcard", Http.toRequestBodyOfText(""));
        bodyMap.put("area_id", Http.toRequestBodyOfText(areaId));
        bodyMap.put("city_id", Http.toRequestBodyOfText(cityId));
        bodyMap.put("district_id", Http.toRequestBodyOfText(districtId));
        bodyMap.put("name", Http.toRequestBodyOfText(name.getText().toString()));
        bodyMap.put("shop_name", Http.toRequestBodyOfText(shop_name.getText().toString()));
        bodyMap.put("company_name", Http.toRequestBodyOfText(""));
        bodyMap.put("mobile", Http.toRequestBodyOfText(mobile.getText().toString()));

        Http.getHttpService().member_auth(bodyMap).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {

                // The body is read before the spinner is dismissed, and a null body returns
                // without a message.
                Bean mBean = response.body();
                easyProgressDialog.dismissProgressDlg();
                if (mBean == null) {
                    return;
                }

                Logger.json(Instance.gson.toJson(mBean));

                String code = mBean.code;
                String msg = mBean.msg;

                if (code.equals("200")) {
                    // Code 200 hands over to MainActivity with stype 1, closes this screen and
                    // shows the server message.
                    startActivity(new Intent(StoreCertificationActivity.this, MainActivity.class).putExtra("stype", "1"));
                    finish();
                    ToastUtil.show("" + msg);
                } else if (code.equals("501")) {
                    // Code 501 blanks the saved token with commit, which writes before returning,
                    // then runs ActivityUtil.exit and opens the login screen.
                    SharedPreferences.Editor editor = getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(StoreCertificationActivity.this, LoginActivity.class));
                    finish();
                } else {
                    // Any other code shows the server message and keeps the form as filled in.
                    ToastUtil.show("" + msg);
                }

            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                // Failure hides the spinner and shows a network error; the form stays as entered.
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(StoreCertificationActivity.this, "网络连接失败");
            }

        });
    }
}
