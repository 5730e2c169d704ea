/*
 * A single callback that receives the empty view when it is shown.
 */
package com.caldenex.lashou.widget.view.ultimaterecycleview;

import android.view.View;

public interface emptyViewOnShownListener {

   public void onEmptyViewShow(View emptyView);
}
