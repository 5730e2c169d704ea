package com.caldenex.lashou.module.my.study.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.caldenex.lashou.R;

/**
 * Binds the list and the empty view into the fragment. findRequiredView fails if either id is
 * missing from the layout.
 */
public class CourseListFragment$$ViewBinder<T extends CourseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.course_list, "field 'coureList'");
    target.coureList = (LRecyclerView) finder.castView(view, R.id.course_list, "field 'coureList'");
    view = (View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = (RelativeLayout) finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
  }

  @Override
  public void unbind(T target) {
    // Clears both views so the fragment keeps no references once its view is gone.
    target.coureList = null;
    target.rl_no_data = null;
  }
}
