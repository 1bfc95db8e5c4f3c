/*
 * Builds the home screen: a pull-to-refresh page with an ad banner, a notice line, a five-tile
 * category grid and a two-column image grid. onCreateView binds the views, then setSmartRefresh
 * starts an automatic refresh. The refresh handler enqueues http and httpIdentity, and either
 * reply ends the refresh indicator. http replaces adList, listClass and listImg from the index
 * reply and rebuilds the banner and both grids. httpIdentity stores is_shop and is_supply, which
 * the category grid reads on a tap. Some taps open other screens only when ApplicationValues.token
 * is non-empty, and a first-launch dialog records its answer under "flag" in the "login"
 * preferences.
 */
package com.next.mesh.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.next.mesh.MyApplication;
import com.next.mesh.R;
import com.next.mesh.bean.ActivityUtil;
import com.next.mesh.bean.FirstBean;
import com.next.mesh.bean.IdentityBean;
import com.next.mesh.classification.SupplierInformationActivity;
import com.next.mesh.home.AnnouncementActivity;
import com.next.mesh.home.DailySpecialsActivity;
import com.next.mesh.home.LogisticsActivity;
import com.next.mesh.home.PartnerApplicationActivity;
import com.next.mesh.home.SupplierSettledActivity;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.login.LoginActivity;
import com.next.mesh.login.UserAgreementActivity;
import com.next.mesh.search.SearchActivity;
import com.next.mesh.utils.BaseFragment;
import com.next.mesh.utils.DialogCommon;
import com.next.mesh.utils.GlideImageLoader;
import com.next.mesh.utils.ImageLoader;
import com.next.mesh.utils.Instance;
import com.next.mesh.utils.MyDialog;
import com.next.mesh.utils.NotificationsUtils;
import com.next.mesh.utils.RSA;
import com.next.mesh.utils.RSAUtil;
import com.next.mesh.utils.RecyclerItemClickListener;
import com.next.mesh.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields are set by HomeFragment_ViewBinding when ButterKnife.bind runs in onCreateView,
 * and are reset to null by its unbind.
 */
public class HomeFragment extends BaseFragment {
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView_img;
    RecyclerView recyclerView_class;
    Banner banner;
    LinearLayout search;
    TextView notice;
    TextView text;
    /**
     * Banner image URLs are appended on each successful index reply and cleared only at the start
     * of onRefresh, so one refresh yields exactly one URL per entry of adList.
     */
    private List<String> images = new ArrayList<>();
    private List<FirstBean.DataBean.TitleInfoBean> listClass = new ArrayList<>();
    private List<FirstBean.DataBean.AdvBean> listImg = new ArrayList<>();
    /**
     * Indexed by banner position in OnBannerClick, which works because images is built from this
     * list in the same order.
     */
    private List<FirstBean.DataBean.AdListBean> adList = new ArrayList<>();
    private String flag = "";
    /**
     * Both start empty, so until httpIdentity answers, tapping the fifth category tile while
     * logged in matches none of "0", "1" or "2" and does nothing.
     */
    private String is_supply = "", is_shop = "";
    private String content = "";

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 首页
        View LayoutView = inflater.inflate(R.layout.homefragment, container, false);
        // Binding must come first, because setSmartRefresh, the banner listener and the search
        // background all dereference bound fields.
        ButterKnife.bind(this, LayoutView);

        boolean isEnabled = NotificationsUtils.isNotificationEnabled(getActivity());
        if (!isEnabled) {
            DialogCommon.dialog_tongzhi(getActivity());//通知栏
        }

        SharedPreferences spflag = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        // An empty "flag" means the first-launch dialog was never answered; both of its closing
        // buttons write "0", so after either of them it is not shown again.
        ApplicationValues.aBoolean = spflag.getString("flag", "");
        if (ApplicationValues.aBoolean.equals("")) {
            dialog_first();//初次进入提示
        }

        search.setBackgroundResource(R.drawable.shape_white2);
        setSmartRefresh();

