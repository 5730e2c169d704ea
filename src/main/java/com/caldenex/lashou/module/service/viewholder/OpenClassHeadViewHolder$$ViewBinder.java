/*
 * Binds each view field of OpenClassHeadViewHolder to the view with the matching id under the
 * given source, and clears the same fields again on unbind. ButterKnife.bind(this, itemView) in
 * the holder's constructor finds this class by name and calls bind. Every lookup goes through
 * findRequiredView, so a layout missing any of the thirteen ids makes binding throw instead of
 * leaving a field null.
 */
package com.caldenex.lashou.module.service.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.lashou.R;

public class OpenClassHeadViewHolder$$ViewBinder<T extends OpenClassHeadViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused and holds each found view only until castView assigns it. The
        // quoted string names the field in the error raised when the id is absent.
        view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
        // castView casts to the field's declared type, so an id that points at a view of another
        // class fails at that step (for example, a view at course_progress that is not a SeekBar).
        target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
        view = finder.findRequiredView(source, R.id.user_avatar, "field 'user_avatar'");
        target.user_avatar = finder.castView(view, R.id.user_avatar, "field 'user_avatar'");
        view = finder.findRequiredView(source, R.id.text_job, "field 'text_job'");
        target.text_job = finder.castView(view, R.id.text_job, "field 'text_job'");
        view = finder.findRequiredView(source, R.id.hospital_name, "field 'hospital_name'");
        target.hospital_name = finder.castView(view, R.id.hospital_name, "field 'hospital_name'");
        view = finder.findRequiredView(source, R.id.hospital_section, "field 'hospital_section'");
        target.hospital_section = finder.castView(view, R.id.hospital_section, "field 'hospital_section'");
        view = finder.findRequiredView(source, R.id.ask, "field 'ask'");
        target.ask = finder.castView(view, R.id.ask, "field 'ask'");
        view = finder.findRequiredView(source, R.id.course_progress_text, "field 'course_progress_text'");
        target.course_progress_text = finder.castView(view, R.id.course_progress_text, "field 'course_progress_text'");
        view = finder.findRequiredView(source, R.id.done_number, "field 'done_number'");
        target.done_number = finder.castView(view, R.id.done_number, "field 'done_number'");
        view = finder.findRequiredView(source, R.id.tv_course_des, "field 'tv_course_des'");
        target.tv_course_des = finder.castView(view, R.id.tv_course_des, "field 'tv_course_des'");
        view = finder.findRequiredView(source, R.id.course_progress, "field 'course_progress'");
        target.course_progress = finder.castView(view, R.id.course_progress, "field 'course_progress'");
        view = finder.findRequiredView(source, R.id.btn_qiandao, "field 'btn_qiandao'");
        target.btn_qiandao = finder.castView(view, R.id.btn_qiandao, "field 'btn_qiandao'");
        view = finder.findRequiredView(source, R.id.layout_intro, "field 'layout_intro'");
        target.layout_intro = finder.castView(view, R.id.layout_intro, "field 'layout_intro'");
        view = finder.findRequiredView(source, R.id.size1_top, "field 'size1_top'");
        target.size1_top = finder.castView(view, R.id.size1_top, "field 'size1_top'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the holder's references to the inflated views once it is
        // unbound. The order of these assignments does not matter.
        target.user_name = null;
        target.user_avatar = null;
        target.text_job = null;
        target.hospital_name = null;
        target.hospital_section = null;
        target.ask = null;
        target.course_progress_text = null;
        target.done_number = null;
        target.tv_course_des = null;
        target.course_progress = null;
        target.btn_qiandao = null;
        target.layout_intro = null;
        target.size1_top = null;
    }
}
