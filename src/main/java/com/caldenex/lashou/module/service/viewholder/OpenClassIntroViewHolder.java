/*
 * Shows the intro text of an OpenClassData.ContentData in one TextView. The constructor binds
 * detail through ButterKnife, so updateView must run after construction, and it needs a non-null
 * data argument.
 */
package com.caldenex.lashou.module.service.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.lashou.R;
import com.caldenex.lashou.module.service.bean.OpenClassData;

/**
 *
 * Description:公开课描述
 */
public class OpenClassIntroViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.detail)
    TextView detail;
    public OpenClassIntroViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void updateView(final OpenClassData.ContentData data) {
        detail.setText(data.getIntro());
    }
}
