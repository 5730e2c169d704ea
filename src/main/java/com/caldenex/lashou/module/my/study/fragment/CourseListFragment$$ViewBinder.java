/*
 * Binds the CourseListFragment fields courseList and rl_no_data to the views with ids course_list
 * and rl_no_data, and clears both again in unbind. bind must run before the fragment uses either
 * field.
 */
package com.caldenex.lashou.module.my.study.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.lashou.R;

public class CourseListFragment$$ViewBinder<T extends CourseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_list, "field 'courseList'");
    target.courseList = finder.castView(view, R.id.course_list, "field 'courseList'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
  }

  @Override
  public void unbind(T target) {
    target.courseList = null;
    target.rl_no_data = null;
  }
}
