/*
 * Shows a selectable list loaded from a bundled raw JSON resource chosen by the "type" intent
 * extra, and sends the chosen ids to the server. beforeViewBind reads the extras, and initData
 * loads the list and wires the adapter and click listener. onClick_back collects the ids through
 * getSelectedIds and calls UpdatePersonInfo.update with what code 100, which handleMsg then
 * handles. The adapter's selectionMap, keyed by row position, holds the selection state shared by
 * the click listener and getSelectedIds.
 */
package com.caldenex.lashou.module.my.userinfo;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.YMUserService;
import com.caldenex.lashou.appcommon.base.YMBaseActivity;
import com.caldenex.lashou.appcommon.utils.ToastUtils;
import com.caldenex.lashou.appcommon.utils.logictools.ResolveJson;
import com.caldenex.lashou.appcommon.utils.others.DLog;
import com.caldenex.lashou.module.my.userinfo.adapter.BaseJobAdapter;
import com.caldenex.lashou.module.my.userinfo.service.UpdatePersonInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改个人资料　职称、擅长疾病列表
 * 
 */
public class BaseJobListActivity extends YMBaseActivity {

	private ListView list;
	private String  id;
	private Map<String, String> map;
	/**
	 * Cached raw JSON text; initData only loads and parses when this is null, so a repeated
	 * initData keeps the current list.
	 */
	private String str_json;
	private String type;
	private List<HashMap<String, String>> list_jobtype = new ArrayList<HashMap<String,String>>();
	private BaseJobAdapter adapter;
	/**
	 * Id string sent in the last update request; handleMsg stores it as the user's title on a
	 * successful reply.
	 */
	private String str_job;

	@Override
	protected int getLayoutResId() {
		return R.layout.my_job_type;
	}

	@Override
	protected void beforeViewBind() {
		 id = getIntent().getStringExtra("id_job_type");
		
		 // type must be present, because initData, the click listener, getSelectedIds and
		 // onClick_back all call equals on it.
		 type = getIntent().getStringExtra("type");
	}

	@Override
	protected void initView() {
		hideCommonBaseTitle();
		list = findViewById(R.id.list_job);
	}

	@Override
	protected void initData() {
		String title = getIntent().getStringExtra("title");
		((TextView)findViewById(R.id.tv_title)).setText(title);
		
		// "approve_disease" uses illnessadept and "xingzhen" uses xingzhen; any other type uses
		// job_title_2. Only the xingzhen list is parsed straight into maps with Gson, so it
		// ignores the id extra.
		if (type.equals("approve_disease")) {
			if (str_json == null) {
				str_json = getRawJson(R.raw.illnessadept);
				list_jobtype = getBaseName(str_json, id);
			}
		} else if (type.equals("xingzhen")) {
			if (str_json == null) {
				str_json = getRawJson(R.raw.xingzhen);
				list_jobtype = new Gson()
						.fromJson(
								str_json,
								new TypeToken<List<HashMap<String, String>>>() {
								}.getType());
			}
		} else {
			if (str_json == null) {
				str_json = getRawJson(R.raw.job_title_2);
				list_jobtype = getBaseName(str_json, id);
			}
		}
		
			
			adapter = new BaseJobAdapter(this, list_jobtype);
			adapter.init();
			list.setAdapter(adapter);
		

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowId) {

				// 擅长疾病可多选，其余单选
				if (type.equals("approve_disease")) {
					// Multi-select toggles the flag for the tapped row; the Boolean is unboxed by
					// the negation.
					Boolean isChecked = adapter.selectionMap.get(position);
					
					adapter.selectionMap.put(position, !isChecked);
					adapter.notifyDataSetChanged();
				}else{
					// Single choice calls init, the same call made when the adapter is created,
					// before marking the tapped row.
					adapter.init();
					adapter.selectionMap.put(position, true);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	protected void handleMsg(Message msg) {
		super.handleMsg(msg);

		// Only what 100 is handled, matching the code passed to UpdatePersonInfo.update; a reply
		// code other than "10000" leaves the screen open.
		map = (HashMap<String, String>) msg.obj;
		switch (msg.what) {
		case 100:
			if(map.get("code").equals("10000")){
				// Only the title list saves the kept title (xingzhen saves atitle, diseases special).
				if(!type.equals("approve_disease") && !type.equals("xingzhen")){
					YMUserService.getPerInfo().getInfo().setTitle(str_job);
				}

				DLog.i("BaseJobListActivity", "打印输出。。" + map.get("msg") + "..");
				ToastUtils.shortToast("成功");
				finish();
				

			}
			break;
		default:
			break;
		}
	}

	/**
	 * Single choice returns the id of the first selected row, or "". Multi-select joins the ids of
	 * all selected rows, for example ids 3 and 7 give "3,7," and the trailing comma is cut off to
	 * give "3,7".
	 */
	public String getSelectedIds() {
		StringBuilder sb = new StringBuilder();
		String str = "";
		if (!type.equals("approve_disease")) {
			for (int i = 0; i < list_jobtype.size(); i++) {
				if (adapter.selectionMap.get(i)) {
					str = list_jobtype.get(i).get("id");
					break;
				}
			}
			return str;

		} else {
			for (int i = 0; i < list_jobtype.size(); i++) {
				if (adapter.selectionMap.get(i)) {
					sb.append(list_jobtype.get(i).get("id") + ",");
				}

			}
			if (sb.length() > 0) {
				str = sb.substring(0, sb.lastIndexOf(","));
			}
			return str;
		}

	}

	public String getRawJson(int id) {
		String json = null;
		try (InputStream is = getResources().openRawResource(id)) {
			// The buffer is sized by available() and decoded as UTF-8; on IOException the method
			// returns null.
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			json = new String(buffer, "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return json;

	}

	public void onClick_back(View view) {
		switch (view.getId()) {
		case R.id.btn2:
			str_job = getSelectedIds();
			// An empty selection only shows a toast and sends no request.
			if (str_job == null || str_job.equals("")) {
				if (type.equals("approve_disease")) {
					ToastUtils.shortToast("请选择擅长疾病");
				}else{
					ToastUtils.shortToast("请选择职称");
				}
				
				break;
			} else {
				if (type.equals("approve_disease")) {
					// The field sent depends on type: "special" for diseases, "atitle" for
					// xingzhen, and "title" otherwise.
					UpdatePersonInfo.update("special", str_job, 100, uiHandler);
				} else if (type.equals("xingzhen")) {
					UpdatePersonInfo.update("atitle", str_job, 100,
							uiHandler);
				} else {

					UpdatePersonInfo.update("title", str_job, 100,
							uiHandler);
				}
			}
			
			break;
		case R.id.btn1:
			
			// btn1 closes the screen without saving.
			finish();
			break;

		default:
			break;
		}
	}

	public List<HashMap<String, String>> getBaseName(String json, String id) {
		return ResolveJson.R_List_id(json, id);
	}

}
