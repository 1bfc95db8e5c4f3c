package com.next.mesh.utils.pictureselector;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for the picked pictures. GridLayoutManager measures all its rows when the RecyclerView
 * wraps its content, so the grid shows in full inside a ScrollView.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
