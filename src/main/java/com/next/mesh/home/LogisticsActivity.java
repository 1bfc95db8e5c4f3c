/*
 * Shows a two-pane screen: a left list of categories fetched from the server, and a right pane.
 * For the first category the right pane holds a three-column grid of provinces; for any other it
 * holds a paged list of entries with phone numbers and area labels. Startup loads the categories,
 * highlights row 0 and loads the provinces. A tap on a left row stores its position in
 * setSelectItem and position+1 in type, then fetches the matching right-pane data, while the
 * refresh layout's listener reads type and index to decide whether to just close or to request a
 * page. Every response and failure callback dismisses the progress dialog and ends the refresh and
 * load-more animations; when a body arrives, httpright and http show the empty view if the list
 * they fill is empty.
 */
package com.next.mesh.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.bean.LogisticsLeftBean;
import com.next.mesh.bean.RightBean2;
import com.next.mesh.bean.ShengBean;
import com.next.mesh.http.Http;
import com.next.mesh.search.SearchActivity;
import com.next.mesh.utils.EasyProgressDialog;
import com.next.mesh.utils.Instance;
import com.next.mesh.utils.RecyclerItemClickListener;
import com.next.mesh.utils.SmallUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.utils.Log;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 车辆/物流
 */
public class LogisticsActivity extends BaseActivity {

    /**
     * Assigned from the layout by LogisticsActivity_ViewBinding and set back to null by its
     * unbind(); lvFenleiRight is shared by the province grid and the entries list, and shows
     * whichever adapter was attached last.
     */
    RecyclerView lvFenleiLeft;
    RecyclerView lvFenleiRight;
    TextView title;
    SmartRefreshLayout refreshLayout;
    TextView sheng;
    LinearLayout linear;
    LinearLayout zanwushuju;
    /**
     * Province grid adapter; right() builds a new one over right_list on every successful province
     * response.
     */
    CommonAdapter adapter2;
    /**
     * Entries adapter; right2() builds it only while it is missing or not attached to
     * lvFenleiRight, otherwise it is reused and notified.
     */
    CommonAdapter adapter3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void onViewCreated() {

    }

    /**
     * Position of the highlighted left row, compared in the row binding; it always equals the
     * number in type minus one, e.g. row 2 with type "3".
     */
    int setSelectItem = 0;
    private EasyProgressDialog easyProgressDialog;
    /**
     * Categories; replaced wholesale by each successful category response, never appended to.
     */
    private List<LogisticsLeftBean.DataBean.ListBean> letf_list = new ArrayList<>();
    private List<ShengBean.DataBean.ListBean> right_list = new ArrayList<>();

    private List<String> listImg = new ArrayList<>();
    /**
     * Entries across all loaded pages: a response for page 1 clears it, later pages append to it.
     */
    private List<RightBean2.DataBean.ListBean> right_list2 = new ArrayList<>();

