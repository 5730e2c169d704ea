// Stand-in for com.github.jdsjlzx.interfaces.OnRefreshListener (LRecyclerView library, not served
// by any registry): told when the user pulls an LRecyclerView down far enough and lets go.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
