/*
 * Shows one like row: the user who liked, the related post, a fixed "liked my comment" line, and
 * the liked comment quoted below it. update receives the outer like record and takes the liked
 * comment from getComment. The user and post come from the outer record, while the time and quoted
 * text come from the inner comment. Post and header taps open the related post.
 */
package com.caldenex.lashou.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.lashou.R;
import com.caldenex.lashou.adapter.MesZanListAdapter;
import com.caldenex.lashou.appcommon.utils.ImageLoadUtils;
import com.caldenex.lashou.module.doctorcircle.DiscussDetailActivity;
import com.caldenex.lashou.module.service.bean.OpenClassData;
import com.caldenex.lashou.module.service.open.OpenClassActivity;
import com.caldenex.lashou.util.TimeUtil;
import com.caldenex.lashou.widget.CircleImageView;

public class MsgZanViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.head_img)
    CircleImageView head_img;
    @Bind(R.id.tv_docname)
    TextView tv_docname;
    @Bind(R.id.tv_hospital)
    TextView tv_hospital;
    @Bind(R.id.tv_section)
    TextView tv_section;
    @Bind(R.id.tv_redate)
    TextView tv_redate;
    @Bind(R.id.img_title)
    ImageView img_title;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.layout_acticle)
    LinearLayout layout_acticle;
    @Bind(R.id.text_commnet_first)
    TextView text_commnet_first;
    @Bind(R.id.text_commnet_seconde)
    TextView text_commnet_seconde;
    @Bind(R.id.btn_hiufu)
    Button btn_hiufu;
    @Bind(R.id.layout_acticle_go)
    LinearLayout layout_acticle_go;
    @Bind(R.id.layout_first)
    RelativeLayout layout_first;

    public MsgZanViewHolder(View itemView) {
        super(itemView);
        // Views must be bound here, before update touches them.
        ButterKnife.bind(this, itemView);
    }

    public void update(final Context mContext,final OpenClassData.CommentData commentData,final MesZanListAdapter.CallBack callBack) {
        // data is the liked comment, while commentData is the like itself and supplies the user
        // and the post.
        final OpenClassData.CommentData data = commentData.getComment();

        ImageLoadUtils.INSTANCE.loadImageView(head_img, commentData.getUser().getInfo().getAvatar());
        tv_docname.setText(commentData.getUser().getInfo().getName());
        tv_hospital.setText(commentData.getUser().getInfo().getHospital());
        tv_section.setText(commentData.getUser().getInfo().getSubject_b());
        // The time comes from the liked comment's createtime rather than the like record, and
        // TimeUtil reads it as seconds.
        tv_redate.setText(TimeUtil.getTimestampString(data.getCreatetime()));
        if (commentData.getDynamic()!=null) {
            text_title.setText(commentData.getDynamic().getTitle());
            ImageLoadUtils.INSTANCE.loadImageView(img_title, commentData.getDynamic().getImg());
        } else {
            text_title.setText("");
            // A null image clears whatever a recycled row showed before.
            ImageLoadUtils.INSTANCE.loadImageView(img_title, null);
        }

        // A constant first line: 赞 (like) in green, followed by "了我的评论".
        text_commnet_first.setText(Html.fromHtml("<font color ='#009b79'>"+"赞"+"</font>"+"了我的评论"));
        // A liked comment with no row is top-level and quotes "name:content"; otherwise the quote
        // adds 回复 (reply) and the touser it answered.
        if (data.getRow() == null) {
            text_commnet_seconde.setText(data.getUser().getName() + ":" + data.getContent());
        }else {
            text_commnet_seconde.setText(data.getUser().getName()+"回复" + data.getTouser().getName() + ":" + data.getContent());
        }

        // Passes the liked comment, not the like record, to the callback; nothing happens when
        // callBack is null.
        btn_hiufu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack!=null) {
                    callBack.reply(data);
                }
            }
        });

        // No selectCommentId is passed here, so the target screen opens without a comment
        // selected. A row without a dynamic opens nothing.
        layout_acticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentData.getDynamic() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("dynamicid", commentData.getDynamic().getId());
                if (commentData.getDynamic().getSource().equals("4")) {
                    intent.setClass(mContext, DiscussDetailActivity.class);
                }else {
                    intent.setClass(mContext, OpenClassActivity.class);
                }
                mContext.startActivity(intent);
            }
        });
        // Tapping the header region navigates the same way as the post area above.
        layout_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentData.getDynamic() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("dynamicid", commentData.getDynamic().getId());
                if (commentData.getDynamic().getSource().equals("4")) {
                    intent.setClass(mContext, DiscussDetailActivity.class);
                }else {
                    intent.setClass(mContext, OpenClassActivity.class);
                }
                mContext.startActivity(intent);
            }
        });
        // Every like row hides the reply button, after its listener has been set.
        btn_hiufu.setVisibility(View.GONE);
    }
}
