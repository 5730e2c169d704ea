/*
 * Builds a title bar by inflating a layout with a back image, a title and a right-hand text into
 * this RelativeLayout. Every constructor stores the context, then runs initViews before
 * initAction, because the click listeners are attached to the views that initViews looks up.
 * Tapping the back image finishes the hosting Activity; tapping the right text forwards to the
 * callback set through setCallBack.
 */
package com.zxing.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.lashou.R;

public class BackTitleView extends RelativeLayout {
    /**
     * Uses RightTitleView's CallBack type rather than the interface nested in this class; it stays
     * null until setCallBack is called.
     */
    public RightTitleView.CallBack callBack;
    private Context mContext;
    private TextView titleText;
    private ImageView backImg;
    private TextView rightText;

    public BackTitleView(Context context) {
        super(context);
        this.mContext = context;
        this.initViews();
        this.initAction();
    }

    public BackTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.initViews();
        this.initAction();
    }

    public BackTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.initViews();
        this.initAction();
    }

    private void initViews() {
        // attachToRoot is true, so the inflated children are added to this view and the
        // findViewById lookups that follow can find them.
        LayoutInflater.from(this.mContext).inflate(R.layout.view_titlebar_back, this, true);
        this.titleText = this.findViewById(R.id.text_title);
        this.backImg = this.findViewById(R.id.img_back);
        this.rightText = this.findViewById(R.id.text_right);
    }

    private void initAction() {
        // The cast of mContext needs the view to be created with an Activity context; any other
        // Context throws ClassCastException when the back image is tapped.
        this.backImg.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ((Activity) BackTitleView.this.mContext).finish();
            }
        });
        this.rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before setCallBack, or after passing null to it, do nothing.
                if (callBack != null) {
                    callBack.rightClick();
                }
            }
        });
    }

    public void setCallBack(RightTitleView.CallBack callBack) {
        this.callBack = callBack;
    }

    public void setTitleText(String text) {
        this.titleText.setText(text);
    }

    public void setBackGone() {
        this.backImg.setVisibility(View.GONE);
    }

    /**
     * The right text is only made visible here; no method in this class hides it again.
     */
    public void setRightV() {
        this.rightText.setVisibility(View.VISIBLE);
    }

    public interface CallBack {
        void rightClick();
    }
}