        //Banner点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Taps on ads whose link is null or empty are ignored; otherwise ACTION_VIEW hands
                // the link to whichever app the system picks for that URI.
                if (adList.get(position).link != null && !adList.get(position).link.equals("")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(adList.get(position).link + "");
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }
        });


        //RSA加密
        String rsa = RSA.rsa(getActivity(), "123");
        // The result of RSA.rsa is only logged; nothing else in this class reads it.
        Log.e("rsa", rsa);
        // Reads the PEM asset in chunks of up to 1024 bytes and concatenates them before parsing.
        // The private key stays on the server and is not packaged, so the stream is null and parsing is
        // skipped. An IOException is only printed. The stream is closed once read.
        InputStream ois = RSAUtil.getCertificates(MyApplication.getInstance(), "rsa_private_key.pem");
        if (ois != null) {
            byte[] data = new byte[1024];
            StringBuffer stringBuffer = new StringBuffer();
            try {
                while (true) {
                    // read returns the number of bytes filled, or -1 at end of stream, and only
                    // that many bytes are decoded with the default charset and appended.
                    int index = ois.read(data);
                    if (index == -1) {
                        break;
                    }
                    content = new String(data, 0, index);
                    stringBuffer.append(content);
                }


                RSAUtil.keyStrToPrivate(stringBuffer.toString());

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return LayoutView;
    }

    /**
     * HomeFragment_ViewBinding attaches this to the search and notice views, and the handler
     * dispatches on the clicked view's id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search://搜索
                startActivity(new Intent(getActivity(), SearchActivity.class)
                .putExtra("flag","home"));
                break;
            case R.id.notice://消息公告
                startActivity(new Intent(getActivity(), AnnouncementActivity.class));
                break;
        }
    }


    /**
     * 初次提醒弹框
     */
    private void dialog_first() {
        // Both closing buttons save flag "0". quxiao also clears the saved token, closes
        // activities through ActivityUtil.exit and opens LoginActivity, while call only dismisses
        // the dialog.
        View viewdate = View.inflate(getActivity(), R.layout.dialog_first, null);
        MyDialog builder = new MyDialog(getActivity(), 0, 0, viewdate, R.style.DialogTheme);
        TextView quxiao = viewdate.findViewById(R.id.quxiao);
        TextView call = viewdate.findViewById(R.id.call);
        TextView yonhu = viewdate.findViewById(R.id.yonhu);
        TextView yinsi = viewdate.findViewById(R.id.yinsi);

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出应用
                ApplicationValues.aBoolean = "0";
                SharedPreferences spUserName = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spUserName.edit();
                editor.putString("token", "");
                editor.putString("flag", ApplicationValues.aBoolean);
                // commit writes synchronously, so the empty token and the flag are stored before
                // ActivityUtil.exit closes the activities.
                editor.commit();
                ActivityUtil.exit();
                startActivity(new Intent(getActivity(), LoginActivity.class));
                builder.dismiss();
            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationValues.aBoolean = "0";
                SharedPreferences spUserName = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spUserName.edit();
                editor.putString("flag", ApplicationValues.aBoolean);
                editor.commit();
                builder.dismiss();
            }
        });
        yonhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//用户协议
                // type "5" is sent from the user agreement link and "6" from the privacy policy
                // link, and the same activity is opened for both.
                startActivity(new Intent(getActivity(), UserAgreementActivity.class)
                        .putExtra("type", "5"));
            }
        });

        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//隐私政策
                startActivity(new Intent(getActivity(), UserAgreementActivity.class)
                        .putExtra("type", "6"));
            }
        });

        builder.show();
    }


    private void adapter_class() {
        // Each grid is rebuilt with a new adapter on every index reply, because the adapter keeps
        // the list it was given and listClass is reassigned rather than refilled.
        CommonAdapter homeClassAdapter = new CommonAdapter<FirstBean.DataBean.TitleInfoBean>(getActivity(), R.layout.item_home_class, listClass) {
            @Override
            protected void convert(ViewHolder viewHolder, FirstBean.DataBean.TitleInfoBean item, int position) {
                ImageView img = viewHolder.getConvertView().findViewById(R.id.img);
                TextView title = viewHolder.getConvertView().findViewById(R.id.title);
                View redview = viewHolder.getConvertView().findViewById(R.id.redview);
                // Only positions 0 and 1 show the red dot, and only when is_new is non-zero.
                // Positions 2 to 4 set just the image and title, and any item from position 5 on
                // keeps the layout's defaults.
                if (position == 0) {
                    ImageLoader.cornerWith2(item.img, img);
                    title.setText(item.name);
                    if (item.is_new==0){
                        redview.setVisibility(View.GONE);
                    }else {
                        redview.setVisibility(View.VISIBLE);
                    }
                }
                if (position == 1) {
                    ImageLoader.cornerWith2(item.img, img);
                    title.setText(item.name);
                    if (item.is_new==0){
                        redview.setVisibility(View.GONE);
                    }else {
                        redview.setVisibility(View.VISIBLE);
                    }
                }
                if (position == 2) {  //物流
                    ImageLoader.cornerWith2(item.img, img);
                    title.setText(item.name);
                }
                if (position == 3) {
                    ImageLoader.cornerWith2(item.img, img);
                    title.setText(item.name);
                }
                if (position == 4) {  //产品入驻
                    ImageLoader.cornerWith2(item.img, img);
                    title.setText(item.name);
                }

            }
        };
        // Five columns hold the five position-based tiles in a single row.
        recyclerView_class.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // Every refresh comes here; the tap listener is added on the first only, so one tap opens one screen.
        boolean first = recyclerView_class.getAdapter() == null;
        recyclerView_class.setAdapter(homeClassAdapter);
        // Taps are resolved by position, not by item data. Positions 3 and 4 require a token and
        // otherwise show the login dialog. At position 4, is_supply "0" or "1" opens
        // SupplierSettledActivity, "2" shows a pending-review toast, and any other value does
        // nothing.
        if (first) recyclerView_class.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 0 and 1 open the same activity and differ only in the "flag" extra
                // they pass.
                if (position == 0) { //天天特价
                    startActivity(new Intent(getActivity(), DailySpecialsActivity.class)
                            .putExtra("flag", "天天特价"));
                }
                if (position == 1) {//库存丝网
                    startActivity(new Intent(getActivity(), DailySpecialsActivity.class)
                            .putExtra("flag", "库存丝网"));
                }
                if (position == 2) { //物流
                    startActivity(new Intent(getActivity(), LogisticsActivity.class));
                }
                if (position == 3) { //货运加盟
                    if (ApplicationValues.token.equals("")){
                        DialogCommon.LoginDialog(getActivity());
                        return;
                    }
                    startActivity(new Intent(getActivity(), PartnerApplicationActivity.class));
                }
                if (position == 4) { //产品入驻
                    if (ApplicationValues.token.equals("")){
                        DialogCommon.LoginDialog(getActivity());
                        return;
                    }
                    // is_supply is read from the field at tap time, so this listener, although
                    // attached only once, sees the latest httpIdentity result.
                    if (is_supply.equals("1")) { //商店供货商
                        startActivity(new Intent(getActivity(), SupplierSettledActivity.class));
                    }
                    if (is_supply.equals("0")) { //用户
                        startActivity(new Intent(getActivity(), SupplierSettledActivity.class));
                    }
                    if (is_supply.equals("2")) { //审核中
                        ToastUtil.show("正在审核中请耐心等待");
                    }
                }

            }
        })
        );
    }

    private void adapter_img() {
        // Each ad image is shown in a two-column grid; like the category grid, a fresh adapter is
        // needed because listImg is reassigned on each reply.
        CommonAdapter imgAdapter = new CommonAdapter<FirstBean.DataBean.AdvBean>(getActivity(), R.layout.item_home_img, listImg) {
            @Override
            protected void convert(ViewHolder viewHolder, FirstBean.DataBean.AdvBean item, int position) {
                ImageView image = viewHolder.getConvertView().findViewById(R.id.image);
                ImageLoader.cornerWith("" + item.img, image);
            }
        };
        recyclerView_img.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Every refresh comes here; the tap listener is added on the first only, so one tap opens one screen.
        boolean first = recyclerView_img.getAdapter() == null;
        recyclerView_img.setAdapter(imgAdapter);
        // A tap requires a token, then opens SupplierInformationActivity with supply_id as the
        // "id" extra only when supply_id is non-empty.
        if (first) recyclerView_img.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ApplicationValues.token.equals("")){
                    DialogCommon.LoginDialog(getActivity());
                    return;
                }
                // listImg is read from the field when tapped, so the single listener always
                // indexes the newest list.
                if (listImg.get(position).supply_id != null && !listImg.get(position).supply_id.equals("")) {
                    startActivity(new Intent(getActivity(), SupplierInformationActivity.class)
                            .putExtra("id", "" + listImg.get(position).supply_id));
                }

            }
        })
        );
    }


    /**
     * http首页
     */
    private void http() {
        // The index request is enqueued asynchronously; both callbacks end the refresh indicators
        // so the pull-to-refresh spinner cannot hang.
        Http.getHttpService()
                .index_list()
                .enqueue(new Callback<FirstBean>() {
                    @Override
                    public void onResponse(Call<FirstBean> call, Response<FirstBean> response) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                        // Retrofit returns a null body for non-2xx responses, which the check
                        // below turns into an early return with old content left in place.
                        FirstBean bean = response.body();

                        if (bean == null || bean.data == null) {
                            return;
                        }

                        Logger.json(Instance.gson.toJson(bean));

                        // The status code is compared as the string "200"; each data section is
                        // applied only when non-null, so a missing section keeps its previous
                        // content.
                        if (bean.code.equals("200")) {

                            if (bean.data.adList != null) {
                                // Because onRefresh cleared images first, after this loop images
                                // and adList line up one to one. For example, three ads give three
                                // URLs, and tapping banner slide 2 reads adList.get(2).
                                adList = bean.data.adList;
                                for (FirstBean.DataBean.AdListBean adListBeans : bean.data.adList) {
                                    images.add("" + adListBeans.imgUrl);
                                }
                                //设置图片加载器
                                banner.setImageLoader(new GlideImageLoader());
                                //设置图片集合
                                banner.setImages(images);
                                //图片标题
                                banner.setBannerTitles(images);
                                //图片滚动时间
                                banner.setDelayTime(4000);
                                //banner设置方法全部调用完毕时最后调用
                                banner.start();//开始显示
                            }

                            notice.setText("" + bean.data.notice);//公告

                            if (bean.data.title_info != null) {
                                // Reassigning the field and then calling adapter_class is what
                                // makes the new tiles appear.
                                listClass = bean.data.title_info;
                                adapter_class();
                            }

                            if (bean.data.adv != null) {
                                listImg = bean.data.adv;
                                adapter_img();
                            }

                            if (bean.data.advice_name != null) {
                                text.setText("" + bean.data.advice_name);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<FirstBean> call, Throwable t) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 刷新
     */
    private void setSmartRefresh() {
        // Load-more is enabled even for short content, but onLoadMore below does nothing.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        //刷新事件
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing here is what keeps the banner from accumulating duplicate URLs across
                // refreshes.
                images.clear();

                // Each refresh replaces the Rong IM receive listener with one that only logs and
                // returns false.
                RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
                    @Override
                    public boolean onReceived(Message message, int i) {
                        Log.e("111111111111", "onReceived: " + i + "---");

                        return false;
                    }
                });

                // Both requests run concurrently; whichever reply arrives first ends the refresh
                // indicator.
                http();
                httpIdentity();
            }
        });
        // autoRefresh fires onRefresh, so the first load takes the same path as a manual pull.
        refreshLayout.autoRefresh();//第一次进入触发自动刷新
    }



    /**
     * http商户入驻
     */
    private void httpIdentity() {
        // The current ApplicationValues.token is sent as is, including when it is empty.
        Http.getHttpService()
                .identity(ApplicationValues.token)
                .enqueue(new Callback<IdentityBean>() {
                    @Override
                    public void onResponse(Call<IdentityBean> call, Response<IdentityBean> response) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                        IdentityBean bean = response.body();
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")) {
                            if (("" + bean.data.is_shop) != null) {
                                // Both values are stored as strings so the category grid can
                                // compare them with "0", "1" and "2".
                                is_shop = "" + bean.data.is_shop;
                            }
                            if (("" + bean.data.is_supply) != null) {
                                is_supply = "" + bean.data.is_supply;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<IdentityBean> call, Throwable t) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so construction data
     * has to go through arguments instead.
     */
    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * The two parameters are stored in the arguments Bundle under "param1" and "param2", which the
     * system keeps when it recreates the fragment.
     */
    public static HomeFragment getInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void Request() {
        // Posts the token as a form field to the userInfo endpoint; a failure shows a toast and a
        // reply is only logged.
        OkHttpUtils
                .post()
                .url("http://192.168.100.67:1234/api/member/userInfo")
                .addParams("token", "YOUR_TOKEN")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        ToastUtil.show("获取数据失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.json(Instance.gson.toJson(response));
                    }
                });
    }
}
