package com.caldenex.lashou.module.service.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.lashou.R;
import com.caldenex.lashou.widget.CircleImageView;

/**
 * Looks up each annotated view of OpenClassHeadViewHolder in the row and assigns it to the field
 * of the same name.
 */
public class OpenClassHeadViewHolder$$ViewBinder<T extends OpenClassHeadViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout, and castView throws if the
        // view is not the field's type. The quoted field name goes into that error message.
        view = (View) finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
        target.user_name = (TextView) finder.castView(view, R.id.user_name, "field 'user_name'");
        view = (View) finder.findRequiredView(source, R.id.user_avatar, "field 'user_avatar'");
        // The layout's user_avatar view must be a CircleImageView, and course_progress below must
        // be a SeekBar, or the cast fails.
        target.user_avatar = (CircleImageView) finder.castView(view, R.id.user_avatar, "field 'user_avatar'");
        view = (View) finder.findRequiredView(source, R.id.text_job, "field 'text_job'");
        target.text_job = (TextView) finder.castView(view, R.id.text_job, "field 'text_job'");
        view = (View) finder.findRequiredView(source, R.id.hospital_name, "field 'hospital_name'");
        target.hospital_name = (TextView) finder.castView(view, R.id.hospital_name, "field 'hospital_name'");
        view = (View) finder.findRequiredView(source, R.id.hospital_section, "field 'hospital_section'");
        target.hospital_section = (TextView) finder.castView(view, R.id.hospital_section, "field 'hospital_section'");
        view = (View) finder.findRequiredView(source, R.id.ask, "field 'ask'");
        target.ask = (TextView) finder.castView(view, R.id.ask, "field 'ask'");
        view = (View) finder.findRequiredView(source, R.id.course_progress_text, "field 'course_progress_text'");
        target.course_progress_text = (TextView) finder.castView(view, R.id.course_progress_text, "field 'course_progress_text'");
        view = (View) finder.findRequiredView(source, R.id.done_number, "field 'done_number'");
        target.done_number = (TextView) finder.castView(view, R.id.done_number, "field 'done_number'");
        view = (View) finder.findRequiredView(source, R.id.tv_course_des, "field 'tv_course_des'");
        target.tv_course_des = (TextView) finder.castView(view, R.id.tv_course_des, "field 'tv_course_des'");
        view = (View) finder.findRequiredView(source, R.id.course_progress, "field 'course_progress'");
        target.course_progress = (SeekBar) finder.castView(view, R.id.course_progress, "field 'course_progress'");
        view = (View) finder.findRequiredView(source, R.id.btn_qiandao, "field 'btn_qiandao'");
        target.btn_qiandao = (Button) finder.castView(view, R.id.btn_qiandao, "field 'btn_qiandao'");
        view = (View) finder.findRequiredView(source, R.id.layout_intro, "field 'layout_intro'");
        target.layout_intro = (RelativeLayout) finder.castView(view, R.id.layout_intro, "field 'layout_intro'");
        view = (View) finder.findRequiredView(source, R.id.size1_top, "field 'size1_top'");
        target.size1_top = (RelativeLayout) finder.castView(view, R.id.size1_top, "field 'size1_top'");
    }

    /**
     * Clears every bound field so the holder no longer references the row's views. Any use of a
     * field after this hits null.
     */
    @Override
    public void unbind(T target) {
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
