/*
 * Builds a title bar for the subscription page: every constructor inflates the title layout into
 * this layout and caches its three text views, which setTitle and setTipVisibility then update,
 * while the third view is reachable only through its protected field.
 */
package com.caldenex.lashou.module.main.subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.lashou.R;

public class SubscribePageTitle extends RelativeLayout {
    protected TextView myCategoryText;
    protected TextView myCategoryTipText;
    protected TextView subscribeMore;

    public SubscribePageTitle(Context context) {
        super(context);
        initView(context);
    }

    public SubscribePageTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SubscribePageTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with attachToRoot true makes this view the parent, so the lookups below search the
     * inflated children; this must run before either setter, since both use the cached views.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_sub_page_title, this, true);

        myCategoryText = findViewById(R.id.my_category_text);
        myCategoryTipText = findViewById(R.id.my_category_tip_text);
        subscribeMore = findViewById(R.id.subscribe_more);
    }


    public void setTitle(String title) {
        myCategoryText.setText(title);
    }

    /**
     * Takes one of the View visibility constants, such as View.GONE.
     */
    public void setTipVisibility(int visibility) {
        myCategoryTipText.setVisibility(visibility);
    }

}
