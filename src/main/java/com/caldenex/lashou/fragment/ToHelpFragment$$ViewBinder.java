/*
 * Binds the RecyclerView with id recycleview in the inflated layout to the fragment's recycleview
 * field, and clears that field again on unbind.
 */
package com.caldenex.lashou.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.lashou.R;

public class ToHelpFragment$$ViewBinder<T extends ToHelpFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: if the layout has no view with this id, ButterKnife fails with an error
    // naming the field, so the layout id and field must stay in sync.
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
  }

  /**
   * Nulling the field drops the fragment's hold on the old view hierarchy.
   */
  @Override public void unbind(T target) {
    target.recycleview = null;
  }
}
