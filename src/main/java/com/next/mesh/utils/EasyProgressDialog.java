/*
 * A progress dialog with one text line. Each show call first dismisses a visible dialog, then sets
 * the text and shows again, so repeated calls replace the message instead of stacking.
 */
package com.next.mesh.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.next.mesh.R;

public class EasyProgressDialog extends Dialog {
    private Context mContext = null;
    private TextView tipText;

    public EasyProgressDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_view);
        tipText = findViewById(R.id.tvcontent);
        this.setCanceledOnTouchOutside(true);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Window alpha 0.9 leaves the dialog slightly see-through.
        lp.alpha = (float) 0.9;
        dialogWindow.setAttributes(lp);
        // This runs after setCanceledOnTouchOutside(true) and turns cancelling off, so neither
        // back nor outside touches close the dialog; dismissProgressDlg or dismiss must.
        setCancelable(false);
    }

    public void showProgressDlg(String text) {
        dismissProgressDlg();
        tipText.setText(text);
        show();
    }

    public void dismissProgressDlg() {
        if (this.isShowing()) {
            dismiss();
        }
    }

    public void showProgressDlg(int resId) {
        dismissProgressDlg();
        tipText.setText(mContext.getString(resId));
        show();
    }
}
