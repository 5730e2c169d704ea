/*
 * Binds the tab strip and view pager fields to the views with ids tabs and viewPager, and sends
 * clicks on the back button to the target's onClick. The binder holds no state, and unbind clears
 * the two view fields.
 */
package com.caldenex.lashou.module.my.fans;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldenex.lashou.R;
import com.caldenex.lashou.widget.homeWidget.tabs.com.astuetz.PagerSlidingTabStrip;

public class MyFansActivity$$ViewBinder<T extends MyFansActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabStrip'");
    target.mTabStrip = finder.castView(view, R.id.tabs, "field 'mTabStrip'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    // The back button must exist in the layout even though no field stores it, and the debouncing
    // listener filters out rapid repeated taps before they reach onClick.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the back button.
    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
