/*
 * Hosts a chat screen whose title and peer id come from the "title" and "targetId" query
 * parameters of the launching intent's data URI. onCreate binds the views, creates the progress
 * dialog, sets the title and registers a RongIM click listener that handles portrait taps. Tapping
 * your own portrait opens personal info with type "1"; tapping another user's portrait calls
 * http_id, whose response chooses between the supplier page and the personal page. The call button
 * clears listPhone and calls httpkefu, which collects the peer's phone numbers into a dialog. Both
 * requests show the progress dialog and dismiss it on success or failure.
 */
package com.next.mesh.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.next.mesh.R;
import com.next.mesh.bean.GetmobileBean;
import com.next.mesh.bean.MemberIdBean;
import com.next.mesh.classification.SupplierInformationActivity;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.my.PersonalInformationActivity;
import com.next.mesh.utils.DialogCommon;
import com.next.mesh.utils.EasyProgressDialog;
import com.next.mesh.utils.Instance;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageListActivity extends FragmentActivity {

    @BindView(R.id.title_tv)
    TextView title;

    /**
     * Created in onCreate before any request can start; both network methods show and dismiss it.
     */
    private EasyProgressDialog easyProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_list);
        ButterKnife.bind(this);




        easyProgressDialog=new EasyProgressDialog(this);

        Intent intent = getIntent();
        // Reads the title from the data URI's "title" query parameter.
        title.setText(intent.getData()
                .getQueryParameter("title"));

        Log.e("51698546",ApplicationValues.rong_userid);
        Log.e("516",getIntent().getData()
                .getQueryParameter("targetId"));
        // Only the portrait tap has custom handling; every other callback returns false.
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId) {
                Log.e("5166",user.getUserId());
                // Your own portrait goes straight to personal info with type "1"; any other
                // portrait needs a server lookup first.
                if(user.getUserId().equals(ApplicationValues.rong_userid)){
                    startActivity(new Intent(MessageListActivity.this,
                            PersonalInformationActivity.class)
                            .putExtra("id",ApplicationValues.rong_userid)
                            .putExtra("type","1"));
                }else {
                    http_id(user.getUserId());
                }

                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String link, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

        });

    }



    @OnClick({R.id.black, R.id.call,})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.black:
               finish();
                break;
            case R.id.call:
                // Emptied before each request so repeated taps do not pile up numbers from earlier
                // responses.
                listPhone.clear();
                httpkefu();
                break;

        }
    }
    /**
     * Filled by the httpkefu callback and passed to the phone dialog.
     */
    private List<String> listPhone=new ArrayList<>();
    //联系客服
    private void httpkefu() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // Asks for the phone numbers of the chat peer named by targetId.
        Http.getHttpService().getmobile(getIntent().getData().getQueryParameter("targetId")
        ).enqueue(new Callback<GetmobileBean>() {
            @Override
            public void onResponse(Call<GetmobileBean> call, Response<GetmobileBean> response) {
                easyProgressDialog.dismissProgressDlg();
                GetmobileBean bean = response.body();
                if (bean != null && bean.data != null) {
                    Logger.json(Instance.gson.toJson(bean));
                    if (bean.code.equals("200")) {
                        if (bean.data != null) {
                            // Adds each of mobile1 to mobile3 that is non-empty. For example,
                            // mobile1 "a", mobile2 "" and mobile3 null give just ["a"].
                            if(bean.data.mobile1!=null&&!bean.data.mobile1.equals("")){
                                listPhone.add(bean.data.mobile1);
                            }
                            if(bean.data.mobile2!=null&&!bean.data.mobile2.equals("")){
                                listPhone.add(bean.data.mobile2);
                            }
                            if(bean.data.mobile3!=null&&!bean.data.mobile3.equals("")){
                                listPhone.add(bean.data.mobile3);
                            }
                            // Adds mobile only when all three extra numbers are non-empty, giving
                            // four entries [m1, m2, m3, mobile].
                            if(bean.data.mobile1!=null&&bean.data.mobile2!=null&&bean.data.mobile3!=null
                                    &&!bean.data.mobile1.equals("")&&!bean.data.mobile2.equals("")&&!bean.data.mobile3.equals("")
                                    &&bean.data.mobile!=null){
                                listPhone.add(bean.data.mobile);
                            }
                            // Or adds it when all three are null, giving [mobile]. A mix of empty
                            // and null numbers leaves mobile out.
                            if(bean.data.mobile1==null&&bean.data.mobile2==null&&bean.data.mobile3==null
                                      &&bean.data.mobile!=null){
                                listPhone.add(bean.data.mobile);
                            }
                            // Shown for any "200" response, even when no number was collected.
                            DialogCommon.phoneDialog(MessageListActivity.this,listPhone);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetmobileBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });

    }
    /**
     * Receives the tapped user's chat id and asks find_auth whether that user is a supplier.
     */
    private void http_id(String id) {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().find_auth(id
        ).enqueue(new Callback<MemberIdBean>() {
            @Override
            public void onResponse(Call<MemberIdBean> call, Response<MemberIdBean> response) {
                easyProgressDialog.dismissProgressDlg();
                MemberIdBean bean = response.body();
                if (bean != null && bean.data != null) {
                    Logger.json(Instance.gson.toJson(bean));
                    Log.e("find_auth",Instance.gson.toJson(bean));

                    if (bean.code.equals("200")) {
                        // When supply is "1", opens the supplier page using supplyid; otherwise
                        // opens personal info using the chat id. Both pages get type "0".
                        if(bean.data.supply.equals("1")){
                            startActivity(new Intent(MessageListActivity.this,
                                    SupplierInformationActivity.class)
                                    .putExtra("id",""+bean.data.supplyid).putExtra("type","0"));
                        }else {
                            startActivity(new Intent(MessageListActivity.this,
                                    PersonalInformationActivity.class)
                                    .putExtra("id",id)
                                    .putExtra("type","0"));
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<MemberIdBean> call, Throwable t) {
                // Failure only hides the dialog, so no page opens.
                easyProgressDialog.dismissProgressDlg();
            }
        });

    }
}
