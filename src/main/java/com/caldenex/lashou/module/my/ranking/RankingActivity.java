/*
 * Shows a ranking by help count. It fetches a list from a server, fills a podium header with up to
 * the first three entries and hands the full list to a RecyclerView adapter. initView sets up the
 * list and pull-to-refresh, then starts the first fetch, and each later pull repeats the same
 * fetch. The HTTP callback parses the response into mListBean, stops the refresh spinner and, on
 * the success code, posts message 200. handleMsg then reads mListBean back to update the header
 * and the adapter. mListBean is the state shared between the callback and the handler.
 */
package com.caldenex.lashou.module.my.ranking;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.base.YMBaseActivity;
import com.caldenex.lashou.appcommon.utils.ImageLoadUtils;
import com.caldenex.lashou.appcommon.utils.LogUtils;
import com.caldenex.lashou.appcommon.utils.others.CommonUtils;
import com.caldenex.lashou.fragment.bean.HelpListBean;
import com.caldenex.lashou.module.my.ranking.adapter.RankingAdapter;
import com.caldenex.lashou.widget.CircleImageView;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class RankingActivity extends YMBaseActivity implements View.OnClickListener {
    @Bind(R.id.ranking_list)
    RecyclerView list;
    @Bind(R.id.ranking_first_layout)
    RelativeLayout rankFirstLayout;
    @Bind( R.id.rank_second_layout)
     RelativeLayout rankSecondLayout;
    @Bind(R.id.rank_third_layout)
    RelativeLayout rankThirdLayout;
    @Bind(R.id.rank_first_image)
    CircleImageView rank_first_image;
    @Bind(R.id.rank_second_image)
    CircleImageView rank_second_image;
    @Bind(R.id.rank_third_image)
    CircleImageView rank_third_image;
    @Bind(R.id.rank_first_text)
    TextView rank_first_text;
    @Bind(R.id.rank_second_text)
    TextView rank_second_text;
    @Bind(R.id.rank_third_text)
    TextView rank_third_text;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Created once in initView before the first fetch and reused for every refresh. refreshData
     * replaces its contents each time.
     */
    private RankingAdapter mAdapter;


    /**
     * Last parsed response, assigned in onSuccess whatever its code, and read later in handleMsg.
     */
    HelpListBean mListBean;


    @Override
    protected int getLayoutResId() {
        // Layout for this screen. It must contain every id in the @Bind fields and iv_back,
        // because the binder treats all of them as required.
        return R.layout.activity_ranking;
    }

    @Override
    protected void initView() {
        CommonUtils.initSystemBar(this);
        hideCommonBaseTitle();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mAdapter = new RankingAdapter(this);
        // false tells the RecyclerView that its own size may change as the adapter contents
        // change, so it re-measures on updates.
        list.setHasFixedSize(false);
        list.setLayoutManager(manager);
        list.setAdapter(mAdapter);
        swipe_refresh_layout.setColorSchemeResources(R.color.color_scheme_2_1,
                R.color.color_scheme_2_2, R.color.color_scheme_2_3,
                R.color.color_scheme_2_4);
        // The first load starts before the refresh listener is attached, so no pull is needed to
        // fill the screen. The later setRefreshing(false) calls have no visible effect when no
        // refresh is showing.
        getData();
        // Each pull repeats the whole request with no paging, so the full list is replaced every
        // time.
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }


        });
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        // Only iv_back is routed to this method, so other ids fall through to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;


            default:
                break;
        }
    }

    private void getData() {
        // The request carries no parameters, and a new FinalHttp client is made for each call.
        AjaxParams params = new AjaxParams();
        FinalHttp fh = new FinalHttp();
        fh.post("http://api.app.example/1.5/index.interface.php?a=user&m=xhelplist", params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtils.e(">>onSuccess>>>=>" + t);
                // Parsing happens before the code check, so mListBean is replaced even when the
                // server reports an error. The header and list change only when message 200 is
                // handled.
                mListBean = new Gson().fromJson(t, HelpListBean.class);

                // The spinner is stopped on both the success path and the failure path, so a pull
                // does not leave it spinning.
                swipe_refresh_layout.setRefreshing(false);
                // 10000 is the only code handled as success. Any other code shows the response's
                // msg text as a toast and leaves the screen unchanged.
                if (mListBean.getCode() == 10000) {
                    // This 200 must match the case in handleMsg, or the header and list are never
                    // filled.
                    sendEmptyHandlerMsg(200);
                } else {
                    shortToast(mListBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                swipe_refresh_layout.setRefreshing(false);
                // Shows the error text that the HTTP library passes to the callback.
                shortToast(strMsg);
            }
        });
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 200:
                // The top three entries are also shown in the podium header
                if (mListBean.getData().size() == 0) {
                    rankFirstLayout.setVisibility(View.GONE);
                    rankSecondLayout.setVisibility(View.GONE);
                    rankThirdLayout.setVisibility(View.GONE);
                } else if (mListBean.getData().size() > 0) {
                    rankFirstLayout.setVisibility(View.VISIBLE);
                    ImageLoadUtils.INSTANCE.loadImageView(rank_first_image, mListBean.getData().get(0).getInfo().getAvatar());
                    // The helpnum value sits between fixed prefix and suffix text, the same format
                    // the list rows use.
                    rank_first_text.setText("帮扶" + mListBean.getData().get(0).getHelpnum() + "医生");
                    // Each later slot checks the size first, so get(1) and get(2) are only called
                    // when those entries exist.
                    if (mListBean.getData().size() > 1) {
                        rankSecondLayout.setVisibility(View.VISIBLE);
                        ImageLoadUtils.INSTANCE.loadImageView(rank_second_image, mListBean.getData().get(1).getInfo().getAvatar());
                        rank_second_text.setText("帮扶" + mListBean.getData().get(1).getHelpnum() + "医生");
                    } else {
                        rankSecondLayout.setVisibility(View.GONE);
                    }
                    if (mListBean.getData().size() > 2) {
                        rankThirdLayout.setVisibility(View.VISIBLE);
                        ImageLoadUtils.INSTANCE.loadImageView(rank_third_image, mListBean.getData().get(2).getInfo().getAvatar());
                        rank_third_text.setText("帮扶" + mListBean.getData().get(2).getHelpnum() + "医生");
                    } else {
                        rankThirdLayout.setVisibility(View.GONE);
                    }
                }
                // The full list, including the three header entries, goes to the adapter, so the
                // rows start at rank 1.
                mAdapter.refreshData(mListBean.getData());
                break;
        }
    }
}
