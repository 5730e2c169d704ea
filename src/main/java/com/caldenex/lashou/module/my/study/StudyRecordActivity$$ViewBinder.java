/*
 * Connects the study record activity's annotated view fields to its inflated layout. bind looks up
 * each required view by id in source, casts it to the field's declared type and assigns it. The
 * quoted field description names the field in the error the finder raises when a view is missing.
 * unbind clears the same seven fields, so the activity stops holding the views.
 */
package com.caldenex.lashou.module.my.study;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.lashou.R;

public class StudyRecordActivity$$ViewBinder<T extends com.caldenex.lashou.module.my.study.StudyRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is found first and only then cast into its
    // target field.
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabStrip'");
    target.mTabStrip = finder.castView(view, R.id.tabs, "field 'mTabStrip'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.size1_top, "field 'size1Layout'");
    target.size1Layout = finder.castView(view, R.id.size1_top, "field 'size1Layout'");
    view = finder.findRequiredView(source, R.id.course_progress_text, "field 'course_progress_text'");
    target.course_progress_text = finder.castView(view, R.id.course_progress_text, "field 'course_progress_text'");
    view = finder.findRequiredView(source, R.id.done_number, "field 'done_number'");
    target.done_number = finder.castView(view, R.id.done_number, "field 'done_number'");
    view = finder.findRequiredView(source, R.id.tv_course_des, "field 'tv_course_des'");
    target.tv_course_des = finder.castView(view, R.id.tv_course_des, "field 'tv_course_des'");
    view = finder.findRequiredView(source, R.id.course_progress, "field 'course_progress'");
    target.course_progress = finder.castView(view, R.id.course_progress, "field 'course_progress'");
  }

  @Override
  public void unbind(T target) {
    // unbind must mirror bind field for field, or a field left set would keep its view reachable
    // after unbind.
    target.mTabStrip = null;
    target.mViewPager = null;
    target.size1Layout = null;
    target.course_progress_text = null;
    target.done_number = null;
    target.tv_course_des = null;
    target.course_progress = null;
  }
}
