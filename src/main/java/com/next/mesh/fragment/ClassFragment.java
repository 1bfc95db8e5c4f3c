/*
 * Shows a two-pane category browser: a left list of top-level categories and a right list of that
 * category's groups, each group holding a three-column grid of items. One network request, started
 * by the pull-to-refresh, fills both panes. The response replaces letf_list, rebuilds the left
 * adapter and puts the first category's groups on the right. Tapping an item opens
 * SupplierListActivity with its id and a combined name. The fields setSelectItem (highlighted left
 * row), flag (whether a pull re-requests) and one (selected category name) are shared by the
 * refresh listener, the tap handlers and the adapters.
 */
package com.next.mesh.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.next.mesh.R;
import com.next.mesh.bean.ThreeClassListBean;
import com.next.mesh.classification.SupplierListActivity;
import com.next.mesh.http.Http;
import com.next.mesh.search.SearchActivity;
import com.next.mesh.utils.BaseFragment;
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

public class ClassFragment extends BaseFragment {

    RecyclerView lvFenleiLeft;
    RecyclerView lvFenleiRight;

    ImageView black;
    TextView title;
    SmartRefreshLayout refreshLayout;
    private CommonAdapter adapter1;
    CommonAdapter adapter2;
    /**
     * Index of the highlighted left row; the left adapter compares each bound position to it, and
     * a refresh with flag 0 resets it to 0 to match the first category shown on the right.
     */
    int setSelectItem = 0;
    // 0 when the first left item is selected, 1 otherwise
    int flag = 0;
    /**
     * Shown when a tapped category has no groups; hidden by a retry tap or by tapping a category
     * that has groups.
     */
    LinearLayout zanwushuju;

    private List<ThreeClassListBean.DataBean.ListBean> letf_list = new ArrayList<>();
    private List<ThreeClassListBean.DataBean.ListBean.List2Bean> right_list = new ArrayList<>();
    /**
     * Overwritten each time a right row with items is bound, so it holds the item list of the row
     * bound last.
     */
    private List<ThreeClassListBean.DataBean.ListBean.List2Bean.List3Bean> listImg = new ArrayList<>();
    /**
     * Name of the selected left category; it becomes the first word of the class_name extra sent
     * with an item tap.
     */
    private String one = "";

