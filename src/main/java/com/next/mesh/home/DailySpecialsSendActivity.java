/*
 * Lets the user publish a goods listing of one of two kinds, chosen by the "flag" intent extra,
 * which sets both the page title and the type value sent. The user picks one main image from a
 * single-choice gallery and detail images from a bottom popup offering album or camera. Both
 * picker paths return through onActivityResult, where picType tells them apart. A three-level
 * category is chosen with ThreeClass, and the category list is fetched from the server on first
 * use; the chosen ids come back as an EventBus event and are kept in class_id1..3. On send,
 * gethttp checks every field, posts text and image parts as one multipart request, and acts on the
 * returned code.
 */
package com.next.mesh.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.bean.ActivityUtil;
import com.next.mesh.bean.Bean;
import com.next.mesh.bean.MessageEvenThreeClass;
import com.next.mesh.bean.ThreeClassListBean;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.login.LoginActivity;
import com.next.mesh.utils.CommonUtil;
import com.next.mesh.utils.EasyProgressDialog;
import com.next.mesh.utils.ImageLoader;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 天天特价和库存发送页面
 */
public class DailySpecialsSendActivity extends BaseActivity {

    TextView title;
    EditText body;
    TextView numWordTv;
    private GridImageAdapter adapter;
    ImageView main_img;
    RecyclerView recycler_details;

    TextView marterial_tv;

    EditText g_name;
    EditText storage;
    EditText price;


    /**
     * Passed to the adapter once, as 9, in initWidget; showPop later overwrites it with the
     * remaining room, which only limits the gallery's own selection.
     */
    private int maxSelectNum = 9;
    /**
     * Detail images, shared by reference with the adapter; picker results are appended, and each
     * entry becomes one image part numbered from image2.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Main image result; only element 0 is used, both for display and as the image1 part.
     */
    private List<LocalMedia> selectList_main = new ArrayList<>();

