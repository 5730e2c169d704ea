/*
 * Reports a RecyclerView's orientation by reading it from its LinearLayoutManager, and throws an
 * exception for any other layout manager.
 */
package com.caldenex.lashou.widget.view.ultimaterecycleview.sticky;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class LinearLayoutOrientationProvider implements OrientationProvider {
    @Override
    public int getOrientation(RecyclerView recyclerView){
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        //Verify if we using a LinearLayoutManager
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager)layoutManager).getOrientation();
        }
        else{
            // A null layout manager also ends here, since instanceof is false for null.
            throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
        }
    }
}
