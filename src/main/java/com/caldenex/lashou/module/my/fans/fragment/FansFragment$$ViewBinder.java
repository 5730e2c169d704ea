/*
 * Connects FansFragment to its views for ButterKnife. bind looks up the list, the no-data
 * container and its text by id in the source and stores them in the fragment's fields; unbind
 * nulls those fields again.
 */
package com.caldenex.lashou.module.my.fans.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.caldenex.lashou.R;

public class FansFragment$$ViewBinder<T extends FansFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout and names the field in its
    // message; castView then returns the typed reference.
    view = finder.findRequiredView(source, R.id.course_list, "field 'fansList'");
    target.fansList = finder.<LRecyclerView>castView(view, R.id.course_list, "field 'fansList'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.<RelativeLayout>castView(view, R.id.rl_no_data, "field 'rl_no_data'");
    view = finder.findRequiredView(source, R.id.no_data_text, "field 'no_data_text'");
    target.no_data_text = finder.<TextView>castView(view, R.id.no_data_text, "field 'no_data_text'");
  }

  @Override public void unbind(T target) {
    target.fansList = null;
    target.rl_no_data = null;
    target.no_data_text = null;
  }
}
