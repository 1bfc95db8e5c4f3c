/*
 * Shows a paged list of suppliers for the id passed in the intent, optionally filtered by a search
 * string. initEventAndData reads the extras and calls setSmartRefresh, which installs refresh and
 * load-more callbacks bound to one search string and then starts a refresh. Both callbacks call
 * http, which requests page index, appends the returned rows to the shared list and calls adapter
 * to build or update the RecyclerView. index is shared state: a refresh resets it to 1, and each
 * response that carries a list increments it. The banner link, the empty-state view and taps that
 * open details or the inquiry screen are also handled here.
 */
package com.next.mesh.classification;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.bean.SupplyListBean;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.search.CleanableEditView;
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupplierListActivity extends BaseActivity {


    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView title;
    TextView title2;

    /**
     * Rows from every page loaded so far. The adapter wraps this same list, so it is cleared and
     * appended to rather than replaced.
     */
    private List<SupplyListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Next page to request; 1 means the next response replaces the list. After page 1 returns
     * rows, index becomes 2, so a load-more asks for page 2.
     */
    private int index = 1;
    /**
     * Taken from the intent and sent unchanged with every list request.
     */
    private String id = "";
    LinearLayout zanwushuju;
    CleanableEditView edit_search;
    private String searchStr = "";
    RoundedImageView bannar;
    /**
     * Supplier id from the latest successful response. While it is empty, banner taps do nothing.
     */
    private String link = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_list;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        title.setText("供应商列表");
        title2.setText("一键询价");
        // getStringExtra gives null when the extra is absent. A null searchStr skips the text box
        // and is passed as-is to setSmartRefresh and then to the request.
        id = getIntent().getStringExtra("id");
        searchStr = getIntent().getStringExtra("str");
        // The box is filled only for a nonempty search, so it shows the filter actually in use.
        if (searchStr != null && !searchStr.equals("")) {
            edit_search.setText("" + searchStr);
        }
        setSmartRefresh(searchStr);

        edit_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edit_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                String s = edit_search.getText().toString().trim();
                // The search key only hides the keyboard. The search itself runs on any key-down.
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) edit_search.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Every key-down, typed characters included, replaces the listener and starts a
                // new refresh with the trimmed text, read once the box has taken the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //按下即搜索
                    edit_search.post(new Runnable() {
                        @Override
                        public void run() {
                            setSmartRefresh(edit_search.getText().toString().trim());
                        }
                    });
                    hideSoftKeyBoard(edit_search);
                }


                // Returning false lets the text box still handle the key, so a typed character
                // lands in the box before the posted refresh reads it.
                return false;

            }
        });
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bannar:
                Log.e("link", link);
                // link starts empty and is set only by a 200 response that carries a link, so a
                // tap before that is ignored.
                if (!link.equals("")) {
                    startActivity(new Intent(SupplierListActivity.this, SupplierInformationActivity.class).putExtra("id", "" + link));

                }
                break;
            case R.id.black:
                finish();
                break;
            case R.id.loading:
                // Drops the filter: the empty view is hidden, loading restarts with an empty
                // search, and the box is cleared.
                zanwushuju.setVisibility(View.GONE);
                setSmartRefresh("");
                edit_search.setText("");
                break;
            case R.id.title2:
                // The class_name extra received by this screen is passed on unchanged.
                startActivity(new Intent(SupplierListActivity.this, PostInquiryActivity.class).putExtra("class_name", getIntent().getStringExtra("class_name")));
                break;
        }
    }

    /**
     * Builds the adapter over the shared list on the first page; later pages, which add to that
     * list, only notify it, so the rows and the scroll position stay.
     */
    private void adapter() {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
            return;
        }


        final CommonAdapter adapter = new CommonAdapter<SupplyListBean.DataBean.ListBean>(this, R.layout.item_supplierlist, list) {

            @Override
            protected void convert(ViewHolder viewHolder, SupplyListBean.DataBean.ListBean listBean, int i) {

                TextView title = viewHolder.getConvertView().findViewById(R.id.title);
                // isfirst equal to 1 shows the name in yellow. The else branch sets the normal
                // color back, because row views are reused.
                if (listBean.isfirst == 1) {
                    title.setTextColor(getResources().getColor(R.color.yellow));
                } else {
                    title.setTextColor(getResources().getColor(R.color.color333));
                }
                // Each null field is skipped, leaving whatever text the view already holds.
                if (listBean.name != null) {
                    viewHolder.setText(R.id.title, "" + listBean.name);
                }
                if (listBean.manage_type != null) {
                    viewHolder.setText(R.id.manage_type, "经营模式：" + listBean.manage_type);
                }
                if (listBean.main != null) {
                    viewHolder.setText(R.id.main, "主营产品：" + listBean.main);
                }
                ImageView shidi = viewHolder.getConvertView().findViewById(R.id.shidi);
                ImageView xianshang = viewHolder.getConvertView().findViewById(R.id.xianshang);
                // is_shidi equal to 1 shows both badges; any other value hides shidi and keeps
                // xianshang visible.
                if (listBean.is_shidi == 1) {
                    shidi.setVisibility(View.VISIBLE);
                    xianshang.setVisibility(View.VISIBLE);
                } else {
                    shidi.setVisibility(View.GONE);
                    xianshang.setVisibility(View.VISIBLE);
                }


                // The row's image urls are copied into a new list, and every bind sets a fresh
                // nested adapter over that list with a four-column grid.
                List<String> list_img = new ArrayList<>();
                list_img.clear();
                for (String img :
                        listBean.image) {
                    list_img.add(img);
                }
                Log.e("652", Instance.gson.toJson(list_img));
                RecyclerView recyclerView_img = viewHolder.getConvertView().findViewById(R.id.recyclerView_img);
                CommonAdapter adapter = new CommonAdapter<String>(SupplierListActivity.this, R.layout.item_supplierlist_img_three, list_img) {
                    @Override
                    protected void convert(ViewHolder viewHolder, String s, int i) {
                        RoundedImageView img = viewHolder.getConvertView().findViewById(R.id.image);
                        // Reads by position from list_img, which gives the same value as s.
                        ImageLoader.defaultWith("" + list_img.get(i), img);
                    }
                };
                recyclerView_img.setLayoutManager(new GridLayoutManager(SupplierListActivity.this, 4));
                recyclerView_img.setAdapter(adapter);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only the first page load comes here; the tap listener is added once, so one tap opens one screen.
        boolean first = recyclerView.getAdapter() == null;
        recyclerView.setAdapter(adapter);


        if (first) recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(SupplierListActivity.this,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // An empty token shows the login dialog instead of details. position
                        // indexes list directly, because the adapter's rows are that list.
                        if (ApplicationValues.token.equals("")) {
                            DialogCommon.LoginDialog(SupplierListActivity.this);
                        } else {
                            startActivity(new Intent(SupplierListActivity.this, SupplierInformationActivity.class).putExtra("id", "" + list.get(position).id));
                        }
                    }
                }));
    }


    private void setSmartRefresh(String search) {

        // Load-more can trigger even when the first page does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // Each call replaces the listener, so the search captured here is what every later refresh
        // and load-more sends until the next call.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                http(search);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Only a refresh resets paging. Load-more keeps the index left by the last
                // response.
                index = 1;
                http(search);
            }
        });
        refreshLayout.autoRefresh();
    }

    private void http(String search) {
        // The page number goes out as a string; the token, search and id are sent as they are.
        Http.getHttpService().supply_list("" + index, ApplicationValues.token, search, id).enqueue(new Callback<SupplyListBean>() {
            @Override
            public void onResponse(Call<SupplyListBean> call, Response<SupplyListBean> response) {

                if (refreshLayout != null) {
                    // Both finish calls run, so whichever indicator started, refresh or load-more,
                    // is stopped.
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                Log.e("54578", "" + id);
                SupplyListBean dataBean = response.body();
                if (dataBean != null) {
                    if (dataBean.data != null) {
                        Logger.json(Instance.gson.toJson(dataBean));
                        // On page 1 the old rows are removed before new ones are added. A refresh
                        // that returns a non-200 code or no list therefore leaves the list empty.
                        if (index == 1) {
                            list.clear();
                            if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
                        }

                        // The banner, link and rows are taken only when the code is "200".
                        // Otherwise only the empty-state view is updated.
                        if (dataBean.code.equals("200")) {


                            if (dataBean.data.link != null) {
                                link = "" + dataBean.data.link;
                            }


                            if (dataBean.data.bannar != null) {
                                ImageLoader.defaultWith("" + dataBean.data.bannar, bannar);
                            }

                            if (dataBean.data.list != null) {
                                // index advances only when the response carries a list. For
                                // example, after pages 1 and 2 both return a list, index is 3; an
                                // empty list still moves it on.
                                index++;
                                list.addAll(dataBean.data.list);
                                adapter();
                            }

                        }

                        // The empty-state view tracks the total rows held, not just the rows in
                        // this response.
                        if (list.size() < 1) {
                            zanwushuju.setVisibility(View.VISIBLE);
                        } else {
                            zanwushuju.setVisibility(View.GONE);
                        }
                    }
                }
            }


            @Override
            public void onFailure(Call<SupplyListBean> call, Throwable t) {
                // A failure changes neither list nor index, so the next load-more asks for the
                // same page again.
                ToastUtil.show("网络连接失败");
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

}
