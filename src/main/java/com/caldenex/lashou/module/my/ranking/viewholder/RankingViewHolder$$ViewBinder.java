/*
 * Attaches RankingViewHolder's four view fields to views inside one row. bind finds each required
 * view by id, casts it to the field's type and stores it; a missing id makes binding throw. unbind
 * resets the four fields to null.
 */
package com.caldenex.lashou.module.my.ranking.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.lashou.R;

public class RankingViewHolder$$ViewBinder<T extends RankingViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field named ranking is bound to the ranking_text id; the description string names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.ranking_text, "field 'ranking'");
    target.ranking = finder.castView(view, R.id.ranking_text, "field 'ranking'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.help_num, "field 'help_num'");
    target.help_num = finder.castView(view, R.id.help_num, "field 'help_num'");
    view = finder.findRequiredView(source, R.id.user_img, "field 'user_img'");
    target.user_img = finder.castView(view, R.id.user_img, "field 'user_img'");
  }

  @Override
  public void unbind(T target) {
    target.ranking = null;
    target.user_name = null;
    target.help_num = null;
    target.user_img = null;
  }
}
