/*
 * Binds the seven view fields of CoursePlanOneViewHolder to the views of a row that have ids of
 * the same names, and nulls them again in unbind. Each lookup goes through findRequiredView, which
 * fails with the given field description when the id is absent. castView then fits the view to the
 * field's type and reports the same description on a mismatch.
 */
package com.caldenex.lashou.module.my.study.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.lashou.R;

public class CoursePlanOneViewHolder$$ViewBinder<T extends CoursePlanOneViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the row view that the holder's constructor passes to ButterKnife.bind.
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = finder.castView(view, R.id.day, "field 'day'");
    view = finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = finder.castView(view, R.id.month, "field 'month'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
    target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");
    view = finder.findRequiredView(source, R.id.item_sub_title, "field 'item_sub_title'");
    target.item_sub_title = finder.castView(view, R.id.item_sub_title, "field 'item_sub_title'");
    view = finder.findRequiredView(source, R.id.item_des, "field 'item_des'");
    target.item_des = finder.castView(view, R.id.item_des, "field 'item_des'");
    view = finder.findRequiredView(source, R.id.course_state, "field 'course_state'");
    target.course_state = finder.castView(view, R.id.course_state, "field 'course_state'");
    view = finder.findRequiredView(source, R.id.img_qiandao, "field 'img_qiandao'");
    target.img_qiandao = finder.castView(view, R.id.img_qiandao, "field 'img_qiandao'");
  }

  @Override
  public void unbind(T target) {
    // updateView uses every one of these fields, so it needs bind to have run and must not be
    // called after this.
    target.day = null;
    target.month = null;
    target.item_title = null;
    target.item_sub_title = null;
    target.item_des = null;
    target.course_state = null;
    target.img_qiandao = null;
  }
}
