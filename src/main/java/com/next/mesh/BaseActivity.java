/*
 * Base class for the app's screens. onCreate registers the activity in two shared lists, sets the
 * subclass layout, then calls onViewCreated and initEventAndData, in that order. Every
 * setContentView overload binds annotated views with ButterKnife, so subclass fields are filled
 * before those hooks run. After the hooks it gets the keyboard service, styles the status bar, may
 * prompt about notifications, loads the login token into ApplicationValues.token and checks
 * permissions. Taps outside a focused EditText close the keyboard.
 */
package com.next.mesh;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.next.mesh.bean.ActivityUtil;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.utils.BaseApplication;
import com.next.mesh.utils.DialogCommon;
import com.next.mesh.utils.NotificationsUtils;

/**
 * activity 基类
 */

public abstract class BaseActivity extends AppCompatActivity {


    /**
     * Obtained only after the subclass hooks in onCreate, so it is still null while onViewCreated
     * and initEventAndData run.
     */
    private InputMethodManager imm;
    private boolean hasPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added to both the application-wide list and ActivityUtil.activities, which lets shared
        // code, such as MainActivity's kicked-offline handler, reach every open screen.
        BaseApplication.getInstance().activityList.add(this);
        ActivityUtil.activities.add(this);
        //设置布局文件
        setContentView(getLayoutId());
        // Both hooks run before the token is reloaded below, so during initEventAndData
        // ApplicationValues.token still holds whatever an earlier screen loaded.
        onViewCreated();
        initEventAndData();

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//获取软键盘对象

        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The light status bar flag exists only from API 23, so older devices keep the default
        // icon colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //实现状态栏图标和文字颜色为暗色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Runs on each screen creation, so the notification dialog reappears on every new screen
        // while notifications stay disabled.
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            DialogCommon.dialog_tongzhi(this);
        }

        // The default of "" keeps the token non-null; other code treats an empty token as logged
        // out.
        SharedPreferences preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        ApplicationValues.token = preferences.getString("token", "");

        checkPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so a login or logout done on another screen takes effect when
        // the user returns here.
        SharedPreferences preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        ApplicationValues.token = preferences.getString("token", "");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyBoard(View editText) {
        // Relies on imm, so it must not be called before onCreate has finished.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Asks for storage and camera together, with request code 1, if either is missing.
     * hasPermission becomes true only when both were already granted.
     */
    private void checkPermission() {
        if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                ) {
            //请求存储读写权限和相机权限
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA}, 1);
        } else {
            hasPermission = true;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    protected abstract void onViewCreated();

    /**
     * Each overload calls initView after super, so ButterKnife binds against the content that was
     * just set.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        initView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initView();
    }


    /**
     * Checked only on ACTION_DOWN. The event is still passed to super, so the tap also reaches its
     * target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 判断点击位置是否在输入框外，是则需要隐藏键盘
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Example: an EditText at window position (100, 200) sized 300x50 spans x 100 to 400 and y
        // 200 to 250. A tap at (150, 220) returns false and the keyboard stays; a tap at (50, 220)
        // returns true. The comparisons are strict, so a tap exactly on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    // 关闭软键盘
    private void hideSoftInput(IBinder token) {
        // A null token means there is no attached window to hide the keyboard from, so nothing is
        // done.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes HOME by moving the whole task to the background instead of passing the key on.
        if (keyCode == KeyEvent.KEYCODE_HOME) {//按下的是HOME键时退到后台
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
