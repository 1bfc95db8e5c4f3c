// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): builds the options picker; the styling setters are accepted and ignored.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private String titleText;
    private boolean outSideCancelable = true;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
        return this;
    }

    public OptionsPickerBuilder setSubCalSize(int size) {
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        return this;
    }

    /**
     * Only the title and outside-cancel flag reach the picker; the real builder hands all its
     * options, styling included, to the view.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<T>(context, listener, titleText, outSideCancelable);
    }
}
