/*
 * Feeds a ListView from a list of ContactBean that it keeps by reference, so changes to that list
 * show after notifyDataSetChanged.
 */
package com.talsalia.huaketao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsalia.huaketao.tools.ContactBean;

import java.util.List;

/**
 * The call log, a row per call: the name over the number, in the list's order.
 */
public class CallHistoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<ContactBean> list;

    public CallHistoryAdapter(Context context, List<ContactBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the ListView has none to reuse; a recycled row just has both
        // texts set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).contactName);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(list.get(position).contactNumber);
        return convertView;
    }
}
