/*
 * Shows one price inquiry, loaded by the "id" extra of the launching intent, and lets the user
 * open a private chat with the member who posted it. initEventAndData sets the title and wires the
 * refresh layout, whose autoRefresh runs onRefresh, which clears the image list and calls http().
 * The http() callback fills the text views, stores the poster's chat id and name for the "say"
 * button, and appends image URLs to list before rebuilding the grid. The grid adapter, the preview
 * launcher and the refresh handler all share that one list.
 */
package com.next.mesh.message;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.bean.InquiryDetailsBean;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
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

/***
 *  询价详情
 */
public class InquiryDetailsActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.goods_name)
    TextView goods_name;
    @BindView(R.id.class_name)
    TextView class_name;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.intro)
    TextView intro;
    @BindView(R.id.member_name)
    TextView member_name;
    @BindView(R.id.manage_type)
    TextView manage_type;
    @BindView(R.id.user_type)
    TextView user_type;
    @BindView(R.id.member_address)
    TextView member_address;
    /**
     * Image URLs shown in the grid and handed to the preview; onRefresh empties it before each
     * load, so a reload replaces images rather than adding to them.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Chat target id, filled from the last successful load; it stays empty until then.
     */
    private String userid="";
    /**
     * Name passed as the conversation title when the chat opens.
     */
    private String member_name_str="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiry_details;
    }

    @Override
    protected void initEventAndData() {
        title.setText("询价详情");
        // Also starts the first load, because setSmartRefresh ends with autoRefresh.
        setSmartRefresh();

    }

    @Override
    protected void onViewCreated() {

    }
    @OnClick({R.id.black,R.id.say})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.say:
                // Compares the logged-in chat id with the poster's id from the last load, so a
                // user cannot open a chat with their own account.
                if(ApplicationValues.rong_userid.equals(userid)){
                    ToastUtil.show("您自己不能与自己聊天");
                }else {
                    // Opens a private conversation whose target id is the poster's userid, with
                    // the poster's member name as the title.
                    RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, userid, member_name_str);
                }
                break;
        }

    }

    /**
     * Runs after each load that returns images. Each call sets a fresh adapter over the shared
     * list; the first also registers an item click listener that opens the preview.
     */
    private void adapter() {
        CommonAdapter<String> adapter = new CommonAdapter<String>(this,
                R.layout.item_img_shop_detail, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {

                ImageView image = holder.getConvertView().findViewById(R.id.image);
                // Loads by position from the shared list; this is the same URL as s, since the
                // adapter was built over that list.
                ImageLoader.defaultWith(list.get(position), image);
            }
        };
        // Lays the images out three per row; for example, 7 images give 3 rows (3, 3, 1).
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Read before setAdapter replaces the adapter; otherwise it would never be null and the
        // click listener would never be added. Checking it keeps later loads from stacking extra
        // listeners that would each open a preview.
        boolean first = recyclerView.getAdapter() == null;
        recyclerView.setAdapter(adapter);
        //监听点击事件
        if (first) recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ImagePreview.getInstance()
                        // 上下文，必须是activity
                        .setContext(InquiryDetailsActivity.this)
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(position)
                        // 有图片的list
                        .setImageList(list)
                        // 启动；
                        .start();

            }
        }));
    }
    //初始化功能
    private void setSmartRefresh() {
        // Lets the load-more gesture fire on short content. The load-more handler only closes it,
        // so only refresh loads data.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears before the request and tells any existing adapter, so the grid drops the
                // old items instead of drawing positions that no longer exist.
                list.clear();
                if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
                http();

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The only work done on load-more: it closes the indicator.
                refreshLayout.finishLoadMore();
            }
        });
        refreshLayout.autoRefresh();
    }
    //询价详情
    private void http() {
        // Sends the stored token together with the inquiry id taken from the intent extras.
        Http.getHttpService().askprice_detail(ApplicationValues.token,getIntent().getStringExtra("id")
        ).enqueue(new Callback<InquiryDetailsBean>() {
            @Override
            public void onResponse(Call<InquiryDetailsBean> call, Response<InquiryDetailsBean> response) {
                // Stops the refresh indicator whatever the outcome, so the spinner does not stay
                // visible after an empty or failed body.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                InquiryDetailsBean bean = response.body();
                // Updates nothing unless there is a body with data and the code is "200".
                if (bean != null && bean.data != null) {
                    Logger.json(Instance.gson.toJson(bean));
                    if (bean.code.equals("200")) {
                        InquiryDetailsBean.DataBean data=bean.data;
                        // Each field is set only when present, so a missing field leaves that view
                        // with whatever text it already had.
                        if(data.name!=null){
                            goods_name.setText(""+data.name);
                        }
                        if(data.class_name!=null){

                            class_name.setText("商品分类："+data.class_name);
                        }
                        if(data.num!=null){

                            num.setText("数量："+data.num);
                        }
                        if(data.intro!=null){

                            intro.setText("规格描述："+data.intro);
                        }
                        if(data.member_name!=null){

                            member_name.setText(""+data.member_name);
                        }
                        if(data.manage_type!=null){
                         // Maps manage_type codes 1, 2 and 3 to labels; any other value leaves the
                         // view unchanged.
                         if(data.manage_type.equals("1")){

                             manage_type.setText("现货");
                         }
                            if(data.manage_type.equals("2")){

                                manage_type.setText("现货/订做");
                            }
                            if(data.manage_type.equals("3")){

                                manage_type.setText("加工");
                            }
                        }
                        if(data.user_type!=null){

                            // Maps user_type codes 1, 2 and 3 to labels in the same way; any other
                            // code leaves the text as it was.
                            if(data.user_type.equals("1")){

                                user_type.setText("个人");
                            }
                            if(data.user_type.equals("2")){

                                user_type.setText("门店");
                            }
                            if(data.user_type.equals("3")){

                                user_type.setText("企业");
                            }
                        }
                        if(data.member_address!=null){
                            member_address.setText("" + data.member_address);
                        }
                        if(data.userid!=null){

                            // Concatenating with "" turns the value into a String whatever its
                            // declared type.
                            userid=""+data.userid;
                        }
                        if(data.member_name!=null){

                            member_name_str=""+data.member_name;
                        }
                        // Images are added only when present, then the grid is rebuilt. For
                        // example, 4 URLs after a refresh give a list of size 4, because onRefresh
                        // cleared the list first.
                        if (bean.data.image != null && !bean.data.image.equals("")) {
                            for (String s : bean.data.image
                                    ) {
                                list.add(s);
                            }
                            adapter();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<InquiryDetailsBean> call, Throwable t) {
                // Failure only stops the indicators; the views keep the content from any earlier
                // load.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
}
