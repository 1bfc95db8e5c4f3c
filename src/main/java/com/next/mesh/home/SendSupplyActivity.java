/*
 * Runs a form screen for publishing a supplier profile: text fields, an area picker, a grid of up
 * to nine detail images and five single images (a logo plus img1..img4). Every picker returns
 * through onActivityResult under the same CHOOSE_REQUEST code, so the shared imageType field, set
 * just before each picker opens, decides which list and view receive the result. The area list is
 * fetched lazily on first tap and cached in areaList, while the chosen area, city and district ids
 * arrive later through an EventBus event. On send, gethttp validates every field in a fixed order,
 * stops at the first gap, and posts everything as one multipart request whose response code
 * decides between returning to MainActivity, forcing a fresh login, or showing the server message.
 */
package com.next.mesh.home;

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
import com.next.mesh.utils.CommonUtil;
import com.next.mesh.utils.EasyProgressDialog;
import com.next.mesh.utils.ImageLoader;
import com.next.mesh.utils.Instance;
import com.next.mesh.utils.WordCountLimit;
import com.next.mesh.utils.WordCountLimit2;
import com.next.mesh.utils.pictureselector.FullyGridLayoutManager;
import com.next.mesh.utils.pictureselector.GridImageAdapter;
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

/**
 * Field views are bound by ButterKnife from activity_send_supplier, and the click handler below is
 * wired the same way.
 */
