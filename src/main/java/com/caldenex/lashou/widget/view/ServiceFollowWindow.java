/*
 * A focusable popup holding a delete entry and a follow entry, 120 dp wide and as tall as its
 * content. show hides the follow entry for accounts already followed, rebinds both click handlers
 * to the given position and bean, and places the window against the anchor. Either click dismisses
 * the window before telling the listener.
 */
package com.caldenex.lashou.widget.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.utils.DensityUtils;
import com.caldenex.lashou.module.service.bean.ServiceHomeBean;

/**
 * 服务首页卡片的下拉菜单：删除卡片，未关注时可关注发送者。
 * dir 0 显示在箭头上方，1 显示在箭头下方。
 */
public class ServiceFollowWindow extends PopupWindow {
    private int dir;
    private View deleteView;
    private View followView;

    public ServiceFollowWindow(Activity activity, int dir) {
        super(LayoutInflater.from(activity).inflate(R.layout.window_service_follow, null),
                DensityUtils.dp2px(120), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.dir = dir;
        deleteView = getContentView().findViewById(R.id.window_follow_delete);
        followView = getContentView().findViewById(R.id.window_follow_add);
        // A background drawable is set alongside outside-touchable so that a tap outside the popup
        // closes it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * Both click listeners are replaced on every call, so one window can be reused for different
     * cards.
     */
    public void show(View anchor, int yOff, boolean followed, final int position, final ServiceHomeBean bean, final FollowWindowListener listener) {
        //已关注的不再显示关注
        followView.setVisibility(followed ? View.GONE : View.VISIBLE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(0, position, bean);
            }
        });
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(1, position, bean);
            }
        });
        //右边与箭头对齐；在上方时窗口底部落在箭头顶部
        showAsDropDown(anchor, anchor.getWidth() - getWidth(), dir == 0 ? yOff - anchor.getHeight() : yOff);
    }

    public interface FollowWindowListener {
        /**
         * type is 0 for delete and 1 for follow. adapterPosition and bean are the values captured
         * by the show call that opened the window.
         */
        void onClick(int type, int adapterPosition, ServiceHomeBean bean);
    }
}
