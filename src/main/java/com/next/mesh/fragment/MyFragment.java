/*
 * Shows the user's profile page. Pull-to-refresh loads the user index for ApplicationValues.token,
 * fills in the name, avatar, invite code and certification text, and caches mobile, is_supply and
 * check_state for later taps. OnClick uses those cached values to choose between opening the
 * certification or supplier screens and showing a toast, and it copies the invite code to the
 * clipboard. A MessageReceiver is registered on the host activity in onCreateView and unregistered
 * in onDestroyView; it swaps the avatar on "info_modify_head_iv". setSmartRefresh runs at creation
 * and on every resume, so the data reloads whenever the page returns.
 */
package com.next.mesh.fragment;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.next.mesh.R;
import com.next.mesh.bean.UserIndexBean;
import com.next.mesh.home.PartnerApplicationActivity;
import com.next.mesh.home.SupplierSettledActivity;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.my.BuyerCertificationActivity;
import com.next.mesh.my.MyIncomeActivity;
import com.next.mesh.my.MySendActivity;
import com.next.mesh.my.PersonalInformationActivity;
import com.next.mesh.my.SettingActivity;
import com.next.mesh.utils.BaseFragment;
import com.next.mesh.utils.ImageLoader;
import com.next.mesh.utils.Instance;
import com.next.mesh.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFragment extends BaseFragment {
    RoundedImageView head_img;
    TextView yaoqingma;
    TextView title;
    ImageView copy;
    SmartRefreshLayout refreshLayout;
    TextView user_auth_tv;
    TextView supply_tv;
    TextView yaoqingma2;
    /**
     * Passed to SettingActivity as the "mobile" extra; it stays empty until the first successful
     * load.
     */
    private String mobile = "";
    private String user_auth = "";//1个人，2门店，3企业
    /**
     * These state fields hold server values as text and start empty, so a tap before the first
     * successful load matches no branch in OnClick.
     */
    private String check_state = "";//买家认证状态 0未提交 1待审核 2审核通过
    private String is_supply = "";//成为供应商 0、未申请 1、已入驻 2、审核中
    /**
     * Non-null exactly while the receiver is registered with the activity; registerBroad and
     * onDestroyView keep that pairing.
     */
    private MessageReceiver messageReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myfragment, container, false);
        // Must run before setSmartRefresh, which uses refreshLayout.
        ButterKnife.bind(this, view);
        setSmartRefresh();
        registerBroad();
        return view;
    }

    public static MyFragment getInstance(String param1, String param2) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles the profile rows' clicks. person and constraint share one branch, which opens
     * PersonalInformationActivity for ApplicationValues.rong_userid with type "1".
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.person:
            case R.id.constraint://个人信息
                startActivity(new Intent(getActivity(), PersonalInformationActivity.class).putExtra("id", ApplicationValues.rong_userid).putExtra("type", "1"));
                break;
            case R.id.buyer_certification://买家认证

                // check_state "0" opens the certification form, "1" and "2" only show a toast, and
                // any other value, including the initial empty string, does nothing.
                if (check_state.equals("0")) {
                    startActivity(new Intent(getActivity(), BuyerCertificationActivity.class));
                } else if (check_state.equals("1")) {
                    ToastUtil.show("待审核");
                } else if (check_state.equals("2")) {
                    ToastUtil.show("审核通过");
                }
                break;
            case R.id.seting://设置
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("mobile", mobile));
                break;
            case R.id.copy://复制
                // Copies whatever yaoqingma currently shows, which is the last invite code set by
                // http(), as plain text.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", yaoqingma.getText().toString());
                clipboard.setPrimaryClip(clip);
                ToastUtil.show("已复制");
                break;
            case R.id.myincome://我的收益
                startActivity(new Intent(getActivity(), MyIncomeActivity.class));
                break;
            case R.id.mySend:
                startActivity(new Intent(getActivity(), MySendActivity.class));
                break;
            case R.id.partnerapplication://合伙人申请
                startActivity(new Intent(getActivity(), PartnerApplicationActivity.class));
                break;
            case R.id.upgradesupplier:
                // Three separate checks on is_supply. "1" relabels supply_tv and opens
                // SupplierSettledActivity, "0" opens it directly, and "2" shows a review-pending
                // toast; other values do nothing.
                if (is_supply.equals("1")) {
                    supply_tv.setText("已入驻");
                    startActivity(new Intent(getActivity(), SupplierSettledActivity.class));
                }
                if (is_supply.equals("0")) {
                    startActivity(new Intent(getActivity(), SupplierSettledActivity.class));
                }
                if (is_supply.equals("2")) {
                    ToastUtil.show("正在审核中请耐心等待");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so changes made in screens opened from OnClick, such as
        // certification, appear when the user comes back.
        setSmartRefresh();
    }

    /**
     * Load-more is enabled but its callback is empty, so only onRefresh calls http(). Each call
     * replaces the earlier listener, and autoRefresh fires onRefresh, so every call sends one
     * request.
     */
    private void setSmartRefresh() {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                http();
            }
        });

        refreshLayout.autoRefresh();
    }

    private void registerBroad() {
        // The null check prevents registering a second receiver while one is already active.
        if (messageReceiver == null) {
            messageReceiver = new MessageReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("info_modify_head_iv");
            // Registered on the host activity rather than on the fragment, which is why
            // onDestroyView unregisters it through getActivity().
            getActivity().registerReceiver(messageReceiver, filter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered with the view in onCreateView, so released with it.
        getActivity().unregisterReceiver(messageReceiver);
        // Setting the field to null lets registerBroad register a new receiver when the view is
        // created again.
        messageReceiver = null;
    }

    /**
     * As an inner class, it reads the enclosing fragment's head_img at the moment a broadcast
     * arrives.
     */
    class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Loads the "img" extra into the avatar with ImageLoader.defaultWith, whereas http()
            // uses headWith for the same view.
            if (intent.getAction().equals("info_modify_head_iv")) {
                ImageLoader.defaultWith(intent.getStringExtra("img"), head_img);
            }
        }
    }

    /**
     * Fetches the user index asynchronously, and the callbacks update views directly on the main
     * thread.
     */
    private void http() {
        Http.getHttpService().user_index(ApplicationValues.token).enqueue(new Callback<UserIndexBean>() {
            @Override
            public void onResponse(Call<UserIndexBean> call, Response<UserIndexBean> response) {
                // Ends the spinner first, so every outcome, including a null body, finishes the
                // pull gesture.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                UserIndexBean bean = response.body();
                if (bean == null || bean.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                // Only code "200" updates the page; any other code keeps the previous values.
                if (bean.code.equals("200")) {
                    if (bean.data != null) {
                        if (bean.data.name != null) {
                            title.setText(bean.data.name + "");
                        }
                        // A null or empty invite code hides yaoqingma2 and copy; otherwise the
                        // code is shown in yaoqingma.
                        if (bean.data.invent_code != null) {
                            if (bean.data.invent_code.equals("")) {
                                yaoqingma2.setVisibility(View.GONE);
                                copy.setVisibility(View.GONE);
                            } else {
                                yaoqingma.setText(bean.data.invent_code + "");
                            }
                        } else {
                            yaoqingma2.setVisibility(View.GONE);
                            copy.setVisibility(View.GONE);
                        }


                        // The concatenated value is never null, so every 200 response sets
                        // is_supply, as text such as "1".
                        if (bean.data.is_supply + "" != null) {
                            is_supply = bean.data.is_supply + "";
                        }
                        if (bean.data.avatar != null) {
                            ImageLoader.headWith(bean.data.avatar + "", head_img);
                        }
                        if (bean.data.mobile != null) {
                            mobile = bean.data.mobile + "";
                        }

                        // user_auth "1", "2" and "3" select the personal, store and enterprise
                        // certification text; any other value leaves user_auth_tv unchanged.
                        if (bean.data.user_auth + "" != null) {
                            user_auth = bean.data.user_auth + "";
                            if (user_auth.equals("1")) {
                                user_auth_tv.setText("您已通过个人认证");
                            }
                            if (user_auth.equals("2")) {
                                user_auth_tv.setText("您已通过门店认证");
                            }
                            if (user_auth.equals("3")) {
                                user_auth_tv.setText("您已通过企业认证");
                            }
                        }

                        // Stored as text for the buyer certification branch in OnClick.
                        if (bean.data.check_state + "" != null) {
                            check_state = bean.data.check_state + "";
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserIndexBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

}
