/*
 * Lets the user pick a weekly and a monthly package price from an expandable list, with options
 * built from the min and max extras of the starting Intent. setPrice fills group and child with
 * index 0 for the week and 1 for the month, and the child click handler and onClick_back rely on
 * that order. Selections live in the adapter's selectionMap_week and selectionMap_month, and as
 * indices in YMApplication.famdocinfo. The confirm button turns the marked indices back into price
 * strings, stores them in famdocinfo and closes the screen.
 */
package com.caldenex.lashou.module.my.clinic;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.caldenex.lashou.R;
import com.caldenex.lashou.YMApplication;
import com.caldenex.lashou.appcommon.utils.StatisticalTools;
import com.caldenex.lashou.appcommon.utils.ToastUtils;
import com.caldenex.lashou.appcommon.utils.others.CommonUtils;
import com.caldenex.lashou.module.my.clinic.adapter.BaseFamMoneyAdapter;

import java.util.ArrayList;
import java.util.List;

public class FamDoctorMoneyActivity extends Activity {

	private ExpandableListView expandlist;

	/**
	 * Group titles: index 0 is the week package, index 1 the month package.
	 */
	private List<String> group = new ArrayList<String>();
	/**
	 * Price options for each group, kept in step with group by index.
	 */
	private List<ArrayList<String>> child = new ArrayList<ArrayList<String>>();
	private BaseFamMoneyAdapter adapter;

	private int week_min, week_max, month_min, month_max;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtils.initSystemBar(FamDoctorMoneyActivity.this);
		setContentView(R.layout.fam_doctor_money);
		((TextView) findViewById(R.id.tv_title)).setText("价格");
		expandlist = findViewById(R.id.expandlist);
		expandlist.setGroupIndicator(null);
		week_min = getIntent().getIntExtra("week_min", 0);
		week_max = getIntent().getIntExtra("week_max", 0);
		month_min = getIntent().getIntExtra("month_min", 0);
		month_max = getIntent().getIntExtra("month_max", 0);
		// Must run before setData so the adapter gets filled lists, and before the family "1"
		// loops that read child.get(0) and child.get(1).
		setPrice();
		adapter = new BaseFamMoneyAdapter(FamDoctorMoneyActivity.this);
		adapter.setData(group, child);
		expandlist.setAdapter(adapter);
		// When family is "1", the confirm button is hidden and no child clicks are handled. The
		// stored positions are found as the price that getWeek() or getMonth() equals.
		if (YMApplication.getLoginInfo().getData().getXiaozhan().getFamily()
				.equals("1")) {
			findViewById(R.id.btn2).setVisibility(View.GONE);
			// The first match wins; if no option equals the stored price, the stored position
			// keeps its earlier value.
			for (int i = 0; i < child.get(0).size(); i++) {
				if (YMApplication.famdocinfo.getWeek().equals(
						child.get(0).get(i))) {
					YMApplication.famdocinfo.setWeek_position(i);
					break;
				}
			}
			for (int i = 0; i < child.get(1).size(); i++) {
				if (YMApplication.famdocinfo.getMonth().equals(
						child.get(1).get(i))) {
					YMApplication.famdocinfo.setMoth_position(i);
					break;
				}
			}
		} else {
			expandlist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

				@Override
				public boolean onChildClick(ExpandableListView parent, View v,
											int groupPosition, int childPosition, long id) {
					if (groupPosition == 0) {
						adapter.init_week();
						// Only the clicked child is put as true here; returning false does not
						// consume the click.
						adapter.selectionMap_week.put(childPosition, true);
						YMApplication.famdocinfo.setWeek_position(childPosition);
					} else if (groupPosition == 1) {
						adapter.init_moth();
						adapter.selectionMap_month.put(childPosition, true);
						YMApplication.famdocinfo.setMoth_position(childPosition);
					}
					adapter.notifyDataSetChanged();
					return false;
				}
			});
		}
		// Reached by both branches: the stored week and month positions are marked so the list
		// opens with them selected.
		int week_position = YMApplication.famdocinfo.getWeek_position();
		int moth_position = YMApplication.famdocinfo.getMoth_position();
		adapter.selectionMap_week.put(week_position, true);
		adapter.selectionMap_month.put(moth_position, true);

	}

	public void setPrice() {
		group.add("包周");
		group.add("包月");
		// The cast holds because getInitPrice builds an ArrayList.
		child.add((ArrayList<String>) getInitPrice(week_min, week_max));
		child.add((ArrayList<String>) getInitPrice(month_min, month_max));

	}

	/**
	 * Returns the option at the first index marked true, or an empty string if none is;
	 * SparseBooleanArray.get gives false for keys never put, and marks beyond the list size are
	 * never read.
	 */
	public String getChoosePrice(List<String> list, SparseBooleanArray selectionMap) {
		String price = "";
		for (int i = 0; i < list.size(); i++) {
			if (selectionMap.get(i)) {
				price = list.get(i);
				break;
			}
		}
		return price;
	}

	public List<String> getInitPrice(int min, int max) {
		List<String> list = new ArrayList<String>();
		// Steps of 10 from min up to max: min 100 and max 135 give 35 / 10 = 3, so 100, 110, 120
		// and 130. Missing extras default to 0 and 0, which gives only "0".
		for (int i = 0; i <= (max - min) / 10; i++) {
			list.add((i * 10 + min) + "");
		}
		return list;
	}

	public void onClick_back(View v) {
		switch (v.getId()) {
			case R.id.btn2:
				String month = getChoosePrice(child.get(1),
						adapter.selectionMap_month);
				String week = getChoosePrice(child.get(0),
						adapter.selectionMap_week);
				// The month is checked first, so with both unset only the month prompt shows;
				// famdocinfo is written only when both are set.
				if (month == null || month.equals("")) {
					ToastUtils.shortToast("请设置包月价格");
					return;
				}
				if (week == null || week.equals("")) {
					ToastUtils.shortToast("请设置包周价格");
					return;
				}
				YMApplication.famdocinfo.setWeek(week);
				YMApplication.famdocinfo.setMonth(month);
				FamDoctorMoneyActivity.this.finish();
				break;

			case R.id.btn1:
				FamDoctorMoneyActivity.this.finish();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticalTools.onResume(this);
	}

	@Override
	protected void onPause() {
		// Statistics are told of the pause before the superclass call, while onResume reports
		// after it.
		StatisticalTools.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
