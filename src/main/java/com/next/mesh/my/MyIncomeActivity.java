/*
 * Shows the user's income records page by page in a pull-to-refresh list, together with a total.
 * SmartRefreshLayout drives loading: refresh resets index to 1, and load-more reuses the current
 * index. http advances index after each page that returns a list. The list is shared with the
 * adapter by reference and is only cleared or appended to in place, which keeps the adapter in
 * step. The empty view appears whenever the list ends up empty, and tapping its loading view
 * restarts the refresh.
 */
package com.next.mesh.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.bean.MoneyChangeBean;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.utils.Instance;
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

/*
* 我的收益
* */
public class MyIncomeActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;
    @BindView(R.id.allmoney)
    TextView allmoney;

    private List<MoneyChangeBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1. For example, a refresh requests page 1, a successful
     * reply with a list moves index to 2, and the next load-more asks for page 2.
     */
    private int index = 1;

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_income;
    }

    @Override
    protected void initEventAndData() {
        title.setText("我的收益");
        setSmartRefresh();
    }

    @OnClick({R.id.black, R.id.loading})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.loading:
                // Hides the empty view and re-runs setSmartRefresh, which replaces the listener
                // and triggers another automatic refresh.
                zanwushuju.setVisibility(View.GONE);
                setSmartRefresh();
                break;
        }
    }

    /**
     * Creates the adapter on first use around the shared list; later calls only notify it. For
     * this to work, the list field must never be replaced by a new object.
     */
    private void adapter() {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
        CommonAdapter adapter = new CommonAdapter<MoneyChangeBean.DataBean.ListBean>(this, R.layout.item_myincome, list) {
            @Override
            protected void convert(ViewHolder holder, MoneyChangeBean.DataBean.ListBean listBean, int position) {
                // Each row shows the money with a leading plus sign and the time as text.
                holder.setText(R.id.money, "+"+listBean.money);
                holder.setText(R.id.time, "" + listBean.time);

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void http() {
        Http.getHttpService().moneychange(ApplicationValues.token, "" + index).enqueue(new Callback<MoneyChangeBean>() {
            @Override
            public void onResponse(Call<MoneyChangeBean> call, Response<MoneyChangeBean> response) {
                // Both finishing calls run on every reply, so the header and footer stop spinning
                // whichever gesture started the request. The null check covers replies that arrive
                // after the views are unbound.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                MoneyChangeBean bean = response.body();
                if (bean == null || bean.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                // On page 1 the old rows are dropped before the code is checked, so a failed
                // refresh also empties the list.
                if (index == 1) {
                    list.clear();
                    if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
                }
                if (bean.code.equals("200")) {
                    if (bean.data.list != null) {
                        // index advances only when a list came back, even an empty one. A missing
                        // list leaves the same page to be requested again.
                        index = index + 1;
                        list.addAll(bean.data.list);
                        // The adapter is set on the first page and notified on later ones.
                        adapter();
                    }
                    // The total is taken from whichever page arrived last.
                    if (bean.data.allmoney != null) {
                        allmoney.setText(""+bean.data.allmoney);
                    }
                }

                // Checked on every reply with a body, so a refresh that brings back nothing shows
                // the empty view.
                if (list.size() < 1) {
                    zanwushuju.setVisibility(View.VISIBLE);
                } else {
                    zanwushuju.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<MoneyChangeBean> call, Throwable t) {
                // Failures only stop the animations. index and the rows stay as they were, so the
                // next load-more retries the same page.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void setSmartRefresh() {
        //上拉加载更多监听
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index = 1;
                http();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                http();
            }
        });
        // autoRefresh shows the header and calls onRefresh, which sets index to 1 and fetches the
        // first page.
        refreshLayout.autoRefresh();
    }


}
