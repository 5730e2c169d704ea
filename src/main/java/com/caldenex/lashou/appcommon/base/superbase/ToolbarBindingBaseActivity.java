/*
 * Base activity that wraps each screen in a shared shell layout with a white toolbar and a back
 * image, and inflates the subclass's data-binding layout into a container inside that shell.
 * onCreate runs the steps in a fixed order: system bar setup unless hidden, the beforeViewBind
 * hook, the shell layout, the handler listener, content inflation, ButterKnife binding, then
 * initView and initData. A main-looper UIHandler routes messages to handleMsg and is cleared on
 * destroy. A touch-down can close the keyboard and then call an overridable hook.
 */
package com.caldenex.lashou.appcommon.base.superbase;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.UIHandler;
import com.caldenex.lashou.appcommon.base.superbase.utils.BaseActivityInterface;
import com.caldenex.lashou.appcommon.base.superbase.utils.TitleBarBuilder;
import com.caldenex.lashou.appcommon.interfaces.listener.UIHandlerListener;
import com.caldenex.lashou.appcommon.utils.KeyBoardUtils;
import com.caldenex.lashou.appcommon.utils.others.CommonUtils;

public abstract class ToolbarBindingBaseActivity<T extends ViewDataBinding> extends AppCompatActivity implements
        BaseActivityInterface{
    protected FrameLayout baseContainer;
    public LinearLayout ll_root;
    /**
     * Stays null when getLayoutResId returns 0 or less, so subclasses without a layout must not
     * use it.
     */
    public T binding;
    protected TitleBarBuilder titleBarBuilder;

    private Toolbar toolbar;
    protected View common_line;
    /**
     * Bound to the main looper, so handleMsg always runs on the UI thread; its listener is
     * attached in onCreate.
     */
    protected UIHandler uiHandler = new UIHandler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isHideBar is called before any view exists, so implementations must not depend on views.
        if(!isHideBar()){
            CommonUtils.initSystemBar(this);}
        // Runs before the shell layout is set, so baseContainer, toolbar and the other shell
        // fields are still null here.
        beforeViewBind();
        // Must precede inflation, because the content is attached to baseContainer, which this
        // step looks up.
        initSuperUI();
        initSuperLogic();
        //baseContainer上的内容区布局
        if (getLayoutResId() > 0)
            binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutResId(),
                    baseContainer, true);
        //ButterKnife初始化
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, so injected views are already set.
        initView();
        initData();
    }
    
    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so delayed messages never reach
        // handleMsg after destroy.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected abstract void beforeViewBind();

    protected abstract boolean isHideBar();

    protected abstract void initView();

    protected abstract void initData();
    
    private void initSuperUI() {
        // Calls super so the shell becomes the root; subclass content goes into baseContainer
        // instead of replacing it.
        super.setContentView(R.layout.activity_binding_base_xml);
        baseContainer = findViewById(R.id.baseContainer);
        toolbar = findViewById(R.id.common_toolbar);
        titleBarBuilder = new TitleBarBuilder(this, toolbar);
        ll_root = findViewById(R.id.ll_root);
        common_line = findViewById(R.id.common_line);
        //动态改变toolbar属性 加上区域色
        toolbar.setBackgroundColor(Color.WHITE);
        titleBarBuilder.addLeftBackImg();
    }

    @Override
    public void hideCommonBaseTitle() {
       if (toolbar != null){
           toolbar.setVisibility(View.GONE);
           common_line.setVisibility(View.GONE);
       }
    }

    public void hideStatusBarHeight() {
        // Disabling fitsSystemWindows lets the root draw under the status bar instead of being
        // padded below it.
        ll_root.setFitsSystemWindows(false);
    }

    @Override
    public void showCommonBaseTitle() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            common_line.setVisibility(View.VISIBLE);
        }
    }

    private void initSuperLogic(){
        setHandlerListener();
    }
    
    protected abstract int getLayoutResId();
    
    private void setHandlerListener() {
        uiHandler.setListener(new UIHandlerListener() {
            @Override
            public void handleMessage(Message msg) {
                ToolbarBindingBaseActivity.this.handleMsg(msg);
            }
        });
    }

    protected abstract void handleMsg(Message msg);

    protected void sendHandlerMsg(Message msg) {uiHandler.sendMessage(msg);}
    
    protected void sendEmptyHandlerMsg(int what) {
        uiHandler.sendEmptyMessage(what);
    }
    
    protected void sendEmptyHandlerMsg(int what, int delayMillis) {
        // For example, sendEmptyHandlerMsg(1, 500) delivers a message with what 1 to handleMsg
        // about 500 ms later.
        uiHandler.sendEmptyMessageDelayed(what, delayMillis);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_DOWN is checked, so this runs once per gesture; the event still goes to
        // super either way.
        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
            if(KeyBoardUtils.closeKeyboardWhenCurFocusIsNotEt(this,motionEvent)){
                hideKeyBoardDealWith();
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }
    
    /**
     * Empty hook, called only when the keyboard check on a touch-down returns true; override it to
     * react.
     */
    protected void hideKeyBoardDealWith() {
        
    }
}
