package com.caldenex.lashou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.caldenex.lashou.fragment.ToHelpFragment;
import com.caldenex.lashou.fragment.bean.HelpListBean;

/**
 * Pages of ToHelpActivity. With two pages the first shows the bean's list and the second its
 * data (see ToHelpFragment); one page shows data.
 */
public class ToHelperPagerAdapter extends FragmentPagerAdapter {

    private int pages;
    private HelpListBean listBean;
    private int userType;

    public ToHelperPagerAdapter(FragmentManager fm, int pages, HelpListBean listBean, int userType) {
        super(fm);
        this.pages = pages;
        this.listBean = listBean;
        this.userType = userType;
    }

    @Override
    public Fragment getItem(int position) {
        return ToHelpFragment.getInstance(position, listBean, pages);
    }

    @Override
    public int getCount() {
        return pages;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // 讲课的专家（类型3、4）帮扶医生，其他用户被专家帮扶
        if (pages == 2 && position == 0) {
            return userType == 3 || userType == 4 ? "我帮扶的医生" : "帮扶我的专家";
        }
        return "结对医生";
    }
}
