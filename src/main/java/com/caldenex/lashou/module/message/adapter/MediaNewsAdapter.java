/*
 * Pager adapter with a fixed article page and video page, titled in Chinese. Each page is built by
 * MediaNewsListFragment.getInstance from its index, the shared uuid and the list entry at that
 * index.
 */
package com.caldenex.lashou.module.message.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.caldenex.lashou.module.message.usermsg.MediaNewsListFragment;

import java.util.List;

public class MediaNewsAdapter extends FragmentPagerAdapter {

    private List<MediaNewsListData> list;
    private String uuid;

    public MediaNewsAdapter(FragmentManager fragmentManager, String uuid, List<MediaNewsListData> list) {
        super(fragmentManager);
        this.uuid = uuid;
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return MediaNewsListFragment.getInstance(position, uuid, list.get(position));
    }

    @Override
    public int getCount() {
        // The count is fixed at 2 whatever the list holds, so getItem needs at least two entries
        // in the list.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "文章" : "视频";
    }

}
