/*
 * Paged, searchable goods list for one of two modes. The mode is chosen by the "flag" extra, and
 * `flag` maps to type "1" or "2" in `setSmartRefresh`. Each call to `setSmartRefresh` re-registers
 * the refresh and load-more listener with that type and triggers a refresh. `http` then fetches
 * page `index` with the current `search` text, appends the rows and advances `index`. The publish
 * button first asks the server for the user's identity, then either shows an upgrade dialog or
 * opens the publish screen. The search key, the retry view and every `onResume` all restart the
 * list from page 1.
 */
package com.next.mesh.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.next.mesh.bean.GoodsListBean;
import com.next.mesh.bean.IdentityBean;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.search.CleanableEditView;
import com.next.mesh.utils.BigSmall;
import com.next.mesh.utils.DialogCommon;
import com.next.mesh.utils.EasyProgressDialog;
import com.next.mesh.utils.ImageLoader;
import com.next.mesh.utils.Instance;
import com.next.mesh.utils.RecyclerItemClickListener;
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

public class DailySpecialsActivity extends BaseActivity {
    TextView title;
    RecyclerView recyclerView;
    private List<GoodsListBean.DataBean.ListBean> list = new ArrayList<>();
    SmartRefreshLayout refreshLayout;
    /**
     * Comes from the "flag" extra and serves as both the title and the mode selector. `onResume`
     * calls `flag.equals`, so the extra must be present.
     */
    private String flag = "";
    /**
     * The next page to request, counted from 1. For example, a refresh sets it to 1; a successful
     * page-1 response raises it to 2, and the next load-more then asks for page 2.
     */
    private int index = 1;
    CleanableEditView edit_search;
    /**
     * Starts as the "str" extra and is replaced by the trimmed text of the box when a search is
     * submitted. It is sent with every page request.
     */
    private String search = "";
    private EasyProgressDialog easyProgressDialog;
    ImageView fabu;
    /**
     * Empty-state view. It is shown when `list` is empty after a response and hidden by a tap on
     * `loading`.
     */
    LinearLayout zanwushuju;

