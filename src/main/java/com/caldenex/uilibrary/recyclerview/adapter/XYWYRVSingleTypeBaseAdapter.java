package com.caldenex.uilibrary.recyclerview.adapter;

import android.content.Context;

/**
 * The base for adapters with one kind of row: the data handling of XYWYRVMultiTypeBaseAdapter,
 * with the single row delegate added by the subclass.
 */
public abstract class XYWYRVSingleTypeBaseAdapter<T> extends XYWYRVMultiTypeBaseAdapter<T> {
    public XYWYRVSingleTypeBaseAdapter(Context context) {
        super(context);
    }
}
