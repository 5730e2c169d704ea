/*
 * Wires the service list activity's seven view fields to the layout. bind looks up each view by
 * id, casts it to the field's type and assigns it; unbind clears the same fields. The pair must be
 * called in that order: bind once the layout is inflated, unbind when the screen goes away.
 */
package com.caldenex.lashou.module.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.lashou.R;

public class ServiceListActivity$$ViewBinder<T extends ServiceListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the source, and the quoted field name becomes
   * part of that error. A missing view therefore fails at bind time rather than as a later null
   * dereference.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.serch_layout, "field 'serch_layout'");
    target.serch_layout = finder.castView(view, R.id.serch_layout, "field 'serch_layout'");
    view = finder.findRequiredView(source, R.id.rl_error_item, "field 'errorItem'");
    target.errorItem = finder.castView(view, R.id.rl_error_item, "field 'errorItem'");
    view = finder.findRequiredView(source, R.id.tv_connect_errormsg, "field 'errorText'");
    target.errorText = finder.castView(view, R.id.tv_connect_errormsg, "field 'errorText'");
    view = finder.findRequiredView(source, R.id.lin_nodata, "field 'no_data'");
    target.no_data = finder.castView(view, R.id.lin_nodata, "field 'no_data'");
    view = finder.findRequiredView(source, R.id.tv_nodata_title, "field 'tv_nodata_title'");
    target.tv_nodata_title = finder.castView(view, R.id.tv_nodata_title, "field 'tv_nodata_title'");
    view = finder.findRequiredView(source, R.id.img_nodate, "field 'img_nodata'");
    target.img_nodata = finder.castView(view, R.id.img_nodate, "field 'img_nodata'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  /**
   * Sets every field assigned in bind back to null, so the activity no longer holds references to
   * views after teardown.
   */
  @Override public void unbind(T target) {
    target.serch_layout = null;
    target.errorItem = null;
    target.errorText = null;
    target.no_data = null;
    target.tv_nodata_title = null;
    target.img_nodata = null;
    target.list = null;
  }
}