    /**
     * Area labels of the row bound last in right2(); each row gets a new list, so rows do not
     * share labels. It is also cleared on refresh, on load-more and when switching category.
     */
    private List<String> list_lable = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        title.setText("车辆/物流");
        httpletf();
        setSmartRefresh("");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.search://搜索
                startActivity(new Intent(this, SearchActivity.class).putExtra("flag", "wuliu"));
                break;
            case R.id.loading://当没有数据时点击刷新
                zanwushuju.setVisibility(View.GONE);
                // Hides the empty view and goes back to the first row as a tap on it does: the
                // highlight is redrawn and its provinces load again. It registers the refresh
                // listener again; its autoRefresh then fires onRefresh, which for "1" only closes.
                setSelectItem = 0;
                type = "1";
                lvFenleiLeft.getAdapter().notifyDataSetChanged();
                easyProgressDialog.showProgressDlg(R.string.common_loading);
                httpright();
                lvFenleiRight.setBackgroundResource(R.drawable.shape_white);
                sheng.setVisibility(View.VISIBLE);
                linear.setBackgroundResource(R.drawable.shape_white);
                setSmartRefresh("");
                break;
        }
    }

    /**
     * Forwarded to the details screen; only row 0's id and name are ever stored here, at startup
     * and when row 0 is tapped.
     */
    private String left_id = "", letf_name = "";

    private void left() {
        CommonAdapter adapter = new CommonAdapter<LogisticsLeftBean.DataBean.ListBean>(this, R.layout.item_left, letf_list) {
            @Override
            protected void convert(ViewHolder holder, final LogisticsLeftBean.DataBean.ListBean item, final int position) {
                View convertView = holder.getConvertView();
                View viewZoo = convertView.findViewById(R.id.image);
                LinearLayout linear = convertView.findViewById(R.id.linear);
                TextView tv_name = convertView.findViewById(R.id.name);
                if (item.name != null) {
                    tv_name.setText("" + item.name);
                }
                //选中项显示指示view并高亮
                if (setSelectItem == position) {
                    viewZoo.setVisibility(View.VISIBLE);
                    linear.setBackgroundColor(Color.parseColor("#F7F7F7"));
                    tv_name.setTextColor(getResources().getColor(R.color.yellow));
                } else {
                    viewZoo.setVisibility(View.GONE);
                    linear.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    tv_name.setTextColor(getResources().getColor(R.color.color333));
                }
            }

        };
        lvFenleiLeft.setLayoutManager(new LinearLayoutManager(this));
        lvFenleiLeft.setAdapter(adapter);
        //左侧的点击事件
        lvFenleiLeft.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setSelectItem = position;
                // The category type is the 1-based row position as text: row 0 gives "1", row 1
                // gives "2".
                type = (position + 1) + "";
                if (position == 0) {//第一项 加载省
                    easyProgressDialog.showProgressDlg(R.string.common_loading);
                    httpright();
                    left_id = letf_list.get(position).id + "";
                    letf_name = letf_list.get(position).name + "";
                    lvFenleiRight.setBackgroundResource(R.drawable.shape_white);
                    sheng.setVisibility(View.VISIBLE);
                    linear.setBackgroundResource(R.drawable.shape_white);
                    // Rebinding every row clears the old highlight and draws the new one.
                    adapter.notifyDataSetChanged();
                } else {//其他频道 加载物流
                    // Back to page 1, so the response replaces the previous category's entries
                    // rather than appending to them.
                    index = 1;
                    list_lable.clear();
                    easyProgressDialog.showProgressDlg(R.string.common_loading);
                    // The row id is passed as s, which http only logs; the request itself uses
                    // index and the type given here.
                    http((position + 1) + "", letf_list.get(position).id + "");
                    lvFenleiRight.setBackgroundResource(R.color.f7);
                    sheng.setVisibility(View.GONE);
                    linear.setBackgroundResource(R.color.f7);
                    adapter.notifyDataSetChanged();
                }
            }
        }));
    }

    private void right() {
        adapter2 = new CommonAdapter<ShengBean.DataBean.ListBean>(this, R.layout.item_shop_class3, right_list) {
            @Override
            protected void convert(ViewHolder holder, final ShengBean.DataBean.ListBean item, final int position) {
                View convertView = holder.getConvertView();
                TextView name3 = convertView.findViewById(R.id.name3);
                if (item.area_name != null) {
                    name3.setText("" + item.area_name);
                }
                //省被点击了
                name3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is captured at bind time and looked up in right_list when
                        // tapped, so the click reads whatever list the field holds at that moment.
                        startActivity(new Intent(LogisticsActivity.this, LogisticsDetailsActivity.class)
                                .putExtra("id", "" + right_list.get(position).area_id)
                                .putExtra("left_id", left_id)
                                .putExtra("letf_name", letf_name));
                    }
                });
            }
        };

        // Three provinces per row; this also replaces the linear layout manager that the entries
        // list uses.
        lvFenleiRight.setLayoutManager(new GridLayoutManager(this, 3));
        lvFenleiRight.setAdapter(adapter2);
    }

    private void right2() {
        adapter3 = new CommonAdapter<RightBean2.DataBean.ListBean>(this, R.layout.item_logistics, right_list2) {
            @Override
            protected void convert(ViewHolder holder, final RightBean2.DataBean.ListBean item, int position) {
                if (item.name != null) {
                    holder.setText(R.id.name, "" + item.name);
                }
                TextView call = holder.getConvertView().findViewById(R.id.call);
                // A null or empty number blanks the text and drops the listener, so a recycled row
                // cannot dial the number of the row it showed before.
                if (item.mobile != null && !item.mobile.equals("")) {
                    holder.setText(R.id.mobile, "" + item.mobile);
                    call.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SmallUtil.requestCallPermission(LogisticsActivity.this, item.mobile + "");
                        }
                    });
                } else {
                    holder.setText(R.id.mobile, "");
                    call.setOnClickListener(null);
                }
                TextView call2 = holder.getConvertView().findViewById(R.id.call2);
                TextView mobile2 = holder.getConvertView().findViewById(R.id.mobile2);
                // The second number and its call button are shown together only when a second
                // number exists, and are hidden otherwise.
                if (item.mobile2 != null && !item.mobile2.equals("")) {
                    mobile2.setVisibility(View.VISIBLE);
                    call2.setVisibility(View.VISIBLE);
                    holder.setText(R.id.mobile2, "" + item.mobile2);
                    call2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SmallUtil.requestCallPermission(LogisticsActivity.this, item.mobile2 + "");
                        }
                    });
                } else {
                    mobile2.setVisibility(View.GONE);
                    call2.setVisibility(View.GONE);
                }
                if (item.address != null) {
                    holder.setText(R.id.address, "" + item.address);
                }
                // A new list per row, so each row shows only its own areas.
                list_lable = new ArrayList<>();
                // Each string in item.area becomes one label.
                for (String area : item.area) {
                    list_lable.add(area);
                }
                final LabelsView labels = holder.getConvertView().findViewById(R.id.labels);
                //设置标签集合
                labels.setLabels(list_lable, new LabelsView.LabelTextProvider<String>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, String data) {
                        return data;
                    }
                });
                //清除所有选中的标签
                labels.clearAllSelect();
                // Selection is cleared on every bind; the labels then allow one selected label
                // that a second tap does not undo.
                labels.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
            }

        };
        lvFenleiRight.setLayoutManager(new LinearLayoutManager(this));
        lvFenleiRight.setAdapter(adapter3);

    }

    /**
     * Type of the selected left row, 1-based; it starts at "1", so the refresh that
     * setSmartRefresh fires at startup only closes the animation.
     */
    private String type = "1";

    /**
     * 下拉刷新
     */
    private void setSmartRefresh(final String s) {
        //是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        //下拉刷新、上拉加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For "2" and "3" this requests page index. Only a successful response advances
                // index, and only a category switch or a refresh resets it to 1.
                list_lable.clear();
                if (type.equals("1")) {//第一项上拉加载直接关闭
                    refreshlayout.finishLoadMore();
                }
                if (type.equals("2")) {
                    // s is the value captured when the listener was registered, which is "" for
                    // both calls in this class.
                    http("2", s);
                }
                if (type.equals("3")) {
                    http("3", s);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to page 1, so the response replaces the entries instead of appending.
                index = 1;
                list_lable.clear();
                if (type.equals("1")) {//第一项下拉刷新直接关闭
                    refreshlayout.finishRefresh();
                }
                if (type.equals("2")) {
                    http("2", s);
                }
                if (type.equals("3")) {
                    http("3", s);
                }
            }
        });
        // autoRefresh starts the pull-to-refresh animation and calls onRefresh, so for type "2" or
        // "3" page 1 is requested at once.
        refreshLayout.autoRefresh();
    }

    private void httpletf() {
        // Unlike httpright and http, this method shows its own progress dialog.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Call<LogisticsLeftBean> call = Http.getHttpService().traffic_class_list();
        call.enqueue(new Callback<LogisticsLeftBean>() {
            @Override
            public void onResponse(Call<LogisticsLeftBean> call, Response<LogisticsLeftBean> response) {
                easyProgressDialog.dismissProgressDlg();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                LogisticsLeftBean body = response.body();
                if (body != null && body.data != null) {
                    Logger.json(Instance.gson.toJson(body));
                    // A reply with any code other than "200", or without a list, leaves the
                    // categories and the right pane untouched.
                    if (body.code.equals("200") && body.data.list != null) {
                        letf_list = body.data.list;
                        left();
                        // With no categories, no provinces are requested and the right pane stays
                        // as it was.
                        if (letf_list.size() > 0) {
                            httpright();
                            // Row 0 is highlighted by default, so its id and name are stored for
                            // the details screen.
                            left_id = letf_list.get(0).id + "";
                            letf_name = letf_list.get(0).name + "";
                            lvFenleiRight.setBackgroundResource(R.drawable.shape_white);
                            sheng.setVisibility(View.VISIBLE);
                            linear.setBackgroundResource(R.drawable.shape_white);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LogisticsLeftBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void httpright() {
        // Shows no progress dialog itself; the tap handlers open one before calling it, and this
        // callback dismisses it.
        Call<ShengBean> call = Http.getHttpService().traffic_city_list();
        call.enqueue(new Callback<ShengBean>() {
            @Override
            public void onResponse(Call<ShengBean> call, Response<ShengBean> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                easyProgressDialog.dismissProgressDlg();
                ShengBean body = response.body();
                if (body != null && body.data != null) {
                    Logger.json(Instance.gson.toJson(body));
                    if (body.code.equals("200") && body.data.list != null) {
                        right_list = body.data.list;
                        // A new grid adapter is attached over the replaced list, which also swaps
                        // lvFenleiRight away from the entries adapter.
                        right();
                        adapter2.notifyDataSetChanged();
                    }
                    // When the reply is not a 200 with a list, right_list keeps its previous
                    // content and the empty view follows that content.
                    if (right_list.size() < 1) {
                        zanwushuju.setVisibility(View.VISIBLE);
                    } else {
                        zanwushuju.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShengBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Next page of entries to request; it starts at 1 and is advanced only by a successful
     * response.
     */
    private int index = 1;

    private void http(String type, String s) {
        // The type parameter shadows the field of the same name; s appears only in this log.
        Log.e("right-------", type+","+ s);
        // index is sent as text, e.g. page "1" and then "2"; the two middle arguments are always
        // empty here.
        Call<RightBean2> call = Http.getHttpService().traffic_list("" + index, "", "", type);
        call.enqueue(new Callback<RightBean2>() {
            @Override
            public void onResponse(Call<RightBean2> call, Response<RightBean2> response) {
                easyProgressDialog.dismissProgressDlg();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                RightBean2 body = response.body();
                Log.e("right", Instance.gson.toJson(body));
                if (body != null && body.data != null) {
                    Logger.json(Instance.gson.toJson(body));
                    // The page-1 clear happens before the code check, so a page-1 reply without
                    // code "200" leaves the list empty and shows the empty view.
                    if (index == 1) {
                        right_list2.clear();
                        if (adapter3 != null) adapter3.notifyDataSetChanged();
                    }
                    if (body.code.equals("200") && body.data.list != null) {
                        // E.g. with index 1, page 1 is appended and index becomes 2, so the next
                        // load-more asks for page 2.
                        index++;
                        right_list2.addAll(body.data.list);
                        // The entries' adapter is built once; another page only notifies it.
                        if (adapter3 == null || lvFenleiRight.getAdapter() != adapter3) right2();
                        adapter3.notifyDataSetChanged();
                    }
                    if (right_list2.size() < 1) {
                        zanwushuju.setVisibility(View.VISIBLE);
                    } else {
                        zanwushuju.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<RightBean2> call, Throwable t) {
                // A failed call leaves index unchanged, so the next load-more asks for the same
                // page again.
                easyProgressDialog.dismissProgressDlg();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
}
