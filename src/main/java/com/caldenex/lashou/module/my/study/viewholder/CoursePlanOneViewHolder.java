/*
 * Fills one course-plan row from a StudyBean: a month and day taken from its datetime, the course
 * name, the user's hospital and name, an optional title line, and a state-dependent text and
 * image.
 */
package com.caldenex.lashou.module.my.study.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.utils.DateUtils;
import com.caldenex.lashou.model.study.StudyBean;

public class CoursePlanOneViewHolder extends RecyclerView.ViewHolder{
    @Bind(R.id.day)
    TextView day;
    @Bind(R.id.month)
    TextView month;
    @Bind(R.id.item_title)
    TextView item_title;
    @Bind(R.id.item_sub_title)
    TextView item_sub_title;
    @Bind(R.id.item_des)
    TextView item_des;
    @Bind(R.id.course_state)
    TextView course_state;
    @Bind(R.id.img_qiandao)
    ImageView img_qiandao;
    public CoursePlanOneViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * type comes from the caller; only a type of 1 or 2 lets a state of 1 show the image.
     */
    public void updateView(StudyBean data,int type) {

        // Element 1 of the returned array goes to day and element 0 goes to month.
        String[] dayData = DateUtils.getMonthAndDay(data.getDatetime());

        day.setText(dayData[1]);
        month.setText(dayData[0]);
        item_title.setText(data.getName());
        // Hospital and name are joined with no separator.
        item_sub_title.setText(data.getUser().getHospital() + data.getUser().getName());

        item_des.setText(data.getUser().getTitle());

        // A null or empty title hides the line so that it takes no space.
        if (TextUtils.isEmpty(data.getUser().getTitle())) {
            item_des.setVisibility(View.GONE);
        } else {
            item_des.setVisibility(View.VISIBLE);
        }

        course_state.setVisibility(View.GONE);

        // Both a state of 1 and a type of 1 or 2 are needed. For example, state 1 with type 3 gets
        // the other text and hides img_qiandao.
        if((data.getState()==1)&&(type==1||type==2)) {
            course_state.setText("已签到");
            img_qiandao.setVisibility(View.VISIBLE);
        } else {
            course_state.setText("未签到");
            img_qiandao.setVisibility(View.GONE);
        }
    }
}
