/*
 * Multi-type adapter for home service rows built from ServiceHomeBean. It registers two item
 * delegates, a standard row and a large-image row, and both share the one click listener passed to
 * the constructor; the base adapter uses these delegates to lay out each row.
 */
package com.caldenex.lashou.module.service.adapter;

import android.content.Context;

import com.caldenex.lashou.appcommon.base.adapter.better.YMRVMultiTypeBaseAdapter;
import com.caldenex.lashou.module.service.bean.ServiceHomeBean;
import com.caldenex.lashou.module.service.util.OnClickListener;
import com.caldenex.lashou.module.service.viewholder.ServciceBigImageItemDelegate;
import com.caldenex.lashou.module.service.viewholder.ServiceItemDelegate;

public class HomeServiceRvBaseAdapter extends YMRVMultiTypeBaseAdapter<ServiceHomeBean> {

    public HomeServiceRvBaseAdapter(Context context,OnClickListener listner) {
        super(context);

        addItemViewDelegate(new ServiceItemDelegate(listner));
        addItemViewDelegate(new ServciceBigImageItemDelegate(listner));
    }
}
