/*
 * Shows a supplier's basic profile (name, business mode, main products, intro, contact, address
 * and an image grid) and offers call and chat buttons. onCreateView binds the views and calls
 * setSmartRefresh, whose autoRefresh fires onRefresh. onRefresh clears the image and phone lists,
 * then http() requests supply_detail with the token and the "type" argument. On a "200" response
 * the callback fills the text views, listPhone, userid and member_name_str, and rebuilds the grid
 * through adapter(). OnClick reads those fields, so calling and chatting use whatever the last
 * successful response left.
 */
package com.next.mesh.classification;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.makeramen.roundedimageview.RoundedImageView;
import com.next.mesh.R;
import com.next.mesh.bean.SupplierDetailsBean;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.utils.BaseFragment;
import com.next.mesh.utils.DialogCommon;
import com.next.mesh.utils.ImageLoader;
import com.next.mesh.utils.Instance;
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

/**
 *  供应商信息—基本信息
 */
public class SupplierInformationBasicFragment extends BaseFragment {

    @BindView(R.id.recyclerView_img)
    RecyclerView recyclerView_img;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.manage_type)
    TextView manage_type;
    @BindView(R.id.main)
    TextView main;
    @BindView(R.id.intro)
    TextView intro;
    @BindView(R.id.member_name)
    TextView member_name;
    @BindView(R.id.member_address)
    TextView member_address;


    /**
     * The supplier id is stored under the key "type". getType reads it back and http sends it as
     * the request's second argument. Fragment arguments survive re-creation of the fragment.
     */
    public static BaseFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        SupplierInformationBasicFragment fragment = new SupplierInformationBasicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getArguments is null for an instance not made through newInstance, so such an instance would
     * fail here.
     */
    String getType() {
        return getArguments().getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params on the layout's root are not resolved against
        // a container.
        View view = inflater.inflate(R.layout.fragment_sb, null);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, because setSmartRefresh uses refreshLayout and starts the
        // first request.
        setSmartRefresh();
        return view;
    }

    @OnClick({R.id.call, R.id.say})
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.call:
                // listPhone holds zero to three non-empty numbers from the last response; before
                // any response it is empty.
                DialogCommon.phoneDialog(getActivity(), listPhone);
                break;
            case R.id.say:
                // When the logged-in chat user id equals the supplier's userid, only a toast is
                // shown and no chat starts.
                if (ApplicationValues.rong_userid.equals(userid)) {
                    ToastUtil.show("您自己不能与自己聊天");
                } else if (!userid.equals("")) { // no chat before the details have loaded
                    // Opens a private conversation with the supplier's userid, using
                    // member_name_str as the conversation title.
                    RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, userid, member_name_str);
                }
                break;
        }
    }


    /**
     * Builds a new adapter over list_img on each call and replaces the grid's adapter, so the grid
     * always shows the current contents of list_img.
     */
    private void adapter() {
        CommonAdapter<String> commonAdapter = new CommonAdapter<String>(getActivity(), R.layout.item_supplierlist_img_four, list_img) {
            @Override
            protected void convert(final ViewHolder holder, final String item, final int position) {
                final RoundedImageView view = holder.getConvertView().findViewById(R.id.image);
                // The image is read by position from list_img, the same list the adapter iterates.
                ImageLoader.defaultWith(list_img.get(position), view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a cell previews the whole list, starting at the tapped index;
                        // the third cell, for example, opens at index 2.
                        ImagePreview.getInstance()
                                .setContext(getActivity())

                                // 设置从第几张开始看（索引从0开始）
                                .setIndex(position)

                                .setImageList(list_img)

                                // 开始预览图片
                                .start();
                    }
                });
            }
        };
        // Three columns: seven images fill two full rows plus one image in a third row.
        recyclerView_img.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView_img.setAdapter(commonAdapter);
    }

    /**
     * These fields are only filled by the success path in http. list_img and listPhone are
     * emptied at the start of every refresh.
     */
    private List<String> list_img = new ArrayList<>();
    private List<String> listPhone = new ArrayList<>();
    private String userid = "";
    private String member_name_str = "";

    /**
     * The callback reads nothing unless the body is non-null, data is non-null and code is "200".
     * Each text view is updated only when its field is non-null, so a null field leaves the
     * previous text in place.
     */
    private void http() {
        Http.getHttpService().supply_detail(ApplicationValues.token, getType()).enqueue(new Callback<SupplierDetailsBean>() {
            @Override
            public void onResponse(Call<SupplierDetailsBean> call, Response<SupplierDetailsBean> response) {
                // The refresh animation is ended before the body is checked, so it also stops when
                // the body is empty or the code is not "200".
                if (refreshLayout!=null){refreshLayout.finishRefresh();}
                refreshLayout.finishLoadMore();
                SupplierDetailsBean bean = response.body();
                if (bean != null) {
                    if (bean.data != null) {
                        Logger.json(Instance.gson.toJson(bean));
                        // code is compared as the string "200". Any other code leaves every view
                        // and field unchanged.
                        if (bean.code.equals("200")) {
                            SupplierDetailsBean.DataBean dataBean = bean.data;
                            if (dataBean.name != null) {
                                title.setText(dataBean.name + "");
                            }
                            if (dataBean.manage_type != null) {
                                manage_type.setText("经营模式：" + dataBean.manage_type);
                            }
                            if (dataBean.main != null) {
                                main.setText("主营产品：" + dataBean.main);
                            }
                            if (dataBean.intro != null) {
                                intro.setText(dataBean.intro + "");
                            }
                            if (dataBean.member_name != null) {
                                member_name.setText("联系人："+dataBean.member_name);
                                member_name_str = dataBean.member_name +"";
                            }
                            if (dataBean.member_address != null) {
                                member_address.setText("地址：" + dataBean.member_address);
                            }
                            // The three numbers are appended in the order mobile1, mobile2,
                            // mobile3, and null or empty ones are skipped. For example, values
                            // "A", "", "B" give [A, B].
                            if (dataBean.mobile1!=null&&!dataBean.mobile1.equals("")){
                                listPhone.add(dataBean.mobile1);
                            }
                            if (dataBean.mobile2!=null&&!dataBean.mobile2.equals("")){
                                listPhone.add(dataBean.mobile2);
                            }
                            if (dataBean.mobile3!=null&&!dataBean.mobile3.equals("")){
                                listPhone.add(dataBean.mobile3);
                            }
                            if (dataBean.userid!=null){
                                userid = dataBean.userid+"";
                            }
                            //展示图片
                            if (bean.data.image != null && !bean.data.image.equals("")) {
                                for (String img : bean.data.image) {
                                    list_img.add(img);
                                }
                                adapter();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SupplierDetailsBean> call, Throwable t) {
                // On failure a toast is shown and the animation stops. Both lists stay as
                // onRefresh left them, so the grid shows nothing and the call dialog gets no
                // numbers.
                ToastUtil.show("网络连接失败");
                if (refreshLayout!=null){refreshLayout.finishRefresh();}
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void setSmartRefresh() {
        // Pull-to-load-more is allowed even when the content is short, but onLoadMore does
        // nothing.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The response appends to list_img and listPhone, so both are cleared first.
                // Without this, every refresh would repeat the images and the numbers.
                // The grid is told, as it shows list_img.
                list_img.clear();
                if (recyclerView_img.getAdapter() != null) recyclerView_img.getAdapter().notifyDataSetChanged();
                listPhone.clear();
                http();
            }
        });
        // autoRefresh fires onRefresh, so the first load happens without the user pulling.
        refreshLayout.autoRefresh();
    }

}
