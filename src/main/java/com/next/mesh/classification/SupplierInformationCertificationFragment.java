/*
 * Shows a supplier's certification page: a badge image, three text fields and a four-column grid
 * of captioned photos, plus call and chat buttons that behave as on the basic page. onCreateView
 * binds the views and calls setSmartRefresh, whose autoRefresh fires onRefresh. onRefresh clears
 * the photo and phone lists and calls http() with the "type" argument, against the same
 * supply_detail endpoint the basic page uses. On a "200" response the callback sets the badge from
 * is_shidi, fills the text fields, the phone list, userid and member_name_str, and copies image2
 * into list. adapter() then rebuilds the grid.
 */
package com.next.mesh.classification;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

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
 * 供应商--企业信息—认证信息
 */

public class SupplierInformationCertificationFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Only its background is set, choosing one of two drawables from is_shidi.
     */
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.legal)
    TextView legal;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.money)
    TextView money;
    /**
     * list holds the photo URLs shown in the grid and is emptied and refilled on each refresh.
     */
    private List<String> list = new ArrayList<>();
    /**
     * userid, member_name_str and listPhone keep their initial empty values until a "200" response
     * fills them; OnClick reads all three.
     */
    private String userid = "";
    private String member_name_str = "";
    private List<String> listPhone = new ArrayList<>();

    /**
     * Stores the supplier id under the key "type"; getType reads it back for the request.
     */
    public static BaseFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        SupplierInformationCertificationFragment fragment = new SupplierInformationCertificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    String getType() {
        return getArguments().getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before setSmartRefresh, which uses refreshLayout at once.
        View view = inflater.inflate(R.layout.fragment_sc, null);
        ButterKnife.bind(this, view);
        setSmartRefresh();
        return view;
    }

    @OnClick({R.id.call, R.id.say})
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.call:
                // Shows a dialog with the zero to three numbers collected by the last successful
                // response.
                DialogCommon.phoneDialog(getActivity(), listPhone);
                break;
            case R.id.say:
                // A chat starts only when userid has been filled and differs from the logged-in
                // chat user's id.
                if (ApplicationValues.rong_userid.equals(userid)) {
                    ToastUtil.show("您自己不能与自己聊天");
                } else if (!userid.equals("")) { // no chat before the details have loaded
                    RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, userid, member_name_str);
                }
                break;
        }
    }
    private void adapter(){
        // Builds a new adapter over list on each call and replaces the grid's adapter.
        CommonAdapter<String> commonAdapter = new CommonAdapter<String>(getActivity(),R.layout.item_supplierlist_certification,list) {
            @Override
            protected void convert(final ViewHolder holder, final String item, final int position) {
                final ImageView view = holder.getConvertView().findViewById(R.id.image);
                // Prefixing "" turns a null entry into the text "null" rather than passing null to
                // the loader.
                ImageLoader.defaultWith(""+list.get(position),view);
                final TextView textView = holder.getConvertView().findViewById(R.id.text);
               // For list sizes 1 to 4, position p gets the p-th of four fixed captions. With
               // three photos, for example, the first three captions are shown. With five or more
               // photos no branch matches, so setText is never called and the text view keeps what
               // it already had.
               if (list.size()==4){
                   if (position==0){
                       textView.setText("厂房外景");
                   }
                   if (position==1){
                       textView.setText("办公场所");
                   }
                   if (position==2){
                       textView.setText("生产车间");
                   }
                   if (position==3){
                       textView.setText("厂家营业执照");
                   }
               }
                if (list.size()==3){
                    if (position==0){
                        textView.setText("厂房外景");
                    }
                    if (position==1){
                        textView.setText("办公场所");
                    }
                    if (position==2){
                        textView.setText("生产车间");
                    }
                }
                if (list.size()==2){
                    if (position==0){
                        textView.setText("厂房外景");
                    }
                    if (position==1){
                        textView.setText("办公场所");
                    }
                }
                if (list.size()==1){
                    if (position==0){
                        textView.setText("厂房外景");
                    }
                }
                // Tapping a photo previews the whole list, starting at the tapped index.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImagePreview.getInstance()
                                .setContext(getActivity())

                                // 设置从第几张开始看（索引从0开始）
                                .setIndex(position)

                                .setImageList(list)

                                // 开始预览图片
                                .start();
                    }
                });
            }
        };
        // Four columns, so four photos fill exactly one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),4));
        recyclerView.setAdapter(commonAdapter);
    }

    /**
     * Callback flow: the animation stops, then nothing is read unless the body and data are
     * non-null and code is "200". Each text field changes only when its value is non-null, so a
     * null value keeps the previous text.
     */
    private void http() {
        Http.getHttpService().supply_detail(ApplicationValues.token, getType()).enqueue(new Callback<SupplierDetailsBean>() {
            @Override
            public void onResponse(Call<SupplierDetailsBean> call, Response<SupplierDetailsBean> response) {
                if (refreshLayout!=null){refreshLayout.finishRefresh();}
                refreshLayout.finishLoadMore();
                SupplierDetailsBean bean = response.body();
                if (bean != null) {
                    if (bean.data != null) {
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")) {
                            SupplierDetailsBean.DataBean dataBean = bean.data;
                            //展示图片
                            if (dataBean.is_shidi==1){
                                image.setBackgroundResource(R.mipmap.shidikaocha);
                            }else {
                                image.setBackgroundResource(R.mipmap.xianshangrenzheng);
                            }
                            if (dataBean.legal!=null){
                                legal.setText(dataBean.legal+"");
                            }
                            if (dataBean.time!=null){
                                time.setText(dataBean.time+"");
                            }
                            if (dataBean.money!=null){
                                money.setText(dataBean.money+"");
                            }
                            // Numbers are appended in the order mobile1, mobile2, mobile3, and
                            // null or empty ones are skipped, as on the basic page.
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
                            // Used as the conversation title when a chat is started from this
                            // page.
                            if (dataBean.member_name!=null){
                                member_name_str = dataBean.member_name +"";
                            }
                            // The grid is rebuilt only when image2 is set; otherwise it keeps the
                            // adapter onRefresh already emptied.
                            if (bean.data.image2 != null && !bean.data.image2.equals("")) {
                                for (String img : bean.data.image2) {
                                    list.add(img);
                                }
                                adapter();
                            }
                        }
                    }
                }
            }

            // Unlike the basic page, a failure only stops the animation and shows no toast.
            @Override
            public void onFailure(Call<SupplierDetailsBean> call, Throwable t) {
                if (refreshLayout!=null){refreshLayout.finishRefresh();}
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void setSmartRefresh() {
        // Load-more is enabled for short content, but onLoadMore does nothing.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The response appends to list and listPhone, so both are cleared before each
                // request. Without this, each refresh would repeat the images and the numbers.
                // The grid is told, as it shows list.
                list.clear();
                if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
                listPhone.clear();
                http();
            }
        });
        // autoRefresh fires onRefresh, so the page loads its data as soon as the view is created.
        refreshLayout.autoRefresh();
    }

}
