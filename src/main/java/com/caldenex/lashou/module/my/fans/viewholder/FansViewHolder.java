/*
 * Fills one row from a HelpBean and handles the row's two clicks. updateView sets the name, the
 * title, the hospital plus subject and the avatar, and sets up the follow button from the bean's
 * relation. Tapping the row opens PersonalFriendActivity with the bean as the "data" extra.
 * Tapping the button when the relation is neither 2 nor 3 calls addFollow, which posts the bean's
 * userid. The button's tag holds the bean currently bound, and addFollow checks it before changing
 * the view.
 */
package com.caldenex.lashou.module.my.fans.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.utils.ImageLoadUtils;
import com.caldenex.lashou.fragment.bean.HelpBean;
import com.caldenex.lashou.model.api.BaseResultBean;
import com.caldenex.lashou.module.message.friend.PersonalFriendActivity;
import com.caldenex.lashou.widget.ProgressDialog;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FansViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.user_avatar)
    ImageView userAvatar;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.section)
    TextView section;
    @Bind(R.id.user_title)
    TextView user_title;
    @Bind(R.id.add_follow)
    TextView add_follow;

    public FansViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * FansAdapter calls this on every bind, so both listeners are replaced each time and capture
     * this bean. bean.getInfo() must not be null, since four lines dereference it.
     */
    public void updateView(final Context mContext, final HelpBean bean) {
        userName.setText(bean.getName());
        user_title.setText(bean.getInfo().getTitle());
        // Hospital and subject are joined with no separator between them.
        section.setText(bean.getInfo().getHospital() + bean.getInfo().getSubject_s());
        ImageLoadUtils.INSTANCE.loadImageView(userAvatar, bean.getInfo().getAvatar());
        // The tag records which bean this holder shows now; addFollow compares it by identity when
        // its response arrives.
        add_follow.setTag(bean);
        // relation 2: already following, 3: following each other
        switch (bean.getRelation()) {
            case 2:
                add_follow.setText("已关注");
                add_follow.setEnabled(false);
                break;
            case 3:
                add_follow.setText("互相关注");
                add_follow.setEnabled(false);
                break;
            default:
                add_follow.setText("关注");
                add_follow.setEnabled(true);
                break;
        }
        add_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The relation is read at click time, not bind time, so a bean that addFollow has
                // already set to 2 is skipped.
                switch (bean.getRelation()){
                    case 2:
                    case 3:
                        break;
                    default:
                        addFollow(mContext, bean);
                        break;
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean travels as an intent extra, so HelpBean must be Serializable or
                // Parcelable for putExtra to accept it.
                Intent intent = new Intent(mContext, PersonalFriendActivity.class);
                intent.putExtra("data", bean);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Follows bean.getUserid(). On code 10000 it writes relation 2 into the bean, so a later
     * rebind of this row still shows the followed state; the button changes only while this holder
     * still shows the bean.
     */
    public void addFollow(final Context context, final HelpBean bean) {
        final ProgressDialog dialog = new ProgressDialog(context, "正在关注。。。");
        dialog.setCanceledOnTouchOutside(false);
        dialog.showProgersssDialog();
        AjaxParams params = new AjaxParams();
        // The touserid parameter carries the id of the user to follow.
        params.put("touserid", bean.getUserid());
        FinalHttp finalHttp = new FinalHttp();
        dialog.show();
        finalHttp.post("http://api.app.example/1.5/index.interface.php?a=friends&m=addfollow", params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                BaseResultBean resultBean = new Gson().fromJson(t, BaseResultBean.class);
                if (resultBean.getCode() == 10000) {
                    bean.setRelation(2);
                    if (add_follow.getTag() == bean) { // the holder may show another row by now
                        add_follow.setText("已关注");
                        add_follow.setEnabled(false);
                    }
                } else {
                    // Any other code leaves both the bean and the button unchanged and shows the
                    // server's message.
                    Toast.makeText(context, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                dialog.dismiss();
                // On failure the relation stays as it was, so the button stays enabled and the
                // user can tap again.
                Toast.makeText(context, strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
