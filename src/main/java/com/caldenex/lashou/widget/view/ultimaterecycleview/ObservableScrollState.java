/*
 * Three scroll states, passed when an up or cancel motion event is reported.
 */
package com.caldenex.lashou.widget.view.ultimaterecycleview;

public enum ObservableScrollState {
    STOP, UP, DOWN;
}
