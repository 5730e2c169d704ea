/*
 * Looks up six views by resource id and assigns them to the activity's package-visible fields of
 * the same names. bind runs every lookup in turn. unbind nulls exactly the same six fields, so it
 * must come after a bind on the same target.
 */
package com.caldenex.lashou.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.caldenex.lashou.R;
import com.caldenex.lashou.widget.PasteEditText;

public class MessageCommentListActivity$$ViewBinder<T extends MessageCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds a required view, where ButterKnife's Finder throws with the quoted
    // field description when the id is missing from the source. It then casts that view to the
    // declared type of the target field.
    view = finder.findRequiredView(source, R.id.comment_list, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.comment_list, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.layout_cancel, "field 'layoutCancel'");
    target.layoutCancel = finder.castView(view, R.id.layout_cancel, "field 'layoutCancel'");
    view = finder.findRequiredView(source, R.id.layout_send, "field 'layoutSend'");
    target.layoutSend = finder.castView(view, R.id.layout_send, "field 'layoutSend'");
    view = finder.findRequiredView(source, R.id.et_sendmmot_tiz, "field 'et_sendmmot_tiz'");
    target.et_sendmmot_tiz = finder.castView(view, R.id.et_sendmmot_tiz, "field 'et_sendmmot_tiz'");
    view = finder.findRequiredView(source, R.id.edittext_layout_tiez, "field 'edittextLayoutTiez'");
    target.edittextLayoutTiez = finder.castView(view, R.id.edittext_layout_tiez, "field 'edittextLayoutTiez'");
    view = finder.findRequiredView(source, R.id.rl_bottom_tiez, "field 'rl_bottom_tiez'");
    target.rl_bottom_tiez = finder.castView(view, R.id.rl_bottom_tiez, "field 'rl_bottom_tiez'");
  }

  /**
   * Clears the references set in bind so the target no longer holds its views after teardown.
   */
  @Override public void unbind(T target) {
    target.commentList = null;
    target.layoutCancel = null;
    target.layoutSend = null;
    target.et_sendmmot_tiz = null;
    target.edittextLayoutTiez = null;
    target.rl_bottom_tiez = null;
  }
}
