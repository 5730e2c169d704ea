/*
 * A fragment that shows a pull-to-refresh, load-more course list with a no-data panel, and fetches
 * pages by HTTP POST. getInstance stores an index and an optional bean in the arguments. initView
 * builds the adapter chain and then calls initActions, which reads those arguments, shows the
 * first page and registers the refresh and load-more listeners. Both listeners go through getList,
 * whose callbacks update the adapter, the panel visibility and currentPage. initActions needs
 * courseList, rl_no_data and mAdapter to be set, so it runs last in initView.
 */
package com.caldenex.lashou.module.my.study.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.base.YMBaseFragment;
import com.caldenex.lashou.appcommon.utils.LogUtils;
import com.caldenex.lashou.model.study.StudyBean;
import com.caldenex.lashou.module.my.study.adapter.CourseAdapter;
import com.caldenex.lashou.widget.ProgressDialog;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Shows one course list. An index of 0 or 1 loads a typed list from the server page by page. A
 * higher index first shows the StudyBean passed in the arguments, with no request; that bean is page
 * 1 of the list without a type filter, so refresh reloads it and load-more fetches its next pages.
 */
public class CourseListFragment extends YMBaseFragment {
    @Bind(R.id.course_list)
    LRecyclerView courseList;

    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    private CourseAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private Gson mGson = new Gson();
    /**
     * Holds the last page that was parsed, or the bean taken from the arguments; each server reply
     * overwrites it.
     */
    private StudyBean mBean;

    /**
     * Read from the arguments in initActions. A value of 0 or 1 picks a typed list; any other
     * value picks the untyped list.
     */
    private int index;

    private Bundle mBundle;

    /**
     * Page number of the last request. It starts at 1, refresh sets it back to 1, load-more adds
     * one before fetching, and a failed or refused load-more takes it back one.
     */
    private int currentPage = 1;
    private Handler mHandler = new Handler();

    /**
     * Only the index goes into the arguments. An index above 1 made here therefore shows the
     * no-data panel until the user refreshes.
     */
    public static CourseListFragment getInstance(int index) {
        CourseListFragment listFragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        listFragment.setArguments(bundle);
        return listFragment;
    }
    /**
     * A null bean is left out of the arguments, and initActions then treats this the same as the
     * one-argument factory.
     */
    public static CourseListFragment getInstance(int index, StudyBean data) {
        CourseListFragment listFragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        if(data != null)
            bundle.putSerializable("data", data);
        listFragment.setArguments(bundle);
        return listFragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_course_list;
    }

    @Override
    protected void initView() {
        hideCommonBaseTitle();
        courseList.setHasFixedSize(false);
        courseList.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new CourseAdapter(getContext());
        // The list gets the LRecyclerViewAdapter wrapper, not CourseAdapter itself. Data goes into
        // mAdapter, and the wrapper is notified after each reply.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        courseList.setAdapter(mLRecyclerViewAdapter);

        courseList.setLoadMoreEnabled(true);
        initActions();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void initActions() {
        mBundle = getArguments();
        // A missing index defaults to 0, the first typed list.
        index = mBundle.getInt("index",0);

        if(index>1) {
            if(mBundle.get("data") != null) {
                mBean = (StudyBean) mBundle.getSerializable("data");
                // The bean's list is shown as page 1 with no request. currentPage stays 1, so the
                // first load-more asks for page 2.
                mAdapter.refreshData(mBean.getData());
                courseList.setVisibility(View.VISIBLE);
                rl_no_data.setVisibility(View.GONE);
            } else {
                courseList.setVisibility(View.GONE);
                rl_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            // Index 0 or 1 fetches page 1 at once, and currentPage is already 1.
            getList(1);
        }
        courseList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before fetching, so a later load-more goes on from page 2 of the fresh
                // list.
                currentPage = 1;
                getList(currentPage);
                Log.e("tag","setOnRefreshListener1");
            }
        });

        courseList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                currentPage++;

                // The new value is passed, so getList's page > 1 branches treat this call as a
                // load-more.
                getList(currentPage);

                Log.e("tag","setOnRefreshListener2");
            }
        });

    }

    /**
     * Posts the page number to the endpoint that index picks, and shows a progress dialog until
     * the reply arrives. Page 1 replaces the adapter's data and chooses between the list and the
     * no-data panel. A later page appends its rows, or marks the list as having no more rows when
     * the page is empty. A reply code other than 10000 shows the server's message instead.
     */
    private void getList(final int page) {

        Log.e("tag","获取成3");

        final ProgressDialog dialog = new ProgressDialog(getActivity(), "正在加载中...");
        // A touch outside the dialog does not close it; both callbacks dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.showProgersssDialog();

        FinalHttp ft = new FinalHttp();
        // Sets a 5000 ms timeout. Each call builds a new client with this setting.
        ft.configTimeout(5000);
        AjaxParams params = new AjaxParams();
        params.put("page", "" + page);
        String url;
        // Index 0 and index 1 send different type values; any other index uses the endpoint with
        // no type.
        if (index == 0) {
            url = "http://api.example/1.5/index.interface.php?a=classes&m=listclasses&type=1";
        } else if (index == 1) {
            url = "http://api.example/1.5/index.interface.php?a=classes&m=listclasses&type=2";
        } else {
            url = "http://api.example/1.5/index.interface.php?a=classes&m=listclasses";
        }
        Log.e("tag","获取成功4="+url+" "+index+" page="+page);
        ft.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                Log.e("tag","获取成功");

                LogUtils.e(">>>>json:" + t);
                // The reply is parsed straight into mBean, replacing any bean that came from the
                // arguments.
                mBean = mGson.fromJson(t, StudyBean.class);

                if (mBean.getCode() == 10000) {
                    // page is the value captured for this call, not currentPage, so each reply is
                    // judged by the page it asked for.
                    if (page == 1) {
                        // An empty first page hides the list but does not clear the adapter's
                        // earlier rows.
                        if(mBean.getData().size() == 0 ) {
                            courseList.setVisibility(View.GONE);
                            rl_no_data.setVisibility(View.VISIBLE);
                        } else {
                            courseList.setVisibility(View.VISIBLE);
                            rl_no_data.setVisibility(View.GONE);
                            mAdapter.refreshData(mBean.getData());
                        }

                    } else {
                        if (mBean.getData().size() == 0) {
                            shortToast("没有更多数据");
                            // Tells the list that there are no further pages after this empty one.
                            courseList.setNoMore(true);
                        } else {
                            mAdapter.addData(mBean.getData());
                        }
                    }
                }else {
                    shortToast(mBean.getMsg());
                    if (page > 1) currentPage--; // the next load-more asks for this page again
                }

                // Dismissing the dialog, ending the list's refresh state and notifying the wrapper
                // run for every reply code, and onFailure ends with the same three steps.
                dialog.dismiss();
                courseList.refreshComplete(20);
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);

                Log.e("tag","获取成功1");
                if (page > 1) currentPage--; // the next load-more asks for this page again
                dialog.dismiss();
                courseList.refreshComplete(20);
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });

    }
}
