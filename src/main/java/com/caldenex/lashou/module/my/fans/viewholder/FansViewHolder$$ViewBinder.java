/*
 * Connects FansViewHolder to the views of one item_fans row for ButterKnife. bind finds the
 * avatar, name, section, title and follow button by id in the source and assigns them to the
 * holder's fields; unbind sets all five back to null.
 */
package com.caldenex.lashou.module.my.fans.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.lashou.R;

public class FansViewHolder$$ViewBinder<T extends FansViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the row layout lacks the id, so the layout
    // and the holder must keep these ids in step.
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
    target.userAvatar = finder.<ImageView>castView(view, R.id.user_avatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.<TextView>castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = finder.<TextView>castView(view, R.id.section, "field 'section'");
    view = finder.findRequiredView(source, R.id.user_title, "field 'user_title'");
    target.user_title = finder.<TextView>castView(view, R.id.user_title, "field 'user_title'");
    view = finder.findRequiredView(source, R.id.add_follow, "field 'add_follow'");
    target.add_follow = finder.<TextView>castView(view, R.id.add_follow, "field 'add_follow'");
  }

  /**
   * Drops the references, so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.userAvatar = null;
    target.userName = null;
    target.section = null;
    target.user_title = null;
    target.add_follow = null;
  }
}
