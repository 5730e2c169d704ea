/*
 * Connects RankingActivity's view fields and back-button handler to an inflated layout. bind looks
 * up each view by resource id, casts it to the field's type and stores it on the target. It then
 * attaches a click listener to the back button that forwards to the activity's onClick. unbind
 * sets the same eleven fields back to null, so the target no longer references those views.
 */
package com.caldenex.lashou.module.my.ranking;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldenex.lashou.R;

public class RankingActivity$$ViewBinder<T extends RankingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used in the error message when the view is absent or has the
    // wrong type. It names the target field, not the id.
    view = finder.findRequiredView(source, R.id.ranking_list, "field 'list'");
    target.list = finder.castView(view, R.id.ranking_list, "field 'list'");
    view = finder.findRequiredView(source, R.id.ranking_first_layout, "field 'rankFirstLayout'");
    target.rankFirstLayout = finder.castView(view, R.id.ranking_first_layout, "field 'rankFirstLayout'");
    view = finder.findRequiredView(source, R.id.rank_second_layout, "field 'rankSecondLayout'");
    target.rankSecondLayout = finder.castView(view, R.id.rank_second_layout, "field 'rankSecondLayout'");
    view = finder.findRequiredView(source, R.id.rank_third_layout, "field 'rankThirdLayout'");
    target.rankThirdLayout = finder.castView(view, R.id.rank_third_layout, "field 'rankThirdLayout'");
    view = finder.findRequiredView(source, R.id.rank_first_image, "field 'rank_first_image'");
    target.rank_first_image = finder.castView(view, R.id.rank_first_image, "field 'rank_first_image'");
    view = finder.findRequiredView(source, R.id.rank_second_image, "field 'rank_second_image'");
    target.rank_second_image = finder.castView(view, R.id.rank_second_image, "field 'rank_second_image'");
    view = finder.findRequiredView(source, R.id.rank_third_image, "field 'rank_third_image'");
    target.rank_third_image = finder.castView(view, R.id.rank_third_image, "field 'rank_third_image'");
    view = finder.findRequiredView(source, R.id.rank_first_text, "field 'rank_first_text'");
    target.rank_first_text = finder.castView(view, R.id.rank_first_text, "field 'rank_first_text'");
    view = finder.findRequiredView(source, R.id.rank_second_text, "field 'rank_second_text'");
    target.rank_second_text = finder.castView(view, R.id.rank_second_text, "field 'rank_second_text'");
    view = finder.findRequiredView(source, R.id.rank_third_text, "field 'rank_third_text'");
    target.rank_third_text = finder.castView(view, R.id.rank_third_text, "field 'rank_third_text'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'");
    target.swipe_refresh_layout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'");
    // The back button is looked up but never stored in a field; only its listener is kept.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap on back
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Resets exactly the fields assigned in bind, in the same order; the back button's listener is
    // not touched here.
    target.list = null;
    target.rankFirstLayout = null;
    target.rankSecondLayout = null;
    target.rankThirdLayout = null;
    target.rank_first_image = null;
    target.rank_second_image = null;
    target.rank_third_image = null;
    target.rank_first_text = null;
    target.rank_second_text = null;
    target.rank_third_text = null;
    target.swipe_refresh_layout = null;
  }
}
