/*
 * Builds one Retrofit client on first use and declares each server endpoint the app calls, all
 * POST requests under api/. Replies are parsed by Gson into the bean classes. Endpoints with plain
 * values send url-encoded form fields; upload endpoints take a map of RequestBody parts, whose
 * text parts come from toRequestBodyOfText while file parts are built by the caller. Some
 * endpoints carry no parameters at all.
 */
package com.next.mesh.http;

import android.os.Handler;
import android.os.Looper;

import com.next.mesh.MyApplication;
import com.next.mesh.R;
import com.next.mesh.bean.AnnouncementBean;
import com.next.mesh.bean.AreaListBean;
import com.next.mesh.bean.ArticleBean;
import com.next.mesh.bean.Bean;
import com.next.mesh.bean.FirstBean;
import com.next.mesh.bean.GetmobileBean;
import com.next.mesh.bean.GoodDetailsBean;
import com.next.mesh.bean.GoodsListBean;
import com.next.mesh.bean.HotSearchBean;
import com.next.mesh.bean.IdentityBean;
import com.next.mesh.bean.InquiryDetailsBean;
import com.next.mesh.bean.LogisticsLeftBean;
import com.next.mesh.bean.MemberIdBean;
import com.next.mesh.bean.MessageXunJiaBean;
import com.next.mesh.bean.MoneyChangeBean;
import com.next.mesh.bean.MyPublishBean;
import com.next.mesh.bean.RegisterBean;
import com.next.mesh.bean.RightBean2;
import com.next.mesh.bean.ServiceInfoBean;
import com.next.mesh.bean.ShengBean;
import com.next.mesh.bean.SupplierDetailsBean;
import com.next.mesh.bean.SupplyListBean;
import com.next.mesh.bean.ThreeClassListBean;
import com.next.mesh.bean.UserIndexBean;
import com.next.mesh.bean.UserInfoBean;
import com.next.mesh.bean.WeiXinPhoneBean;
import com.next.mesh.utils.Instance;

import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * 接口：服务地址取自字符串资源 base_url
 */
public class Http {

    /**
     * Null until the first getHttpService call, then shared by every caller.
     */
    private static HttpService httpService;

