/*
 * Fills the header row of an open-class screen from an OpenClassData: the doctor's avatar, name,
 * hospital, subject and title, the current user's course progress, and the btn_qiandao button. The
 * constructor binds the view fields through ButterKnife, so updateView can only run after
 * construction, and it may be called again with new data. Taps go three ways: btn_qiandao to the
 * caller's OnDetailListener, layout_intro to PersonalFriendActivity, and ask to an "ask_comment"
 * event on YmRxBus. Visibility of ask, size1_top and btn_qiandao also depends on the logged-in
 * user read from YMUserService and YMApplication.
 */
package com.caldenex.lashou.module.service.viewholder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.lashou.R;
import com.caldenex.lashou.YMApplication;
import com.caldenex.lashou.appcommon.YMUserService;
import com.caldenex.lashou.appcommon.YmRxBus;
import com.caldenex.lashou.appcommon.utils.ImageLoadUtils;
import com.caldenex.lashou.module.message.friend.PersonalFriendActivity;
import com.caldenex.lashou.module.service.bean.OpenClassData;
import com.caldenex.lashou.module.service.util.OnDetailListener;
import com.caldenex.lashou.widget.CircleImageView;

/**
 *
 * Description:公开课头部
 */
public class OpenClassHeadViewHolder extends RecyclerView.ViewHolder {


    @Bind(R.id.user_name)
    TextView user_name;

    @Bind(R.id.user_avatar)
    CircleImageView user_avatar;

    @Bind(R.id.text_job)
    TextView text_job;

    @Bind(R.id.hospital_name)
    TextView hospital_name;

    @Bind(R.id.hospital_section)
    TextView hospital_section;

    @Bind(R.id.ask)
    TextView ask;

    @Bind(R.id.course_progress_text)
    TextView course_progress_text;
    @Bind(R.id.done_number)
    TextView done_number;

    @Bind(R.id.tv_course_des)
    TextView tv_course_des;

    @Bind(R.id.course_progress)
    SeekBar course_progress;

    @Bind(R.id.btn_qiandao)
    Button btn_qiandao;

    @Bind(R.id.layout_intro)
    RelativeLayout layout_intro;

    @Bind(R.id.size1_top)
    RelativeLayout size1_top;

    /**
     * Kept so the click handlers can reach a Context for starting activities. It refers to the
     * same view as the itemView passed to the superclass.
     */
    private View itemView;

    public OpenClassHeadViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    public void updateView(final OpenClassData data, final OnDetailListener listener) {
        ImageLoadUtils.INSTANCE.loadImageView(user_avatar, data.getDoctor().getInfo().getAvatar());
        user_name.setText(data.getDoctor().getInfo().getName());
        hospital_name.setText(data.getDoctor().getInfo().getHospital());
        hospital_section.setText(data.getDoctor().getInfo().getSubject_b());
        text_job.setText(data.getDoctor().getInfo().getTitle());

        // The label depends only on whether the class state equals -1; every other state gets the
        // second label.
        btn_qiandao.setText(data.getClasses().getState() == -1 ? "已 签 到" : "签   到");
        // Max is set before progress so that setProgress is clamped against the new total rather
        // than the old one; with total 10 and done 3 the bar shows 3 of 10.
        course_progress.setMax(data.getClasses().getTotal());
        course_progress.setProgress(data.getClasses().getDone());
        // Disabled so the bar cannot be dragged and only displays the values from data.
        course_progress.setEnabled(false);
        tv_course_des.setText(YMUserService.getCurUserName() + "的学习进度");
        // Concatenating with "" turns the int into text; passing the bare int to setText would
        // treat it as a string resource id.
        done_number.setText(data.getClasses().getDone() + "");
        // With done 3 and total 10, done_number reads "3" and this view reads "/10" followed by
        // the fixed unit text.
        course_progress_text.setText("/" + data.getClasses().getTotal() + "堂课");
        btn_qiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickQianDao();
            }
        });
        layout_intro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts PersonalFriendActivity with the class's userid and the doctor object as
                // extras. Putting the doctor into an Intent needs its type to be Serializable or
                // Parcelable.
                Intent intent = new Intent(itemView.getContext(), PersonalFriendActivity.class);
                intent.putExtra("uuid",data.getUserid());
                intent.putExtra("data",data.getDoctor());
                itemView.getContext().startActivity(intent);
            }
        });
        ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an "ask_comment" event with an empty payload; any subscriber to that key
                // on YmRxBus handles the tap.
                YmRxBus.postEvent("ask_comment","");
            }
        });
        // The doctor's userid must not be null here. The ask view is hidden when it equals the
        // current user's id.
        if(data.getDoctor().getUserid().equals(YMUserService.getCurUserId())){
            ask.setVisibility(View.GONE);
        }

        // When there is no login info or no data in it, this block does nothing and size1_top and
        // btn_qiandao keep their current visibility.
        if(YMApplication.getLoginInfo()!=null&&YMApplication.getLoginInfo().getData()!=null){
            int type = YMApplication.getLoginInfo().getData().getType();
            if(type == 2 || type == 3 || type == 4)//这些用户类型隐藏课程进度和签到
            {
                size1_top.setVisibility(View.GONE);
                btn_qiandao.setVisibility(View.GONE);
            }else
            {
                // Setting VISIBLE again matters because a recycled holder may still be hidden from
                // an earlier bind for one of the listed types.
                size1_top.setVisibility(View.VISIBLE);
                btn_qiandao.setVisibility(View.VISIBLE);

            }
        }
    }
}