    @Override
    protected void onViewCreated() {
    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        flag = getIntent().getStringExtra("flag");
        search = getIntent().getStringExtra("str");
        title.setText(flag);
        BigSmall.bigsmall(fabu);
        edit_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The key-down of search or Enter (the keyboard's search action) takes the trimmed text and
        // restarts the list for the current mode. Only KEYCODE_SEARCH also hides the keyboard first.
        edit_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                String search_str = edit_search.getText().toString().trim();
                // Only `KEYCODE_SEARCH` hides the keyboard here, and it does so on both key-down
                // and key-up because no action is checked yet.
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) edit_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    search = search_str;
                    // A flag that matches neither label updates `search` but reloads nothing.
                    if (flag.equals("天天特价")) {
                        setSmartRefresh("1");
                    }
                    if (flag.equals("库存丝网")){
                        setSmartRefresh("2");
                    }
                    hideSoftKeyBoard(edit_search);
                }
                // Returning false leaves the key unconsumed, so the edit text still handles it
                // normally.
                return false;
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.fabu:
                // Publishing requires a supplier account, so the tap starts an identity request
                // instead of opening the publish screen directly.
                httpIdentity();
                break;
            // Retry from the empty state: it hides the placeholder and restarts the current mode
            // from page 1.
            case R.id.loading:
                zanwushuju.setVisibility(View.GONE);
                if (flag.equals("天天特价")){
                    setSmartRefresh("1");
                }
                if (flag.equals("库存丝网")){
                    setSmartRefresh("2");
                }
                break;
        }
    }

    private void httpIdentity() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService()
                .identity(ApplicationValues.token)
                .enqueue(new Callback<IdentityBean>() {
                    @Override
                    public void onResponse(Call<IdentityBean> call, Response<IdentityBean> response) {
                        easyProgressDialog.dismissProgressDlg();
                        IdentityBean bean = response.body();
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")) {
                            // Concatenation turns a null `is_supply` into "null", which is not
                            // "0", so that case opens the publish screen. Only "0" shows the
                            // upgrade dialog.
                            String is_shop = bean.data.is_shop + "";
                            String is_supply = "" + bean.data.is_supply;
                            if (is_supply != null) {
                                if (is_supply.equals("0")) {
                                    DialogCommon.UpgradeSupplierDialog(DailySpecialsActivity.this);
                                } else {
                                    // Passes `flag` on so the publish screen knows which mode it
                                    // is posting to.
                                    startActivity(new Intent(DailySpecialsActivity.this, DailySpecialsSendActivity.class).putExtra("flag", flag));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<IdentityBean> call, Throwable t) {
                        easyProgressDialog.dismissProgressDlg();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the activity comes to the front, including right after creation and on
        // return from the publish or detail screens. Each time, it reloads from page 1.
        if (flag.equals("天天特价")) {
            setSmartRefresh("1");
        }
        if (flag.equals("库存丝网")) {
            setSmartRefresh("2");
        }
    }

    /**
     * Built for the first page over the shared list; later pages only notify it. Each text or image
     * is set only when its field is non-null.
     */
    private void adapter() {
        CommonAdapter<GoodsListBean.DataBean.ListBean> adapter = new CommonAdapter<GoodsListBean.DataBean.ListBean>(this, R.layout.item_dailay_specials, list) {
            @Override
            protected void convert(ViewHolder holder, GoodsListBean.DataBean.ListBean itembean, int i) {
                // The image view is looked up directly because `ImageLoader` loads into a view
                // rather than through the holder.
                RoundedImageView image = holder.getConvertView().findViewById(R.id.image);
                if (itembean.name != null) {
                    holder.setText(R.id.name, "" + itembean.name);
                }
                if (itembean.image != null) {
                    ImageLoader.defaultWith("" + itembean.image, image);
                }
                if (itembean.price != null) {
                    holder.setText(R.id.price, "" + itembean.price);
                }
                if (itembean.time != null) {
                    holder.setText(R.id.time, "" + itembean.time);
                }
                if (itembean.num != null) {
                    holder.setText(R.id.num, "数量：" + itembean.num);
                }
                if (itembean.intro != null) {
                    holder.setText(R.id.intro, "规格：" + itembean.intro);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The tap listener is added with the first adapter only, so one tap opens one screen.
        boolean first = recyclerView.getAdapter() == null;
        recyclerView.setAdapter(adapter);
        if (first) recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An empty token means the user is not logged in, so the tap shows the login
                // dialog instead of opening details.
                if (ApplicationValues.token.equals("")) {
                    DialogCommon.LoginDialog(DailySpecialsActivity.this);
                    return;
                }
                // `position` indexes the shared `list`, so it matches the adapter's rows only
                // while the list and the adapter stay in step.
                startActivity(new Intent(DailySpecialsActivity.this, ShopDetailsActivity.class).putExtra("id", list.get(position).id + ""));
            }
        }));
    }

    //下拉刷新
    private void setSmartRefresh(final String stype) {
        // Allows load-more even when the rows do not fill the screen, so a short first page can
        // still ask for page 2.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // Each call replaces the previous listener, so later fetches use the latest `stype`.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                http(stype);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1, and the response handler clears the old rows
                // when it sees `index` equal to 1.
                index = 1;
                http(stype);
            }
        });
        refreshLayout.autoRefresh();
    }

    //type：1天天特价2库存丝网
    private void http(String stype) {
        // Sends the page number as a string, together with the token, the current search text and
        // the mode type.
        Http.getHttpService()
                .goods_list(index + "", ApplicationValues.token, search, stype)
                .enqueue(new Callback<GoodsListBean>() {
                    @Override
                    public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                        GoodsListBean bean = response.body();
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        // The clear happens before the status check. As a result, a page-1
                        // response with a non-"200" code leaves the list empty and shows the
                        // placeholder.
                        if (index == 1) {
                            list.clear();
                            if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        if (bean.code.equals("200")) {
                            if (bean.data.list != null) {
                                // `index` advances whenever a non-null list arrives, even an empty
                                // one. After an empty page 3, for example, the next load-more asks
                                // for page 4.
                                index++;
                                list.addAll(bean.data.list);
                                // The adapter is built only on the first data; after that the
                                // existing adapter is just notified.
                                if (recyclerView.getAdapter() == null) adapter(); else recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        }
                        if (list.size() < 1) {
                            zanwushuju.setVisibility(View.VISIBLE);
                        } else {
                            zanwushuju.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<GoodsListBean> call, Throwable t) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // A failed request leaves `index` unchanged, so the next load-more asks
                        // for the same page again.
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_specials;
    }
}
