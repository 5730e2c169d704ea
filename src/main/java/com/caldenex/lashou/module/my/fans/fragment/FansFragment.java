/*
 * Shows either the follow list or the fans list in a RecyclerView, chosen by the int index passed
 * to getInstance. initView sets up the list and calls initActions, which starts the matching
 * request. Each request is a FinalHttp POST shown behind a progress dialog, and Gson parses the
 * JSON into HelpListBean. Code 10000 fills FansAdapter through refreshData, or calls showNoData
 * when the data is empty. Other codes show the server message as a toast, and failures only close
 * the dialog.
 */
package com.caldenex.lashou.module.my.fans.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.base.YMBaseFragment;
import com.caldenex.lashou.appcommon.utils.LogUtils;
import com.caldenex.lashou.fragment.bean.HelpListBean;
import com.caldenex.lashou.module.my.fans.adapter.FansAdapter;
import com.caldenex.lashou.widget.ProgressDialog;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FansFragment extends YMBaseFragment {


    /**
     * FansFragment$$ViewBinder fills these fields; course_list is the id of the list view in
     * fragment_course_list.
     */
    @Bind(R.id.course_list)
    LRecyclerView fansList;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @Bind(R.id.no_data_text)
    TextView no_data_text;
    /**
     * This inner adapter holds the rows; lRecyclerViewAdapter wraps it and is the adapter the list
     * view is given.
     */
    private FansAdapter mFansAdapter;

    /**
     * Both requests and their UI runnables share this field. The runnable reads the value
     * onSuccess assigned just before posting it.
     */
    private HelpListBean mListBean;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    private Bundle mBundle;
    /**
     * initActions reads this from the arguments: 0 means the follow list and any other value the
     * fans list. showNoData picks its message by the same rule.
     */
    private int index;

    /**
     * Stores index in the arguments bundle under the key "index", so it stays with the fragment;
     * initActions reads it back with the same key.
     */
    public static FansFragment getInstance(int index) {
        FansFragment listFragment = new FansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_course_list;
    }

    @Override
    protected void initView() {
        // This setup must finish before initActions, because the request callbacks call
        // refreshData on mFansAdapter. With pull refresh and load more off, the list has no
        // gesture that reloads it.
        fansList.setHasFixedSize(false);
        mFansAdapter = new FansAdapter(getContext());
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mFansAdapter);
        fansList.setLayoutManager(new LinearLayoutManager(getContext()));
        fansList.setAdapter(lRecyclerViewAdapter);
        fansList.setPullRefreshEnabled(false);
        fansList.setLoadMoreEnabled(false);
        initActions();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * A bundle without the index key reads as 0 through getInt, and so loads the follow list.
     */
    private void initActions() {
        hideCommonBaseTitle();
        mBundle = getArguments();
        index = mBundle.getInt("index");
        // index 0 shows the follow list, anything else the fans list
        if (index == 0) {
            getFollowList();
        } else {
            getFansList();
        }
    }

    /**
     * Posts type=user with a 5000 ms timeout. The dialog cannot be dismissed by touching outside,
     * and it is closed on both success and failure.
     */
    private void getFansList() {
        final ProgressDialog dialog = new ProgressDialog(getActivity(), "正在加载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.showProgersssDialog();
        FinalHttp ft = new FinalHttp();
        ft.configTimeout(5000);
        AjaxParams params = new AjaxParams();
        params.put("type", "user");
        ft.post("http://api.app.example/1.5/index.interface.php?a=friends&m=fansfollow", params,
                new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(final String t) {
                        super.onSuccess(t);
                        if (!isAdded()) {
                            return; // the user left the screen: no activity and no views to fill
                        }
                        LogUtils.e(">>>>json:" + t);
                        // Only code 10000 counts as success. The list update is posted to the UI
                        // thread, while dialog.dismiss runs right after it is posted.
                        mListBean = new Gson().fromJson(t, HelpListBean.class);
                        if (mListBean.getCode() == 10000) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Example: a data list of size 0 hides the list and shows the
                                    // no-data message. Three items hide the no-data container,
                                    // show the list and pass all three to the adapter.
                                    if (mListBean.getData().size() == 0) {
                                        showNoData();
                                    } else {
                                        rl_no_data.setVisibility(View.GONE);
                                        fansList.setVisibility(View.VISIBLE);
                                        mFansAdapter.refreshData(mListBean.getData());
                                    }
                                }
                            });
                        } else {
                            // Any other code leaves the list as it was and shows the server's
                            // message.
                            shortToast(mListBean.getMsg());
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Swaps the list for the no-data container and picks the message by index, so it matches the
     * request that ran.
     */
    private void showNoData() {
        rl_no_data.setVisibility(View.VISIBLE);
        fansList.setVisibility(View.GONE);
        if (index == 0) {
            no_data_text.setText("你还没有关注医生");
        } else {
            no_data_text.setText("暂无医生关注你，多参与讨论粉丝增加的快哦~");
        }
    }

    /**
     * Follows the same flow as getFansList and differs only in the endpoint it posts to. Both
     * methods write the same mListBean and fill the same adapter.
     */
    private void getFollowList() {
        final ProgressDialog dialog = new ProgressDialog(getActivity(), "正在加载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.showProgersssDialog();
        FinalHttp ft = new FinalHttp();
        ft.configTimeout(5000);
        AjaxParams params = new AjaxParams();
        params.put("type", "user");
        ft.post("http://api.app.example/1.5/index.interface.php?a=friends&m=listfollow", params,
                new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(final String t) {
                        super.onSuccess(t);
                        if (!isAdded()) {
                            return; // the user left the screen: no activity and no views to fill
                        }
                        LogUtils.e(">>>>json:" + t);
                        mListBean = new Gson().fromJson(t, HelpListBean.class);
                        if (mListBean.getCode() == 10000) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mListBean.getData().size() == 0) {
                                        showNoData();
                                    } else {
                                        rl_no_data.setVisibility(View.GONE);
                                        fansList.setVisibility(View.VISIBLE);
                                        mFansAdapter.refreshData(mListBean.getData());
                                    }
                                }
                            });
                        } else {
                            shortToast(mListBean.getMsg());
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        dialog.dismiss();
                    }
                });
    }

}
