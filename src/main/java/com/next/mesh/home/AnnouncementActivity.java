/*
 * Shows a single list of announcements with pull-to-refresh. `initEventAndData` sets the title,
 * registers the refresh listener and starts an automatic refresh. Each refresh empties the shared
 * list and calls `http`, and a successful response appends the rows and installs a fresh adapter
 * over that list. Load-more only closes its indicator, so every fetch comes from a refresh. The
 * view fields are filled by AnnouncementActivity_ViewBinding before `initEventAndData` uses them.
 */
package com.next.mesh.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.next.mesh.BaseActivity;
import com.next.mesh.R;
import com.next.mesh.bean.AnnouncementBean;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnnouncementActivity extends BaseActivity {
    RecyclerView recyclerView;
    /**
     * The adapter reads this list directly. It is cleared at the start of each refresh and filled
     * from each successful response.
     */
    private List<AnnouncementBean.DataBean.ListBean> list = new ArrayList<>();
    SmartRefreshLayout refreshLayout;
    TextView title;
    @Override
    protected void onViewCreated() {
    }

    @Override
    protected void initEventAndData() {
        title.setText("公告");
        setSmartRefresh();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.black:
                finish();
                break;
        }
    }

    /**
     * Runs after every successful load and replaces both the layout manager and the adapter, with
     * each new adapter wrapping the same `list`. The `"" +` concatenation shows a null title,
     * content or time as the text "null" rather than failing.
     */
    private void adapter() {
        CommonAdapter<AnnouncementBean.DataBean.ListBean> adapter = new CommonAdapter<AnnouncementBean.DataBean.ListBean>(this, R.layout.item_announcement, list) {
            @Override
            protected void convert(ViewHolder holder, AnnouncementBean.DataBean.ListBean itembean, int i) {
                holder.setText(R.id.name, "" + itembean.title);
                holder.setText(R.id.content, "" + itembean.content);
                holder.setText(R.id.time, "" + itembean.time);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void http() {
        Http.getHttpService()
                .message_list()
                .enqueue(new Callback<AnnouncementBean>() {
                    @Override
                    public void onResponse(Call<AnnouncementBean> call, Response<AnnouncementBean> response) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                        // Retrofit gives a null body for a non-2xx status or an unparsable reply.
                        // In that case, or when `data` is null, the list stays as it is (already
                        // emptied by the refresh).
                        AnnouncementBean bean = response.body();
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        // The status code is compared as a string. Any code other than "200"
                        // leaves the list empty after a refresh.
                        if (bean.code.equals("200")) {
                            if (bean.data.list != null) {
                                list.addAll(bean.data.list);
                                adapter();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AnnouncementBean> call, Throwable t) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    //下拉刷新
    private void setSmartRefresh() {
        // Load-more may trigger on a short list, but onLoadMore only closes it, so only a
        // refresh fetches.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and the adapter notified before the request, so old rows
                // vanish right away. This also keeps the RecyclerView from holding positions that
                // are no longer in `list`.
                list.clear();
                if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
                http();
            }
        });
        // `autoRefresh` fires `onRefresh`, and that is how the first load happens.
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.announcement;
    }
}
