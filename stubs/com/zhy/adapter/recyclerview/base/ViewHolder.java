// Stand-in for zhy base-rvadapter (com.zhy.adapter.recyclerview): the item view holder.
package com.zhy.adapter.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public View getConvertView() {
        return itemView;
    }

    public ViewHolder setText(int viewId, String text) {
        // Found anew on every call; the library holder caches the views it has looked up.
        TextView textView = itemView.findViewById(viewId);
        textView.setText(text);
        return this;
    }
}
