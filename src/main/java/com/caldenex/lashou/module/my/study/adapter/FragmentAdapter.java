/*
 * Supplies pages for the study record pager. Built with a page count of 2, it creates
 * CourseListFragment pages by position. Built with a StudyBean, it keeps one page, created with
 * the fixed value 3 and that bean.
 */
package com.caldenex.lashou.module.my.study.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.caldenex.lashou.model.study.StudyBean;
import com.caldenex.lashou.module.my.study.fragment.CourseListFragment;

public class FragmentAdapter extends FragmentPagerAdapter {


    /**
     * Defaults to 1, so the bean constructor yields a single page.
     */
    private int size = 1;
    private StudyBean data;

    public FragmentAdapter(FragmentManager fm, StudyBean data) {
        super(fm);
        this.data = data;
    }

    public FragmentAdapter(FragmentManager fm, int size) {
        super(fm);
        this.size = size;
    }

    @Override
    public Fragment getItem(int position) {
        return size == 2 ? CourseListFragment.getInstance(position) : CourseListFragment.getInstance(3, data);
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gets the first title, and every other position gets the second.
        return position == 0 ? "马上开课" : "已开课";
    }
}
