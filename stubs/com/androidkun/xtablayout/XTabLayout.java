// Stand-in for XTabLayout (com.androidkun.xtablayout): the design library TabLayout does the work
// (MODE_FIXED, newTab, addTab, Tab.setText, setupWithViewPager are inherited).
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