    public ClassFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.classfragment, container, false);
        // Binding must come before the lines below, because black, title, lvFenleiRight and
        // refreshLayout are only assigned here.
        ButterKnife.bind(this, view);
        black.setVisibility(View.GONE);
        title.setText("分类");
        lvFenleiRight.setBackgroundResource(R.drawable.shape_white);
        setSmartRefresh();
        return view;
    }

    private void setSmartRefresh() {
        // No paging exists, so onLoadMore just closes both indicators at once.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // flag is 1 after tapping any left row but the first, so a pull then only closes
                // the indicators and the current panes stay as they are.
                if (flag == 0) {
                    setSelectItem = 0;
                    httpthreeclass();
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // Calls onRefresh, which starts the first load; the retry tap calls this method again,
        // which replaces the listener and refreshes once more.
        refreshLayout.autoRefresh();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loading:
                zanwushuju.setVisibility(View.GONE);
                // notifyDataSetChanged here redraws the left highlights before the new load
                // arrives.
                flag = 0; // onRefresh sends the request only with flag 0
                adapter1.notifyDataSetChanged();
                setSmartRefresh();
                break;
            case R.id.search:
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("flag", "home"));
                break;
        }
    }

    private void left() {
        // Rebuilt on every successful load so it wraps the latest letf_list.
        adapter1 = new CommonAdapter<ThreeClassListBean.DataBean.ListBean>(getActivity(), R.layout.item_left, letf_list) {
            @Override
            protected void convert(ViewHolder holder, ThreeClassListBean.DataBean.ListBean item, int position) {
                View convertView = holder.getConvertView();
                View image = convertView.findViewById(R.id.image);
                LinearLayout linear = convertView.findViewById(R.id.linear);
                TextView name = convertView.findViewById(R.id.name);
                if (item.name != null) {
                    name.setText(item.name + "");
                }
                // Both branches set every property because rows are recycled: with setSelectItem
                // 2, row 2 shows the marker image, the grey background and yellow text, while a
                // reused row from index 0 is reset to white and the default text color.
                if (setSelectItem == position) {
                    image.setVisibility(View.VISIBLE);
                    linear.setBackgroundColor(Color.parseColor("#F7F7F7"));
                    name.setTextColor(getResources().getColor(R.color.yellow));
                } else {
                    image.setVisibility(View.GONE);
                    linear.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    name.setTextColor(getResources().getColor(R.color.color333));
                }
            }
        };

        lvFenleiLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Every load comes here; the tap listener is added on the first only, so one tap runs once.
        boolean first = lvFenleiLeft.getAdapter() == null;
        lvFenleiLeft.setAdapter(adapter1);
        if (first) lvFenleiLeft.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // flag records whether the first row (0) or another row (1) was tapped, and that
                // decides what a later pull does.
                if (letf_list.size() > 0) {
                    if (position == 0) {
                        flag = 0;
                    } else {
                        flag = 1;
                    }
                }

                // A category with no groups (null or empty) shows zanwushuju and moves the
                // highlight, but the right pane is not rebuilt and keeps the previous category's
                // groups.
                if (letf_list.get(position).list2 != null && !letf_list.get(position).list2.isEmpty()) {
                    // Only the reference is taken; right() then builds a new adapter over this
                    // list.
                    right_list = letf_list.get(position).list2;
                    zanwushuju.setVisibility(View.GONE);
                    setSelectItem = position;
                    adapter1.notifyDataSetChanged();
                    one = letf_list.get(position).name + "";
                    right();
                } else {
                    zanwushuju.setVisibility(View.VISIBLE);
                    setSelectItem = position;
                    adapter1.notifyDataSetChanged();
                }
            }
        }));
    }

    private void right() {

        adapter2 = new CommonAdapter<ThreeClassListBean.DataBean.ListBean.List2Bean>(getActivity(), R.layout.item_right, right_list) {
            @Override
            protected void convert(ViewHolder holder, final ThreeClassListBean.DataBean.ListBean.List2Bean item_class, int position) {
                // Each group row holds its own nested RecyclerView for its items.
                RecyclerView recyclerView = holder.getConvertView().findViewById(R.id.recyclerView);
                if (item_class.name != null) {
                    holder.setText(R.id.name, item_class.name + "");
                }
                if (item_class.list3 != null && item_class.list3.size() > 0) {
                    listImg = item_class.list3;
                    // A new adapter is made for every bind, so a recycled row always shows the
                    // list3 of the group it is bound to now.
                    CommonAdapter adapter3 = new CommonAdapter<ThreeClassListBean.DataBean.ListBean.List2Bean.List3Bean>(getActivity(), R.layout.item_class_img, listImg) {
                        @Override
                        protected void convert(ViewHolder holder, final ThreeClassListBean.DataBean.ListBean.List2Bean.List3Bean item_class_img, int position) {
                            if (item_class_img.name != null) {
                                holder.setText(R.id.name2, item_class_img.name + "");
                            }
                            ImageView image = holder.getConvertView().findViewById(R.id.image);
                            ImageLoader.defaultWith(item_class_img.image + "", image);
                            LinearLayout linear = holder.getConvertView().findViewById(R.id.linear);
                            linear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The extras are strings: for one "A", group "B" and item "C",
                                    // class_name is "A B C"; concatenating with "" turns a null id
                                    // or name into the text "null".
                                    startActivity(new Intent(getActivity(), SupplierListActivity.class).putExtra("id", item_class_img.id + "").
                                            putExtra("class_name", one + " " + item_class.name + " " + item_class_img.name).
                                            putExtra("str", ""));
                                }
                            });

                        }
                    };
                    // Items are laid out three to a row.
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    recyclerView.setAdapter(adapter3);
                } else {
                    // A recycled row must not keep the grid of the group it showed before.
                    recyclerView.setAdapter(null);
                }
            }
        };

        lvFenleiRight.setLayoutManager(new LinearLayoutManager(getActivity()));
        lvFenleiRight.setAdapter(adapter2);
    }

    //获取分类信息
    private void httpthreeclass() {
        // Retrofit runs the request off the main thread and delivers both callbacks on the Android
        // main thread, so they can touch views directly.
        Http.getHttpService().
                getthreeClassList().
                enqueue(new Callback<ThreeClassListBean>() {
                    @Override
                    public void onResponse(Call<ThreeClassListBean> call, Response<ThreeClassListBean> response) {

                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();

                        // body() is null for a response that is not 2xx, and that case leaves both
                        // panes unchanged.
                        ThreeClassListBean classListBean = response.body();
                        if (classListBean != null && classListBean.data != null) {
                            Logger.json(Instance.gson.toJson(classListBean));
                            // code is compared as text; any value other than "200" leaves the
                            // panes as they were.
                            if (classListBean.code.equals("200")) {
                                if (classListBean.data.list != null) {
                                    // A null list keeps the previous letf_list and its adapter.
                                    letf_list = classListBean.data.list;
                                    left();
                                }
                                if (letf_list.size() > 0) {
                                    // A first category without groups (null) gets an empty right pane.
                                    right_list = letf_list.get(0).list2 != null ? letf_list.get(0).list2 : new ArrayList<>();
                                    one = letf_list.get(0).name + "";
                                    right();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ThreeClassListBean> call, Throwable t) {
                        // A failed request only closes the indicators; the existing lists and
                        // adapters stay.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Stores title and str in the arguments Bundle under "param1" and "param2".
     */
    public static ClassFragment getInstance(String title, String str) {
        ClassFragment fragmentList = new ClassFragment();
        Bundle args = new Bundle();
        args.putString("param1", title);
        args.putString("param2", str);
        fragmentList.setArguments(args);
        return fragmentList;
    }
}
