/*
 * Binds the thirteen view fields of CoursePlanTwoViewHolder to the views of a row, and nulls all
 * of them in unbind. Most fields share the name of their id, but iconOpen is bound to icon_open.
 * Each lookup goes through findRequiredView, so a missing id stops binding with the field's
 * description in the error. castView then checks the view against the field's declared type.
 */
package com.caldenex.lashou.module.my.study.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.lashou.R;

public class CoursePlanTwoViewHolder$$ViewBinder<T extends CoursePlanTwoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // un_open_bg and open_bg are the two backgrounds that updateView switches between.
    view = finder.findRequiredView(source, R.id.un_open_bg, "field 'un_open_bg'");
    target.un_open_bg = finder.castView(view, R.id.un_open_bg, "field 'un_open_bg'");
    view = finder.findRequiredView(source, R.id.open_bg, "field 'open_bg'");
    target.open_bg = finder.castView(view, R.id.open_bg, "field 'open_bg'");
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
    view = finder.findRequiredView(source, R.id.lock_icon, "field 'lock_icon'");
    target.lock_icon = finder.castView(view, R.id.lock_icon, "field 'lock_icon'");
    view = finder.findRequiredView(source, R.id.icon_open, "field 'iconOpen'");
    target.iconOpen = finder.castView(view, R.id.icon_open, "field 'iconOpen'");
    // open_line is declared as a plain View, so the view that is found is stored without castView.
    view = finder.findRequiredView(source, R.id.open_line, "field 'open_line'");
    target.open_line = view;
    view = finder.findRequiredView(source, R.id.open_layout, "field 'open_layout'");
    target.open_layout = finder.castView(view, R.id.open_layout, "field 'open_layout'");
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
  }

  @Override
  public void unbind(T target) {
    // Clears each field that bind sets, one for one. A field added to bind needs a matching line
    // here.
    target.un_open_bg = null;
    target.open_bg = null;
    target.day = null;
    target.month = null;
    target.item_title = null;
    target.item_sub_title = null;
    target.item_des = null;
    target.lock_icon = null;
    target.iconOpen = null;
    target.open_line = null;
    target.open_layout = null;
    target.detail = null;
    target.close = null;
  }
}
