/*
 * Abstract single-type adapter base that only forwards the Context, so it is used only through a
 * subclass.
 */
package com.caldenex.lashou.appcommon.base.adapter.better;

import android.content.Context;

import com.caldenex.uilibrary.recyclerview.adapter.XYWYRVSingleTypeBaseAdapter;

public abstract class YMRVSingleTypeBaseAdapter<T> extends XYWYRVSingleTypeBaseAdapter<T> {
    public YMRVSingleTypeBaseAdapter(Context context) {
        super(context);
    }
}
