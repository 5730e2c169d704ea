/*
 * Generated ButterKnife binder that fills ServiceFragment's view fields from its inflated layout
 * and clears them again. ButterKnife finds this class by the target class name plus the
 * $$ViewBinder suffix. bind runs when the fragment calls ButterKnife.bind in onCreateView, and
 * unbind runs from ButterKnife.unbind in onDestroyView. Fields are only valid between those two
 * calls.
 */
package com.caldenex.lashou.module.service;

import android.view.View;

/**
 * The type parameter lets the same binder serve ServiceFragment and any subclass, since it only
 * touches fields the fragment declares with package access.
 */
public class ServiceFragment$$ViewBinder<T extends com.caldenex.lashou.module.service.ServiceFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, com.caldenex.lashou.R.id.titlebar, "field 'titlebar'");
        target.titlebar = finder.castView(view, com.caldenex.lashou.R.id.titlebar, "field 'titlebar'");
        view = finder.findRequiredView(source, com.caldenex.lashou.R.id.layout_plan, "field 'layout_plan'");
        target.layout_plan = finder.castView(view, com.caldenex.lashou.R.id.layout_plan, "field 'layout_plan'");
        view = finder.findRequiredView(source, com.caldenex.lashou.R.id.layuot_quanke, "field 'layuot_quanke'");
        target.layuot_quanke = finder.castView(view, com.caldenex.lashou.R.id.layuot_quanke, "field 'layuot_quanke'");
        // The id here is layout_helper but the field is layuotHelper, so the description string
        // names the field, not the id.
        view = finder.findRequiredView(source, com.caldenex.lashou.R.id.layout_helper, "field 'layuotHelper'");
        target.layuotHelper = finder.castView(view, com.caldenex.lashou.R.id.layout_helper, "field 'layuotHelper'");
        view = finder.findRequiredView(source, com.caldenex.lashou.R.id.root_layout, "field 'rootLayout'");
        target.rootLayout = finder.castView(view, com.caldenex.lashou.R.id.root_layout, "field 'rootLayout'");
        view = finder.findRequiredView(source, com.caldenex.lashou.R.id.medicine_helper, "field 'medicine_helper'");
        target.medicine_helper = finder.castView(view, com.caldenex.lashou.R.id.medicine_helper, "field 'medicine_helper'");
        view = finder.findRequiredView(source, com.caldenex.lashou.R.id.check_book, "field 'check_book'");
        target.check_book = finder.castView(view, com.caldenex.lashou.R.id.check_book, "field 'check_book'");
        view = finder.findRequiredView(source, com.caldenex.lashou.R.id.service_list, "field 'service_list'");
        target.service_list = finder.castView(view, com.caldenex.lashou.R.id.service_list, "field 'service_list'");
        view = finder.findRequiredView(source, com.caldenex.lashou.R.id.course_progress_text, "field 'course_progress_text'");
        target.course_progress_text = finder.castView(view, com.caldenex.lashou.R.id.course_progress_text, "field 'course_progress_text'");
        view = finder.findRequiredView(source, com.caldenex.lashou.R.id.done_number, "field 'done_number'");
        target.done_number = finder.castView(view, com.caldenex.lashou.R.id.done_number, "field 'done_number'");
        view = finder.findRequiredView(source, com.caldenex.lashou.R.id.tv_course_des, "field 'tv_course_des'");
        target.tv_course_des = finder.castView(view, com.caldenex.lashou.R.id.tv_course_des, "field 'tv_course_des'");
        view = finder.findRequiredView(source, com.caldenex.lashou.R.id.course_progress, "field 'course_progress'");
        target.course_progress = finder.castView(view, com.caldenex.lashou.R.id.course_progress, "field 'course_progress'");
        view = finder.findRequiredView(source, com.caldenex.lashou.R.id.swipe_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, com.caldenex.lashou.R.id.swipe_layout, "field 'mRefreshLayout'");
        // No cast is needed because size1_top is declared as a plain View.
        view = finder.findRequiredView(source, com.caldenex.lashou.R.id.size1_top, "field 'size1_top'");
        target.size1_top = view;
    }

    @Override
    public void unbind(T target) {
        target.titlebar = null;
        target.layout_plan = null;
        target.layuot_quanke = null;
        target.layuotHelper = null;
        target.rootLayout = null;
        target.medicine_helper = null;
        target.check_book = null;
        target.service_list = null;
        target.course_progress_text = null;
        target.done_number = null;
        target.tv_course_des = null;
        target.course_progress = null;
        target.mRefreshLayout = null;
        target.size1_top = null;
    }
}
