/*
 * Shows one page of help entries in a vertical list. getInstance packs the page index, a
 * HelpListBean and the page count into the arguments Bundle. initView reads them back and gives
 * one of the bean's lists to a THelpAdapter. initView relies on recycleview already being bound
 * and on the arguments holding what getInstance stored.
 */
package com.caldenex.lashou.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.caldenex.lashou.R;
import com.caldenex.lashou.adapter.THelpAdapter;
import com.caldenex.lashou.appcommon.base.YMBaseFragment;
import com.caldenex.lashou.fragment.bean.HelpListBean;

public class ToHelpFragment extends YMBaseFragment {
    HelpListBean mListBean;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    private Bundle mBundle;
    private THelpAdapter adapter;
    private int total;

    /**
     * total must equal the number of pages built, because initView uses it with index to pick
     * which list a page shows.
     */
    public static ToHelpFragment getInstance(int index, HelpListBean listBean,int total) {
        ToHelpFragment mToHelpFragment = new ToHelpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putSerializable("data", listBean);
        bundle.putInt("total", total);
        mToHelpFragment.setArguments(bundle);
        return mToHelpFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_to_help;
    }



    /**
     * Nothing to load here; all setup happens in initView from the arguments.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        int index;
        mBundle = getArguments();
        // Missing int keys read as 0 from the Bundle.
        index = mBundle.getInt("index");
        total = mBundle.getInt("total");
        mListBean = (HelpListBean) mBundle.getSerializable("data");

        recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new THelpAdapter(getContext());
        recycleview.setAdapter(adapter);

        // 两页时第一页显示 list，其余显示 data
        if(total==2){
            // For total 2, index 0 shows getList and index 1 shows getData; for total 3, pages 0,
            // 1 and 2 all show getData.
            if(index==0){
                adapter.refresh(mListBean.getList());
            }else {
                adapter.refresh(mListBean.getData());
            }
        }else {
            adapter.refresh(mListBean.getData());
        }

        hideCommonBaseTitle();
    }
}
