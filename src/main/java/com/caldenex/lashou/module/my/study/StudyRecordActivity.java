/*
 * Shows the logged-in user's course study progress. Field initialisers read the login data once
 * and pick a page count: user types 3 and 4 get two tabbed pages, built right away in initView,
 * and every other type gets one page under a progress header. For the one-page case, initData
 * posts a course list request. Its response is parsed into bean and routed through handleMsg with
 * code 100 or 200 to showData or showNoData. Both of those fill the header and install a fresh
 * FragmentAdapter.
 */
package com.caldenex.lashou.module.my.study;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.caldenex.lashou.R;
import com.caldenex.lashou.YMApplication;
import com.caldenex.lashou.appcommon.base.YMBaseActivity;
import com.caldenex.lashou.appcommon.utils.LogUtils;
import com.caldenex.lashou.appcommon.utils.StatisticalTools;
import com.caldenex.lashou.appcommon.utils.others.CommonUtils;
import com.caldenex.lashou.model.LoginInfo;
import com.caldenex.lashou.model.study.StudyBean;
import com.caldenex.lashou.module.my.study.adapter.FragmentAdapter;
import com.caldenex.lashou.widget.ProgressDialog;
import com.caldenex.lashou.widget.homeWidget.tabs.com.astuetz.PagerSlidingTabStrip;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class StudyRecordActivity extends YMBaseActivity {

    @Bind(R.id.tabs)
    PagerSlidingTabStrip mTabStrip;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.size1_top)
    RelativeLayout size1Layout;
    @Bind(R.id.course_progress_text)
    TextView course_progress_text;
    @Bind(R.id.done_number)
    TextView done_number;
    @Bind(R.id.tv_course_des)
    TextView tv_course_des;
    @Bind(R.id.course_progress)
    SeekBar course_progress;


    private FragmentAdapter mAdapter;
    /**
     * Read once when the activity object is constructed, before any lifecycle callback, so login
     * data must already be present by then.
     */
    private final LoginInfo.UserData userData = YMApplication.getLoginInfo().getData();
    /**
     * Page count chosen from the user type: type 3 or 4 gives 2 (tabbed pages), while type 1 or
     * any other value gives 1 (single page with header).
     */
    private int size = userData.getType() == 3 || userData.getType() == 4 ? 2 : 1;
    private Gson mGson = new Gson();
    /**
     * Filled by the request callback and read later by showData; it holds the most recently parsed
     * response.
     */
    private StudyBean bean;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_study_record;
    }

    @Override
    protected boolean isHideBar() {
        return true;
    }

    @Override
    protected void initView() {
        CommonUtils.initSystemBar(this);
        titleBarBuilder.setTitleText("课程计划");
        tv_course_des.setText(userData.getName() + "的学习进度");

        // The two-page mode builds its adapter immediately from the page count alone, hides the
        // single-page header and shows the tab strip bound to the pager.
        if (size == 2) {
            Log.e("tag", "initView2");
            mAdapter = new FragmentAdapter(getSupportFragmentManager(), size);
            mViewPager.setAdapter(mAdapter);
            size1Layout.setVisibility(View.GONE);
            mTabStrip.setVisibility(View.VISIBLE);

            mTabStrip.setTextColor(Color.parseColor("#999999"));
            mTabStrip.setTypeface(null, Typeface.NORMAL);
            mTabStrip.setViewPager(mViewPager);
        } else {
            Log.e("tag", "initView3");
            size1Layout.setVisibility(View.VISIBLE);
            mTabStrip.setVisibility(View.GONE);
        }

        // The listener is attached in both modes, but it only fires through the tab strip, which
        // is visible only in two-page mode.
        mTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 counts one statistics event; any other page counts the other.
                if (position == 0) {
                    StatisticalTools.eventCount(StudyRecordActivity.this, "planExpertBegin");
                } else {
                    StatisticalTools.eventCount(StudyRecordActivity.this, "planExpertNstart");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // Only the single-page mode fetches here; in two-page mode each fragment is created from
        // its position alone.
        if (size != 2) {
            getNormalCourse();
        }
    }

    private void getNormalCourse() {
        // The dialog ignores outside touches and stays up until the success or failure callback
        // dismisses it.
        final ProgressDialog dialog = new ProgressDialog(this, "正在加载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.showProgersssDialog();
        FinalHttp ft = new FinalHttp();
        // Requests time out after 5000 ms, which leads to the failure path.
        ft.configTimeout(5000);
        // The parameter set is left empty, so the post carries no form fields.
        AjaxParams params = new AjaxParams();
        ft.post("http://api.example/1.5/index.interface.php?a=classes&m=listclasses", params, new AjaxCallBack() {

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                LogUtils.e(">>>>json:" + t);


                // The raw response is cast to String and parsed with Gson into the shared bean
                // field.
                bean = mGson.fromJson((String) t, StudyBean.class);
                // Code 10000 takes the normal data path, and 20000 shows the server message and
                // then the empty state. Any other code changes nothing except dismissing the
                // dialog.
                if (bean.getCode() == 10000) {//正常情况
                    // handleMsg is called directly rather than sent through a handler, so its
                    // switch runs synchronously inside this callback.
                    Message msg = new Message();
                    msg.what = 100;
                    handleMsg(msg);
                } else if (bean.getCode() == 20000) {//无数据
                    shortToast(bean.getMsg());
                    Message msg = new Message();
                    msg.what = 200;
                    handleMsg(msg);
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
     * Empty state: it hides the counts, pins the bar at 0 of 100 and installs an adapter with a
     * null bean.
     */
    private void showNoData() {
        done_number.setVisibility(View.GONE);
        course_progress_text.setVisibility(View.GONE);
        course_progress.setMax(100);
        course_progress.setProgress(0);
        course_progress.setEnabled(false);
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), null);
        mViewPager.setAdapter(mAdapter);
    }

    private void showData() {
        // Concatenating with an empty string turns the count into text. For example, done 3 of
        // total 10 shows "3" and "/10堂课", with a bar whose max is 10 and progress is 3.
        done_number.setText("" + bean.getNum().getDone());
        course_progress_text.setText("/" + bean.getNum().getTotal() + "堂课");
        course_progress.setMax(bean.getNum().getTotal());
        course_progress.setProgress(bean.getNum().getDone());
        // Disabling the seek bar makes it display-only, so the user cannot drag the progress.
        course_progress.setEnabled(false);
        // Each call replaces the pager's adapter with a new one built around the current bean.
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), bean);
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        // Only codes 100 and 200, the ones set in getNormalCourse, update the screen; other codes
        // reach only the base handler.
        switch (msg.what) {
            case 100:
                showData();
                break;
            case 200:
                showNoData();
                break;
        }
    }
}
