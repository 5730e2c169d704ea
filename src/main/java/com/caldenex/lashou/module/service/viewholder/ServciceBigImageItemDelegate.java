/*
 * Renders a service-list entry in the large-image layout for a multi-type RecyclerView adapter,
 * which picks this delegate when isForViewType returns true. convert fills in the sender's avatar
 * and real name, a formatted timestamp, the title and a large image. It then wires the arrow and
 * the name area to the OnClickListener passed to the constructor. That listener may be null, and
 * in that case taps do nothing.
 */
package com.caldenex.lashou.module.service.viewholder;

import android.util.Log;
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
 *
 * 服务列表 大图模式
 */

public class ServciceBigImageItemDelegate implements ItemViewDelegate<ServiceHomeBean> {

    private OnClickListener mOnClickListener;

    public ServciceBigImageItemDelegate(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_big_image_service;
    }

    @Override
    public boolean isForViewType(ServiceHomeBean item, int position) {
        // Only type 1 selects this layout; ServiceItemDelegate in the same package claims type 0.
        // The chain getBean().getBean() must be non-null for every item checked.
        return item.getBean().getBean().getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, final ServiceHomeBean serviceHomeBean, final int position) {
        ImageView avatar = (ImageView) holder.getView(R.id.avatar);
        TextView title = (TextView) holder.getView(R.id.text_title);
        TextView time = (TextView) holder.getView(R.id.text_time);
        ImageView image = (ImageView) holder.getView(R.id.service_image);
        TextView describeText = (TextView) holder.getView(R.id.text_describe);
        final ImageView downArrow = (ImageView) holder.getView(R.id.down_arrow);
        ImageLoadUtils.INSTANCE.loadImageView(avatar, serviceHomeBean.getBean().getFromAvatar());
        // getTime() is read as milliseconds since the epoch, which is what the Date constructor
        // expects.
        time.setText(DateUtils.getTimestampString(new Date(serviceHomeBean.getTime())));
        title.setText(serviceHomeBean.getBean().getFromRealName());
        describeText.setText(serviceHomeBean.getBean().getBean().getTitle());
        // The title is also written to the log at error level on every bind.
        Log.e("tag","title="+serviceHomeBean.getBean().getBean().getTitle());
        ImageLoadUtils.INSTANCE.loadImageView(image, serviceHomeBean.getBean().getBean().getImageUrl(), R.drawable.img_home_crad_deail);

        downArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // position and serviceHomeBean are captured when convert runs, so the callback
               // receives the values from the most recent bind of this holder.
               if(mOnClickListener!=null){
                   mOnClickListener.onClickArrow(downArrow,position,serviceHomeBean);
               }
            }
        });

        // Taps anywhere in the name area, not only on the avatar, are reported through
        // onClickAvatar.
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
