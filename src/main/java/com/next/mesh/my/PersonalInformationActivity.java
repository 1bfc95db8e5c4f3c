/*
 * Shows a user's profile, fetched with the id passed in the launch intent. When the intent's type
 * extra is "1", it also lets the user pick, crop and upload a new avatar. initEventAndData sets up
 * the refresh layout and calls autoRefresh, whose onRefresh callback makes the profile request; a
 * pull-to-refresh repeats that request. A tap on the avatar area opens a single-image picker, the
 * result fills selectList and the preview, and send uploads that image. A 200 upload reply
 * broadcasts the new image path under the action info_modify_head_iv and closes the screen; a 501
 * reply clears the stored token and returns to login.
 */
package com.next.mesh.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.bean.ActivityUtil;
import com.next.mesh.bean.Bean;
import com.next.mesh.bean.UserInfoBean;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.login.LoginActivity;
import com.next.mesh.utils.CommonUtil;
import com.next.mesh.utils.EasyProgressDialog;
import com.next.mesh.utils.ImageLoader;
import com.next.mesh.utils.Instance;
import com.next.mesh.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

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
 * 个人信息
 */

public class PersonalInformationActivity extends BaseActivity {

    /**
     * These view fields are never assigned in this class.
     */
    TextView title;
    ImageView info_modify_head_iv;
    TextView nickname;
    TextView name;
    TextView area;
    TextView type;
    SmartRefreshLayout refreshLayout;
    ImageView img;
    ImageView paizhao;
    Button send;
    /**
     * Holds the picked avatar. It stays empty until a pick succeeds, and while empty it blocks the
     * upload in headhttp.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private EasyProgressDialog easyProgressDialog;
    /**
     * User id taken from the id extra and passed to userInfo.
     */
    private String id = "";
    /**
     * Mode taken from the type extra. "0" hides the camera icon and the send button and makes the
     * avatar area do nothing; "1" shows them and enables picking.
     */
    private String stype = "";

    @Override
    protected int getLayoutId() {
        return R.layout.personal_information;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);

        id = getIntent().getStringExtra("id");

