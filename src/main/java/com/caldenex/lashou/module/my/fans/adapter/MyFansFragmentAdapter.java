package com.caldenex.lashou.module.my.fans.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.caldenex.lashou.module.my.fans.fragment.FansFragment;

/**
 * Two pages: index 0 whom I follow, index 1 who follows me (FansFragment picks the list by index).
 */
public class MyFansFragmentAdapter extends FragmentPagerAdapter {

    public MyFansFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return FansFragment.getInstance(position);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "关注" : "粉丝";
    }
}
