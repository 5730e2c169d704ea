/*
 * A single no-argument callback, onClickQianDao, for listeners to implement.
 */
package com.caldenex.lashou.module.service.util;

public interface OnDetailListener {
    void onClickQianDao();
}