    private PopupWindow pop;
    /**
     * Routes picker results: "1" sends them to the main image and is set just before that gallery
     * opens, while showPop resets it to empty so results go to the detail list.
     */
    private String picType = "";
    /**
     * Listing kind from the intent; only the two values compared in initEventAndData and onClick
     * have any effect.
     */
    private String flag = "";
    /**
     * Category ids from the last MessageEvenThreeClass event; they stay empty until a category is
     * chosen and are sent as gc_id_1..3.
     */
    private String class_id1 = "";
    private String class_id2 = "";
    private String class_id3 = "";
    /**
     * Cached category list; once filled, the category row opens the picker without another
     * request.
     */
    private List<ThreeClassListBean.DataBean.ListBean> listclass = new ArrayList<>();
    private EasyProgressDialog easyProgressDialog;

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_send_specials;
    }

    @Override
    protected void initEventAndData() {
        // The check keeps a repeat call from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        easyProgressDialog = new EasyProgressDialog(this);

        // The extra must be present, because it is dereferenced with equals right after being
        // read.
        flag = getIntent().getStringExtra("flag");
        WordCountLimit.setLiseners(body, numWordTv);
        initWidget();
        if (flag.equals("天天特价")) {
            title.setText("发布特价");
        }
        if (flag.equals("库存丝网")) {
            title.setText("发布库存");
        }
    }

    /**
     * Single handler for the four views wired up in the binding class.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.main_img:
                // Set before opening the gallery so that onActivityResult puts the single result
                // in the main image slot.
                picType = "1";
                PictureSelector.create(DailySpecialsSendActivity.this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .isDragFrame(true)
                        .selectionMode(PictureConfig.SINGLE)//PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        .rotateEnabled(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.send:
                // Maps the two flag values to type "1" and "2"; any other flag sends nothing.
                if (flag.equals("天天特价")) {
                    gethttp("1");
                }
                if (flag.equals("库存丝网")) {
                    gethttp("2");
                }

                break;
            case R.id.shopclass_linear:
                // Uses the cached list if an earlier request filled it; otherwise the request
                // opens the picker itself when it succeeds.
                if (listclass.size() > 0) {
                    ThreeClass.shop_class(DailySpecialsSendActivity.this, listclass, marterial_tv);
                } else {
                    httpthreeclass();
                }
                break;
        }
    }

    /**
     * Runs on the main thread and reads the ids from static fields of MessageEvenThreeClass, not
     * from the event instance, so whatever was last stored there wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvenThreeClass eventMessage) {
        class_id1 = MessageEvenThreeClass.class1_id;
        class_id2 = MessageEvenThreeClass.class2_id;
        class_id3 = MessageEvenThreeClass.class3_id;
    }

    /**
     * Sets up a three-column grid of detail images whose adapter shares selectList, so later
     * appends show after notifyDataSetChanged.
     */
    private void initWidget() {

        FullyGridLayoutManager manager = new FullyGridLayoutManager(DailySpecialsSendActivity.this, 3, GridLayoutManager.VERTICAL, false);
        recycler_details.setLayoutManager(manager);
        adapter = new GridImageAdapter(DailySpecialsSendActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recycler_details.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards the lookup when no detail image has been chosen yet.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(DailySpecialsSendActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(DailySpecialsSendActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(DailySpecialsSendActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }


    /**
     * Called by the adapter's add tile, which opens the album and camera popup.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop();
        }
    };

    /**
     * Builds a new popup on every call. The window is dimmed to half alpha while it shows and
     * restored to full in the dismiss listener, so every way of closing it, including an outside
     * touch, undoes the dim.
     */
    private void showPop() {
        // Clearing picType sends any result from this popup to the detail list, even after a main
        // image was picked earlier.
        picType = "";
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);// 设置允许在外点击消失
        pop.setFocusable(true);// 设置PopupWindow可获得焦点
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);// 设置pop窗口的样式
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        //单选或多选
                        maxSelectNum = 9 - selectList.size();
                        if (maxSelectNum < 1) {
                            ToastUtil.show("最多可选择9张图片");
                        } else {
                            // 进入相册
                            PictureSelector.create(DailySpecialsSendActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(maxSelectNum)
                                    .minSelectNum(1)
                                    .imageSpanCount(3)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
                        break;
                    case R.id.tv_camera:
                        // 打开相机
                        PictureSelector.create(DailySpecialsSendActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                }
                // Every button, cancel included, closes the popup after its action.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    /**
     * 销毁PopupWindow对象
     */
    public void closePopupWindow() {
        // The checks let this run when no popup exists; nulling pop drops the dismissed window,
        // and showPop builds a fresh one.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Both pickers share CHOOSE_REQUEST, so picType picks the slot. A main image replaces the
     * previous one and is shown from its compressed path, while detail results are appended rather
     * than replacing the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                if (picType.equals("1")) {
                    selectList_main = PictureSelector.obtainMultipleResult(data);
                    ImageLoader.defaultWith(selectList_main.get(0).getCompressPath(), main_img);
                } else {
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    selectList.addAll(list);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Loads the category list behind a progress dialog; with code "200" and a non-null list it
     * caches the list and opens the picker. A null body or data, any other code, or a failure only
     * closes the dialog.
     */
    private void httpthreeclass() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Call<ThreeClassListBean> call = Http.getHttpService().getthreeClassList();
        call.enqueue(new Callback<ThreeClassListBean>() {
            @Override
            public void onResponse(Call<ThreeClassListBean> call, Response<ThreeClassListBean> response) {
                easyProgressDialog.dismissProgressDlg();
                ThreeClassListBean bean = response.body();

                if (bean == null || bean.data == null) {
                    return;
                }

                Logger.json(Instance.gson.toJson(bean));

                if (bean.code.equals("200")) {
                    if (bean.data.list != null) {
                        listclass = bean.data.list;
                        ThreeClass.shop_class(DailySpecialsSendActivity.this, listclass, marterial_tv);
                    }
                }
            }

            @Override
            public void onFailure(Call<ThreeClassListBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    /**
     * Checks the fields in a fixed order (name, category, body, quantity, price, main image,
     * detail images) and stops at the first gap with a toast. The category is checked by its label
     * text, not by the ids.
     */
    private void gethttp(String type) {

        if (TextUtils.isEmpty(g_name.getText().toString())) {
            ToastUtil.show("请输入商品名称");
            return;
        }

        if (TextUtils.isEmpty(marterial_tv.getText().toString())) {
            ToastUtil.show("请选择分类");
            return;
        }
        if (TextUtils.isEmpty(body.getText().toString())) {
            ToastUtil.show("请输入产品详细规格、材质、表面处理等");
            return;
        }

        if (TextUtils.isEmpty(storage.getText().toString())) {
            ToastUtil.show("请输入数量");
            return;
        }
        if (TextUtils.isEmpty(price.getText().toString())) {
            ToastUtil.show("请输入价格");
            return;
        }

        if (selectList_main.size() < 1) {
            ToastUtil.show("请上传主图");
            return;
        }
        if (selectList.size() < 1) {
            ToastUtil.show("请至少上传一张详情图片");
            return;
        }

        easyProgressDialog.showProgressDlg(R.string.common_loading);

        // Each entry becomes one multipart part keyed by form field name.
        Map<String, RequestBody> params = new HashMap<>();
        // The main image is recompressed starting from its compressed path, while each detail
        // image below starts from its original path.
        File imgFile1 = new File(CommonUtil.compressPicReturnNewPath(selectList_main.get(0).getCompressPath()));
        params.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        // The key carries a closing quote and a filename so that the part's Content-Disposition
        // header names a file; every image part uses the same file name and differs only by field
        // name.
        params.put("image1\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), imgFile1));
        for (int i = 0; i < selectList.size(); i++) {
            File imgFile = new File(CommonUtil.compressPicReturnNewPath(selectList.get(i).getPath()));
            // Detail parts are numbered from 2, after the main image: three detail images give
            // image2, image3 and image4.
            params.put("image" + (i + 2) + "\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), imgFile));
        }

        params.put("type", Http.toRequestBodyOfText(type));
        params.put("g_name", Http.toRequestBodyOfText(g_name.getText().toString()));
        params.put("gc_id_1", Http.toRequestBodyOfText(class_id1));
        params.put("gc_id_2", Http.toRequestBodyOfText(class_id2));
        params.put("gc_id_3", Http.toRequestBodyOfText(class_id3));
        params.put("price", Http.toRequestBodyOfText(price.getText().toString()));
        params.put("storage", Http.toRequestBodyOfText(storage.getText().toString()));
        params.put("body", Http.toRequestBodyOfText(body.getText().toString()));
        params.put("goods_id", Http.toRequestBodyOfText(""));//修改的商品ID

        Call<Bean> call = Http.getHttpService().publish_goods(params);
        call.enqueue(new Callback<Bean>() {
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

                // On "200" the page closes and the server message is shown; "501" empties the
                // saved token, runs ActivityUtil.exit and opens login; any other code only shows
                // the message.
                if (code.equals("200")) {
                    finish();
                    ToastUtil.show(msg + "");
                } else if (code.equals("501")) {
                    SharedPreferences.Editor edit = getSharedPreferences("login", Context.MODE_PRIVATE).edit();//获取编辑器
                    edit.putString("token", "");
                    edit.commit();//提交修改
                    ActivityUtil.exit();
                    startActivity(new Intent(DailySpecialsSendActivity.this, LoginActivity.class));
                    finish();
                } else {
                    ToastUtil.show(msg + "");
                }
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(DailySpecialsSendActivity.this, "网络连接失败");
            }
        });

    }

}
