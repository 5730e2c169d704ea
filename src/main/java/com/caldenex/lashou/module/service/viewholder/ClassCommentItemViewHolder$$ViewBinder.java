/*
 * Fills and clears the eight view fields of ClassCommentItemViewHolder for ButterKnife. bind finds
 * each id in the row view and assigns it, and unbind sets the fields back to null.
 */
package com.caldenex.lashou.module.service.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.lashou.R;

/**
 * T is the holder type, and its fields are package-visible so this class can assign them directly.
 */
public class ClassCommentItemViewHolder$$ViewBinder<T extends com.caldenex.lashou.module.service.viewholder.ClassCommentItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from source and puts the quoted field name in the
   * message. castView then casts to the field's declared type, so a layout whose view has a
   * different class fails here.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_img, "field 'head_img'");
    target.head_img = finder.castView(view, R.id.head_img, "field 'head_img'");
    view = finder.findRequiredView(source, R.id.tv_docname, "field 'tv_docname'");
    target.tv_docname = finder.castView(view, R.id.tv_docname, "field 'tv_docname'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
    target.tv_hospital = finder.castView(view, R.id.tv_hospital, "field 'tv_hospital'");
    view = finder.findRequiredView(source, R.id.praise_icon, "field 'praise_icon'");
    target.praise_icon = finder.castView(view, R.id.praise_icon, "field 'praise_icon'");
    view = finder.findRequiredView(source, R.id.praise_num, "field 'praise_num'");
    target.praise_num = finder.castView(view, R.id.praise_num, "field 'praise_num'");
    view = finder.findRequiredView(source, R.id.tv_section, "field 'tv_section'");
    target.tv_section = finder.castView(view, R.id.tv_section, "field 'tv_section'");
    view = finder.findRequiredView(source, R.id.tv_redate, "field 'tv_redate'");
    target.tv_redate = finder.castView(view, R.id.tv_redate, "field 'tv_redate'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  /**
   * Drops every reference that bind set, so the holder no longer keeps those views alive.
   */
  @Override public void unbind(T target) {
    target.head_img = null;
    target.tv_docname = null;
    target.tv_hospital = null;
    target.praise_icon = null;
    target.praise_num = null;
    target.tv_section = null;
    target.tv_redate = null;
    target.tv_content = null;
  }
}
