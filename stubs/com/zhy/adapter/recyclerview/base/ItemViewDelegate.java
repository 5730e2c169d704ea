// Stand-in for com.zhy.adapter.recyclerview.base.ItemViewDelegate (hongyangAndroid's baseAdapter,
// not served by any registry): one row layout of a MultiItemTypeAdapter and how it is filled.
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
