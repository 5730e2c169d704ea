/*
 * 我的粉丝 screen: a tab strip sits above a view pager whose pages come from MyFansFragmentAdapter,
 * and the back button closes the activity. initView builds the adapter and links the strip to the
 * pager. initData then opens the tab chosen by the launching intent, so it depends on the adapter
 * already being set.
 */
package com.caldenex.lashou.module.my.fans;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.base.YMBaseActivity;
import com.caldenex.lashou.appcommon.utils.others.CommonUtils;
import com.caldenex.lashou.module.my.fans.adapter.MyFansFragmentAdapter;
import com.caldenex.lashou.widget.homeWidget.tabs.com.astuetz.PagerSlidingTabStrip;

/**
 * @desc:我的粉丝列表界面
 */
public class MyFansActivity extends YMBaseActivity implements View.OnClickListener {
    private MyFansFragmentAdapter mAdapter;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip mTabStrip;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initView() {
        CommonUtils.initSystemBar(this);
        titleBarBuilder.setTitleText("TA的");
        mTabStrip.setTextColor(Color.parseColor("#999999"));
        mTabStrip.setTypeface(null, Typeface.NORMAL);
        mAdapter = new MyFansFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // The strip builds its tabs from the pager's adapter, so this call must come after
        // setAdapter.
        mTabStrip.setViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        // The intent must carry extras, and a missing "type" key reads as 0, the first tab.
        int type = getIntent().getExtras().getInt("type");
        // Passing false jumps straight to the page without a scroll animation.
        mViewPager.setCurrentItem(type, false);
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
