/*
 * Inflates a service card with an icon and four text fields into this RelativeLayout. Construction
 * looks up the views, then fills them with default text; showByIndex later overwrites the icon and
 * text with one of four fixed card contents. Text sizes set by showByIndex stick across calls, so
 * the view's look depends on the sequence of indexes it has shown.
 */
package com.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.lashou.R;

public class ServiceTitleItemView extends RelativeLayout {
    private ImageView cardIcon;
    private TextView nameText;
    private TextView timeText;
    private TextView titleText;
    private TextView desText;
    private Context mContext;

    public ServiceTitleItemView(Context context) {
        super(context);
        this.mContext = context;
        this.initViews();
        this.initActions();
    }

    public ServiceTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.initViews();
        this.initActions();
    }

    public ServiceTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.initViews();
        this.initActions();
    }

    private void initViews() {
        // Inflation into this view must come first so the five findViewById lookups resolve.
        LayoutInflater.from(this.mContext).inflate(R.layout.view_service_item_title, this, true);
        this.cardIcon = this.findViewById(R.id.card_icon);
        this.nameText = this.findViewById(R.id.text_name);
        this.timeText = this.findViewById(R.id.text_time);
        this.titleText = this.findViewById(R.id.text_title);
        this.desText = this.findViewById(R.id.text_des);
    }

    /**
     * The defaults match card 0's title and description but not its name and time, and leave the
     * icon as the layout sets it.
     */
    private void initActions() {
        this.nameText.setText("医生的一天");
        this.timeText.setText("上午10：30");
        this.titleText.setText("3");
        this.desText.setText("帮扶计划完成排名");
    }

    /**
     * Valid indexes are 0 to 3; any other value returns at once and leaves the current icon, text
     * and sizes as they were.
     */
    public void showByIndex(int index) {
        switch (index) {
            case 0:
                this.cardIcon.setImageResource(R.drawable.img_rank);
                this.nameText.setText("帮扶排名榜");
                this.timeText.setText("1月份");
                this.titleText.setText("3");
                // setTextSize(float) takes scaled pixels, so card 0 shows its time text at 30sp
                // while its title keeps whatever size it already had.
                this.timeText.setTextSize(30.0F);
                this.desText.setText("帮扶计划完成排名");
                break;
            case 1:
                this.cardIcon.setImageResource(R.drawable.icon_qianbao);
                this.nameText.setText("钱包");
                this.timeText.setText("2017/03/13 19:30");
                this.titleText.setText("公开课完成绩效奖励");
                this.desText.setText("结对帮扶费用更新");
                // Sizes are never reset: after showByIndex(0) then showByIndex(1), timeText stays
                // at 30sp, and a later showByIndex(0) keeps titleText at 23sp.
                this.titleText.setTextSize(23.0F);
                break;
            case 2:
                this.cardIcon.setImageResource(R.drawable.img_you_wen_bi_da);
                this.nameText.setText("有问必答");
                this.timeText.setText("2017/03/13 19:30");
                this.titleText.setText("有问题网上问专家");
                this.desText.setText("10w+医生提供服务支持");
                this.titleText.setTextSize(23.0F);
                break;
            case 3:
                this.cardIcon.setImageResource(R.drawable.img_zhineng_fenzhen);
                this.nameText.setText("智能分诊");
                this.timeText.setText("2017/03/13 19:30");
                this.titleText.setText("智能分诊辅助系统");
                this.desText.setText("免费开放，快来使用");
                this.titleText.setTextSize(23.0F);
                break;
            default:
                return;
        }

    }
}
