/*
 * Builds a title bar holding a title and a clickable right-hand image, inflated into this
 * RelativeLayout. Each constructor stores the context and runs initViews before initAction so the
 * image exists when its click listener is attached. Taps on the image are forwarded to the
 * CallBack set through setCallBack, the same type BackTitleView accepts.
 */
package com.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.lashou.R;

public class RightTitleView extends RelativeLayout {
    public CallBack callBack;
    private Context mContext;
    private TextView titleText;
    private ImageView rightImg;

    public RightTitleView(Context context) {
        super(context);
        this.mContext = context;
        this.initViews();
        this.initAction();
    }

    public RightTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.initViews();
        this.initAction();
    }

    public RightTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.initViews();
        this.initAction();
    }

    private void initViews() {
        // Inflates with attachToRoot true so text_title and img_right become children of this view
        // that findViewById can reach.
        LayoutInflater.from(this.mContext).inflate(R.layout.view_titlebar_right_icon, this, true);
        this.titleText = this.findViewById(R.id.text_title);
        this.rightImg = this.findViewById(R.id.img_right);
    }

    private void initAction() {
        this.rightImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback turns taps into no-ops.
                if (callBack != null) {
                    callBack.rightClick();
                }
            }
        });
    }

    public void setTitleText(String text) {
        this.titleText.setText(text);
    }

    /**
     * Hides the right image; a GONE view takes no space and receives no taps.
     */
    public void setBackGone() {
        this.rightImg.setVisibility(View.GONE);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * icon is a drawable resource id passed straight to setImageResource.
     */
    public void setRightIcon(int icon) {
        this.rightImg.setImageResource(icon);
    }

    public interface CallBack {
        void rightClick();
    }
}
