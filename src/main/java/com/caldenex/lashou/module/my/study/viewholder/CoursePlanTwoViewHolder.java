/*
 * Fills one course-plan row that has an open and a closed look, using a StudyBean. updateView
 * first switches between the two looks by the bean's open flag. It then sets the date, name, user
 * name, user title and intro on every call, so a recycled row does not keep the earlier bean's
 * text.
 */
package com.caldenex.lashou.module.my.study.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.utils.DateUtils;
import com.caldenex.lashou.appcommon.utils.LogUtils;
import com.caldenex.lashou.model.study.StudyBean;

public class CoursePlanTwoViewHolder extends RecyclerView.ViewHolder{
    @Bind(R.id.un_open_bg)
    ImageView un_open_bg;
    @Bind(R.id.open_bg)
    ImageView open_bg;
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
    @Bind(R.id.lock_icon)
    ImageView lock_icon;
    @Bind(R.id.icon_open)
    ImageView iconOpen;
    @Bind(R.id.open_line)
    View open_line;
    @Bind(R.id.open_layout)
    RelativeLayout open_layout;
    @Bind(R.id.detail)
    TextView detail;
    @Bind(R.id.close)
    ImageView close;
    public CoursePlanTwoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void updateView(StudyBean data) {

        // Open shows open_bg and open_layout and hides the closed background, icon_open and
        // open_line. Closed does the reverse.
        if(data.isOpen()) {
            open_bg.setVisibility(View.VISIBLE);
            open_layout.setVisibility(View.VISIBLE);
            un_open_bg.setVisibility(View.GONE);
            iconOpen.setVisibility(View.GONE);
            open_line.setVisibility(View.GONE);
        } else {
            open_bg.setVisibility(View.GONE);
            open_layout.setVisibility(View.GONE);
            un_open_bg.setVisibility(View.VISIBLE);
            iconOpen.setVisibility(View.VISIBLE);
            open_line.setVisibility(View.VISIBLE);
        }

            LogUtils.e(">>>>dateTime>>>"+data.getDatetime());

            // Element 0 of the returned array goes to month and element 1 goes to day.
            String[] dayData = DateUtils.getMonthAndDay(data.getDatetime());

            day.setText(dayData[1]);
            month.setText(dayData[0]);
            item_title.setText(data.getName());
            // Unlike CoursePlanOneViewHolder, the subtitle here shows only the user's name,
            // without the hospital.
            item_sub_title.setText(data.getUser().getName());
            item_des.setText(data.getUser().getTitle());
            // The intro is set whatever the open flag is, so calling updateView again after the
            // flag changes only changes which views are visible.
            detail.setText(data.getIntro());
    }
}
