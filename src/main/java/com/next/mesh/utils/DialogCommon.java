/*
 * Static helpers that each inflate a layout, wrap it in a MyDialog with DialogTheme, wire its
 * buttons and show it at once. Nothing is returned, so only the dialog's own listeners can dismiss
 * it. Most action buttons start an activity from the given context and then dismiss. The call
 * buttons cast the context to FragmentActivity and pass a number to
 * SmallUtil.requestCallPermission. dialog_login also clears the stored login state and ends the
 * RongIM session before opening LoginActivity.
 */
package com.next.mesh.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.next.mesh.MyApplication;
import com.next.mesh.R;
import com.next.mesh.bean.ActivityUtil;
import com.next.mesh.home.SupplierSettledActivity;
import com.next.mesh.http.ApplicationValues;
import com.next.mesh.login.LoginActivity;
import com.next.mesh.my.BuyerCertificationActivity;
import com.next.mesh.utils.toast.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.rong.imkit.RongIM;

import java.util.List;

public class DialogCommon {
    /**
     * The "go" button opens SupplierSettledActivity but leaves this dialog open.
     */
    public static void UpgradeSupplierDialog(Context mContext) {
        View view = View.inflate(mContext, R.layout.dialog, null);
        final MyDialog builder = new MyDialog(mContext, 0, 0, view, R.style.DialogTheme);
        view.findViewById(R.id.diss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        view.findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SupplierSettledActivity.class));
            }
        });
        builder.show();
    }

    /**
     * Lists each number in list with its own call button; context must be a FragmentActivity,
     * because the call button casts it before requesting the call permission.
     */
    public static void phoneDialog(final Context context, final List<String> list) {
        View view = View.inflate(context, R.layout.dialog_phone, null);
        final MyDialog builder = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        TextView diss = view.findViewById(R.id.diss);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        CommonAdapter adapter = new CommonAdapter<String>(context, R.layout.item_dialog_phone, list) {

            @Override
            protected void convert(ViewHolder holder, String phone, int position) {
                TextView textView = holder.getConvertView().findViewById(R.id.phone);
                // Reads list by position, which gives the same value as phone.
                textView.setText(list.get(position));
                TextView call = holder.getConvertView().findViewById(R.id.call);
                call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast runs on tap, so a context that is not a FragmentActivity throws
                        // ClassCastException only when a call button is pressed.
                        SmallUtil.requestCallPermission((FragmentActivity) context, list.get(position));
                    }
                });
            }
        };
        // The layout manager gets the application instance as its Context, not the dialog's
        // context.
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));
        recyclerView.setAdapter(adapter);
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Reuses the dialog2 layout with login text; go starts LoginActivity and then dismisses, so
     * the dialog is gone when the user comes back.
     */
    public static void LoginDialog(Context mContext) {
        View view = View.inflate(mContext, R.layout.dialog2, null);
        final MyDialog builder = new MyDialog(mContext, 0, 0, view, R.style.DialogTheme);
        TextView diss = view.findViewById(R.id.diss);
        TextView text = view.findViewById(R.id.text);
        text.setText("您尚未登录");
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        TextView go = view.findViewById(R.id.go);
        go.setText("去登录");
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                builder.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Same dialog2 shape as LoginDialog, with the buyer-certification prompt and go pointing at
     * BuyerCertificationActivity.
     */
    public static void postInquiryDialog(Context mContext) {
        View view = View.inflate(mContext, R.layout.dialog2, null);
        final MyDialog builder = new MyDialog(mContext, 0, 0, view, R.style.DialogTheme);
        TextView diss = view.findViewById(R.id.diss);
        TextView text = view.findViewById(R.id.text);
        text.setText("您还没有认证采购商 无法发布询价");
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        TextView go = view.findViewById(R.id.go);
        go.setText("免费认证");
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, BuyerCertificationActivity.class));
                builder.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Shows only an image; tapping the image closes the dialog.
     */
    public static void xunjiaDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_image, null);
        final MyDialog builder = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        ImageView imageView = view.findViewById(R.id.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    /**
     * weixinText and phoneText fill the two text views; the copy and call buttons read those views
     * at tap time, not the arguments.
     */
    public static void kefuDialog(final Context mContext, String weixinText, String phoneText) {
        View view = View.inflate(mContext, R.layout.dialog_kefu, null);
        final MyDialog builder = new MyDialog(mContext, 0, 0, view, R.style.DialogTheme);
        final TextView fuzhi = view.findViewById(R.id.fuzhi);
        final TextView call = view.findViewById(R.id.call);
        final TextView weixin = view.findViewById(R.id.weixin);
        final TextView phone = view.findViewById(R.id.phone);
        weixin.setText(weixinText);
        phone.setText(phoneText);
        view.findViewById(R.id.diss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever weixin shows into the primary clip with label "Label", replacing
                // the current clipboard content, then confirms with a toast.
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", weixin.getText().toString());
                clipboard.setPrimaryClip(clip);
                ToastUtil.show("已复制");
            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same FragmentActivity cast as phoneDialog; the number is read from the phone
                // view when the button is tapped.
                SmallUtil.requestCallPermission((FragmentActivity) mContext, phone.getText().toString());
            }
        });
        builder.show();
    }

    /**
     * Confirmation for logging out; the diss button only dismisses.
     */
    public static void dialog_login(final Context mContext) {
        View view = View.inflate(mContext, R.layout.dialog_delect_collection, null);
        final MyDialog builder = new MyDialog(mContext, 0, 0, view, R.style.DialogTheme);
        TextView title = view.findViewById(R.id.title);
        title.setText("确定要退出登录吗？");
        Button sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" goes both into the shared field and into the flag preference, so the
                // in-memory and stored login flags agree.
                ApplicationValues.aBoolean="0";
                // The token is overwritten with an empty string rather than removed; commit writes
                // synchronously, so the cleared state is saved before the activities close.
                SharedPreferences.Editor editor = mContext.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("token", "");
                editor.putString("flag", ApplicationValues.aBoolean);
                editor.commit();
                // Dismisses the dialog, disconnects from RongIM, closes the tracked activities
                // through ActivityUtil.exit, logs out of RongIM, then opens LoginActivity from mContext.
                builder.dismiss();
                RongIM.getInstance().disconnect();
                ActivityUtil.exit();
                RongIM.getInstance().logout();
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        Button diss = view.findViewById(R.id.diss);
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Asks the user to open notification settings; sure opens this app's system details page and
     * then dismisses.
     */
    public static void dialog_tongzhi(final Context mContext) {
        View view = View.inflate(mContext, R.layout.dialog_delect_collection, null);
        final MyDialog builder = new MyDialog(mContext, 0, 0, view, R.style.DialogTheme);
        TextView title = view.findViewById(R.id.title);
        title.setText("检测到您没有打开通知权限，是否去打开？");
        Button sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // NEW_TASK lets the start succeed when mContext is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The two branches cover every API level. GINGERBREAD and later use
                // APPLICATION_DETAILS_SETTINGS with a package URI built from getPackageName().
                // FROYO and earlier open InstalledAppDetails directly, passing the package name as
                // an extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
                }
                mContext.startActivity(intent);
                builder.dismiss();
            }
        });
        Button diss = view.findViewById(R.id.diss);
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();
    }
}
