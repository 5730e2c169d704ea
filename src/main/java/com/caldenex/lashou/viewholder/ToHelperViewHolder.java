/*
 * Binds one HelpBean to a list row, filling in the name, job title, hospital and subject, help
 * time and avatar. The "交流" button opens a one-to-one chat with that user, and a tap anywhere else
 * on the row opens the profile screen with the whole bean. The constructor only looks up the
 * views, so update must run each time the row is bound. Each call replaces both click listeners,
 * so a reused row always acts on its latest bean.
 */
package com.caldenex.lashou.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.utils.ImageLoadUtils;
import com.caldenex.lashou.appcommon.utils.StatisticalTools;
import com.caldenex.lashou.fragment.bean.HelpBean;
import com.caldenex.lashou.module.message.friend.PersonalFriendActivity;
import com.caldenex.lashou.module.message.msgchat.ChatMainActivity;

public class ToHelperViewHolder extends RecyclerView.ViewHolder {
    private ImageView avatarImg;
    private TextView nameText;
    private TextView jobText;
    private TextView addressText;
    private TextView timeText;
    private TextView chat;
    public ToHelperViewHolder(View itemView) {
        super(itemView);
        avatarImg = itemView.findViewById(R.id.img_avatar);
        nameText = itemView.findViewById(R.id.text_name);
        jobText = itemView.findViewById(R.id.text_job);
        addressText = itemView.findViewById(R.id.text_address);
        timeText = itemView.findViewById(R.id.text_time);
        chat = itemView.findViewById(R.id.chat);
    }

    public void update(final Context mContext, final HelpBean bean) {
        nameText.setText(bean.getName());
        jobText.setText(bean.getInfo().getTitle());
        // getInfo() must not be null here and in the lines that follow, or binding throws a
        // NullPointerException. Hospital and subject are joined with two spaces.
        addressText.setText(bean.getInfo().getHospital() + "  " + bean.getInfo().getSubject_b());
        timeText.setText("帮扶时间："+bean.getHelptime());
        ImageLoadUtils.INSTANCE.loadImageView(avatarImg, bean.getInfo().getAvatar());
        chat.setText("交流");
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts a statistics event under "doctorCommu" before the chat screen opens.
                StatisticalTools.eventCount(mContext, "doctorCommu");
                Intent intent = new Intent(mContext, ChatMainActivity.class);
                // false tells the chat screen that this is a one-to-one conversation, not a group.
                intent.putExtra("isGroup", false);
                // The chat id is the user id with "did_" in front, so a userid of 42 becomes
                // "did_42".
                intent.putExtra("userId", "did_" + bean.getUserid());
                // The chat title comes from getInfo().getName(), while the row shows
                // bean.getName().
                intent.putExtra("username", bean.getInfo().getName());
                intent.putExtra("toHeadImge", bean.getInfo().getAvatar());
                mContext.startActivity(intent);
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PersonalFriendActivity.class);
                // The bean is passed whole under "data". putExtra only accepts it because HelpBean
                // is Serializable or Parcelable.
                intent.putExtra("data",bean);
                mContext.startActivity(intent);
            }
        });
    }
}
