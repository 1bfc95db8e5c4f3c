// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): one plain list dialog per level, one after the other,
// then onOptionsSelect with the three indices.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String titleText;
    private final boolean outSideCancelable;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private final int[] selected = new int[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
        this.outSideCancelable = outSideCancelable;
    }

    /** options2Items.get(i) follows option i of level 1, options3Items.get(i).get(j) follows option j of level 2. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void show() {
        selected[0] = 0;
        selected[1] = 0;
        selected[2] = 0;
        showLevel(0);
    }

    private void showLevel(final int level) {
        List<T> items;
        if (level == 0) {
            items = options1Items;
        } else if (level == 1) {
            items = options2Items == null ? null : options2Items.get(selected[0]);
        } else {
            items = options3Items == null ? null : options3Items.get(selected[0]).get(selected[1]);
        }
        if (items == null) {
            listener.onOptionsSelect(selected[0], selected[1], selected[2], null);
            return;
        }
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected[level] = which;
                        if (level < 2) {
                            // Once a level is picked the next dialog replaces it and the earlier
                            // choice cannot be changed; the real picker keeps all levels on screen
                            // together until submit.
                            showLevel(level + 1);
                        } else {
                            listener.onOptionsSelect(selected[0], selected[1], selected[2], ((AlertDialog) dialog).getListView());
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }
}
