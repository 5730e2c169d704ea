/*
 * Connects the thirteen view fields of MsgCommnetViewHolder to views in its layout and releases
 * them again. bind looks up each id in the source through the finder and casts the view to the
 * field's declared type, and unbind clears the same thirteen fields. The holder's fields must stay
 * non-private so these direct assignments compile. ButterKnife.bind in the holder's constructor is
 * what runs bind.
 */
package com.caldenex.lashou.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.lashou.R;

/**
 * The type bound lets this binder serve MsgCommnetViewHolder or any subclass of it.
 */
public class MsgCommnetViewHolder$$ViewBinder<T extends MsgCommnetViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is cast and stored before the next
    // one is found.
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // names the missing field in that error.
    view = finder.findRequiredView(source, R.id.head_img, "field 'head_img'");
    // castView checks the found view against the field's type, so a layout that uses a different
    // widget class for this id fails here.
    target.head_img = finder.castView(view, R.id.head_img, "field 'head_img'");
    view = finder.findRequiredView(source, R.id.tv_docname, "field 'tv_docname'");
    target.tv_docname = finder.castView(view, R.id.tv_docname, "field 'tv_docname'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
    target.tv_hospital = finder.castView(view, R.id.tv_hospital, "field 'tv_hospital'");
    view = finder.findRequiredView(source, R.id.tv_section, "field 'tv_section'");
    target.tv_section = finder.castView(view, R.id.tv_section, "field 'tv_section'");
    view = finder.findRequiredView(source, R.id.tv_redate, "field 'tv_redate'");
    target.tv_redate = finder.castView(view, R.id.tv_redate, "field 'tv_redate'");
    view = finder.findRequiredView(source, R.id.img_title, "field 'img_title'");
    target.img_title = finder.castView(view, R.id.img_title, "field 'img_title'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.layout_acticle, "field 'layout_acticle'");
    target.layout_acticle = finder.castView(view, R.id.layout_acticle, "field 'layout_acticle'");
    view = finder.findRequiredView(source, R.id.text_commnet_first, "field 'text_commnet_first'");
    target.text_commnet_first = finder.castView(view, R.id.text_commnet_first, "field 'text_commnet_first'");
    view = finder.findRequiredView(source, R.id.text_commnet_seconde, "field 'text_commnet_seconde'");
    target.text_commnet_seconde = finder.castView(view, R.id.text_commnet_seconde, "field 'text_commnet_seconde'");
    view = finder.findRequiredView(source, R.id.btn_hiufu, "field 'btn_hiufu'");
    target.btn_hiufu = finder.castView(view, R.id.btn_hiufu, "field 'btn_hiufu'");
    view = finder.findRequiredView(source, R.id.layout_acticle_go, "field 'layout_acticle_go'");
    target.layout_acticle_go = finder.castView(view, R.id.layout_acticle_go, "field 'layout_acticle_go'");
    view = finder.findRequiredView(source, R.id.layout_first, "field 'layout_first'");
    target.layout_first = finder.castView(view, R.id.layout_first, "field 'layout_first'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every reference lets the holder drop its views; a later bind restores them.
    target.head_img = null;
    target.tv_docname = null;
    target.tv_hospital = null;
    target.tv_section = null;
    target.tv_redate = null;
    target.img_title = null;
    target.text_title = null;
    target.layout_acticle = null;
    target.text_commnet_first = null;
    target.text_commnet_seconde = null;
    target.btn_hiufu = null;
    target.layout_acticle_go = null;
    target.layout_first = null;
  }
}
