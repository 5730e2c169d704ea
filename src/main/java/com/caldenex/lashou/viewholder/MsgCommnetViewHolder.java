/*
 * Shows one comment row in a RecyclerView: the commenting user's avatar, name, hospital and
 * section, a relative time, the related post's title and image, and the comment text. The
 * constructor binds the views once. update then fills them from a CommentData and sets the click
 * listeners again on every call, because a recycled holder still carries the previous row's state.
 * A top-level comment is shown alone, while a reply also quotes the text it answered. Taps on the
 * post or header open the related post, and the reply button hands the comment to the adapter's
 * callback.
 */
package com.caldenex.lashou.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.lashou.R;
import com.caldenex.lashou.adapter.MesCommentListAdapter;
import com.caldenex.lashou.appcommon.utils.ImageLoadUtils;
import com.caldenex.lashou.appcommon.utils.PhoneUtil;
import com.caldenex.lashou.module.doctorcircle.DiscussDetailActivity;
import com.caldenex.lashou.module.service.bean.OpenClassData;
import com.caldenex.lashou.module.service.open.OpenClassActivity;
import com.caldenex.lashou.util.TimeUtil;
import com.caldenex.lashou.widget.CircleImageView;

public class MsgCommnetViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each field is filled by ButterKnife in the constructor and left package-private so the
     * binder can assign it.
     */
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

    public MsgCommnetViewHolder(View itemView) {
        super(itemView);
        // Binding has to run here, before update, because update dereferences every one of these
        // fields.
        ButterKnife.bind(this, itemView);
    }

    public void update(final Context mContext, final OpenClassData.CommentData data,final MesCommentListAdapter.CallBack callBack) {
        ImageLoadUtils.INSTANCE.loadImageView(head_img, data.getUser().getInfo().getAvatar());
        tv_docname.setText(data.getUser().getInfo().getName());
        tv_hospital.setText(data.getUser().getInfo().getHospital());
        tv_section.setText(data.getUser().getInfo().getSubject_b());
        // TimeUtil reads getCreatetime as seconds and multiplies it by 1000 to format dates.
        tv_redate.setText(TimeUtil.getTimestampString(data.getCreatetime()));

        if (data.getDynamic()!=null) {
            text_title.setText(data.getDynamic().getTitle());
            ImageLoadUtils.INSTANCE.loadImageView(img_title, data.getDynamic().getImg());
        } else {
            // Clearing the title and loading a null image keeps a recycled row from showing the
            // previous post.
            text_title.setText("");
            ImageLoadUtils.INSTANCE.loadImageView(img_title, null);
        }

        if (data.getRow()==null) {
            // Resets the background and padding that a reply row may have set, because the holder
            // can be reused.
            layout_acticle.setBackgroundColor(Color.TRANSPARENT);
            layout_acticle.setPadding(0,0,0,0);
            // Without a nested row the comment is top-level, so only its own text shows and the
            // quoted line is hidden.
            text_commnet_first.setText(data.getContent());
            text_commnet_seconde.setVisibility(View.GONE);
        } else {
            text_commnet_seconde.setVisibility(View.VISIBLE);
            // The nested row has no row of its own, so it is top-level: the quote reads
            // "name:content", and the first line shows 回复 (reply) plus that name in green before
            // this comment.
            if (data.getRow().getRow() == null) {
                layout_acticle.setBackgroundColor(Color.rgb(247,250,249));
                // Ten units of padding on every side, converted by PhoneUtil.dip2px, set the
                // quoted block apart.
                layout_acticle.setPadding(PhoneUtil.dip2px(mContext, 10), PhoneUtil.dip2px(mContext, 10),
                        PhoneUtil.dip2px(mContext, 10), PhoneUtil.dip2px(mContext, 10));
                text_commnet_seconde.setText(data.getRow().getUser().getName() + ":" + data.getRow().getContent());
                text_commnet_first.setText(Html.fromHtml("回复"+"<font color ='#009b79'>"+data.getRow().getUser().getName()+"："+"</font>"+data.getContent()));
            } else {
                // The nested row answers someone else, so the quote names both its author and its
                // addressee (touser).
                layout_acticle.setBackgroundColor(Color.rgb(247,250,249));
                layout_acticle.setPadding(PhoneUtil.dip2px(mContext, 10), PhoneUtil.dip2px(mContext, 10),
                        PhoneUtil.dip2px(mContext, 10), PhoneUtil.dip2px(mContext, 10));
                text_commnet_seconde.setText(Html.fromHtml("<font color ='#009b79'>"+data.getRow().getUser().getName()+"</font>"+"回复"+"<font color ='#009b79'>"+data.getRow().getTouser().getName()+":"+"</font>"+data.getRow().getContent()));
                text_commnet_first.setText(Html.fromHtml("回复" + "<font color ='#009b79'>" + data.getRow().getUser().getName() + "："+"<font color ='#009b79'>" +data.getContent()));
            }
        }

        // Source "4" opens DiscussDetailActivity and any other source opens OpenClassActivity.
        // Both get the dynamic id and this comment's id to select; a row without a dynamic opens
        // nothing.
        layout_acticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getDynamic() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("dynamicid", data.getDynamic().getId());
                if (data.getDynamic().getSource().equals("4")) {
                    intent.putExtra("selectCommentId",data.getId());
                    intent.setClass(mContext, DiscussDetailActivity.class);
                }else {
                    intent.putExtra("selectCommentId",data.getId());
                    intent.setClass(mContext, OpenClassActivity.class);
                }
                mContext.startActivity(intent);
            }
        });
        // Tapping the header region navigates exactly as the post area above does.
        layout_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getDynamic() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("dynamicid", data.getDynamic().getId());
                if (data.getDynamic().getSource().equals("4")) {
                    intent.putExtra("selectCommentId",data.getId());
                    intent.setClass(mContext, DiscussDetailActivity.class);
                }else {
                    intent.putExtra("selectCommentId",data.getId());
                    Log.e("tag", "selectCommentId1="+data.getId());
                    intent.setClass(mContext, OpenClassActivity.class);
                }
                mContext.startActivity(intent);
            }
        });
        // The listener is replaced on each update, so a tap always passes the comment currently
        // bound; with a null callBack the tap does nothing.
        btn_hiufu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack!=null) {
                    callBack.reply(data);
                }
            }
        });
    }
}
