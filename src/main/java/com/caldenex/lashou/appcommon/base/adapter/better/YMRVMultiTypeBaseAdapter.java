/*
 * Generic multi-type RecyclerView adapter base that adds nothing and only forwards the Context to
 * its parent.
 */
package com.caldenex.lashou.appcommon.base.adapter.better;

import android.content.Context;

import com.caldenex.uilibrary.recyclerview.adapter.XYWYRVMultiTypeBaseAdapter;

public class YMRVMultiTypeBaseAdapter<T> extends XYWYRVMultiTypeBaseAdapter<T> {
    public YMRVMultiTypeBaseAdapter(Context context) {
        super(context);
    }
}
