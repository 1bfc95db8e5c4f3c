/*
 * Shows a paged, searchable list of contact entries from a remote service, each row with a name,
 * one or two phone numbers with dial buttons, an address and area labels. initEventAndData reads
 * the starting filters from the intent and passes them to setSmartRefresh. setSmartRefresh
 * installs refresh and load-more handlers bound to those filters, then starts a refresh. Each
 * handler calls http, which requests page index and appends the results to the shared list. The
 * list, index and adapter fields are shared by the search box, the click handler and the response
 * callback, and index holds the next page to ask for.
 */
package com.next.mesh.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.bean.RightBean2;
import com.next.mesh.http.Http;
import com.next.mesh.search.CleanableEditView;
import com.next.mesh.utils.Instance;
import com.next.mesh.utils.SmallUtil;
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
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogisticsDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;
    @BindView(R.id.edit_search)
    CleanableEditView edit_search;



    /**
     * Rows shown by the adapter. The list is cleared when a page-1 response arrives and appended
     * to for each later page.
     */
    private List<RightBean2.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Null until the first successful page with a list arrives; http then creates it through
     * adapter() and afterwards only notifies it.
     */
    private CommonAdapter adapter;
    /**
     * Next page number to request. Refresh resets it to 1, and only a 200 response carrying a list
     * adds one, so after a good first page load-more asks for page 2.
     */
    private int index = 1;

    private String ID = "";

    private String search = "";

    private String left_id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_details;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        title.setText(getIntent().getStringExtra("letf_name"));
        // The three filter extras supply the id, search text and left_id for the first request; an
        // absent extra gives null, which is passed on as is.
        ID = getIntent().getStringExtra("id");
        search = getIntent().getStringExtra("str");
        left_id = getIntent().getStringExtra("left_id");
        edit_search.setText(search);
        setSmartRefresh(left_id,search,ID);
        Log.e("9654",ID+","+left_id);
        edit_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edit_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Read on every key event, before the view itself handles that key.
                String sousuo = edit_search.getText().toString().trim();
                //用于监听手机键盘上的搜索按钮
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    // 先隐藏键盘
                    ((InputMethodManager) edit_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    edit_search.getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // This runs on the key-down of the search key or of Enter (the keyboard's search
                // action). It restarts at page 1 with the box text. Returning false lets the view
                // still handle the key, so typing keeps working.
                if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)) {//KeyEvent.ACTION_UP松开，ACION_DOWN 按下
                    index = 1;
                    // A typed search drops the intent's id and left_id and filters on the text
                    // alone. setSmartRefresh replaces the handlers, so later load-more pages keep
                    // using this text.
                    setSmartRefresh("",sousuo,"");
                    hideSoftKeyBoard(edit_search);
                }

                return false;
            }
    });
}

    @OnClick({R.id.black, R.id.loading})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.loading:
                zanwushuju.setVisibility(View.GONE);
                // Clears all three filters and reloads. autoRefresh runs onRefresh, which sets
                // index back to 1. Emptying the box afterwards does not affect the request,
                // because its filters are already fixed as empty strings.
                setSmartRefresh("","","");
                edit_search.setText("");

                break;
        }
    }


    /**
     * Builds the adapter over the shared list and attaches it. It is called for the first page
     * that arrives; later pages only notify it.
     */
    private void adapter() {
        // The adapter is given the field list itself, so clear/addAll on that list followed by
        // notifyDataSetChanged changes what is shown.
        adapter = new CommonAdapter<RightBean2.DataBean.ListBean>(this, R.layout.item_logistics, list) {
            @Override
            protected void convert(ViewHolder holder, final RightBean2.DataBean.ListBean item, int i) {


                // A null name or address leaves that text view unchanged.
                if (item.name!=null){
                    holder.setText(R.id.name, item.name + "");
                }

                TextView call = holder.getConvertView().findViewById(R.id.call);

                // The dial button gets its listener only when a mobile number is present, else it
                // is hidden. The number is taken from this item.
                if (item.mobile!=null){
                    call.setVisibility(View.VISIBLE);
                    holder.setText(R.id.mobile, item.mobile + "");

                    call.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SmallUtil.requestCallPermission(LogisticsDetailsActivity.this, item.mobile + "");
                        }
                    });

                }else {
                    call.setVisibility(View.GONE);
                    holder.setText(R.id.mobile, "");
                }

                TextView call2 = holder.getConvertView().findViewById(R.id.call2);
                TextView mobile2 = holder.getConvertView().findViewById(R.id.mobile2);
                // The second number counts as missing when it is null or empty, and both its text
                // and its dial button are then hidden; the first number is checked only for null.
                if (item.mobile2==null||item.mobile2.equals("")){
                    mobile2.setVisibility(View.GONE);
                    call2.setVisibility(View.GONE);
                }else {
                    mobile2.setVisibility(View.VISIBLE);
                    call2.setVisibility(View.VISIBLE);
                    holder.setText(R.id.mobile2, item.mobile2 + "");

                    call2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SmallUtil.requestCallPermission(LogisticsDetailsActivity.this, item.mobile2 + "");
                        }
                    });

                }


                if (item.address!=null){
                    holder.setText(R.id.address, item.address + "");
                }

                // This local list shadows the field list. It is rebuilt from item.area on every
                // bind, one label per area string.
                List list = new ArrayList();
                list.clear();
                for (String data: item.area){
                    list.add(data);
                }

                LabelsView labels = holder.getConvertView().findViewById(R.id.labels);
                labels.setLabels( list, new LabelsView.LabelTextProvider<String>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, String data) {
                        return data;
                    }

                });
                // Labels start with nothing selected; SINGLE_IRREVOCABLY allows one label to be
                // selected and not deselected by tapping it again.
                labels.clearAllSelect();
                labels.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //初始化适配器内容
        recyclerView.setAdapter(adapter);
    }



    /**
     * Installs the refresh/load-more listener with these three filters captured, replacing any
     * earlier listener, then starts a refresh. Load-more is allowed even when the rows don't fill
     * the screen.
     */
    private void setSmartRefresh(String left_id, String search,String id) {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                http(left_id, search,id);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more keeps the current index, while refresh restarts at 1. For example,
                // after pages 1 and 2 index is 3, and a refresh sends "1" again.
                index = 1;
                http(left_id, search,id);
            }
        });
        refreshLayout.autoRefresh();
    }


    /**
     * The service receives page, id, search and left_id in that order, with the page as text, e.g. "2".
     */
    private void http(final String left_id, String search,String id) {
        Log.e("623135",index+","+id+","+search+","+left_id+",");
        Http.getHttpService().traffic_list(index+"", id, search, left_id)
                .enqueue(new Callback<RightBean2>() {
                    @Override
                    public void onResponse(Call<RightBean2> call, Response<RightBean2> response) {
                        // Both loading states end before the body is examined, so the layout stops
                        // spinning whether or not the reply is usable.
                        if (refreshLayout!=null){
                            refreshLayout.finishRefresh();
                        }

                        refreshLayout.finishLoadMore();
                        final RightBean2 bean = response.body();

                        // A missing body or data leaves list, index and the empty view unchanged.
                        if (bean != null && bean.data != null) {

                            Logger.json(Instance.gson.toJson(bean));
                            // Page 1 clears the old rows even when the code is not "200", so a
                            // page-1 reply with another code leaves the list empty.
                            if (index==1){
                                list.clear();
                                if (adapter!=null) adapter.notifyDataSetChanged();
                            }

                            // Only a "200" code with a non-null list advances index; otherwise the
                            // next load-more asks for the same page again.
                            if (bean.code.equals("200")) {
                                if (bean.data.list != null) {
                                    index++;
                                    list.addAll(bean.data.list);
                                    if (adapter==null) adapter(); else adapter.notifyDataSetChanged();
                                }
                            }

                            // The empty-state view follows the list size after this response; a
                            // page-1 reply with an empty list, for example, shows it.
                            if (list.size()<1){
                                zanwushuju.setVisibility(View.VISIBLE);
                            }else {
                                zanwushuju.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RightBean2> call, Throwable t) {

                        // Failure shows a toast and stops the spinners but keeps list and index,
                        // so a retry requests the same page.
                        ToastUtil.show("网络连接失败");
                        if (refreshLayout!=null){
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
