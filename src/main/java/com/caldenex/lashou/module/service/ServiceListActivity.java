/*
 * Shows a list of service accounts fetched from a remote endpoint, with an empty-state panel when
 * there is nothing to show. On setup the activity builds a linear RecyclerView with a
 * sticky-header decoration, then starts a fetch. It fetches again whenever the "updateServiceList"
 * bus event fires. The network callback stores the parsed response in mListBean and signals the
 * handler with code 100 or 200. handleMsg then rebuilds the list from that stored response or
 * switches to the no-data panel.
 */
package com.caldenex.lashou.module.service;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.YmRxBus;
import com.caldenex.lashou.appcommon.base.YMBaseActivity;
import com.caldenex.lashou.appcommon.net.retrofitWrapper.event.Event;
import com.caldenex.lashou.appcommon.net.retrofitWrapper.event.EventSubscriber;
import com.caldenex.lashou.appcommon.utils.LogUtils;
import com.caldenex.lashou.module.service.adapter.ServiceListAdapter;
import com.caldenex.lashou.module.service.bean.OpenClassData;
import com.caldenex.lashou.module.service.bean.ServiceItemBean;
import com.caldenex.lashou.module.service.bean.ServiceListBean;
import com.caldenex.lashou.widget.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class ServiceListActivity extends YMBaseActivity {


    @Bind(R.id.serch_layout)
    LinearLayout serch_layout;
    @Bind(R.id.rl_error_item)
    RelativeLayout errorItem;
    @Bind(R.id.tv_connect_errormsg)
    TextView errorText;
    @Bind(R.id.lin_nodata)
    LinearLayout no_data;
    @Bind(R.id.tv_nodata_title)
    TextView tv_nodata_title;
    @Bind(R.id.img_nodate)
    ImageView img_nodata;

    @Bind(R.id.list)
    RecyclerView list;


    private LinearLayoutManager mLayoutManager;
    private ServiceListAdapter mAdapter;
    StickyRecyclerHeadersDecoration decoration;
    /**
     * Written by the network success callback and read later by showData. Holds the most recent
     * parsed response, so a later fetch replaces it.
     */
    ServiceListBean mListBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_service_list;
    }

    /**
     * The decoration is built around the same adapter that is set on the list, so headers and rows
     * come from one data set.
     */
    @Override
    protected void initView() {
        titleBarBuilder.setTitleText("服务号");

        mAdapter = new ServiceListAdapter(this);
        mLayoutManager = new LinearLayoutManager(this);

        decoration = new StickyRecyclerHeadersDecoration(mAdapter);

        list.setLayoutManager(mLayoutManager);
        list.setAdapter(mAdapter);
        list.addItemDecoration(decoration);
    }

    /**
     * Fetches once on start, then subscribes under this class's name so each "updateServiceList"
     * event triggers a full reload.
     */
    @Override
    protected void initData() {
        getFollowList();
        YmRxBus.registerEvent("updateServiceList", new EventSubscriber<OpenClassData.CommentData>() {
            @Override
            public void onNext(Event<OpenClassData.CommentData> commentDataEvent) {
                Log.e("tag","initDatainitData");
                getFollowList();
            }
        },getClass().getName());
    }

    private void getFollowList(){
        // A new blocking dialog is created for each fetch; outside taps cannot cancel it.
        final ProgressDialog dialog = new ProgressDialog(this,"正在加载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.showProgersssDialog();

        FinalHttp ft = new FinalHttp();
        // A request that exceeds 5000 ms ends in onFailure.
        ft.configTimeout(5000);
        AjaxParams params = new AjaxParams();

        params.put("type","sub");
        ft.post("http://api.app.example/1.5/index.interface.php?a=friends&m=listfollow", params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtils.e(">>>>json:" + t);
                // Only code 10000 counts as success. Within it, a non-empty sub list selects
                // message 100 and a null or empty one selects 200. Any other code shows the
                // server's msg text and leaves the views as they were.
                mListBean  = new Gson().fromJson(t, ServiceListBean.class);

                if(mListBean.getCode() == 10000 ){
                    if(mListBean.getSub() != null && mListBean.getSub().size() >0){
                        sendEmptyHandlerMsg(100);
                    }else{
                        sendEmptyHandlerMsg(200);
                    }
                }else{
                    shortToast(mListBean.getMsg());
                }
                // The dialog is dismissed on every success outcome here, and also in onFailure.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                dialog.dismiss();
            }
        });
    }

    // 100: list loaded, 200: list empty
    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        // Codes other than 100 and 200 are passed to the base class and otherwise ignored here.
        switch (msg.what){
            case 100:
                showData();
                break;
            case 200:
                showNoData();
                break;
        }
    }

    /**
     * Concatenates data items first, then sub items, and tags each with a group label string. For
     * example, 2 data items and 3 sub items give 5 rows: the first two are labelled as followed,
     * the last three as all accounts.
     */
    private void showData(){
        List<ServiceItemBean> beans = new ArrayList<ServiceItemBean>();
        for(int i=0;i<mListBean.getData().size();i++){
            ServiceItemBean bean = mListBean.getData().get(i);
            bean.setType("我关注的");
            beans.add(bean);
        }
        for(int i=0;i<mListBean.getSub().size();i++){
            ServiceItemBean bean = mListBean.getSub().get(i);
            bean.setType("全部服务号");
            beans.add(bean);
        }
        mAdapter.refreshData(beans);
        no_data.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the list so only the empty-state panel is visible.
     */
    private void showNoData(){
        no_data.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private boolean hidden;
}
