/*
 * Shows the "name" entry of each map in a list beside a check box, checked from a public
 * SparseBooleanArray keyed by row position that callers edit directly and then refresh.
 */
package com.caldenex.lashou.module.my.userinfo.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldenex.lashou.R;

import java.util.HashMap;
import java.util.List;

/**
 * One row per choice (its "name"), checked when its position is true in selectionMap.
 */
public class BaseJobAdapter extends BaseAdapter {

    private Context mContext;
    private List<HashMap<String, String>> list;
    public SparseBooleanArray selectionMap = new SparseBooleanArray();

    /**
     * The list is kept by reference, so getCount and getView always read its current contents.
     */
    public BaseJobAdapter(Context context, List<HashMap<String, String>> list) {
        mContext = context;
        this.list = list;
    }

    /** Clears every choice. */
    public void init() {
        // Clearing does not redraw; callers must call notifyDataSetChanged for the boxes to clear.
        selectionMap.clear();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_job, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_job_name)).setText(list.get(position).get("name"));
        ((CheckBox) convertView.findViewById(R.id.cb_job)).setChecked(selectionMap.get(position));
        return convertView;
    }
}