        title.setText("个人信息");
        stype = getIntent().getStringExtra("type");
        // Any value other than "0" or "1" leaves both views at their layout visibility.
        if (stype.equals("0")){
            paizhao.setVisibility(View.GONE);
            send.setVisibility(View.GONE);
        }
        if (stype.equals("1")){
            paizhao.setVisibility(View.VISIBLE);
            send.setVisibility(View.VISIBLE);
        }
        // Must run after id is read, because autoRefresh leads to http(), which sends id.
        setSmartRefresh();
    }
    //布局点击事件
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.constraint:
                if (stype.equals("0")){

                }
                if (stype.equals("1")){
                    // Cropping is turned on with a circular dimmed overlay, and compression is on,
                    // so onActivityResult reads getCompressPath.
                    PictureSelector.create(PersonalInformationActivity.this)
                            .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .enableCrop(true)// 是否裁剪
                            .isDragFrame(true)// 是否可拖动裁剪框(固定)
                            .selectionMode(PictureConfig.SINGLE)
                            .rotateEnabled(false) // 裁剪是否可旋转图片
                            .circleDimmedLayer(true)
                            .compress(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }

                break;
            case R.id.send:
                headhttp();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    ImageLoader.headWith(selectList.get(0).getCompressPath(), info_modify_head_iv);
                    break;
            }
        }
    }


    private void http() {

        Http.getHttpService()
                .userInfo(id)
                .enqueue(new Callback<UserInfoBean>() {
                    @Override
                    public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {

                        // Both the refresh and the load-more indicators are finished, so no
                        // spinner keeps running whichever gesture started the request.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();

                        UserInfoBean userInfoBean = response.body();

                        // A null body or null data stops here and leaves the views as they were.
                        if (userInfoBean == null || userInfoBean.data == null) {
                            return;
                        }

                        Logger.json(Instance.gson.toJson(userInfoBean));

                        String code = userInfoBean.code;

                        if (code.equals("200")) {
                            if (userInfoBean.data == null) {
                                return;
                            }
                            if (userInfoBean.data.name != null) {
                                name.setText("" + userInfoBean.data.name);
                            }
                            // The avatar is passed on unconditionally; "" + turns a null avatar
                            // into the text "null".
                            ImageLoader.headWith("" + userInfoBean.data.avatar, info_modify_head_iv);
                            if (userInfoBean.data.nickname != null) {
                                nickname.setText("" + userInfoBean.data.nickname);
                            }
                            if (userInfoBean.data.name != null) {
                                name.setText("" + userInfoBean.data.name);
                            }
                            if (userInfoBean.data.area != null) {
                                area.setText("" + userInfoBean.data.area);
                            }
                            // Type codes 1 to 4 map to the buyer labels for individual, store and
                            // enterprise and to the supplier label; any other value leaves the
                            // text unchanged.
                            if (userInfoBean.data.type != null) {
                                if (userInfoBean.data.type.equals("1")) {
                                    type.setText("采购商（个人）");
                                }
                                if (userInfoBean.data.type.equals("2")) {
                                    type.setText("采购商（门店）");
                                }
                                if (userInfoBean.data.type.equals("3")) {
                                    type.setText("采购商（企业）");
                                }
                                if (userInfoBean.data.type.equals("4")) {
                                    type.setText("供应商");
                                }

                            }
                            if (userInfoBean.data.is_shidi+"" != null) {
                                // is_shidi 0 hides img and 1 shows it; any other value keeps its
                                // current visibility.
                                if (userInfoBean.data.is_shidi == 0){
                                    img.setVisibility(View.GONE);
                                }
                                if (userInfoBean.data.is_shidi == 1){
                                    img.setVisibility(View.VISIBLE);
                                }
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<UserInfoBean> call, Throwable t) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private void setSmartRefresh() {
        // Load-more is allowed even when the content is short, but onLoadMore does nothing, so
        // only refresh fetches data.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                http();

            }
        });
        // autoRefresh fires onRefresh, which is how the first profile load happens.
        refreshLayout.autoRefresh();
    }


    private void headhttp() {
        // Stops with a prompt when no avatar has been picked yet.
        if (selectList.size() < 1) {
            ToastUtil.show("请上传头像");
            return;
        }

        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Map<String, RequestBody> paramsMap = new HashMap<>();
        // The already-compressed path goes through CommonUtil.compressPicReturnNewPath again, and
        // the file at the returned path is the one uploaded.
        File file = new File(CommonUtil.compressPicReturnNewPath(selectList.get(0).getCompressPath()));
        paramsMap.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        // As a Retrofit multipart part name, the embedded quote closes the name avatar and appends
        // filename="icon.png" to the part header.
        paramsMap.put("avatar\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), file));
        Http.getHttpService().changeuserInfo(paramsMap)
                .enqueue(new Callback<Bean>() {
                    @Override
                    public void onResponse(Call<Bean> call, Response<Bean> response) {
                        easyProgressDialog.dismissProgressDlg();
                        Bean bean = response.body();
                        if (bean == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));

                        String code = bean.code;
                        String msg = bean.msg;

                        if (code.equals("200")) {
                            Intent intent = new Intent();
                            intent.setAction("info_modify_head_iv");
                            // The broadcast carries the picked image's original path rather than
                            // the compressed one, under the extra img.
                            if (selectList.size() == 1) {
                                intent.putExtra("img", "" + selectList.get(0).getPath());
                            }
                            sendBroadcast(intent);
                            finish();
                            ToastUtil.show("" + msg);
                        } else if (code.equals("501")) {
                            // Code "501" blanks the stored token with a synchronous commit, runs
                            // ActivityUtil.exit(), then starts LoginActivity.
                            SharedPreferences preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("token", "");
                            editor.commit();
                            ActivityUtil.exit();
                            startActivity(new Intent(PersonalInformationActivity.this, LoginActivity.class));
                            finish();
                        } else {
                            ToastUtil.show("" + msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<Bean> call, Throwable t) {
                        // A network failure only closes the dialog and shows a toast; the picked
                        // avatar stays selected, so send can be tapped again.
                        easyProgressDialog.dismissProgressDlg();
                        ToastUtil.makeToast(PersonalInformationActivity.this, "网络连接失败");
                    }
                });
    }
}
