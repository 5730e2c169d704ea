/*
 * Renders a service-list entry in the standard title layout, chosen by the adapter when the nested
 * bean's type is 0. convert sets the icon and the arrow's visibility from the item's id, then
 * fills in name, timestamp, title and intro text. It forwards arrow and name-area taps to the
 * OnClickListener given to the constructor when that listener is not null.
 * ServciceBigImageItemDelegate uses the same listener interface, so one handler receives taps from
 * both layouts.
 */
package com.caldenex.lashou.module.service.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.util.DateUtils;
import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.utils.ImageLoadUtils;
import com.caldenex.lashou.module.service.bean.ServiceHomeBean;
import com.caldenex.lashou.module.service.util.OnClickListener;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;

/**
 * Description:常 用 服 务 item
 */
public class ServiceItemDelegate implements ItemViewDelegate<ServiceHomeBean> {

    private OnClickListener mOnClickListener;

    public ServiceItemDelegate(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_service_item_title;
    }

    @Override
    public boolean isForViewType(ServiceHomeBean item, int position) {
        // Type 0 routes here; type 1 goes to ServciceBigImageItemDelegate.
        return item.getBean().getBean().getType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, final ServiceHomeBean serviceHomeBean, final int position) {
        ImageView cardIcon = (ImageView) holder.getView(R.id.card_icon);
        TextView nameText = (TextView) holder.getView(R.id.text_name);
        TextView timeText = (TextView) holder.getView(R.id.text_time);
        TextView titleText = (TextView) holder.getView(R.id.text_title);

        TextView desText = (TextView) holder.getView(R.id.text_des);
        final ImageView downArrow = (ImageView) holder.getView(R.id.down_arrow);
        // The ids "rank" and "purse" get a fixed local icon and a hidden arrow. Every other id
        // loads the sender's avatar and shows the arrow. getId() must not be null.
        if (serviceHomeBean.getId().equals("rank")) {
            cardIcon.setImageResource(R.drawable.img_rank);
            downArrow.setVisibility(View.GONE);
            // All three branches set the timestamp the same way, reading getTime() as epoch
            // milliseconds.
            timeText.setText(DateUtils.getTimestampString(new Date(serviceHomeBean.getTime())));
        } else if (serviceHomeBean.getId().equals("purse")) {
            downArrow.setVisibility(View.GONE);
            timeText.setText(DateUtils.getTimestampString(new Date(serviceHomeBean.getTime())));
            cardIcon.setImageResource(R.drawable.icon_qianbao);
        }else{
            // Loading the avatar and setting the arrow back to VISIBLE are needed because a
            // recycled holder may last have shown a "rank" or "purse" entry.
            ImageLoadUtils.INSTANCE.loadImageView(cardIcon, serviceHomeBean.getBean().getFromAvatar());
            downArrow.setVisibility(View.VISIBLE);
            timeText.setText(DateUtils.getTimestampString(new Date(serviceHomeBean.getTime())));
        }
        // Name, title and intro are filled for every id, including "rank" and "purse".
        nameText.setText(serviceHomeBean.getBean().getFromRealName());
        titleText.setText(serviceHomeBean.getBean().getBean().getTitle());
        desText.setText(serviceHomeBean.getBean().getBean().getIntro());

        downArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener!=null){
                    // The position and item are those of the bind that installed this listener;
                    // each rebind replaces the listener with one holding the new values.
                    mOnClickListener.onClickArrow(downArrow,position,serviceHomeBean);
                }
            }
        });
        View nameLayout = holder.getView(R.id.name_layout);
        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener!=null){
                    mOnClickListener.onClickAvatar(v,position,serviceHomeBean);
                }
            }
        });
    }
}
