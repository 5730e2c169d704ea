/*
 * A strategy that reports the orientation of a given RecyclerView as an int.
 */
package com.caldenex.lashou.widget.view.ultimaterecycleview.sticky;

import android.support.v7.widget.RecyclerView;

public interface OrientationProvider {
     int getOrientation(RecyclerView recyclerView);
}