    /**
     * Synchronized so two threads racing on the first call cannot build two clients. It reads the
     * base address through MyApplication.getInstance(), so it needs the application object to
     * exist; Retrofit also requires that address to end with a slash, or build fails, because the
     * relative paths here are resolved against it.
     */
    public static synchronized HttpService getHttpService() {
        if (httpService == null) {
            // Gson here is the shared Instance.gson, so any settings on it also apply to every
            // reply.
            httpService = new Retrofit.Builder()
                    .baseUrl(MyApplication.getInstance().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create(Instance.gson))
                    // 回调在主线程执行（界面直接在回调里更新）
                    .callbackExecutor(new Executor() {
                        // A Handler bound to the main Looper: each callback is posted to the main
                        // thread's queue and runs there after the work already queued.
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build()
                    .create(HttpService.class);
        }
        return httpService;
    }

    /**
     * Wraps a string as a text/plain part for the multipart endpoints, as PostInquiryActivity does
     * for token, name and the other fields.
     */
    public static RequestBody toRequestBodyOfText(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Retrofit turns each annotated method into an HTTP call; nothing is sent until the caller
     * runs enqueue or execute on the returned Call.
     */
    public interface HttpService {

        /**
         * No parameters: the home data is requested without a token.
         */
        @POST("api/index_list")
        Call<FirstBean> index_list();

        @FormUrlEncoded
        @POST("api/identity")
        Call<IdentityBean> identity(@Field("token") String token);

        @FormUrlEncoded
        @POST("api/user_index")
        Call<UserIndexBean> user_index(@Field("token") String token);

        @FormUrlEncoded
        @POST("api/askprice_list")
        Call<MessageXunJiaBean> askprice_list(@Field("token") String token);

        /**
         * Sends the token along with the inquiry id, unlike askprice_del below, which sends only
         * the id.
         */
        @FormUrlEncoded
        @POST("api/askprice_detail")
        Call<InquiryDetailsBean> askprice_detail(@Field("token") String token, @Field("id") String id);

        @FormUrlEncoded
        @POST("api/askprice_del")
        Call<Bean> askprice_del(@Field("id") String id);

        /**
         * The part map is filled by PostInquiryActivity.gethttp: text parts plus files keyed
         * image1, image2 and so on.
         */
        @Multipart
        @POST("api/askprice_add")
        Call<Bean> askprice_add(@PartMap Map<String, RequestBody> params);

        @POST("api/getthreeClassList")
        Call<ThreeClassListBean> getthreeClassList();

        @FormUrlEncoded
        @POST("api/supply_list")
        Call<SupplyListBean> supply_list(@Field("page") String page, @Field("token") String token,
                                         @Field("search") String search, @Field("id") String id);

        @FormUrlEncoded
        @POST("api/supply_detail")
        Call<SupplierDetailsBean> supply_detail(@Field("token") String token, @Field("id") String id);

        @FormUrlEncoded
        @POST("api/goods_list")
        Call<GoodsListBean> goods_list(@Field("page") String page, @Field("token") String token,
                                       @Field("search") String search, @Field("type") String type);

        @FormUrlEncoded
        @POST("api/getgoodsInfo")
        Call<GoodDetailsBean> getgoodsInfo(@Field("token") String token, @Field("id") String id);

        @Multipart
        @POST("api/publish_goods")
        Call<Bean> publish_goods(@PartMap Map<String, RequestBody> params);

        @POST("api/traffic_class_list")
        Call<LogisticsLeftBean> traffic_class_list();

        @POST("api/traffic_city_list")
        Call<ShengBean> traffic_city_list();

        /**
         * Logistics entries filtered by page, area id, search text and the category from the left
         * column (left_id).
         */
        @FormUrlEncoded
        @POST("api/traffic_list")
        Call<RightBean2> traffic_list(@Field("page") String page, @Field("id") String id,
                                      @Field("search") String search, @Field("left_id") String left_id);

        @POST("api/message_list")
        Call<AnnouncementBean> message_list();

        @POST("api/service_info")
        Call<ServiceInfoBean> service_info();

        @POST("api/areaList")
        Call<AreaListBean> areaList();

        @Multipart
        @POST("api/membersupply_auth")
        Call<Bean> membersupply_auth(@PartMap Map<String, RequestBody> params);

        @Multipart
        @POST("api/member_auth")
        Call<Bean> member_auth(@PartMap Map<String, RequestBody> params);

        @Multipart
        @POST("api/changeuserInfo")
        Call<Bean> changeuserInfo(@PartMap Map<String, RequestBody> params);

        @FormUrlEncoded
        @POST("api/userInfo")
        Call<UserInfoBean> userInfo(@Field("id") String id);

        @FormUrlEncoded
        @POST("api/moneychange")
        Call<MoneyChangeBean> moneychange(@Field("token") String token, @Field("page") String page);

        /**
         * type and tab together select which of the user's own publications come back, one page at
         * a time.
         */
        @FormUrlEncoded
        @POST("api/my_publish")
        Call<MyPublishBean> my_publish(@Field("token") String token, @Field("type") String type,
                                       @Field("page") String page, @Field("tab") String tab);

        @FormUrlEncoded
        @POST("api/my_publish_del")
        Call<Bean> my_publish_del(@Field("id") String id, @Field("type") String type);

        @FormUrlEncoded
        @POST("api/changepassword")
        Call<Bean> changepassword(@Field("token") String token, @Field("password") String password,
                                  @Field("old_password") String old_password);

        /**
         * Sends a verification code to mobile; type is passed through as given by the caller.
         */
        @FormUrlEncoded
        @POST("api/getcode")
        Call<Bean> getcode(@Field("mobile") String mobile, @Field("type") String type);

        /**
         * login, register and forgetpassword all reply with RegisterBean, carrying both the API
         * token and the RongIM token.
         */
        @FormUrlEncoded
        @POST("api/login")
        Call<RegisterBean> login(@Field("mobile") String mobile, @Field("password") String password);

        @FormUrlEncoded
        @POST("api/register")
        Call<RegisterBean> register(@Field("mobile") String mobile, @Field("password") String password,
                                    @Field("code") String code, @Field("invite_code") String invite_code);

        @FormUrlEncoded
        @POST("api/forgetpassword")
        Call<RegisterBean> forgetpassword(@Field("mobile") String mobile, @Field("code") String code,
                                          @Field("password") String password);

        @FormUrlEncoded
        @POST("api/change_mobile")
        Call<Bean> change_mobile(@Field("token") String token, @Field("mobile") String mobile,
                                 @Field("code") String code);

        /**
         * Binds a WeChat login (openid and access_token) to a mobile checked by code and replies
         * with the account token.
         */
        @FormUrlEncoded
        @POST("api/wx_register")
        Call<WeiXinPhoneBean> wx_register(@Field("openid") String openid, @Field("mobile") String mobile,
                                          @Field("code") String code, @Field("access_token") String access_token);

        @FormUrlEncoded
        @POST("api/article")
        Call<ArticleBean> article(@Field("type") String type);

        @POST("api/hot_search")
        Call<HotSearchBean> hot_search();

        @FormUrlEncoded
        @POST("api/getmobile")
        Call<GetmobileBean> getmobile(@Field("id") String id);

        /**
         * Looks up by id whether that user is a supplier and, if so, its supplier id.
         */
        @FormUrlEncoded
        @POST("api/find_auth")
        Call<MemberIdBean> find_auth(@Field("id") String id);
    }
}