public class SendSupplyActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.company_name)
    EditText company_name;
    @BindView(R.id.manage_type)
    EditText manage_type;
    @BindView(R.id.area_list)
    TextView area_list;
    @BindView(R.id.main)
    EditText main;
    @BindView(R.id.intro)
    EditText intro;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.mobile1)
    EditText mobile1;
    @BindView(R.id.mobile2)
    EditText mobile2;
    @BindView(R.id.mobile3)
    EditText mobile3;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.recycler_details)
    RecyclerView recycler_details;
    @BindView(R.id.legal)
    EditText legal;
    @BindView(R.id.time)
    EditText time;
    @BindView(R.id.money)
    EditText money;


    @BindView(R.id.numWordTv)
    TextView numWordTv;
    @BindView(R.id.numWordTv2)
    TextView numWordTv2;

    @BindView(R.id.logo_img)
    ImageView logo_img;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;

    private EasyProgressDialog easyProgressDialog;
    /**
     * Cache of the area tree; an empty list means it has not been loaded yet, which makes
     * linear_area trigger a network fetch.
     */
    private List<AreaListBean.DataBean.ListBean> areaList = new ArrayList<>();
    /**
     * The three ids posted with the form start as empty strings and stay empty until a
     * MessageEventArea arrives, so a send before any area event posts empty ids.
     */
    private String areaId="";
    private String cityId="";
    private String districtId="";
    private String addressId="";
    // Which picker the next CHOOSE_REQUEST result belongs to: "1" detail grid, "2" logo, "3".."6" img1..img4
    private String imageType="";


    @Override
    protected void onViewCreated() {


    }

    /**
     * Handles the back button, the four single-image slots, the logo, the area row and send; each
     * image case sets imageType first because onActivityResult cannot otherwise tell the slots
     * apart.
     */
    @OnClick({R.id.black,R.id.img1,R.id.img2,R.id.img3,R.id.img4,R.id.linear_area,R.id.logo_img,R.id.send})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.black:
                finish();
                break;
            case R.id.img1:
                imageType = "3";
                // Single-selection picks with compress(true) are what make getCompressPath usable
                // later for these slots.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isDragFrame(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .rotateEnabled(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.img2:
                imageType = "4";
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isDragFrame(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .rotateEnabled(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.img3:
                imageType = "5";
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isDragFrame(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .rotateEnabled(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.img4:
                imageType = "6";
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isDragFrame(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .rotateEnabled(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.linear_area:
                // With the cached list present the picker opens at once with no request; otherwise
                // the list is fetched and areaList_http opens the picker after a 200 response.
                if(areaList.size()>0){
                    Area.initJsonData(areaList,SendSupplyActivity.this,area_list);
                }else{
                    easyProgressDialog.showProgressDlg("加载地址列表中...");
                    areaList_http();
                }

                break;
            case R.id.logo_img:
                imageType = "2";
                PictureSelector.create(SendSupplyActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .isDragFrame(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .rotateEnabled(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.send:
                gethttp();
                break;
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_supplier;
    }

    @Override
    protected void initEventAndData() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initEventAndData from failing.
        if(!EventBus.getDefault().isRegistered(SendSupplyActivity.this)){
            EventBus.getDefault().register(this);
        }
        easyProgressDialog = new EasyProgressDialog(this);

        initWidget();
        title.setText("发布供应商信息");
        WordCountLimit.setLiseners(main,numWordTv);
        WordCountLimit2.setLiseners(intro,numWordTv2);


    }

    /**
     * Runs on the main thread; the ids are copied from static fields of MessageEventArea, not from
     * the passed instance, so they hold whatever was last stored there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEventArea messageEventArea){
         areaId=MessageEventArea.areaId;
        cityId=MessageEventArea.cityId;
        districtId=MessageEventArea.districtId;
    }

    private void areaList_http(){
        easyProgressDialog.showProgressDlg("加载地址列表中...");

        // The progress dialog is dismissed in both callbacks, so it never stays up after the call
        // ends.
        Http.getHttpService().areaList().enqueue(new Callback<AreaListBean>() {
            @Override
            public void onResponse(Call<AreaListBean> call, Response<AreaListBean> response) {
                easyProgressDialog.dismissProgressDlg();
                AreaListBean result = response.body();
                // A missing body or data block ends the callback silently with no toast.
                if (result == null || result.data == null)
                    return;
                Logger.json(Instance.gson.toJson(result));
                String state = result.code;
                if (state.equals("200")) {
                    // Storing the list here is what lets later taps on linear_area skip the
                    // request.
                    areaList = result.data.list;
                    Area.initJsonData(areaList,SendSupplyActivity.this,area_list);
                } else {
                    ToastUtil.show("" + result.msg);
                }
            }

            @Override
            public void onFailure(Call<AreaListBean> call, Throwable t) {
                // On a network failure areaList stays empty, so the next tap retries the fetch.
                ToastUtil.show("网络连接失败");
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

	private void initWidget() {
		// Three columns of detail thumbnails; the adapter shares the selectList reference, so
		// changes to that list show up after notifyDataSetChanged.
		recycler_details.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
		adapter = new GridImageAdapter(this, onAddPicClickListener);
		adapter.setList(selectList);
		// maxSelectNum is still 9 at this point; later changes to it in showPop are not pushed
		// back to the adapter.
		adapter.setSelectMax(maxSelectNum);
        recycler_details.setAdapter(adapter);
		adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, View v) {
				// Tapping a thumbnail previews it; position indexes selectList directly, so the
				// list and the adapter must stay in the same order.
				if (selectList.size() > 0) {
					LocalMedia media = selectList.get(position);
					String pictureType = media.getPictureType();
					// The media kind picks the preview: 1 opens an image gallery at the tapped
					// position over the whole list, 2 plays a video path, 3 plays audio; only
					// images are offered here, so case 1 is the usual path.
					int mediaType = PictureMimeType.pictureToVideo(pictureType);
					switch (mediaType) {
						case 1:
							// 预览图片
							PictureSelector.create(SendSupplyActivity.this).externalPicturePreview(position, selectList);
							break;
						case 2:
							// 预览视频
							PictureSelector.create(SendSupplyActivity.this).externalPictureVideo(media.getPath());
							break;
						case 3:
							// 预览音频
							PictureSelector.create(SendSupplyActivity.this).externalPictureAudio(media.getPath());
							break;
					}
				}
			}
		});
	}


	/**
	 * Detail images for the grid; it grows by appending, unlike the single-image lists, which are
	 * replaced on each pick.
	 */
	private List<LocalMedia> selectList = new ArrayList<>();

	/**
	 * selectList1 holds the logo and selectList2 to selectList5 hold img1 to img4; gethttp treats
	 * each list being non-empty as proof that its image was picked.
	 */
	private List<LocalMedia> selectList1 = new ArrayList<>();

	private List<LocalMedia> selectList2 = new ArrayList<>();

	private List<LocalMedia> selectList3 = new ArrayList<>();

	private List<LocalMedia> selectList4 = new ArrayList<>();

	private List<LocalMedia> selectList5 = new ArrayList<>();



	private GridImageAdapter adapter;
	/**
	 * Remaining room in the detail grid, recomputed each time the album opens so the total never
	 * passes nine.
	 */
	private int maxSelectNum = 9;

	/**
	 * The adapter's add tile opens the album/camera sheet instead of launching a picker directly.
	 */
	private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
            showPop();
		}
	};

	private PopupWindow pop;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns a result other than RESULT_OK, so imageType may remain set
        // without any list changing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Grid results are appended, so two album picks of 3 and 2 images give a
                    // five-item selectList.
                    if(imageType.equals("1")){
                        List<LocalMedia> multipleResult =  PictureSelector.obtainMultipleResult(data);
                        selectList.addAll(multipleResult);
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                    }
                    if(imageType.equals("2")){
                        // Each single slot keeps only the newest pick; the list is replaced and
                        // its first, compressed item is shown in the slot's view.
                        selectList1 =  PictureSelector.obtainMultipleResult(data);
                        ImageLoader.defaultWith(selectList1.get(0).getCompressPath(),logo_img);
                    }
                    if(imageType.equals("3")){
                        selectList2 = PictureSelector.obtainMultipleResult(data);
                        ImageLoader.defaultWith(selectList2.get(0).getCompressPath(),img1);
                    }
                    if(imageType.equals("4")){
                        selectList3 = PictureSelector.obtainMultipleResult(data);
                        ImageLoader.defaultWith(selectList3.get(0).getCompressPath(),img2);
                    }
                    if(imageType.equals("5")){
                        selectList4 = PictureSelector.obtainMultipleResult(data);
                        ImageLoader.defaultWith(selectList4.get(0).getCompressPath(),img3);
                    }
                    if(imageType.equals("6")){
                        selectList5 = PictureSelector.obtainMultipleResult(data);
                        ImageLoader.defaultWith(selectList5.get(0).getCompressPath(),img4);
                    }
                    break;
            }
        }


	}

    /**
     * Builds a fresh bottom sheet on every call, dims the window behind it, and routes album,
     * camera and cancel taps through one listener.
     */
    private void showPop(){
        // Set up front so that either an album or a camera result is appended to the detail grid.
        imageType = "1";
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);//设置PopupWindow可触摸
        pop.setFocusable(true);//获取焦点

        //控制居中窗口背景色为灰色
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Halving the window alpha dims the screen while the sheet is open.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        // Restoring alpha in the dismiss listener covers every way the sheet closes, including
        // outside touches, since it is outside-touchable.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //响应PopupWindow消失事件，窗口色恢复
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        //在底部显示
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        // For example, with 7 detail images already chosen the album allows 2
                        // more; with 9 chosen the result is 0, the toast shows, and no picker
                        // opens.
                        maxSelectNum = 9 - selectList.size();
                        if(maxSelectNum<1){
                            ToastUtil.show("最多可选择"+ 9 + "张图片");
                            break;
                        }
                        PictureSelector.create(SendSupplyActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum)
                                .minSelectNum(1)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_camera:
                        // Camera captures go through the same request code and imageType "1", so a
                        // photo is appended to the grid with no size check here.
                        PictureSelector.create(SendSupplyActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                }
                // Runs after every button, including cancel and the case where the limit was
                // reached, so the sheet always closes.
                closePopupWindow();
            }
        };

        mAlbum.setOnClickListener(onClickListener);
        mCamera.setOnClickListener(onClickListener);
        mCancel.setOnClickListener(onClickListener);
    }
    /**
     * Clearing pop after dismissing makes repeated calls do nothing until showPop creates a new
     * window.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


    /**
     * Checks run in screen order and the first failure toasts and returns, so the user is told one
     * missing item at a time; mobile2 and mobile3 are optional.
     */
    private void gethttp() {



		if (TextUtils.isEmpty(company_name.getText().toString())) {
			ToastUtil.show("请输入公司名称");
			return;
		}

		if (TextUtils.isEmpty(manage_type.getText().toString())) {
			ToastUtil.show("请输入经营模式");
			return;
		}

    	// The area check reads the displayed text, not the stored ids.
    	if (TextUtils.isEmpty(area_list.getText().toString())) {
    		ToastUtil.show("请选择地址");
    		return;
		}

        if (TextUtils.isEmpty(main.getText().toString())) {
            ToastUtil.show("请输入主营产品");
            return;
        }

        if (TextUtils.isEmpty(intro.getText().toString())) {
            ToastUtil.show("请输入公司简介");
            return;
        }


    	if (TextUtils.isEmpty(name.getText().toString())) {
    	    ToastUtil.show("请输入联系人");
    	    return;
    	}

    	if (TextUtils.isEmpty(mobile1.getText().toString())) {
    		ToastUtil.show("请至少输入一个电话号码");
    		return;
		}

        if (TextUtils.isEmpty(address.getText().toString())) {
            ToastUtil.show("请输入详细地址");
            return;
        }

    	// At least one detail image is required, on top of the five single images checked below.
    	if(selectList.size()<1) {
    		ToastUtil.show("请至少上传一张详情图");
    		return;
		}

        if (TextUtils.isEmpty(legal.getText().toString())) {
            ToastUtil.show("请输入法人代表");
            return;
        }

        if (TextUtils.isEmpty(time.getText().toString())) {
            ToastUtil.show("请输入注册时间");
            return;
        }

        if (TextUtils.isEmpty(money.getText().toString())) {
            ToastUtil.show("请输入注册资金");
            return;
        }

        if(selectList1.size()<1) {
            ToastUtil.show("请上传门供应商logo");
            return;
        }
        if(selectList2.size()<1) {
            ToastUtil.show("请上传厂房外景");
            return;
        }
        if(selectList3.size()<1) {
            ToastUtil.show("请上传办公场所");
            return;
        }
        if(selectList4.size()<1) {
            ToastUtil.show("请上传门生产车间");
            return;
        }
        if(selectList5.size()<1) {
            ToastUtil.show("请上传门厂家营业执照");
            return;
        }

        // The dialog opens only after validation passes, so an early return never leaves it
        // showing.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Map<String, RequestBody> params = new HashMap<>();

        // Detail images take keys from image6 upward: with three images the keys are image6,
        // image7 and image8, and nine images end at image14, leaving image1..image5 for the single
        // slots.
        for(int i = 0; i< selectList.size(); i++) {
            // Album and camera picks were not compressed by the picker, so each path is compressed
            // here before upload.
            File f = new File(CommonUtil.compressPicReturnNewPath(selectList.get(i).getPath()));
            // The key carries a closing quote and a filename clause, so a part header built as
            // name="key" ends up with the field name plus filename="icon.png"; every file part
            // uses that same filename.
            params.put("image"+(i+6) +"\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), f));
        }

        // The single slots use the picker's compressed copy, which exists because those pickers
        // ran with compress(true).
        File f1 = new File(selectList1.get(0).getCompressPath());
        File f2 = new File(selectList2.get(0).getCompressPath());
        File f3 = new File(selectList3.get(0).getCompressPath());
        File f4 = new File(selectList4.get(0).getCompressPath());
        File f5 = new File(selectList5.get(0).getCompressPath());


        // The stored session token goes with the form; the server's 501 reply below is answered by
        // clearing it.
        params.put("token",Http.toRequestBodyOfText(ApplicationValues.token));
        params.put("image1"+"\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), f1));
        params.put("image2"+"\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), f2));
        params.put("image3"+"\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), f3));
        params.put("image4"+"\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), f4));
        params.put("image5"+"\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), f5));

		params.put("manage_type",Http.toRequestBodyOfText(manage_type.getText().toString()));
		params.put("name",Http.toRequestBodyOfText(name.getText().toString()));
        params.put("area_id",Http.toRequestBodyOfText(areaId));
        params.put("city_id",Http.toRequestBodyOfText(cityId));
        params.put("district_id",Http.toRequestBodyOfText(districtId));
		params.put("mobile1",Http.toRequestBodyOfText(mobile1.getText().toString()));
        params.put("mobile2",Http.toRequestBodyOfText(mobile2.getText().toString()));
        params.put("mobile3",Http.toRequestBodyOfText(mobile3.getText().toString()));
		params.put("main",Http.toRequestBodyOfText(main.getText().toString()));
        params.put("legal",Http.toRequestBodyOfText(legal.getText().toString()));
		params.put("money",Http.toRequestBodyOfText(money.getText().toString()));
        params.put("time",Http.toRequestBodyOfText(time.getText().toString()));
        params.put("intro",Http.toRequestBodyOfText(intro.getText().toString()));
		params.put("address",Http.toRequestBodyOfText(address.getText().toString()));
		params.put("companyname",Http.toRequestBodyOfText(company_name.getText().toString()));

		// All parts, text and files, travel in one map to membersupply_auth; the callbacks dismiss
		// the dialog before acting.
		Http.getHttpService().membersupply_auth(params).enqueue(new Callback<Bean>() {
			@Override
			public void onResponse(Call<Bean> call, Response<Bean> response) {
				Bean result = response.body();
				easyProgressDialog.dismissProgressDlg();
				if(result==null)
					return;

				Logger.json(Instance.gson.toJson(result));
				String state = result.code;
				String error_msg = result.msg;

				// Code "200" returns to MainActivity with stype "1" and closes this screen; the
				// toast still shows the server message after finish.
				if(state.equals("200")) {
					startActivity(new Intent(SendSupplyActivity.this, MainActivity.class).putExtra("stype","1"));
					finish();
					ToastUtil.show(""+error_msg);
				}
				else if(state.equals("501")){
					// commit() writes the cleared token synchronously before the login screen starts.
					SharedPreferences sharedPreferences_login = getSharedPreferences("login",MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences_login.edit();
					editor.putString("token","");
					editor.commit();

					// The stored token is cleared first, then the tracked activities are closed
					// and the login screen opens, so the user must sign in again.
					ActivityUtil.exit();
					startActivity(new Intent(SendSupplyActivity.this,LoginActivity.class));
					finish();
				}
				else{
					// Any other code only shows the server message and leaves the form filled, so
					// the user can resend.
					ToastUtil.show(""+error_msg);
				}

			}

			@Override
			public void onFailure(Call<Bean> call, Throwable t) {
				// On a network failure the form stays intact, so send can be tapped again without
				// re-entering anything.
				easyProgressDialog.dismissProgressDlg();
				ToastUtil.makeToast(SendSupplyActivity.this, "网络连接失败");
			}
			});
	}

}
