/*
 * Expandable list adapter for price choices: each group label is a header, and each child is a
 * price string shown with 元 beside a check box. Two public SparseBooleanArray maps hold the check
 * state keyed by child position, one for group 0 and one for every other group. Callers edit those
 * maps directly and must call notifyDataSetChanged to redraw; setData replaces both lists by
 * reference and refreshes.
 */
package com.caldenex.lashou.module.my.clinic.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldenex.lashou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Family-doctor prices: group 0 the weekly prices, group 1 the monthly ones. A price row is
 * checked when its position is true in the group's selection map.
 */
public class BaseFamMoneyAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<String> group = new ArrayList<String>();
    /**
     * child must hold an entry for every group index, since getChildrenCount and getChildView look
     * it up by group position.
     */
    private List<ArrayList<String>> child = new ArrayList<ArrayList<String>>();
    /**
     * Keyed by child position within group 0; a position never put here reads as false, so its row
     * shows unchecked.
     */
    public SparseBooleanArray selectionMap_week = new SparseBooleanArray();
    public SparseBooleanArray selectionMap_month = new SparseBooleanArray();

    public BaseFamMoneyAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<String> group, List<ArrayList<String>> child) {
        // The lists are kept, not copied, so later edits by the caller appear after the next
        // notifyDataSetChanged.
        this.group = group;
        this.child = child;
        notifyDataSetChanged();
    }

    /** Clears the chosen weekly price. */
    public void init_week() {
        // Only empties the map; the check boxes clear on screen only after the caller refreshes
        // the list.
        selectionMap_week.clear();
    }

    /** Clears the chosen monthly price. */
    public void init_moth() {
        selectionMap_month.clear();
    }

    @Override
    public int getGroupCount() {
        return group.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return child.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return child.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift whenever the lists change, so they are declared
        // unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fam_money_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_fam_money_group)).setText(group.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fam_money, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_fam_money_price)).setText(child.get(groupPosition).get(childPosition) + "元");
        // Group 0 reads the weekly map, and any other position, not only 1, reads the monthly map.
        SparseBooleanArray selectionMap = groupPosition == 0 ? selectionMap_week : selectionMap_month;
        ((CheckBox) convertView.findViewById(R.id.cb_fam_money)).setChecked(selectionMap.get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
