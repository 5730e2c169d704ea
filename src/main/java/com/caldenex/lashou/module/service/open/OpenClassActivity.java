/*
 * Shows one course item chosen by the dynamicid extra: a detail page and a comment page in a
 * ViewPager, a bottom bar that swaps between a menu and a comment input, a favorite button and an
 * optional video player. initData registers bus listeners and then calls getData; a response with
 * code 0 leads to handleMsg(100), which fills the counters, builds or refreshes the pager and sets
 * up the video. Each getData success also starts a ten-second poll that calls getCommentCount,
 * which reschedules itself and shows a refresh button when the server count passes commentNum.
 * sendComment, collection and the bus events all change the shared data and commentNum fields, so
 * those two must stay in step.
 */
package com.caldenex.lashou.module.service.open;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYPreViewManager;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.YMUserService;
import com.caldenex.lashou.appcommon.YmRxBus;
import com.caldenex.lashou.appcommon.base.YMBaseActivity;
import com.caldenex.lashou.appcommon.net.retrofitWrapper.event.Event;
import com.caldenex.lashou.appcommon.net.retrofitWrapper.event.EventSubscriber;
import com.caldenex.lashou.appcommon.utils.LogUtils;
import com.caldenex.lashou.appcommon.utils.StatisticalTools;
import com.caldenex.lashou.model.CommnetCountModel;
import com.caldenex.lashou.model.api.BaseResultBean;
import com.caldenex.lashou.model.newdoctorcircle.CommentSucResultBean;
import com.caldenex.lashou.module.message.share.ShareUtil;
import com.caldenex.lashou.module.service.adapter.OpenClassPagerAdapter;
import com.caldenex.lashou.module.service.bean.ClickCommentBean;
import com.caldenex.lashou.module.service.bean.OpenClassData;
import com.caldenex.lashou.module.service.bean.OpenClassReturnData;
import com.caldenex.lashou.sdk.SampleListener;
import com.caldenex.lashou.widget.PasteEditText;
import com.caldenex.lashou.widget.ProgressDialog;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 公开课页面
 */
