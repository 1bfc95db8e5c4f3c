/*
 * Backs a list view of search-record strings: each row inflates sc_item_search_text_daijin and
 * shows one string in search_content_tv. The adapter keeps the caller's list by reference, and
 * reuses rows through a ViewHolder stored in each row's tag.
 */
package com.next.mesh.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.next.mesh.R;

import java.util.List;

public class SearchRecordsDaijinjuanAdapter extends BaseAdapter {

    private Context context;
    private List<String> searchRecordsList;
    private LayoutInflater inflater;

    public SearchRecordsDaijinjuanAdapter(Context context, List<String> searchRecordsList) {
        this.context = context;
        this.searchRecordsList = searchRecordsList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Equal to the list size; an empty list gives 0.
        return searchRecordsList.size() == 0 ? 0 : searchRecordsList.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list yields null without indexing; otherwise the string at position is
        // returned.
        return searchRecordsList.size() == 0 ? null : searchRecordsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its TextView
        // is cached in a holder set as the tag; recycled rows then skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.sc_item_search_text_daijin, parent, false);

            holder.recordTv = convertView.findViewById(R.id.search_content_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String record = searchRecordsList.get(position);
        holder.recordTv.setText(record);
        return convertView;
    }

    private class ViewHolder {
        TextView recordTv;
    }
}
