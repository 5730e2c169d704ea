/*
 * Inflates a big-image service card into this RelativeLayout and fills its title and time text
 * with fixed strings. Each constructor stores the context, then calls initViews to look up the two
 * TextViews before initActions writes to them.
 */
package com.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.lashou.R;

public class ServiceBigImageItemView extends RelativeLayout {
    private TextView titleText;
    private TextView timeText;
    private Context mContext;

    public ServiceBigImageItemView(Context context) {
        super(context);
        this.mContext = context;
        this.initViews();
        this.initActions();
    }

    public ServiceBigImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.initViews();
        this.initActions();
    }

    public ServiceBigImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.initViews();
        this.initActions();
    }

    private void initViews() {
        // attachToRoot is true, so the layout's children belong to this view and are found by
        // findViewById.
        LayoutInflater.from(this.mContext).inflate(R.layout.view_big_image_service, this, true);
        this.titleText = this.findViewById(R.id.text_title);
        this.timeText = this.findViewById(R.id.text_time);
    }

    private void initActions() {
        // No setter in this class changes these two values afterward.
        this.titleText.setText("医生的一天");
        this.timeText.setText("上午10：30");
    }
}
