// Stand-in for com.github.jdsjlzx.interfaces.OnLoadMoreListener (LRecyclerView library, not served
// by any registry): told when an LRecyclerView is scrolled to its end and wants the next page.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
