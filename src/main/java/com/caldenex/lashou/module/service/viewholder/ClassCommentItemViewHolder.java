/*
 * Shows one reply row inside a comment's nested list. updateView fills the avatar, name, hospital,
 * subject, time, text and like state from a CommentData. It also sets a row tap that posts a
 * "commentclick" event on YmRxBus, and a like tap that sends a praise request and flips the like
 * state when the server returns code 0. parentid and dynamicid come from setters and are read only
 * when a tap happens.
 */
package com.caldenex.lashou.module.service.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.YMUserService;
import com.caldenex.lashou.appcommon.YmRxBus;
import com.caldenex.lashou.appcommon.utils.ImageLoadUtils;
import com.caldenex.lashou.appcommon.utils.PhoneUtil;
import com.caldenex.lashou.model.api.BaseResultBean;
import com.caldenex.lashou.module.service.adapter.CommentItemAdapter;
import com.caldenex.lashou.module.service.bean.ClickCommentBean;
import com.caldenex.lashou.module.service.bean.OpenClassData;
import com.caldenex.lashou.module.service.util.TouchUtil;
import com.caldenex.lashou.util.TimeUtil;
import com.caldenex.lashou.widget.CircleImageView;
import com.caldenex.lashou.widget.ProgressDialog;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class ClassCommentItemViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.head_img)
    CircleImageView head_img;
    @Bind(R.id.tv_docname)
    TextView tv_docname;
    @Bind(R.id.tv_hospital)
    TextView tv_hospital;
    @Bind(R.id.praise_icon)
    ImageView praise_icon;
    @Bind(R.id.praise_num)
    TextView praise_num;
    @Bind(R.id.tv_section)
    TextView tv_section;
    @Bind(R.id.tv_redate)
    TextView tv_redate;
    @Bind(R.id.tv_content)
    TextView tv_content;
    /**
     * The adapter that holds this row; it is forwarded unchanged in every row-tap event together
     * with recyclerView.
     */
    private CommentItemAdapter adapter;
    /**
     * Id of the parent comment. It is read when the row is tapped, not when it is bound, so a
     * later setParentid also changes taps on rows that are already bound.
     */
    private String parentid;

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setDynamicid(String dynamicid) {
        this.dynamicid = dynamicid;
    }

    /**
     * Sent as dynamicid in the praise request and read at tap time, so it must be set before the
     * like icon is tapped.
     */
    private String dynamicid;

    private View itemView;
    RecyclerView recyclerView;

    public ClassCommentItemViewHolder(View itemView,RecyclerView recyclerView,CommentItemAdapter adapter) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
        this.recyclerView=recyclerView;
        this.adapter=adapter;
    }

    /**
     * Reads entry postion from list, so postion must be a valid index. The listeners set here
     * replace those from an earlier bind and capture this data and postion.
     */
    public void updateView(List<OpenClassData.CommentData>  list,final int postion ) {
        final OpenClassData.CommentData data=list.get(postion);
        ImageLoadUtils.INSTANCE.loadImageView(head_img,data.getUser().getInfo().getAvatar());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries item=true plus the list and adapter; the top-level comment
                // holder's event leaves these unset.
                ClickCommentBean bean = new ClickCommentBean();
                bean.setTouserid(data.getUser().getUserid());
                bean.setCommentid(data.getId());
                bean.setParentid(parentid);
                bean.setPostion(postion);
                bean.setName(data.getUser().getInfo().getName());
                bean.setRecyclerView(recyclerView);
                bean.setAdapter(adapter);
                bean.setItem(true);
                YmRxBus.postEvent("commentclick", bean);
            }
        });
        tv_docname.setText(data.getUser().getInfo().getName());
        tv_hospital.setText(data.getUser().getInfo().getHospital());
        tv_section .setText(data.getUser().getInfo().getSubject_b());
        tv_redate .setText(TimeUtil.getTimestampString(data.getCreatetime()));
        // The text is a reply label, then the target user's name, a colon and the content.
        tv_content.setText("回复"+data.getTouser().getName()+":"+data.getContent());
        praise_num .setText(data.getPraisecount()+"");
        if (data.getIs_praise()==0) {
            praise_icon.setImageResource(R.drawable.zan_normal);
        } else {
            praise_icon.setImageResource(R.drawable.zan_selected);
        }
        // Passes 20dp, converted to pixels for this screen, to TouchUtil.createTouchDelegate for
        // the like icon.
        TouchUtil.createTouchDelegate(praise_icon, PhoneUtil.dip2px(itemView.getContext(), 20));
        praise_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because outside touches don't cancel the dialog, it stays up until the failure
                // or success callback dismisses it.
                final ProgressDialog dialog = new ProgressDialog(itemView.getContext(), "");
                dialog.setCanceledOnTouchOutside(false);
                dialog.showProgersssDialog();
                String userid = YMUserService.getCurUserId();
                String touserid = data.getUser().getUserid();
                String commentid = data.getId();
                AjaxParams params = new AjaxParams();
                FinalHttp fh = new FinalHttp();
                params.put("a", "praise");
                params.put("m", "praise");
                params.put("userid", userid);
                params.put("dynamicid", dynamicid);
                // bind is the plain concatenation of user, target user and comment ids, e.g.
                // "12"+"34"+"56" gives "123456".
                params.put("bind", userid + touserid + commentid);
                params.put("commentid", commentid);
                params.put("touserid", touserid);
                params.put("type", "1");
                dialog.show();
                fh.post("http://api.app.example/1.5/index.interface.php?", params, new AjaxCallBack<String>() {
                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        dialog.dismiss();
                        Toast.makeText(itemView.getContext(), "点赞失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        dialog.dismiss();
                        BaseResultBean bean = new Gson().fromJson(t, BaseResultBean.class);
                        // Gson parses the body into BaseResultBean; code 0 counts as success, and
                        // any other code shows the server's msg instead.
                        if (bean.getCode() == 0) {
                            // Toggles from the local is_praise flag, not from the response. 0
                            // becomes 1 and the count rises by one, e.g. 4 to 5; 1 becomes 0 and
                            // the count falls by one.
                            if (data.getIs_praise() == 0) {
                                praise_icon.setImageResource(R.drawable.zan_selected);
                                data.setIs_praise(1);
                                data.setPraisecount(data.getPraisecount() + 1);
                            } else {
                                data.setIs_praise(0);
                                praise_icon.setImageResource(R.drawable.zan_normal);
                                data.setPraisecount(data.getPraisecount() - 1);
                            }
                            praise_num.setText(data.getPraisecount() + "");
                        } else {
                            Toast.makeText(itemView.getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
