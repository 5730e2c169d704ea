/*
 * Supplies the two pages of an open-class screen. Position 0 builds the detail fragment and any
 * other position builds the comment fragment; both use the OpenClassData given at construction,
 * and the comment page also receives the selected comment id.
 */
package com.caldenex.lashou.module.service.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.caldenex.lashou.module.service.bean.OpenClassData;
import com.caldenex.lashou.module.service.fragment.OpenClassCommentFragment;
import com.caldenex.lashou.module.service.fragment.OpenClassDetailFragment;

public class OpenClassPagerAdapter extends FragmentPagerAdapter {
    private OpenClassData mOpenClassData;
    private String selectCommentId;

    public OpenClassPagerAdapter(FragmentManager fm, OpenClassData data, String id) {
        super(fm);
        mOpenClassData = data;
        selectCommentId = id;
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position yet,
        // so a page keeps the data it was first built with.
        return position == 0 ? OpenClassDetailFragment.getInstance(mOpenClassData) : OpenClassCommentFragment.getInstance(mOpenClassData, selectCommentId);
    }

    @Override
    public int getCount() {
        return 2;
    }


}
