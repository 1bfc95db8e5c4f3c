/*
 * Shows one product's details. The product id arrives as the "id" intent extra, and a
 * pull-to-refresh layout triggers the request that fills the text views, the image grid and the
 * contact data. initEventAndData sets the title and configures the refresh layout, whose
 * autoRefresh starts the first load. Each refresh clears the image and phone lists and calls http,
 * whose callback refills them. The seller's user id and name saved from the response are used
 * later by onClick to open a private chat, and the phone list feeds the call dialog.
 */
package com.next.mesh.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.bean.GoodDetailsBean;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.utils.DialogCommon;
import com.next.mesh.utils.ImageLoader;
import com.next.mesh.utils.Instance;
import com.next.mesh.utils.RecyclerItemClickListener;
import com.next.mesh.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopDetailsActivity extends BaseActivity {
    /**
     * These widget fields are filled by ShopDetailsActivity_ViewBinding and set back to null by
     * its unbind.
     */
    TextView title;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView goods_name;
    TextView class_name;
    TextView num;
    TextView intro;
    TextView goods_price;
    TextView member_name;
    TextView manage_type;
    TextView area_name;
    TextView main;

    /**
     * Image URLs shown in the grid. The same list object is handed to the adapter and to the
     * preview, so clearing it empties both.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Non-empty phone numbers from mobile1 to mobile3, in that order, for the call dialog.
     */
    private List<String> listPhone = new ArrayList<>();
    /**
     * Seller id and name from the last response. Both stay empty strings until a response supplies
     * them.
     */
    private String userid="";
    private String member_name_str="";
    @Override
    protected void initEventAndData() {
        title.setText("商品详情");
        setSmartRefresh();
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_details;
    }

    /**
     * Called by the binding for the black, say and call views; the branch is chosen by the tapped
     * view's id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.say:
                // The seller's id is compared with the logged-in chat id. When they match, the
                // user gets a toast saying they cannot chat with themselves instead of a private
                // conversation with their own account.
                if (ApplicationValues.rong_userid.equals(userid)) {
                    ToastUtil.show("您自己不能与自己聊天");
                } else {
                    RongIM.getInstance().startConversation(ShopDetailsActivity.this, Conversation.ConversationType.PRIVATE, userid, member_name_str);
                }
                break;
            case R.id.call:
                // Passes whatever numbers the last response supplied, possibly none.
                DialogCommon.phoneDialog(ShopDetailsActivity.this, listPhone);
                break;
        }
    }
    //adapter
    private void adapter() {
        // A new adapter is made on every call. Its convert loads the URL at position i into the
        // row's image view.
        CommonAdapter commonAdapter = new CommonAdapter<String>(this,R.layout.item_img_shop_detail,list) {
            @Override
            protected void convert(ViewHolder viewHolder, String s, int i) {
                ImageView image = viewHolder.getConvertView().findViewById(R.id.image);
                ImageLoader.defaultWith(list.get(i), image);
            }
        };
        // Three images per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        // Every refresh with images comes here; the tap listener is added on the first only, so one tap opens one preview.
        boolean first = recyclerView.getAdapter() == null;
        recyclerView.setAdapter(commonAdapter);
        if (first) recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                ImagePreview.getInstance().setContext(ShopDetailsActivity.this).setIndex(i).setImageList(list).start();
            }
        }));
    }



    //刷新和加载
    private void setSmartRefresh() {
        // Load-more is enabled, but onLoadMore below only ends the loading indicator; nothing more
        // is fetched.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The lists are cleared and the adapter notified before the request, so the grid
                // drops the old images at once. The text views keep their old values until the
                // response overwrites them.
                list.clear();
                if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
                listPhone.clear();
                http();
            }
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }
        });
        // autoRefresh fires onRefresh, which makes the first request; no other code here calls
        // http.
        refreshLayout.autoRefresh();//自动刷新
    }
    //http
    private void http() {
        // Sends the stored token and the "id" extra. Retrofit delivers the callback on the main
        // thread on Android, so the callback can update views directly.
        Http.getHttpService().getgoodsInfo(ApplicationValues.token,getIntent().getStringExtra("id")).enqueue(new Callback<GoodDetailsBean>() {
            @Override
            public void onResponse(Call<GoodDetailsBean> call, final Response<GoodDetailsBean> response) {
                // The indicators are stopped for every response before any checks, so an empty or
                // rejected body does not leave them running.
                if(refreshLayout!=null) refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                final GoodDetailsBean body = response.body();
                if (body != null) {
                    if (body.data != null) {
                        Logger.json(Instance.gson.toJson(body));
                        // Only code "200" fills the screen. Other codes leave the views as they
                        // were and the lists as the refresh cleared them.
                        if (body.code.equals("200")) {
                            GoodDetailsBean.DataBean.ListBean goods = body.data.list;
                            // Each field is written only when present, so a missing value keeps
                            // the text from the layout or from the previous load.
                            if (goods.goods_name != null) {
                                goods_name.setText(goods.goods_name + "");
                            }
                            if (goods.class_name != null) {
                                class_name.setText("商品分类：" + goods.class_name);
                            }
                            if (goods.num != null) {
                                num.setText("数量：" + goods.num);
                            }
                            if (goods.intro != null) {
                                intro.setText("规格描述：" + goods.intro);
                            }
                            if (goods.goods_price != null) {
                                goods_price.setText(goods.goods_price + "");
                            }
                            if (goods.member_name != null) {
                                member_name.setText(goods.member_name + "");
                                member_name_str=goods.member_name + "";
                            }
                            if (goods.manage_type != null) {
                                manage_type.setText(goods.manage_type + "");
                            }
                            if (goods.area_name != null) {
                                area_name.setText(goods.area_name + "");
                            }
                            if (goods.main != null) {
                                main.setText(goods.main + "");
                            }
                            if (goods.userid != null) {
                                userid=goods.userid + "";
                            }
                            // Empty strings are skipped, so listPhone ends with zero to three
                            // numbers. Example: mobile1 "", mobile2 set and mobile3 null give one
                            // entry.
                            if (goods.mobile1 != null) {
                                if (!goods.mobile1.equals("")) {
                                    listPhone.add(goods.mobile1);
                                }
                            }
                            if (goods.mobile2 != null) {
                                if (!goods.mobile2.equals("")) {
                                    listPhone.add(goods.mobile2);
                                }
                            }
                            if (goods.mobile3 != null) {
                                if (!goods.mobile3.equals("")) {
                                    listPhone.add(goods.mobile3);
                                }
                            }

                            if (body.data.list.goods_image != null) {
                                if (!body.data.list.goods_image.equals("")) {
                                    // Images are appended in response order, so grid position i is
                                    // list index i, which the preview uses as its start index.
                                    for (int i = 0; i < body.data.list.goods_image.size(); i++) {
                                        list.add(body.data.list.goods_image.get(i));
                                    }
                                    adapter();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GoodDetailsBean> call, Throwable t) {
                // On a network failure the toast reports that the connection failed and the
                // indicators are stopped; the lists stay as the refresh cleared them.
                ToastUtil.show("网络连接失败");
                if(refreshLayout!=null) refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
