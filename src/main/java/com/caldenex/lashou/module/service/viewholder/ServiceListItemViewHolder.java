/*
 * Shows one service entry's name and image and opens a detail screen for it when tapped. The
 * constructor binds avatar and name through ButterKnife. updateView then fills them in and
 * installs a click listener on the whole row that picks the target activity from the entry's
 * hname.
 */
package com.caldenex.lashou.module.service.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.utils.ImageLoadUtils;
import com.caldenex.lashou.module.message.usermsg.DiscussSettingsActivity;
import com.caldenex.lashou.module.message.usermsg.MediaDetailActivity;
import com.caldenex.lashou.module.service.bean.ServiceItemBean;

public class ServiceListItemViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.avatar)
    ImageView avatar;

    @Bind(R.id.name)
    TextView name;

    public ServiceListItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void updateView(final Context context, final ServiceItemBean bean) {
        name.setText(bean.getName());
        ImageLoadUtils.INSTANCE.loadImageView(avatar, bean.getImg());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry the entry's userid as "uuid", its hname as "hxid", and the
                // fixed string "2" as "isDoctor".
                Intent intent = new Intent();
                intent.putExtra("uuid", bean.getUserid());
                intent.putExtra("isDoctor", "2");
                intent.putExtra("hxid", bean.getHname());
                // getHname() must not be null. An hname that starts with "mid", such as "mid123",
                // opens MediaDetailActivity; any other value opens DiscussSettingsActivity.
                if (bean.getHname().startsWith("mid")) {
                    intent.setClass(context, MediaDetailActivity.class);
                } else {
                    intent.setClass(context, DiscussSettingsActivity.class);
                }
                context.startActivity(intent);
            }
        });
    }
}
