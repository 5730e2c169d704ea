/*
 * Shows one top-level comment. updateView fills the author fields, text, like count and reply
 * count, and builds a CommentItemAdapter over the comment's reply list for the nested list_second.
 * It also wires a row tap that posts "commentclick", and a like tap that logs a statistics event,
 * posts a praise request and toggles the local like state on code 0. setDynamicid must run before
 * updateView, because the nested adapter receives the value at that point, while the like request
 * reads it at tap time.
 */
package com.caldenex.lashou.module.service.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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
import com.caldenex.lashou.appcommon.utils.StatisticalTools;
import com.caldenex.lashou.model.api.BaseResultBean;
import com.caldenex.lashou.module.service.adapter.CommentItemAdapter;
import com.caldenex.lashou.module.service.bean.ClickCommentBean;
import com.caldenex.lashou.module.service.bean.OpenClassData;
import com.caldenex.lashou.module.service.util.TouchUtil;
import com.caldenex.lashou.util.TimeUtil;
import com.caldenex.lashou.widget.CircleImageView;
import com.caldenex.lashou.widget.ProgressDialog;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class ClassCommentViewHolder extends RecyclerView.ViewHolder {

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

    @Bind(R.id.comment_icon)
    ImageView comment_icon;
    @Bind(R.id.comment_num)
    TextView comment_num;
    @Bind(R.id.tv_section)
    TextView tv_section;
    @Bind(R.id.tv_redate)
    TextView tv_redate;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.list_second)
    RecyclerView list_second;
    /**
     * Rebuilt on every updateView for a comment with replies, and given list_second itself.
     */
    private CommentItemAdapter mAdapter;
    private String dynamicid;

    public void setDynamicid(String dynamicid) {
        this.dynamicid = dynamicid;
    }

    private View itemView;
    /**
     * Chooses the statistics event name: 0 logs "coursePraise" and any other value logs
     * "illcasePraise".
     */
    private  int type;

    public ClassCommentViewHolder(View itemView,int type) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
        this.type=type;
    }

    /**
     * data.getList() must not be null, since its size is read in every case. The listeners set
     * here replace those from an earlier bind and capture this data and position.
     */
    public void updateView(final Context context, final OpenClassData.CommentData data, final int position) {

        ImageLoadUtils.INSTANCE.loadImageView(head_img,data.getUser().getInfo().getAvatar());
        tv_docname.setText(data.getUser().getInfo().getName());
        tv_hospital.setText(data.getUser().getInfo().getHospital());
        tv_section .setText(data.getUser().getInfo().getSubject_b());
        tv_redate .setText(TimeUtil.getTimestampString(data.getCreatetime()));
        tv_content.setText(data.getContent());
        // The reply count is the length of the child list, e.g. three replies show "3".
        comment_num.setText(data.getList().size()+"");
        praise_num .setText(data.getPraisecount()+"");
        if (data.getIs_praise()==0) {
            praise_icon.setImageResource(R.drawable.zan_normal);
        } else {
            praise_icon.setImageResource(R.drawable.zan_selected);
        }
        // With no replies, list_second is set to GONE so it takes no space. Otherwise a fresh
        // adapter gets the replies, this comment's id as their parentid, and the current
        // dynamicid.
        if (data.getList().size() > 0) {
            list_second.setVisibility(View.VISIBLE);
            mAdapter = new CommentItemAdapter(context, data.getList(),list_second);
            mAdapter.setParentid(data.getId());
            mAdapter.setDynamicid(dynamicid);
            list_second.setLayoutManager(new LinearLayoutManager(context));
            // setHasFixedSize(true) tells RecyclerView that adapter content changes do not change
            // the nested list's own size.
            list_second.setHasFixedSize(true);
            list_second.setAdapter(mAdapter);
        } else {
            list_second.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both parentid and commentid are this comment's id. Unlike the reply row's event,
                // no list, adapter or item flag is set.
                ClickCommentBean bean = new ClickCommentBean();
                bean.setParentid(data.getId());
                bean.setCommentid(data.getId());
                bean.setTouserid(data.getUser().getUserid());
                bean.setName(data.getUser().getInfo().getName());
                bean.setPostion(position);
                YmRxBus.postEvent("commentclick", bean);
            }
        });
        TouchUtil.createTouchDelegate(praise_icon, PhoneUtil.dip2px(itemView.getContext(), 20));
        praise_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistics event is logged before the request is sent, so it is counted even
                // when the request later fails.
                if (type!=0) {
                    StatisticalTools.eventCount(context, "illcasePraise");
                }else{
                    StatisticalTools.eventCount(context, "coursePraise");
                }
                // Because outside touches don't cancel the dialog, it stays up until one of the
                // two callbacks dismisses it.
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
                // bind joins the three ids as plain text, e.g. "7"+"8"+"9" gives "789".
                params.put("bind", userid+touserid+commentid);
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
                        if (bean.getCode()==0) {
                            // Decides from the local is_praise flag, not from the response. 0
                            // turns into 1 with the count up by one, e.g. 2 to 3, and 1 turns into
                            // 0 with the count down by one.
                            if (data.getIs_praise()==0) {
                                praise_icon.setImageResource(R.drawable.zan_selected);
                                data.setIs_praise(1);
                                data.setPraisecount(data.getPraisecount()+1);
                            } else {
                                data.setIs_praise(0);
                                praise_icon.setImageResource(R.drawable.zan_normal);
                                data.setPraisecount(data.getPraisecount()-1);
                            }
                            praise_num.setText(data.getPraisecount()+"");
                        } else {
                            Toast.makeText(itemView.getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }
}
