/*
 * Holds the views of one ranking row and fills them from a HelpBean. The constructor binds the
 * four fields through ButterKnife. The adapter calls updateView on each bind, which sets the rank,
 * avatar, name and help count, and a click listener that opens PersonalFriendActivity with the
 * entry.
 */
package com.caldenex.lashou.module.my.ranking.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.utils.ImageLoadUtils;
import com.caldenex.lashou.fragment.bean.HelpBean;
import com.caldenex.lashou.module.message.friend.PersonalFriendActivity;
import com.caldenex.lashou.widget.CircleImageView;

public class RankingViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.ranking_text)
    TextView ranking;
    @Bind(R.id.user_name)
    TextView user_name;
    @Bind(R.id.help_num)
    TextView help_num;
    @Bind(R.id.user_img)
    CircleImageView user_img;

    public RankingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    public void updateView(Context mContext, int position, final HelpBean bean) {
        // The rank is one-based: position 0 shows 1 and position 4 shows 5. position + 1 is added
        // first as ints, and only then turned into text.
        ranking.setText(position + 1 + "");
        ImageLoadUtils.INSTANCE.loadImageView(user_img, bean.getInfo().getAvatar());
        user_name.setText(bean.getInfo().getName());
        help_num.setText("帮扶" + bean.getHelpnum() + "医生");
        // A new listener replaces the old one on every bind, so a recycled row opens the entry it
        // was last bound to.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalFriendActivity.class);
                // The whole bean is passed under the key data. This putExtra overload only accepts
                // a Serializable or Parcelable value.
                intent.putExtra("data", bean);
                // mContext is the activity the adapter was built with, so the new activity starts
                // in the same task.
                mContext.startActivity(intent);
            }
        });
    }

}
