package com.next.mesh.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.next.mesh.MainActivity;
import com.next.mesh.R;
import com.next.mesh.bean.MessageXunJiaBean;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.message.InquiryDetailsActivity;
import com.next.mesh.search.SearchActivity;
import com.next.mesh.utils.BaseFragment;
import com.next.mesh.utils.EasyProgressDialog;
import com.next.mesh.utils.Instance;
import com.next.mesh.utils.RecyclerItemClickListener;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageFragment extends BaseFragment implements IUnReadMessageObserver {
    /**
     * Tab marker kept in step with stype: "0" goes with stype 1 for the chat panel, and "1" goes
     * with stype 0 for the inquiry panel.
     */
    private String tab = "0";
    /**
     * Current inquiry rows. Each successful response replaces this field rather than changing the
     * list in place, so the adapter is rebuilt around the new list, and the row tap listener reads
     * this field at tap time.
     */
    private List<MessageXunJiaBean.DataBean.ListBean> list_xunjia = new ArrayList<MessageXunJiaBean.DataBean.ListBean>();
    private EasyProgressDialog easyProgressDialog;
    /**
     * View fields are package-private so the generated MessageFragment_ViewBinding can assign
     * them; they are null until ButterKnife.bind runs in onCreateView.
     */
    TextView title;
    TextView tv1;
    View view1;
    TextView tv2;
    View view2;

    ImageView black;
    LinearLayout linear_xunjia;
    LinearLayout linear_talk;
    RecyclerView recyclerView_xunjia;

    SmartRefreshLayout refreshLayout;
    Button message_button;
    Button red_button;

    private int stype = 1; //消息类型 1：融云跳咨询列表 0：询价活动列表
    CommonAdapter adapter;
    /**
     * Conversation types whose unread totals reach onCountChanged. GROUP appears in the list URI
     * but not here, so group messages do not add to the badge.
     */
    final Conversation.ConversationType[] conversationTypes = {
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.SYSTEM,
            Conversation.ConversationType.PUBLIC_SERVICE,
            Conversation.ConversationType.APP_PUBLIC_SERVICE
    };

    /**
     * Stores both strings in the argument bundle under "param1" and "param2", which the framework
     * keeps when it re-creates the fragment.
     */
    public static MessageFragment getInstance(String param1, String param2) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.messagefragment, container, false);
        // Binding must come first, because every view field used below is null until it runs.
        ButterKnife.bind(this, view);
        easyProgressDialog = new EasyProgressDialog(getActivity());
        title.setText("消息");
        black.setVisibility(View.GONE);
        tv1.setTextColor(getResources().getColor(R.color.color333));
        tv2.setTextColor(getResources().getColor(R.color.color7c));
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.GONE);
        linear_xunjia.setVisibility(View.GONE);
        linear_talk.setVisibility(View.VISIBLE);
        // Same state as the linear1 branch of OnClick, so the screen opens on the chat panel.
        tab = "0";
        stype = 1;
        // Runs after the inflate so that the child fragment with id conversationlist can be found.
        rongyun();
        // The observer stays registered until onDestroy and calls onCountChanged whenever the
        // unread total for conversationTypes changes.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(this, conversationTypes);
        setSmartRefresh();
        return view;
    }

    private void rongyun() {
        ConversationListFragment fragment = (ConversationListFragment) getChildFragmentManager().findFragmentById(R.id.conversationlist);
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//公共服务号
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系统
                .build();
        fragment.setUri(uri);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; without this call RongIM would keep a
        // reference to this fragment and keep calling onCountChanged after its views are gone.
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);
    }

    /**
     * Receives clicks from the three views wired in MessageFragment_ViewBinding. The two tab
     * branches mirror each other: the selected label turns color333 with its underline shown, the
     * other turns color7c with its underline hidden, and only the matching panel stays visible.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.linear1:
                tv1.setTextColor(getResources().getColor(R.color.color333));
                tv2.setTextColor(getResources().getColor(R.color.color7c));
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                linear_xunjia.setVisibility(View.GONE);
                linear_talk.setVisibility(View.VISIBLE);
                tab = "0";
                stype = 1;//消息类型 1：融云跳咨询列表 0：询价活动列表
                break;
            case R.id.linear2:
                tv1.setTextColor(getResources().getColor(R.color.color7c));
                tv2.setTextColor(getResources().getColor(R.color.color333));
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                linear_xunjia.setVisibility(View.VISIBLE);
                linear_talk.setVisibility(View.GONE);
                tab = "1";

                stype = 0;//消息类型 1：融云跳咨询列表 0：询价活动列表
                break;

            case R.id.search://搜索
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("flag", "home"));
                break;
        }
    }

    /**
     * Builds a new CommonAdapter over the list object that list_xunjia holds at this moment, which
     * is why http_xuanjia assigns the new list before calling this.
     */
    private void adapter_xunjia() {
        adapter = new CommonAdapter<MessageXunJiaBean.DataBean.ListBean>(getActivity(), R.layout.item_message_xunjia, list_xunjia) {
            @Override
            protected void convert(ViewHolder holder, MessageXunJiaBean.DataBean.ListBean bean, int position) {
                // A null field skips its setText call. The address is shown only when it is
                // non-empty, wrapped in parentheses; for example "Shop 3" becomes "(Shop 3)".
                if (bean.title != null) {
                    holder.setText(R.id.title, "" + bean.title);
                }
                if (bean.address != null && !bean.address.equals("")) {
                    holder.setText(R.id.address, "(" + bean.address + ")");
                }
                if (bean.body != null) {
                    holder.setText(R.id.body, "" + bean.body);
                }
                View view = holder.getConvertView().findViewById(R.id.redview);
                // is_read 0 marks an unread row with the red dot; any other value hides the dot.
                if (bean.is_read == 0) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }

                holder.setText(R.id.time, "" + bean.time);
            }
        };

        recyclerView_xunjia.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (recyclerView_xunjia.getAdapter() == null) { // every reload comes here: one tap listener only
            recyclerView_xunjia.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Reads list_xunjia at tap time, so the single listener added on the first
                    // build follows the latest list after reloads; the id reaches
                    // InquiryDetailsActivity as a string.
                    startActivity(new Intent(getActivity(), InquiryDetailsActivity.class).putExtra("id", "" + list_xunjia.get(position).askprice_id));
                }
            }));
        }
        recyclerView_xunjia.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running this on every resume re-attaches the refresh listener and triggers autoRefresh,
        // so the inquiry list reloads whenever the fragment returns, for example after
        // InquiryDetailsActivity closes.
        setSmartRefresh();
    }

    /**
     * Fetches the inquiry list for ApplicationValues.token asynchronously; Retrofit on Android
     * delivers both callbacks on the main thread, so they update views directly.
     */
    private void http_xuanjia() {
        Http.getHttpService().askprice_list(ApplicationValues.token).enqueue(new Callback<MessageXunJiaBean>() {
            @Override
            public void onResponse(Call<MessageXunJiaBean> call, Response<MessageXunJiaBean> response) {
                // Stops the spinner before any early return, so a null body or a non-200 code
                // still ends the pull gesture; the null check covers a response that arrives after
                // unbind.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                MessageXunJiaBean bean = response.body();
                if (bean == null || bean.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                // Only code "200" with a non-null list updates the screen; any other outcome
                // leaves the old rows in place.
                if (bean.code.equals("200")) {
                    if (bean.data.list != null) {
                        list_xunjia = bean.data.list;
                        // The new rows appear because the adapter is rebuilt after the list swap;
                        // notifyDataSetChanged then redraws them.
                        adapter_xunjia();
                        adapter.notifyDataSetChanged();
                        if (bean.data.read_num != null) {
                            // read_num is compared as text: "0" hides red_button and any other
                            // value shows it; a null read_num leaves the button as it was.
                            if (bean.data.read_num.equals("0")) {
                                red_button.setVisibility(View.GONE);
                            } else {
                                red_button.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageXunJiaBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Allows load-more even when the list does not fill the screen, but onLoadMore is empty, so
     * only a refresh reaches the server. Each call replaces the previous listener.
     */
    private void setSmartRefresh() {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                http_xuanjia();
            }
        });

        // autoRefresh plays the refresh animation and fires onRefresh, so every call of this
        // method starts one http_xuanjia request.
        refreshLayout.autoRefresh();
    }

    /**
     * Shows the unread total in two places. Zero hides message_button and clears the point in
     * navigation slot 2. Any other count goes to the navigation bar unchanged, while the button
     * caps at two digits: 7 shows "7" and 150 shows "99+".
     */
    @Override
    public void onCountChanged(int count) {
        if (count == 0) {
            Log.e("00000000", count + "");
            message_button.setVisibility(View.GONE);
            // The instanceof test skips the navigation bar under any other host activity, and also
            // when getActivity() is null after detach.
            if (getActivity() instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.getNavigition_bar().clearMsgPoint(2);
            }
        } else {
            message_button.setVisibility(View.VISIBLE);
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).getNavigition_bar().setMsgPointCount(2, count);
            }

            if (count < 100) {
                message_button.setText(count + "");
            } else {
                message_button.setText("99+");
            }
        }
    }
}
