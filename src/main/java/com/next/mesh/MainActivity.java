/*
 * Main screen: a five-tab bottom bar over four fragments, where tab 2 is a centre button. Tapping
 * it toggles an overlay layout with circular-reveal animations. If the user is logged in, it also
 * fetches the user's identity to choose between a dialog and PostInquiryActivity. On resume it
 * installs an IM connection listener; when another client takes over the session, the listener
 * clears the stored token, exits the open screens and opens login. Back must be pressed twice
 * within three seconds to leave.
 */
package com.next.mesh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.next.easynavigition.constant.Anim;
import com.next.easynavigition.utils.NavigitionUtil;
import com.next.easynavigition.view.EasyNavigitionBar;
import com.next.mesh.bean.ActivityUtil;
import com.next.mesh.bean.IdentityBean;
import com.next.mesh.classification.PostInquiryActivity;
import com.next.mesh.fragment.ClassFragment;
import com.next.mesh.fragment.HomeFragment;
import com.next.mesh.fragment.MessageFragment;
import com.next.mesh.fragment.MyFragment;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.http.Http;
import com.next.mesh.login.LoginActivity;
import com.next.mesh.utils.DialogCommon;
import com.next.mesh.utils.EasyProgressDialog;
import com.next.mesh.utils.Instance;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    @BindView(R.id.navigition_bar)
    EasyNavigitionBar navigition_bar;
    /**
     * Four fragments serve five titles and icons. Position 2 is handled in the click listener,
     * which toggles the overlay set by setAddViewLayout.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Indexes 0 to 4 line up with normalIcon and selectIcon.
     */
    private String[] tabItems = new String[5];//创建底部导航菜单的标题数组
    //底部菜单末选中
    private int[] normalIcon = {R.mipmap.homeline, R.mipmap.functionline, R.mipmap.xunjia, R.mipmap.chatsmileline, R.mipmap.userline};
    //底部菜单选中状态
    private int[] selectIcon = {R.mipmap.homefill, R.mipmap.functionfill, R.mipmap.xunjia, R.mipmap.chatsmilefill, R.mipmap.userfill};
    /**
     * Starts at 0, so the first back press always shows the toast, because currentTime minus 0 is
     * far above 3000.
     */
    private long backTime;
    private Handler mHandler = new Handler();
    /**
     * True means the overlay is hidden and the next tap on tab 2 opens it. It flips after every
     * such tap.
     */
    private boolean flag = true;
    private EasyProgressDialog easyProgressDialog;
    private ViewGroup view;
    /**
     * Filled from the identity response as strings; "0" in is_shop means the dialog path.
     */
    private String is_supply = "", is_shop = "";

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        setNagation();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // stype "1" switches to index 3, the 消息 tab.
        if (intent.getStringExtra("stype") != null && intent.getStringExtra("stype").equals("1")) {

            navigition_bar.selectTab(3);
        }
    }

    protected void onResume() {
        super.onResume();
        // A new listener is set on every resume. Only KICKED_OFFLINE_BY_OTHER_CLIENT is acted on.
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                switch (connectionStatus) {
                    case KICKED_OFFLINE_BY_OTHER_CLIENT: {
                        // Writes an empty token and flag "0" with commit, which writes
                        // synchronously, so the next BaseActivity reads the token as "" and sees
                        // the user as logged out.
                        ApplicationValues.aBoolean = "0";
                        SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("token", "");
                        editor.putString("flag", ApplicationValues.aBoolean);
                        editor.commit();

                        // Closes the registered screens first, then drops the IM session and opens
                        // LoginActivity from this activity's context.
                        ActivityUtil.exit();

                        //断开连接
                        RongIM.getInstance().disconnect();
                        //退出登录
                        RongIM.getInstance().logout();

                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    private void setNagation() {
        fragmentList.add(HomeFragment.getInstance(null, null));
        fragmentList.add(ClassFragment.getInstance(null, null));
        fragmentList.add(MessageFragment.getInstance(null, null));
        fragmentList.add(MyFragment.getInstance(null, null));
        tabItems[0] = "首页";
        tabItems[1] = "分类";
        tabItems[2] = "询价";
        tabItems[3] = "消息";
        tabItems[4] = "我的";

        navigition_bar.titleItems(tabItems).normalIconItems(normalIcon).mode(1).selectTextColor(ContextCompat.getColor(this, R.color.color333)).normalTextColor(Color.parseColor("#D4D3D3")).iconSize(24).tabTextSize(10).tabTextTop(2).smoothScroll(false).canScroll(false).mode(1).anim(Anim.ZoomIn).addIconSize(55).lineColor(Color.parseColor("#f5f5f5")).lineHeight(1).addLayoutBottom(10).hasPadding(true)
                .addNormalTextColor(Color.parseColor("#ffffff")).addSelectTextColor(Color.parseColor("#ffffff")).onTabClickListener(new EasyNavigitionBar.OnTabClickListener() {
            @Override
            public boolean onTabClickEvent(View view, int position) {
                // The overlay toggles on every tap of tab 2, even when logged out. Login state
                // only decides between the login dialog and the identity request.
                if (position == 2) {
                    if (flag) {
                        showMoreWindow();
                    } else {
                        closeAnimation();
                    }
                    flag = !flag;
                    if (ApplicationValues.token.equals("")) {
                        DialogCommon.LoginDialog(MainActivity.this);
                    } else {
                        httpIdentity();
                    }
                }
                // Tab 4 with an empty token opens LoginActivity.
                if (position == 4) {
                    if (ApplicationValues.token.equals("")) {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    }
                }
                return false;
            }
        }).selectIconItems(selectIcon).fragmentList(fragmentList).fragmentManager(getSupportFragmentManager()).build();

        // startAnimation and closeAnimation act on this view through getAddViewLayout.
        navigition_bar.setAddViewLayout(createWeiboView());
    }

    private View createWeiboView() {
        view = (ViewGroup) View.inflate(this, R.layout.dialog_send, null);
        return view;
    }

    private void showMoreWindow() {
        startAnimation();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 弹出动画
     */
    private void startAnimation() {
        // Posted to the main thread. Reveal centre: x is half the screen width, and y is the
        // screen height minus 25dp. Example: a 1080x1920 screen at density 3 gives (540, 1845).
        // The radius is the overlay height, so an overlay that has not been laid out yet (height
        // 0) reveals nothing. Below API 21 nothing runs, and exceptions are printed.
        mHandler.post(new Runnable() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void run() {
                try {
                    //1. 获取中心点的坐标
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        int x = NavigitionUtil.getScreenWidth(MainActivity.this) / 2;
                        int y = NavigitionUtil.getScreenHeith(MainActivity.this) - NavigitionUtil.dip2px(MainActivity.this, 25);
                        //2. 半径取布局的高度
                        float endRadius = navigition_bar.getAddViewLayout().getHeight();
                        //3.开始运行动画
                        Animator SupendAnimator = ViewAnimationUtils.createCircularReveal(navigition_bar.getAddViewLayout(), x, y, 0, endRadius);
                        SupendAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // Made visible when the animation starts so the growing circle has
                                // content to show.
                                navigition_bar.getAddViewLayout().setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                            }
                        });
                        SupendAnimator.setDuration(300);
                        SupendAnimator.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 结束动画
     */
    private void closeAnimation() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });


        // Runs directly, not posted. It shrinks the circle from the overlay height to 0 and hides
        // the overlay with GONE only when the animation ends. Exceptions are ignored.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //1. 获取中心点的坐标
                int x = NavigitionUtil.getScreenWidth(this) / 2;
                int y = NavigitionUtil.getScreenHeith(this) - NavigitionUtil.dip2px(this, 25);
                //2. 半径取布局的高度
                float endRadius = navigition_bar.getAddViewLayout().getHeight();
                //3.开始运行动画
                Animator SupendAnimator = ViewAnimationUtils.createCircularReveal(navigition_bar.getAddViewLayout(), x, y, endRadius, 0);
                SupendAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        navigition_bar.getAddViewLayout().setVisibility(View.GONE);
                    }
                });
                SupendAnimator.setDuration(300);
                SupendAnimator.start();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 12500 ms (2500
        // ms later) exits; one at 14000 ms (4000 ms later) shows the toast again and resets the
        // time.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - backTime) < 3000) {
            // Opens the home screen as a new task, then finishes this activity.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            finish();
        } else {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            backTime = currentTime;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shows a loading dialog, sends the stored token and dismisses the dialog on both success and
     * failure. A failure shows nothing else.
     */
    private void httpIdentity() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().identity(ApplicationValues.token).enqueue(new Callback<IdentityBean>() {
            @Override
            public void onResponse(Call<IdentityBean> call, Response<IdentityBean> response) {
                easyProgressDialog.dismissProgressDlg();
                IdentityBean identityBean = response.body();
                // Acts only when the body and its data are present and code is "200".
                if (identityBean != null && identityBean.data != null) {
                    Logger.json(Instance.gson.toJson(identityBean));
                    if (identityBean.code.equals("200")) {
                        if ((identityBean.data.is_shop + "") != null) {
                            is_shop = identityBean.data.is_shop + "";
                            // "0" shows postInquiryDialog; any other value opens
                            // PostInquiryActivity.
                            if (is_shop.equals("0")) {
                                DialogCommon.postInquiryDialog(MainActivity.this);
                            } else {
                                startActivity(new Intent(MainActivity.this, PostInquiryActivity.class));
                            }
                        }
                        if ((identityBean.data.is_supply + "") != null) {
                            is_supply = identityBean.data.is_supply + "";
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

    /**
     * Lets other classes reach the bar, for example to switch tabs.
     */
    public EasyNavigitionBar getNavigition_bar() {
        return navigition_bar;
    }

}