public class OpenClassActivity extends YMBaseActivity {
    @Bind(R.id.tv_detail)
    TextView tv_detail;
    @Bind(R.id.tv_comment)
    TextView tv_comment;
    @Bind(R.id.open_class_pager)
    ViewPager open_class_pager;
    @Bind(R.id.rl_menu)
    LinearLayout rl_menu;
    @Bind(R.id.rl_bottom_tiez)
    RelativeLayout rl_bottom_tiez;
    @Bind(R.id.et_sendmmot_tiz)
    PasteEditText et_sendmmot_tiz;
    @Bind(R.id.praise_imgbtn)
    ImageView praise_imgbtn;
    @Bind(R.id.unread_address_number)
    TextView unread_address_number;
    @Bind(R.id.video_image)
    ImageView video_image;
    @Bind(R.id.detail_player)
    StandardGSYVideoPlayer detailPlayer;
    @Bind(R.id.btn_new_comnent)
    Button newCountBtn;
    @Bind(R.id.img_gif)
    ImageView loadingImg;
    AnimationDrawable mDrawable;
    @Bind(R.id.layout_loading)
    RelativeLayout layout_loading;
    @Bind(R.id.layout_root)
    RelativeLayout rootLayout;
    private OpenClassPagerAdapter mAdapter;
    /**
     * Message code for the comment-count poll, handled in handleMsg.
     */
    private final int COUNT_HANDLER=10001;
    /**
     * Delay between comment-count polls; the poll code notes it as ten seconds.
     */
    private final int COUNT_HANDLER_TIME=10000;
    /**
     * 评论数
     */
    private int commentNum=0;
    /**
     * 输入法管理器
     */
    private InputMethodManager manager;
    /**
     * 用户ID
     */
    private String uuid = YMUserService.getCurUserId();
    /**
     * 评论数据，含回复评论的字段
     */
    private ClickCommentBean commentData = null;
    /**
     * Comment id handed in by the caller; when non-empty the first load opens the comment page,
     * and it is passed to the pager adapter.
     */
    private String selectCommentId = "";
    /**
     * Page the pager starts on when the adapter is first built: 1 is the comment page, 0 the
     * detail page.
     */
    private int viewPagerPosition=0;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_open_class;
    }

    @Override
    protected void initView() {
        // 获得要显示第几个Fragment
        if (getIntent()!=null) {
            // Stays null when the extra is absent; the TextUtils.isEmpty check in handleMsg treats
            // null and empty alike.
            selectCommentId =getIntent().getStringExtra("selectCommentId");
        }
        Log.e("tag","selectCommentId2="+selectCommentId);
        hideCommonBaseTitle();
        // Used only by hideKey; hideKeyboard fetches its own manager.
        manager = (InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE);

    }

    @Override
    protected void initData() {
        // dynamicId must be set before getData builds its request, which is why the load call
        // comes last in this method.
        dynamicId = getIntent().getExtras().getString("dynamicid");
        // A tap on a comment in a child page posts commentclick; the input bar opens in reply mode
        // and commentData is kept so sendComment replies to that comment.
        YmRxBus.registerEvent("commentclick", new EventSubscriber<ClickCommentBean>() {
            @Override
            public void onNext(Event<ClickCommentBean> commentDataEvent) {
                // Events whose touserid equals the current user id are ignored, so no reply box
                // opens for them.
                if (commentDataEvent.getData()!=null&&!commentDataEvent.getData().getTouserid().equals(uuid)) {
                    commentData=commentDataEvent.getData();
                    rl_menu.setVisibility(View.GONE);
                    rl_bottom_tiez.setVisibility(View.VISIBLE);
                    et_sendmmot_tiz.requestFocus();
                    et_sendmmot_tiz.setFocusableInTouchMode(true);
                    et_sendmmot_tiz.setFocusable(true);
                    et_sendmmot_tiz.setHint("回复" + commentDataEvent.getData().getName());
                    ShowKeyboard(et_sendmmot_tiz);
                }
            }
        },getClass().getName());
        // ask_comment opens the input bar for a new question: commentData is cleared so
        // sendComment addresses the doctor with parent and comment ids of 0.
        YmRxBus.registerEvent("ask_comment", new EventSubscriber() {
            @Override
            public void onNext(Object object) {
                StatisticalTools.eventCount(OpenClassActivity.this,"courseAsk");
                commentData=null;
                rl_menu.setVisibility(View.GONE);
                rl_bottom_tiez.setVisibility(View.VISIBLE);
                et_sendmmot_tiz.requestFocus();
                et_sendmmot_tiz.setFocusableInTouchMode(true);
                et_sendmmot_tiz.setFocusable(true);
                et_sendmmot_tiz.setHint("向Ta提问");
                ShowKeyboard(et_sendmmot_tiz);
            }
        },getLocalClassName());
        // updateCount carries a change, not a total: it is added to commentNum, e.g. 12 plus 3
        // gives 15, and written back into data so a later send counts from 15.
        YmRxBus.registerEvent("updateCount", new EventSubscriber<OpenClassData>() {
            @Override
            public void onNext(Event<OpenClassData> commentDataEvent) {
                    Log.e("tag","updateCount="+commentDataEvent.getData().getCommentNum());
                commentNum=commentNum+commentDataEvent.getData().getCommentNum();
                data.getData().setCommentNum(commentNum);
                tv_comment.setText("评论（"+commentNum+")");
                unread_address_number.setText(commentNum+"");
            }
        },getClass().getName());
        loadingImg.setImageResource(R.drawable.view_loading_progress);
        // The cast needs view_loading_progress to be an animation list; showProgersss and
        // closeProgersss start and stop this drawable.
        mDrawable = (AnimationDrawable) loadingImg.getDrawable();
        rootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Changes in the root layout's bottom edge stand in for keyboard visibility: a
                // drop of more than 100 px, e.g. 1800 to 1000, means the keyboard opened, and a
                // rise of more than 100 px means it closed. Zero bottoms are skipped, so the first
                // layout pass counts as neither.
                if (oldBottom != 0 && bottom != 0 &&(oldBottom - bottom > 100)) {
                    //软键盘弹起
                    StatisticalTools.eventCount(OpenClassActivity.this,"courseBox");
                } else if (oldBottom != 0 && bottom != 0 &&(bottom - oldBottom > 100)) {
                    // When the keyboard closes while the input bar shows, the bar collapses back
                    // to the menu.
                    if(rl_bottom_tiez.getVisibility()==View.VISIBLE){
                        rl_bottom_tiez.setVisibility(View.GONE);
                        rl_menu.setVisibility(View.VISIBLE);
                        hideKeyboard();
                    }
                }
            }
        });
        // The first load uses the inline loading animation rather than a dialog.
        getData(false);
    }
    public void onClick_back(View view){
        // Single click handler for the screen's controls, dispatched by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                OpenClassActivity.this.finish();
                break;
            case R.id.tv_com_menu:
                StatisticalTools.eventCount(OpenClassActivity.this,"courseComment");
                // A plain comment: commentData is cleared so it goes to the doctor as a top-level
                // entry, and the hint left by an earlier reply is emptied.
                commentData=null;
                rl_menu.setVisibility(View.GONE);
                rl_bottom_tiez.setVisibility(View.VISIBLE);
                et_sendmmot_tiz.requestFocus();
                et_sendmmot_tiz.setFocusableInTouchMode(true);
                et_sendmmot_tiz.setFocusable(true);
                et_sendmmot_tiz.setHint("");
                ShowKeyboard(et_sendmmot_tiz);
                break;
            case R.id.praise_imgbtn:
                StatisticalTools.eventCount(OpenClassActivity.this,"courseStore");
                collection();
                break;
            case R.id.btn_share:
                StatisticalTools.eventCount(OpenClassActivity.this,"courseShare");
                // Needs data from a successful load; the same getFtitle value serves as both the
                // image url and the share id.
                new ShareUtil.Builder().
                        setTitle("医学资讯").
                        setText(data.getData().getContent().getTitle()).
                        setTargetUrl("").setImageUrl(data.getData().getContent().getFtitle()).
                        setShareId(data.getData().getContent().getFtitle()).setShareSource("1").build(OpenClassActivity.this).innerShare();
                break;
            case R.id.layout_cancel:
                    if (rl_bottom_tiez.getVisibility()== View.VISIBLE){
                        rl_bottom_tiez.setVisibility(View.GONE);
                        rl_menu.setVisibility(View.VISIBLE);
                        hideKeyboard();
                    }


                break;
            case R.id.layout_send:
                StatisticalTools.eventCount(OpenClassActivity.this,"courseCommentCommit");
                sendComment();
                break;
            // Refresh after the poll found new comments: switch to the comment page and reload
            // with the dialog loader; handleMsg then posts refresh instead of building a new
            // adapter.
            case R.id.btn_new_comnent://有新评论  系统刷新
                newCountBtn.setVisibility(View.GONE);
                open_class_pager.setCurrentItem(1);
                getData(true);
                break;
            case R.id.video_image:
                video_image.setVisibility(View.GONE);
                break;
            case R.id.lin_detail://详情
                // Page 0 is the detail page and page 1 the comment page, matching the tab colors
                // set in onPageSelected.
                if (open_class_pager.getCurrentItem()==1) {
                    open_class_pager.setCurrentItem(0);
                }
                break;
            case R.id.lin_comment://评论
                if (open_class_pager.getCurrentItem()==0) {
                    open_class_pager.setCurrentItem(1);
                }


                break;
        }
    }

    /**
     * 发表评论
     */
    private void sendComment() {
        // Empty input only shows a toast; no request is sent.
        if (TextUtils.isEmpty(et_sendmmot_tiz.getText())) {
            Toast.makeText(this, "不能为空", Toast.LENGTH_SHORT).show();
        } else {
            final ProgressDialog dialog = new ProgressDialog(
                    this, "正在发表...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.showProgersssDialog();
            AjaxParams params = new AjaxParams();
            FinalHttp fh = new FinalHttp();
            String url = "http://api.demo.example/1.5/index.interface.php?";
            String touserid;
            String parentid ;
            String commentId ;
            // Without a reply target the comment goes to the item's doctor with parentid and
            // commentid of 0; otherwise all three come from the tapped comment.
            if (commentData == null) {
                touserid = data.getData().getDoctor().getUserid();
                parentid = "0";
                commentId = "0";
            } else {
                touserid = commentData.getTouserid();
                parentid = commentData.getParentid();
                commentId = commentData.getCommentid();
            }
            params.put("a", "comment");
            params.put("m", "comment");
            params.put("commentid", commentId);
            params.put("dynamicid", dynamicId);
            params.put("parentid", parentid);
            params.put("touserid", touserid);
            params.put("content", et_sendmmot_tiz.getText().toString());
            params.put("userid", uuid);
            // bind is the plain concatenation of user id, target user id and dynamic id, e.g. 7, 9
            // and 42 give 7942.
            params.put("bind", uuid + touserid + dynamicId);
            fh.post(url, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    // Both the inline loader and the dialog are closed on success and on failure.
                    closeProgersss();
                    dialog.dismiss();

                    CommentSucResultBean bean = new Gson().fromJson(t,CommentSucResultBean.class);
                    LogUtils.e("bean=>" + bean.getMsg());
                    // Code 0 means success: commentNum and the count in data both rise by one,
                    // e.g. 4 to 5, and both counters show the new value.
                    if (bean.getCode() == 0) {
                        commentNum++;
                        et_sendmmot_tiz.setText("");//清空输入框
                        data.getData().setCommentNum(data.getData().getCommentNum() + 1);
                        tv_comment.setText("评论（"+data.getData().getCommentNum()+")");
                        unread_address_number.setText(data.getData().getCommentNum()+"");
                        // Hands the comment returned by the server to commentSuc subscribers.
                        YmRxBus.postEvent("commentSuc",bean.getComment());
                        //改变状态位为 发表评论
                        rl_menu.setVisibility(View.VISIBLE);
                        rl_bottom_tiez.setVisibility(View.GONE);
                        et_sendmmot_tiz.requestFocus();
                        et_sendmmot_tiz.setFocusableInTouchMode(true);
                        et_sendmmot_tiz.setFocusable(true);
                        hideKeyboard();
                        //跳转到评论页面
                        open_class_pager.setCurrentItem(1);
                    } else {
                        // Any other code shows the server's message and leaves the typed text and
                        // the open input bar as they are.
                        Toast.makeText(OpenClassActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    closeProgersss();
                    dialog.dismiss();

                    Toast.makeText(OpenClassActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private OpenClassReturnData data;
    private String dynamicId;
    /**
     * Loads the item; isShowDialogLoading picks a modal dialog (refresh button) or the inline
     * animation (first load).
     */
    private void getData(final boolean isShowDialogLoading){
        final ProgressDialog dialog = new ProgressDialog(
                this, "正在加载中...");
        dialog.setCanceledOnTouchOutside(false);
        if (isShowDialogLoading) {
            dialog.showProgersssDialog();
        }else {
            showProgersss();
        }
        AjaxParams params = new AjaxParams();
        FinalHttp fh = new FinalHttp();
        String url = "http://api.demo.example/1.5/index.interface.php?a=dynamic&m=dynamic_row&dynamicid=@%&userid=b%&bind=c%&width=d%";
        // The placeholders become dynamicId, uuid, uuid followed by dynamicId, and the screen
        // width in pixels, e.g. 1080 in place of d%.
        url = url.replace("@%", dynamicId).replace("c%", uuid+dynamicId).replace("b%",uuid).replace("d%", "" + getResources().getDisplayMetrics().widthPixels);
        LogUtils.e("url=>"+url);
        fh.post(url,params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                dialog.dismiss();
                // Removing the pending poll before scheduling a new one keeps a single ten-second
                // loop even when the refresh button reloads the item.
                uiHandler.removeMessages(COUNT_HANDLER);
                sendEmptyHandlerMsg(COUNT_HANDLER,COUNT_HANDLER_TIME);
                data = new Gson().fromJson(t,OpenClassReturnData.class);
                if(data.getCode()==0){
                    // Message 100 is sent only for code 0; there the counters, pager and video are
                    // set from data.
                    sendEmptyHandlerMsg(100);//数据返回成功操作
                }else{
                    shortToast(data.getMsg());
                }
                closeProgersss();
                LogUtils.e(">>data:get dynamicid" + dynamicId + ">>>return=" + t);

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                closeProgersss();
                dialog.dismiss();

                Toast.makeText(OpenClassActivity.this,getString(R.string.loading_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what){
            case 100:
                // Message 100 only follows a parsed response with code 0, so data is set; the
                // dynamicId is copied into it for the pages that receive it.
                data.getData().setDynamicid(dynamicId);
                // commentNum resets to the server total, replacing any local increments.
                commentNum=data.getData().getCommentNum();
                // On a reload the comment page stays selected if it was showing; otherwise the
                // detail page is chosen.
                if (mAdapter!=null&&mAdapter.getCount()>0&&open_class_pager.getCurrentItem()==1) {
                    viewPagerPosition = 1;
                }else {
                    viewPagerPosition = 0;
                }
                tv_comment.setText("评论（"+data.getData().getCommentNum()+")");
                unread_address_number.setText(data.getData().getCommentNum()+"");
                // The adapter is built only once; later loads post refresh with the new data so
                // the existing pages update instead of being recreated.
                if(mAdapter==null){
                    mAdapter=new OpenClassPagerAdapter(getSupportFragmentManager(),data.getData(),selectCommentId);
                    // A selected comment id forces the comment page and sets the tab colors
                    // directly, because the page listener is added only after the first
                    // setCurrentItem.
                    if (!TextUtils.isEmpty(selectCommentId)) {
                        viewPagerPosition=1;
                        tv_detail.setTextColor(getResources().getColor(R.color.my_textcolor));
                        tv_comment.setTextColor(getResources().getColor(R.color.text_protocol_lashou));
                    }
                    setViewPager(viewPagerPosition);
                }else{
                    YmRxBus.postEvent("refresh",data.getData());
                }
                // is_collection 0 means not favorited; any other value shows the button as
                // selected.
                if(data.getData().getIs_collection()==0){
                    praise_imgbtn.setSelected(false);
                }else {
                    praise_imgbtn.setSelected(true);
                }
                Log.e("imagepath", "" + data.getData().getImg());
                // Video setup runs only when the content has a video url, and initVideo ignores
                // every call after the first one that sets videoUrl.
                if (!TextUtils.isEmpty(data.getData().getContent().getVideo())){
                    initVideo(data.getData().getContent().getVideo(),data.getData().getImg());
                }
                break;
            case COUNT_HANDLER:
                getCommentCount();
                break;
        }
    }

    /**
     * Reached once, from the first successful load; the listener is added after setCurrentItem, so
     * the starting page does not recolor the tabs.
     */
    private void setViewPager(int viewPagerPosition) {
        open_class_pager.setAdapter(mAdapter);
        open_class_pager.setCurrentItem(viewPagerPosition);
        open_class_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets text_protocol_lashou and the other one my_textcolor.
                if(position==0) {
                    tv_detail.setTextColor(getResources().getColor(R.color.text_protocol_lashou));
                    tv_comment.setTextColor(getResources().getColor(R.color.my_textcolor));
                }else{
                    tv_detail.setTextColor(getResources().getColor(R.color.my_textcolor));
                    tv_comment.setTextColor(getResources().getColor(R.color.text_protocol_lashou));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Static so it works with any view; SHOW_FORCED keeps the keyboard up until it is hidden
     * explicitly, which hideKeyboard does.
     */
    public static void ShowKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏键盘
     */
    private void hideKey() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) { // 验证是否已经隐藏输入法
            if (getCurrentFocus() != null) // 验证获得屏幕上是否有焦点（键盘输入框等）
                manager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); // 关闭输入法
        }
    }
    private void hideKeyboard(){
        InputMethodManager imm=(InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard even when it was opened with SHOW_FORCED.
        imm.hideSoftInputFromWindow(et_sendmmot_tiz.getWindowToken(),0);
    }
    /**
     * 添加收藏
     */
    private void collection() {
        final ProgressDialog dialog = new ProgressDialog(
                this, "正在发表...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.showProgersssDialog();
        AjaxParams params = new AjaxParams();
        FinalHttp fh = new FinalHttp();
        String url = "http://api.demo.example/1.5/index.interface.php?a=collection&m=collection";
        params.put("dynamicid", dynamicId);
        params.put("userid", uuid);
        fh.post(url,params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                BaseResultBean bean = new Gson().fromJson(t,BaseResultBean.class);
                LogUtils.e("bean=>"+bean.getMsg());
                // This endpoint reports success as code 10000, unlike the code 0 checked by the
                // other requests; success flips is_collection between 0 and 1 and the button state
                // with it.
                if(bean.getCode()==10000){
                    if(data.getData().getIs_collection()==0) {
                        data.getData().setIs_collection(1);
                        praise_imgbtn.setSelected(true);
                    }else{
                        praise_imgbtn.setSelected(false);
                        data.getData().setIs_collection(0);
                    }
                }else{
                    Toast.makeText(OpenClassActivity.this,bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                closeProgersss();
                dialog.dismiss();

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                closeProgersss();
                dialog.dismiss();

                Toast.makeText(OpenClassActivity.this,"收藏失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String videoUrl;
    private boolean isPlay;
    private boolean isPause;

    private OrientationUtils orientationUtils;
    /*初始化视频*/
    private void initVideo(String viedoUrl,String imageUrl) {
        // videoUrl is only assigned here, so the player is set up once per activity and later
        // refreshes leave it as it is.
        if(TextUtils.isEmpty(videoUrl)) {
            videoUrl=viedoUrl;
            // The title object is empty because resolveNormalVideoUI hides the title view.
            detailPlayer.setUp(viedoUrl, true, null, new Object[]{""});

            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.drawable.img_defail_video);

            //增加封面
            detailPlayer.setThumbImageView(imageView);
            resolveNormalVideoUI();

            //设置旋转
            orientationUtils = new OrientationUtils(this, detailPlayer);

            // Rotation tracking stays off until onPrepared, so the screen does not turn before the
            // video is ready.
            orientationUtils.setEnable(false);

            detailPlayer.setIsTouchWiget(true);
            detailPlayer.setRotateViewAuto(false);
            detailPlayer.setLockLand(false);
            detailPlayer.setShowFullAnimation(false);
            detailPlayer.setNeedLockFull(true);

            // The fullscreen button turns the screen itself and then opens fullscreen.
            detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    orientationUtils.resolveByClick();

                    //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                    detailPlayer.startWindowFullscreen(OpenClassActivity.this, true, true);
                }
            });


            detailPlayer.setStandardVideoAllCallBack(new SampleListener() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    // Once prepared, rotation is enabled and isPlay lets onConfigurationChanged
                    // react to turns of the device.
                    orientationUtils.setEnable(true);
                    isPlay = true;
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                }

                @Override
                public void onClickStartError(String url, Object... objects) {
                    super.onClickStartError(url, objects);
                }


                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    // Leaving fullscreen returns the activity to portrait.
                    if (orientationUtils != null) {
                        orientationUtils.backToProtVideo();
                    }
                }
            });

            detailPlayer.setLockClickListener(new LockClickListener() {
                @Override
                public void onClick(View view, boolean lock) {

                    // While the player is locked, rotation tracking stays off.
                    if (orientationUtils != null) {
                        //配合下方的onConfigurationChanged
                        orientationUtils.setEnable(!lock);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Orientation is reset first; a back press that exits fullscreen goes no further.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        //先返回正常状态
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isPause makes onConfigurationChanged ignore rotations while the activity is not in
        // front.
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player resources; orientationUtils exists only if a video was set
        // up.
        GSYVideoPlayer.releaseAllVideos();
        GSYPreViewManager.instance().releaseMediaPlayer();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation only drives fullscreen while a prepared video is shown and the activity is
        // resumed.
        if (!isPlay || isPause) {
            return;
        }

        //如果旋转了就全屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape enters fullscreen unless already there; portrait leaves it and turns
            // rotation tracking back on.
            if (!detailPlayer.isIfCurrentIsFullscreen()) {
                detailPlayer.startWindowFullscreen(this, true, true);
            }
        } else {
            if (detailPlayer.isIfCurrentIsFullscreen()) {
                StandardGSYVideoPlayer.backFromWindowFull(this);
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }

    private void resolveNormalVideoUI() {
        //隐藏标题和返回键
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }
    //获取评论数
    private void getCommentCount(){
        // Polls the total comment count; the success and failure callbacks both schedule the next
        // poll, so polling repeats whatever the outcome.
        AjaxParams params = new AjaxParams();
        FinalHttp fh = new FinalHttp();
        String url = "http://api.demo.example/1.5/index.interface.php?a=comment&m=comment_num";
        params.put("dynamicid", dynamicId);
        fh.post(url,params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                //每隔10秒更新评论数量
                sendEmptyHandlerMsg(COUNT_HANDLER,COUNT_HANDLER_TIME);
                Log.e("tag","COUNT_HANDLER="+t);
                CommnetCountModel bean = new Gson().fromJson(t,CommnetCountModel.class);
                LogUtils.e("bean=>"+bean.getMsg());
                if(bean.getCode()==0) {
                    // Only a higher total counts: e.g. commentNum 5 and a server count of 8 show a
                    // button for 3 new comments and set commentNum to 8, so the next poll reports
                    // only further ones.
                    if (bean.getData()>commentNum) {
                        newCountBtn.setText((bean.getData()-commentNum)+"条最新评论  点击刷新");
                        newCountBtn.setVisibility(View.VISIBLE);
                        commentNum=bean.getData();
                    }
                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                sendEmptyHandlerMsg(COUNT_HANDLER,COUNT_HANDLER_TIME);
            }
        });
    }
    /**
     * Inline loader used by the first load; mDrawable must already be set, which initData does
     * before it calls getData.
     */
    public void showProgersss(){
        loadingImg.setVisibility(View.VISIBLE);
        layout_loading.setVisibility(View.VISIBLE);
        mDrawable.start();
    }

    /**
     * Called from the success and failure callbacks of getData, sendComment and collection, even
     * when only the dialog was opened.
     */
    public void closeProgersss(){
        loadingImg.setVisibility(View.GONE);
        layout_loading.setVisibility(View.GONE);
        mDrawable.stop();
    }
    @Override
    protected void hideKeyBoardDealWith(){
        super.hideKeyBoardDealWith();

    }
}
