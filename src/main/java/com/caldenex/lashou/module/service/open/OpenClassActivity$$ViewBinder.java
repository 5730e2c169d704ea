/*
 * Looks up fourteen views of OpenClassActivity by resource id and assigns them straight to its
 * package-visible fields, then clears the same fields again in unbind. ButterKnife calls bind with
 * a finder and a source whose view tree holds the ids, and calls unbind when the views should no
 * longer be held. The two methods list the same fields, so a new bound field in the activity needs
 * a line in each.
 */
package com.caldenex.lashou.module.service.open;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.lashou.R;

/**
 * Generic over T so the binder also accepts subclasses of OpenClassActivity; the fields it writes
 * must stay non-private for these direct assignments to compile.
 */
public class OpenClassActivity$$ViewBinder<T extends OpenClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; findRequiredView fails with the quoted field description when the id
    // is absent from source, and castView converts the view to the type of the field it is
    // assigned to.
    View view;
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.open_class_pager, "field 'open_class_pager'");
    target.open_class_pager = finder.castView(view, R.id.open_class_pager, "field 'open_class_pager'");
    view = finder.findRequiredView(source, R.id.rl_menu, "field 'rl_menu'");
    target.rl_menu = finder.castView(view, R.id.rl_menu, "field 'rl_menu'");
    view = finder.findRequiredView(source, R.id.rl_bottom_tiez, "field 'rl_bottom_tiez'");
    target.rl_bottom_tiez = finder.castView(view, R.id.rl_bottom_tiez, "field 'rl_bottom_tiez'");
    view = finder.findRequiredView(source, R.id.et_sendmmot_tiz, "field 'et_sendmmot_tiz'");
    target.et_sendmmot_tiz = finder.castView(view, R.id.et_sendmmot_tiz, "field 'et_sendmmot_tiz'");
    view = finder.findRequiredView(source, R.id.praise_imgbtn, "field 'praise_imgbtn'");
    target.praise_imgbtn = finder.castView(view, R.id.praise_imgbtn, "field 'praise_imgbtn'");
    view = finder.findRequiredView(source, R.id.unread_address_number, "field 'unread_address_number'");
    target.unread_address_number = finder.castView(view, R.id.unread_address_number, "field 'unread_address_number'");
    view = finder.findRequiredView(source, R.id.video_image, "field 'video_image'");
    target.video_image = finder.castView(view, R.id.video_image, "field 'video_image'");
    // Several field names differ from their ids (detail_player to detailPlayer, btn_new_comnent to
    // newCountBtn, img_gif to loadingImg, layout_root to rootLayout); the quoted text always names
    // the field, not the id.
    view = finder.findRequiredView(source, R.id.detail_player, "field 'detailPlayer'");
    target.detailPlayer = finder.castView(view, R.id.detail_player, "field 'detailPlayer'");
    view = finder.findRequiredView(source, R.id.btn_new_comnent, "field 'newCountBtn'");
    target.newCountBtn = finder.castView(view, R.id.btn_new_comnent, "field 'newCountBtn'");
    view = finder.findRequiredView(source, R.id.img_gif, "field 'loadingImg'");
    target.loadingImg = finder.castView(view, R.id.img_gif, "field 'loadingImg'");
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'layout_loading'");
    target.layout_loading = finder.castView(view, R.id.layout_loading, "field 'layout_loading'");
    view = finder.findRequiredView(source, R.id.layout_root, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.layout_root, "field 'rootLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, in the same order, so the activity no longer references the
    // views.
    target.tv_detail = null;
    target.tv_comment = null;
    target.open_class_pager = null;
    target.rl_menu = null;
    target.rl_bottom_tiez = null;
    target.et_sendmmot_tiz = null;
    target.praise_imgbtn = null;
    target.unread_address_number = null;
    target.video_image = null;
    target.detailPlayer = null;
    target.newCountBtn = null;
    target.loadingImg = null;
    target.layout_loading = null;
    target.rootLayout = null;
  }
}
