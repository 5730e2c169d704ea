/*
 * An app-update prompt dialog that shows a fixed layout. Every constructor calls initView, which
 * makes the dialog non-cancelable.
 */
package com.caldenex.lashou.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.caldenex.lashou.R;

/**
 * APP升级提示
 */
public class UpdateVersionDailog extends Dialog {

	public UpdateVersionDailog(Context context) {
		super(context);
		initView(context);
	}

	public UpdateVersionDailog(Context context,int themeResId) {
		super(context,themeResId);
		initView(context);
	}
	
	protected UpdateVersionDailog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView(context);
		// This runs after initView has set cancelable to false, so the argument passed in decides
		// the final setting.
		setCancelable(cancelable);
	}

	/**初始化View*/
	private void initView(Context context){
		setCancelable(false);
		setContentView(R.layout.dialog_update_version);
		
		
	}
}
