package com.caldenex.lashou.widget.view.ultimaterecycleview;

/**
 * Only its State type is named by the app's code.
 */
public class UltimateRecyclerView {
    public enum State {
    }
}
