// Stand-in for LabelsView (com.donkingliang.labels): clickable text labels laid out in wrapping rows.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {

    /**
     * The real enum also has NONE, its default, and MULTI; here a null type stands for no
     * selection, and several labels are never selected together.
     */
    public enum SelectType {
        /** one label selected at a time; a tap on it clears it */
        SINGLE,
        /** one label selected at a time; a tap on it keeps it */
        SINGLE_IRREVOCABLY
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    /**
     * One gap serves both between labels and between rows, fixed at 8dp; the real view takes
     * separate word and line margins from its XML attributes.
     */
    private final int space;
    private List<?> labels = new ArrayList<>();
    private SelectType selectType;
    private OnLabelClickListener onLabelClickListener;

    private final OnClickListener labelClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = indexOfChild(v);
            if (selectType == SelectType.SINGLE && v.isSelected()) {
                v.setSelected(false);
            } else if (selectType != null && !v.isSelected()) {
                clearAllSelect();
                v.setSelected(true);
            }
            if (onLabelClickListener != null) {
                onLabelClickListener.onLabelClick((TextView) v, labels.get(position), position);
            }
        }
    };

    /**
     * The attributes go only to ViewGroup, so label size, colours and padding set in layout XML
     * are ignored here and every label gets the fixed values in setLabels.
     */
    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = dip(8);
    }

    /** Replaces all labels, one per item, with the provider's text. */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        this.labels = labels;
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setPadding(dip(10), dip(5), dip(10), dip(5));
            label.setTextSize(14);
            label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{Color.WHITE, Color.parseColor("#333333")}));
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_selected}, round(Color.parseColor("#3F8CFF")));
            background.addState(new int[]{}, round(Color.parseColor("#F2F2F2")));
            label.setBackground(background);
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            label.setOnClickListener(labelClick);
            addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
    }

    public void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + space;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            usedWidth = Math.max(usedWidth, x);
            x += space;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + space;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + space;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    private GradientDrawable round(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dip(4));
        return drawable;
    }

    private int dip(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
