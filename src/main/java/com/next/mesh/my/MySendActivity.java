/*
 * Shows a paged list of the user's own published entries of three kinds, picked from a bottom
 * popup, and lets each entry be deleted. setSmartRefresh wires pull-to-refresh and load-more to
 * http, which asks my_publish for page index of the current type and appends the reply to list.
 * adapter() builds the row adapter once over that same list and afterwards only notifies it. The
 * fields type, tab and index hold the query state: picking a popup entry or refreshing resets
 * index to 1 and clears list before fetching. A row's delete button calls http_delect, which
 * removes the row locally once the server answers with code 200.
 */
package com.next.mesh.my;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.bean.Bean;
import com.next.mesh.bean.MyPublishBean;
import com.next.mesh.home.ShopDetailsActivity;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.utils.EasyProgressDialog;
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

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySendActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;
    /**
     * Reassigned on every popup row bind, so it holds the title view of the most recently bound
     * row; the popup item click colours this view.
     */
    private TextView textView;
    private EasyProgressDialog easyProgressDialog;
    /**
     * Filled once in initEventAndData; popup position p maps to request type p + 1, so the third
     * entry sends "3".
     */
    private List<String> popList = new ArrayList<>();
    private PopupWindow popupWindow;
    private List<MyPublishBean.DataBean.ListBean> listInquiry = new ArrayList<>();
    @BindView(R.id.loading)
    Button loading;

    /**
     * Type sent to my_publish and my_publish_del as a string from "1" to "3"; "1" also switches
     * rows to the compact layout with no image, count or price.
     */
    private String type = "1";
    /**
     * Sent unchanged as the last my_publish argument and only ever reset to "0".
     */
    private String tab = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysend;
    }

    @Override
    protected void onViewCreated() {
    }

    /**
     * Null until the first page that returns a list, which is why the clearing paths check it
     * before notifying.
     */
    CommonAdapter adapter;
    private List<MyPublishBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1; a page-1 reply replaces list instead of appending, and
     * each page that returns a list advances it by one, so after two loaded pages it is 3.
     */
    private int index = 1;

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        title.setText("我发布的询价");
        loading.setVisibility(View.GONE);

        popList.add("我发布的询价");
        popList.add("我发布的特价");
        popList.add("我发布的库存");
        // Passes the starting type "1", which onRefresh later restores; autoRefresh inside it also
        // starts the first load.
        setSmartRefresh(type);

    }

    /**
     * Bound to the back view and the title by the view binding; tapping the title opens the type
     * popup.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                this.finish();
                break;
            case R.id.title:
                class_pop();
                break;
        }
    }


    /**
     * Built on the first loaded page; later pages only notify it. The adapter wraps the same list
     * instance, so clearing or adding to list changes what it shows.
     */
    private void adapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        // Rows are drawn according to the type at bind time, so after a type change the same
        // adapter redraws its rows in the other layout.
        adapter = new CommonAdapter<MyPublishBean.DataBean.ListBean>(this, R.layout.item_dailay_specials, list) {
            @Override
            protected void convert(ViewHolder holder, final MyPublishBean.DataBean.ListBean item, final int position) {
                ImageView image = holder.getConvertView().findViewById(R.id.image);
                TextView num = holder.getConvertView().findViewById(R.id.num);
                LinearLayout line_price = holder.getConvertView().findViewById(R.id.linear_price);
                // Type "1" rows show only name and time, hide image, count and price, and get no
                // click to the detail screen.
                if (type.equals("1")) {
                    holder.setText(R.id.name, item.name + "");
                    image.setVisibility(View.GONE);
                    holder.setText(R.id.intro, item.time + "");
                    num.setVisibility(View.GONE);
                    line_price.setVisibility(View.GONE);
                    ImageView diss = holder.getConvertView().findViewById(R.id.diss);

                    diss.setVisibility(View.VISIBLE);
                    diss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // position is the one captured when this row was bound; http_delect
                            // removes that index from list after the server confirms.
                            http_delect(item.id + "", position);
                        }
                    });

                } else {
                    ImageLoader.defaultWith(item.image, image);
                    ImageView diss = holder.getConvertView().findViewById(R.id.diss);
                    diss.setVisibility(View.VISIBLE);
                    diss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            http_delect(item.id + "", position);
                        }
                    });

                    // Null fields are skipped rather than written out as the text null.
                    if (item.name != null) {
                        holder.setText(R.id.name, item.name + "");
                    }
                    if (item.intro != null) {
                        holder.setText(R.id.intro, "规格：" + item.intro + "");
                    }
                    if (item.num != null) {
                        num.setText("数量：" + item.num + "");
                    }
                    if (item.price != null) {
                        holder.setText(R.id.price, item.price + "");
                    }

                    LinearLayout linear = holder.getConvertView().findViewById(R.id.linear);
                    linear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The detail screen receives the entry id as a string extra named id.
                            startActivity(new Intent(MySendActivity.this, ShopDetailsActivity.class).putExtra("id", item.id + ""));
                        }
                    });
                }
            }

        };


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    private void class_pop() {
        View view = View.inflate(this, R.layout.class_pop2, null);
        // Full width, content height, shown at the bottom; the transparent background together
        // with outside touch lets a tap outside close it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to half opacity while the popup is open; the dismiss listener restores
        // full opacity, so any way of closing the popup undoes the dimming.
        lp.alpha = 0.5f;  //0.0-1.0
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;  //0.0-1.0
                getWindow().setAttributes(lp);
            }
        });
        //设置弹出窗体的动画效果
        popupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        RecyclerView popRecyclerView = view.findViewById(R.id.recyclerView);
        CommonAdapter popAdapter = new CommonAdapter<String>(this, R.layout.item_class_pop, popList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                View view = holder.getConvertView().findViewById(R.id.view);
                // The separator view is hidden on the first row only.
                if (position == 0) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                textView = holder.getConvertView().findViewById(R.id.title);
                textView.setText(popList.get(position));
            }

        };
        popRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        popRecyclerView.setAdapter(popAdapter);
        popRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 gives type "1", position 2 gives "3".
                type = position + 1 + "";
                textView.setTextColor(getResources().getColor(R.color.blue));
                title.setText(popList.get(position));
                zanwushuju.setVisibility(View.GONE);
                zanwushuju.setVisibility(View.GONE);
                // Clearing and notifying before the request empties the screen at once, and index
                // back at 1 makes http replace rather than append.
                list.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                tab = "0";
                index = 1;
                easyProgressDialog.showProgressDlg(R.string.common_loading);
                http(type);
                popupWindow.dismiss();
            }
        }));
    }

    /**
     * The argument picks the type sent while the page comes from index; both callbacks stop the
     * refresh and load-more indicators and hide the progress dialog whether or not data arrived.
     */
    private void http(String type) {
        Http.getHttpService()
                .my_publish(ApplicationValues.token, type, index + "", tab)
                .enqueue(new Callback<MyPublishBean>() {
                    @Override
                    public void onResponse(Call<MyPublishBean> call, Response<MyPublishBean> response) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                        easyProgressDialog.dismissProgressDlg();
                        MyPublishBean bean = response.body();
                        if (bean != null && bean.data != null) {
                            Logger.json(Instance.gson.toJson(bean));
                            // This clear happens before the code check, so a page-1 reply carrying
                            // data with a non-200 code leaves the list empty.
                            if (index == 1) {
                                list.clear();
                            }
                            if (bean.code.equals("200")) {
                                if (bean.data.list != null) {
                                    index = index + 1;
                                    list.addAll(bean.data.list);
                                    adapter();
                                    // The empty-state view appears only when list is still empty
                                    // after appending; non-200 or null-list replies leave it as it
                                    // was.
                                    if (list.size() < 1) {
                                        zanwushuju.setVisibility(View.VISIBLE);
                                    } else {
                                        zanwushuju.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MyPublishBean> call, Throwable t) {
                        ToastUtil.show("网络连接失败");
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                        easyProgressDialog.dismissProgressDlg();
                    }
                });
    }

    /**
     * The parameter is the starting type captured for onRefresh, separate from the field of the
     * same name that onLoadMore reads.
     */
    private void setSmartRefresh(final String type) {

        // Load-more may fire even when the rows do not fill the screen, so a short first page can
        // still lead to a request for page 2.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reads the field, so load-more continues whichever type is currently selected,
                // with index already advanced past the last loaded page.
                http(MySendActivity.this.type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                list.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                // refreshing returns to the first tab
                MySendActivity.this.type = type;
                title.setText("我发布的询价");
                http(type);
            }
        });
        //触发自动刷新
        refreshLayout.autoRefresh();
    }

    /**
     * Deletes through askprice_del and, on code 200, removes the row at posion from listInquiry.
     */
    private void http_xunjia(String id, final int posion) {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService()
                .askprice_del(id)
                .enqueue(new Callback<Bean>() {
                    @Override
                    public void onResponse(Call<Bean> call, Response<Bean> response) {
                        easyProgressDialog.dismissProgressDlg();
                        Bean bean = response.body();
                        if (bean != null && bean.data != null) {
                            Logger.json(Instance.gson.toJson(bean));
                            if (bean.code.equals("200")) {
                                ToastUtil.show(bean.msg + "");
                                listInquiry.remove(posion);
                                inquiryAdapter.notifyItemRemoved(posion);
                                inquiryAdapter.notifyItemRangeChanged(posion, list.size() - posion);
                            }
                        }
                    }


                    @Override
                    public void onFailure(Call<Bean> call, Throwable t) {
                        easyProgressDialog.dismissProgressDlg();
                        ToastUtil.show("网络连接失败");
                    }
                });
    }
    CommonAdapter inquiryAdapter;

    /**
     * Sends the entry id with the current type; on code 200 it removes the row at posion and
     * notifies the range after it, so later rows rebind and their delete buttons capture their
     * shifted positions.
     */
    private void http_delect(String id, final int posion) {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService()
                .my_publish_del(id, type)
                .enqueue(new Callback<Bean>() {
                    @Override
                    public void onResponse(Call<Bean> call, Response<Bean> response) {
                        easyProgressDialog.dismissProgressDlg();
                        Bean bean = response.body();
                        if (bean != null && bean.data != null) {
                            Logger.json(Instance.gson.toJson(bean));
                            if (bean.code.equals("200")) {
                                ToastUtil.show(bean.msg + "");
                                list.remove(posion);
                                adapter.notifyItemRemoved(posion);
                                adapter.notifyItemRangeChanged(posion, list.size() - posion);
                            }
                        }
                    }


                    @Override
                    public void onFailure(Call<Bean> call, Throwable t) {
                        easyProgressDialog.dismissProgressDlg();
                        ToastUtil.show("网络连接失败");
                    }
                });
    }

}
