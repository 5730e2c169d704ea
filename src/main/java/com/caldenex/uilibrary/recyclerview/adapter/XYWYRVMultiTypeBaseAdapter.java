/*
 * Extends the multi-type RecyclerView adapter with helpers that replace, append, look up and
 * remove items in the inherited mDatas list. Each add or set helper recreates the list if it is
 * null and ignores null or empty input. None of them notifies the adapter, so callers refresh the
 * view after changing data.
 */
package com.caldenex.uilibrary.recyclerview.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class XYWYRVMultiTypeBaseAdapter<T> extends MultiItemTypeAdapter<T> {
    protected Context context;

    public XYWYRVMultiTypeBaseAdapter(Context context) {
        // The parent receives null, so an empty ArrayList is installed right after to keep mDatas
        // non-null from the start.
        super(context, null);
        this.mDatas = new ArrayList();
        this.context = context;
    }

    public T getItem(int position) {
        // Returns null instead of throwing for any index outside the list: with three items,
        // positions -1 and 3 both give null.
        return (this.mDatas != null && !this.mDatas.isEmpty()) && position > -1 && position < this.mDatas.size() ? this.mDatas.get(position) : null;
    }

    /**
     * Clears and refills the existing list instead of keeping the caller's list, so later changes
     * to datalist do not reach the adapter.
     */
    public void setData(List<T> datalist) {
        if (this.mDatas != null) {
            this.mDatas.clear();
        } else {
            this.mDatas = new ArrayList();
        }

        if (datalist != null && !datalist.isEmpty()) {
            this.mDatas.addAll(datalist);
        }

    }

    public void addData(List<T> datalist) {
        if (this.mDatas == null) {
            this.mDatas = new ArrayList();
        }

        if (datalist != null && !datalist.isEmpty()) {
            this.mDatas.addAll(datalist);
        }

    }

    public void addData(T data) {
        if (this.mDatas == null) {
            this.mDatas = new ArrayList();
        }

        if (data != null) {
            this.mDatas.add(data);
        }

    }

    public void removeData(T data) {
        // remove(Object) matches by equals and drops only the first equal element; a null or empty
        // list, or a missing item, leaves everything unchanged.
        if (this.mDatas != null && !this.mDatas.isEmpty() && this.mDatas.contains(data)) {
            this.mDatas.remove(data);
        }

    }

    /**
     * position must be a valid index of a non-null list; List.remove(int) throws
     * IndexOutOfBoundsException otherwise.
     */
    public void deleteForPostion(int position) {
        this.mDatas.remove(position);
    }
}
