/*
 * A RecyclerView holder with no @Bind fields; it only calls ButterKnife.bind on its row view.
 */
package com.caldenex.lashou.module.service.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class OpenClassAboutClassViewHolder extends RecyclerView.ViewHolder {

    public OpenClassAboutClassViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
