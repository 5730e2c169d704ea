/*
 * Connects ToHelpActivity's pager, tab strip and no-data panel to their layout views in bind and
 * nulls all three in unbind, using required lookups followed by casts to each field's type.
 */
package com.caldenex.lashou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.lashou.R;

public class ToHelpActivity$$ViewBinder<T extends ToHelpActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A required lookup fails when an id is missing from the layout. The quoted name only labels
     * that failure.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabStrip'");
        target.mTabStrip = finder.castView(view, R.id.tabs, "field 'mTabStrip'");
        view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
        target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
  }

  /**
   * Clears the same three fields that bind set, so the activity stops holding those views.
   */
  @Override public void unbind(T target) {
    target.viewpager = null;
    target.mTabStrip = null;
    target.rl_no_data = null;
  }
}
