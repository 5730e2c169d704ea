/*
 * Loads the current user's help list from a remote interface and shows it in a tabbed ViewPager,
 * or shows a no-data panel when the result is missing or its code is not 10000. initView styles
 * the tabs, sets the tab strip's first visibility from the user type and calls getData. getData
 * posts the user id, parses the reply into mListBean and runs refreshList on the UI thread.
 * refreshList sets tab visibility again from the user type and builds the pager adapter, passing 1
 * for type 0 and 2 otherwise.
 */
package com.caldenex.lashou.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.caldenex.lashou.R;
import com.caldenex.lashou.YMApplication;
import com.caldenex.lashou.adapter.ToHelperPagerAdapter;
import com.caldenex.lashou.appcommon.base.YMBaseActivity;
import com.caldenex.lashou.appcommon.utils.LogUtils;
import com.caldenex.lashou.appcommon.utils.StatisticalTools;
import com.caldenex.lashou.appcommon.utils.ToastUtils;
import com.caldenex.lashou.fragment.bean.HelpListBean;
import com.caldenex.lashou.model.LoginInfo;
import com.caldenex.lashou.widget.ProgressDialog;
import com.caldenex.lashou.widget.homeWidget.tabs.com.astuetz.PagerSlidingTabStrip;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 
 * Description:我要帮忙Activity
 * 
 */
public class ToHelpActivity extends YMBaseActivity {

	@Bind(R.id.viewpager)
	ViewPager viewpager;
	@Bind(R.id.tabs)
	PagerSlidingTabStrip mTabStrip;
	@Bind(R.id.rl_no_data)
	RelativeLayout rl_no_data;

	private ToHelperPagerAdapter adapter;
	/**
	 * Last parsed response. It is null after a parse failure, and refreshList reads it to choose
	 * between the pager and the no-data panel.
	 */
	HelpListBean mListBean;
	/**
	 * Read once, when the activity object is created, from the application's login info. getData
	 * reads the login info again for the user id.
	 */
	private final LoginInfo.UserData userData = YMApplication.getLoginInfo().getData();

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_to_help;
	}

	@Override
	protected void initView() {
		titleBarBuilder.setTitleText("医生结对");
		mTabStrip.setTextColor(Color.parseColor("#999999"));
		mTabStrip.setTypeface(null,Typeface.NORMAL);
		// Only type 3 shows the tabs while loading. refreshList later shows them for any nonzero
		// type, so a type 2 user sees them only once data arrives.
		if (userData.getType() == 3) {
			mTabStrip.setVisibility(View.VISIBLE);
		}else{
			mTabStrip.setVisibility(View.GONE);
		}
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Both branches count the same "doctorNavi" event, so any page selection is
				// counted once.
				if (position == 0) {
					StatisticalTools.eventCount(ToHelpActivity.this, "doctorNavi");
				} else {
					StatisticalTools.eventCount(ToHelpActivity.this, "doctorNavi");
				}

			}
		});
		getData();
	}

	public void getData() {
		final ProgressDialog dialog = new ProgressDialog(this, "正在加载中...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.showProgersssDialog();
		AjaxParams params = new AjaxParams();
		String userid = YMApplication.getLoginInfo().getData().getUserid();
		params.put("userid", userid);

		FinalHttp fh = new FinalHttp();
		fh.post("http://api.service.example/1.5/index.interface.php?a=user&m=xhelps", params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				LogUtils.i("返回数据。。。" + t.toString());
				try {
					mListBean = new Gson().fromJson(t, HelpListBean.class);
				} catch (JsonSyntaxException e) {
					mListBean = null; // not the list's JSON (e.g. an error page): refreshList shows no data
				}
				// refreshList changes views, so it is posted to the UI thread instead of being
				// called directly from the callback.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						refreshList();
					}
				});

				// The dialog is dismissed right after the post, which can happen before
				// refreshList has run.
				dialog.dismiss();
				super.onSuccess(t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				dialog.dismiss();
				LogUtils.d("失败原因：" + strMsg);
				// Every failure shows the same timeout toast. The no-data panel is not shown, and
				// the pager keeps its earlier state.
				ToastUtils.shortToast("网络超时");
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	/**
	 * 刷新数据
	 */
	private void refreshList() {
		// A null bean or a code other than 10000 hides both the pager and the tabs, shows the
		// no-data panel and returns before any adapter is built.
		if (mListBean == null || mListBean.getCode() != 10000) {
			viewpager.setVisibility(View.GONE);
			mTabStrip.setVisibility(View.GONE);
			rl_no_data.setVisibility(View.VISIBLE);
			return;
		}
		if (userData.getType() != 0) {
			mTabStrip.setVisibility(View.VISIBLE);
		}else{
			mTabStrip.setVisibility(View.GONE);
		}
		viewpager.setVisibility(View.VISIBLE);
		rl_no_data.setVisibility(View.GONE);
		// A new adapter is created on each successful load.
		adapter = new ToHelperPagerAdapter(getSupportFragmentManager(), userData.getType()==0?1:2, mListBean, userData.getType());
		viewpager.setAdapter(adapter);
		// Must come after setAdapter, because the tab strip builds its tabs from the pager's
		// adapter.
		mTabStrip.setViewPager(viewpager);
	}


	/**
	 * Left empty, since loading already starts from initView through getData.
	 */
	@Override
	protected void initData() {
	}

}
