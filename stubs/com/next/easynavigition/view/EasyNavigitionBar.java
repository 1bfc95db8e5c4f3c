// Stand-in for the EasyNavigitionBar library (com.next.easynavigition): a bottom tab bar that swaps fragments
// through a FragmentManager into a container it owns; in mode 1 the centre slot is an "add" button with no fragment.
package com.next.easynavigition.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.YoYo;
import com.next.easynavigition.constant.Anim;
import com.next.easynavigition.utils.NavigitionUtil;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigitionBar extends LinearLayout {

    public interface OnTabClickListener {
        /** position counts every title, the add slot included; return true to stop the bar from switching. */
        boolean onTabClickEvent(View view, int position);
    }

    private String[] titleItems = new String[0];
    private int[] normalIconItems;
    private int[] selectIconItems;
    private int mode;
    private int selectTextColor = Color.BLACK;
    private int normalTextColor = Color.GRAY;
    private int addNormalTextColor = Color.GRAY;
    private int iconSize = 24;
    private int addIconSize = 36;
    private int tabTextSize = 12;
    private int tabTextTop = 2;
    private int lineColor = Color.LTGRAY;
    private int lineHeight = 1;
    private Anim anim;
    private OnTabClickListener onTabClickListener;
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;

    private final FrameLayout contentView;
    private final FrameLayout addViewLayout;
    private final View lineView;
    private final LinearLayout tabView;
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<TextView> points = new ArrayList<>();
    private int selected = -1;
    private Fragment current;

    public EasyNavigitionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClipChildren(false);
        FrameLayout body = new FrameLayout(context);
        contentView = new FrameLayout(context);
        contentView.setId(View.generateViewId());
        body.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addViewLayout = new FrameLayout(context);
        addViewLayout.setVisibility(GONE);
        body.addView(addViewLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(body, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        lineView = new View(context);
        addView(lineView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        tabView = new LinearLayout(context);
        tabView.setClipChildren(false);
        tabView.setClipToPadding(false);
        tabView.setBackgroundColor(Color.WHITE);
        addView(tabView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public EasyNavigitionBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigitionBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigitionBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    /** 1: the centre title is an add button without a fragment. */
    public EasyNavigitionBar mode(int mode) {
        this.mode = mode;
        return this;
    }

    public EasyNavigitionBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public EasyNavigitionBar normalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }

    public EasyNavigitionBar addNormalTextColor(int addNormalTextColor) {
        this.addNormalTextColor = addNormalTextColor;
        return this;
    }

    /** The add slot is never selected, so its selected colour is not used. */
    public EasyNavigitionBar addSelectTextColor(int addSelectTextColor) {
        return this;
    }

    /** dp */
    public EasyNavigitionBar iconSize(int iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    /** dp */
    public EasyNavigitionBar addIconSize(int addIconSize) {
        this.addIconSize = addIconSize;
        return this;
    }

    /** sp */
    public EasyNavigitionBar tabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
        return this;
    }

    /** dp between icon and title */
    public EasyNavigitionBar tabTextTop(int tabTextTop) {
        this.tabTextTop = tabTextTop;
        return this;
    }

    public EasyNavigitionBar lineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    /** dp */
    public EasyNavigitionBar lineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        return this;
    }

    public EasyNavigitionBar anim(Anim anim) {
        this.anim = anim;
        return this;
    }

    /** Fragments are switched without a pager, so there is nothing to scroll. */
    public EasyNavigitionBar smoothScroll(boolean smoothScroll) {
        return this;
    }

    /**
     * Ignored, because there is no pager to swipe, whereas the library's canScroll lets its
     * ViewPager be swiped between tabs.
     */
    public EasyNavigitionBar canScroll(boolean canScroll) {
        return this;
    }

    public EasyNavigitionBar addLayoutBottom(int addLayoutBottom) {
        return this;
    }

    public EasyNavigitionBar hasPadding(boolean hasPadding) {
        return this;
    }

    public EasyNavigitionBar onTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    public EasyNavigitionBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigitionBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigitionBar build() {
        Context context = getContext();
        lineView.setBackgroundColor(lineColor);
        lineView.getLayoutParams().height = dip(lineHeight);
        tabView.setPadding(0, dip(5), 0, dip(5));
        tabView.removeAllViews();
        icons.clear();
        titles.clear();
        points.clear();
        for (int i = 0; i < titleItems.length; i++) {
            final int position = i;
            boolean add = isAddSlot(i);
            FrameLayout item = new FrameLayout(context);
            item.setClipChildren(false);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(context);
            icon.setImageResource(normalIconItems[i]);
            int size = dip(add ? addIconSize : iconSize);
            column.addView(icon, new LayoutParams(size, size));
            TextView title = new TextView(context);
            title.setText(titleItems[i]);
            title.setTextSize(tabTextSize);
            title.setTextColor(add ? addNormalTextColor : normalTextColor);
            LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = dip(tabTextTop);
            column.addView(title, titleParams);
            FrameLayout.LayoutParams columnParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            if (add) {
                // the big add icon rises above the bar
                columnParams.topMargin = -dip(addIconSize - iconSize);
            }
            item.addView(column, columnParams);

            TextView point = new TextView(context);
            GradientDrawable red = new GradientDrawable();
            red.setColor(Color.RED);
            red.setCornerRadius(dip(8));
            point.setBackground(red);
            point.setTextColor(Color.WHITE);
            point.setTextSize(10);
            point.setGravity(Gravity.CENTER);
            point.setMinWidth(dip(16));
            point.setMinHeight(dip(16));
            point.setPadding(dip(4), 0, dip(4), 0);
            point.setVisibility(GONE);
            FrameLayout.LayoutParams pointParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            pointParams.leftMargin = dip(iconSize);
            item.addView(point, pointParams);

            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabClickListener != null && onTabClickListener.onTabClickEvent(v, position)) {
                        return;
                    }
                    selectTab(position);
                }
            });
            tabView.addView(item, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            icons.add(icon);
            titles.add(title);
            points.add(point);
        }
        selected = -1;
        // build() runs inside the activity's onCreate, before its FragmentManager has a host: commit afterwards
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (selected == -1) {
                    selectTab(0);
                }
            }
        });
        return this;
    }

    /** position counts every title (0..4 with the add slot at 2); the add slot has no fragment and is not selected. */
    public void selectTab(int position) {
        if (isAddSlot(position) || position == selected) {
            return;
        }
        for (int i = 0; i < icons.size(); i++) {
            if (isAddSlot(i)) {
                continue;
            }
            icons.get(i).setImageResource(i == position ? selectIconItems[i] : normalIconItems[i]);
            titles.get(i).setTextColor(i == position ? selectTextColor : normalTextColor);
        }
        if (anim != null && selected != -1) {
            YoYo.with(anim.getYoyo()).duration(300).playOn(icons.get(position));
        }
        selected = position;
        Fragment fragment = fragmentList.get(fragmentIndex(position));
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(contentView.getId(), fragment);
        }
        transaction.commitNowAllowingStateLoss();
        current = fragment;
    }

    public void setAddViewLayout(View view) {
        addViewLayout.removeAllViews();
        addViewLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The full-size container of the add view; hidden until the app shows it. */
    public ViewGroup getAddViewLayout() {
        return addViewLayout;
    }

    /** index counts the fragments (the add slot skipped): in mode 1, index 2 is the fourth title. */
    public void setMsgPointCount(int index, int count) {
        TextView point = points.get(tabIndex(index));
        point.setText(count > 99 ? "99+" : String.valueOf(count));
        point.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void clearMsgPoint(int index) {
        points.get(tabIndex(index)).setVisibility(GONE);
    }

    private boolean isAddSlot(int position) {
        return mode == 1 && position == titleItems.length / 2;
    }

    private int fragmentIndex(int position) {
        return mode == 1 && position > titleItems.length / 2 ? position - 1 : position;
    }

    private int tabIndex(int fragmentIndex) {
        return mode == 1 && fragmentIndex >= titleItems.length / 2 ? fragmentIndex + 1 : fragmentIndex;
    }

    private int dip(float dp) {
        return NavigitionUtil.dip2px(getContext(), dp);
    }
}
