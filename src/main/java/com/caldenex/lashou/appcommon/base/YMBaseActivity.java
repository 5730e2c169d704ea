package com.caldenex.lashou.appcommon.base;

import android.databinding.ViewDataBinding;
import android.os.Message;
import android.widget.Toast;

import com.caldenex.lashou.appcommon.base.superbase.ToolbarBindingBaseActivity;
import com.caldenex.lashou.appcommon.utils.StatisticalTools;

/**
 * The app's activity base: the toolbar frame of ToolbarBindingBaseActivity with default hooks, so a
 * screen only writes getLayoutResId, initView and initData; every screen reports its resume and
 * pause to the statistics SDK.
 */
public abstract class YMBaseActivity extends ToolbarBindingBaseActivity<ViewDataBinding> {

    /**
     * Nothing to prepare by default.
     */
    @Override
    protected void beforeViewBind() {
    }

    /**
     * The status bar is set up by default.
     */
    @Override
    protected boolean isHideBar() {
        return false;
    }

    /**
     * No message is handled by default; subclasses call super and switch on msg.what.
     */
    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticalTools.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticalTools.onPause(this);
    }

    public void shortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
