/*
 * Lists item titles from the MediaNewsListData in the fragment's arguments. getInstance packs
 * index, uuid and data into a Bundle; onCreateView reads data back, collects each item's title and
 * shows them as rows of a plain ListView built in code.
 */
package com.caldenex.lashou.module.message.usermsg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.caldenex.lashou.module.main.news.newpart.bean.MainTabListItemBean;
import com.caldenex.lashou.module.message.adapter.MediaNewsListData;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a media account (index 0 文章, 1 视频): the titles of the items it is given.
 */
public class MediaNewsListFragment extends Fragment {

    /**
     * Use this instead of the constructor: onCreateView reads getArguments, which stays null for a
     * fragment created any other way.
     */
    public static MediaNewsListFragment getInstance(int index, String uuid, MediaNewsListData data) {
        MediaNewsListFragment fragment = new MediaNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("uuid", uuid);
        // Kept in the arguments as Serializable, so the data comes back when the system recreates
        // the fragment.
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MediaNewsListData data = (MediaNewsListData) getArguments().getSerializable("data");
        List<String> titles = new ArrayList<String>();
        // A null list yields an empty ListView instead of an exception.
        if (data.getList() != null) {
            for (MainTabListItemBean item : data.getList()) {
                titles.add(item.getTitle());
            }
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, titles));
        return listView;
    }
}
