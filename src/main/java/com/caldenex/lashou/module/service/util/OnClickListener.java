/*
 * Callbacks for taps on a ServiceHomeBean row's avatar or arrow, with the view, position and item.
 */
package com.caldenex.lashou.module.service.util;

import android.view.View;

import com.caldenex.lashou.module.service.bean.ServiceHomeBean;

public interface OnClickListener {
    void onClickAvatar(View view, int position, ServiceHomeBean hotClassRoom);

    void onClickArrow(View view, int position, ServiceHomeBean hotClassRoom);
}
