/*
 * Shows a paged list of praise entries fetched from a remote interface and lets the user reply to
 * one entry from a bottom input bar. initView wires the list's refresh and load-more listeners,
 * the adapter's reply callback and the cancel and send buttons, then requests page 1. initData
 * marks the conversation named by the "username" extra as read. getCommentList and the two list
 * listeners share currentPage, which decides whether a response replaces or extends the adapter's
 * data. A reply tap stores the chosen entry in replyModel, and sendComment reads it to address the
 * request.
 */
package com.caldenex.lashou.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.caldenex.easeWrapper.EMChatManager;
import com.caldenex.lashou.R;
import com.caldenex.lashou.adapter.MesZanListAdapter;
import com.caldenex.lashou.appcommon.YMUserService;
import com.caldenex.lashou.appcommon.base.YMBaseActivity;
import com.caldenex.lashou.appcommon.utils.LogUtils;
import com.caldenex.lashou.appcommon.utils.others.CommonUtils;
import com.caldenex.lashou.model.newdoctorcircle.CommentSucResultBean;
import com.caldenex.lashou.module.service.bean.OpenClassData;
import com.caldenex.lashou.widget.PasteEditText;
import com.caldenex.lashou.widget.ProgressDialog;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class MessageZanListActivity extends YMBaseActivity {

    @Bind(R.id.comment_list)
    LRecyclerView commentList;
    private MesZanListAdapter mAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private String username;
    /**
     * Page last requested. While it is 1 a successful response replaces the list, and at any
     * higher value it is appended.
     */
    private int currentPage = 1;

    @Bind(R.id.layout_cancel)
    LinearLayout layoutCancel;
    @Bind(R.id.layout_send)
    LinearLayout layoutSend;
    @Bind(R.id.et_sendmmot_tiz)
    PasteEditText et_sendmmot_tiz;

    @Bind(R.id.edittext_layout_tiez)
    RelativeLayout edittextLayoutTiez;
    @Bind(R.id.rl_bottom_tiez)
    RelativeLayout rl_bottom_tiez;
    /**
     * Current user's id, read near the end of initView and sent both as userid and as the start of
     * bind in the reply request.
     */
    private String uuid;
    /**
     * Entry chosen through the adapter's reply callback. It is set nowhere else, and sendComment
     * takes the ids of its reply from it.
     */
    private OpenClassData.CommentData replyModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_msg_comment;
    }

    @Override
    protected void initView() {
        // Kept for initData, which uses it to find the chat conversation to mark as read.
        username = getIntent().getStringExtra("username");
        CommonUtils.initSystemBar(this);
        titleBarBuilder.setTitleText("赞");
        mAdapter = new MesZanListAdapter(this);
        commentList.setLayoutManager(new LinearLayoutManager(this));

        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        commentList.setAdapter(lRecyclerViewAdapter);
        commentList.setPullRefreshEnabled(true);

        commentList.setLoadMoreEnabled(true);
        // The counter moves forward before the request is made. The response handler reads
        // currentPage, not its page argument, to choose between appending and replacing.
        commentList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage++;
                getCommentList(currentPage);
            }
        });

        // Resetting to 1 before the request makes the response replace the adapter's data instead
        // of being appended.
        commentList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getCommentList(1);
            }
        });

        // A reply tap remembers the entry, opens the bottom bar, moves focus to the input and
        // forces the soft keyboard open.
        mAdapter.setCallBack(new MesZanListAdapter.CallBack() {
            @Override
            public void reply(OpenClassData.CommentData model) {
                replyModel = model;
                rl_bottom_tiez.setVisibility(View.VISIBLE);
                et_sendmmot_tiz.requestFocus();
                et_sendmmot_tiz.setFocusableInTouchMode(true);
                et_sendmmot_tiz.setFocusable(true);
                ShowKeyboard(et_sendmmot_tiz);
            }
        });


        // Cancel only hides the bar and the keyboard. replyModel and the typed text are left as
        // they were.
        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_bottom_tiez.setVisibility(View.GONE);
                hideKeyboard();
            }
        });

        layoutSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });

        uuid = YMUserService.getCurUserId();
        getCommentList(1);
    }

    @Override
    protected void initData() {
        EMChatManager.getInstance().getConversation(username).markAllMessagesAsRead();
    }

    /**
     * 获取赞列表
     */
    private void getCommentList(int page) {
        final ProgressDialog dialog = new ProgressDialog(this, "正在发表...");
        AjaxParams params = new AjaxParams();
        FinalHttp fh = new FinalHttp();
        // The reply request in sendComment posts to the same base url. Only the a and m parameters
        // differ between the two calls.
        String url = "http://api.service.example/1.5/index.interface.php?";
        params.put("a", "dynamicrow");
        params.put("m", "mypraise");
        params.put("page", page + "");

        dialog.showProgersssDialog();
        fh.post(url, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtils.e("bean=>" + t);
                OpenClassData bean = new Gson().fromJson(t, OpenClassData.class);
                // Code 10000 marks success for this call. On page 1 the data replaces the list
                // even when it is empty. On a later page a null or empty result only shows a "no
                // more data" toast and leaves the list unchanged.
                if (bean.getCode() == 10000) {
                    if (currentPage == 1) {
                        mAdapter.refreshData(bean.getData());
                    } else {
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            Toast.makeText(MessageZanListActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        } else {
                            mAdapter.addData(bean.getData());
                        }
                    }
                } else {
                    shortToast(bean.getMsg());
                }
                // Reached after both a success code and an error code. It dismisses the dialog and
                // ends the list's refresh or load-more state.
                dialog.dismiss();

                commentList.refreshComplete(20);
                // Notifies the wrapping LRecyclerViewAdapter, so the list redraws after the inner
                // adapter's data changed.
                lRecyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                dialog.dismiss();
                commentList.refreshComplete(20);
            }
        });
    }

    /**
     * 发送评论
     */
    private void sendComment() {
        // Empty input only shows a toast, and no request is sent.
        if (TextUtils.isEmpty(et_sendmmot_tiz.getText())) {
            Toast.makeText(this, "不能为空", Toast.LENGTH_SHORT).show();
        } else {
            final ProgressDialog dialog = new ProgressDialog(this, "正在发表...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.showProgersssDialog();
            AjaxParams params = new AjaxParams();
            FinalHttp fh = new FinalHttp();
            String url = "http://api.service.example/1.5/index.interface.php?";
            // Each id starts as "0" and is replaced only when the chosen entry carries a value.
            // For example, an entry with no parentid sends parentid=0.
            String touserid = "0";
            String parentid = "0";
            String dynamicId = "0";
            if (replyModel.getTouser() != null && replyModel.getTouser().getUserid() != null) {
                touserid = replyModel.getTouser().getUserid();
            }
            if (replyModel.getParentid() != null) {
                parentid = replyModel.getParentid();
            }
            if (replyModel.getDynamic().getId() != null) {
                dynamicId = replyModel.getDynamic().getId();
            }

            params.put("a", "comment");
            params.put("m", "comment");
            params.put("commentid", replyModel.getId());
            params.put("dynamicid", dynamicId);
            params.put("parentid", parentid);
            params.put("touserid", touserid);
            params.put("content", et_sendmmot_tiz.getText().toString());
            params.put("userid", uuid);//自己的userid
            // bind is a plain string join of three ids. For example, user "12", touserid "0" and
            // dynamicId "7" give "1207".
            params.put("bind", uuid + touserid + dynamicId);
            fh.post(url, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    CommentSucResultBean baseBean = new Gson().fromJson(t, CommentSucResultBean.class);
                    OpenClassData.CommentData bean = baseBean.getComment();
                    LogUtils.e("bean=>" + baseBean.getMsg());
                    // This call treats code 0 as success, unlike the 10000 checked by
                    // getCommentList. The list is not reloaded and the input text is not cleared.
                    if (baseBean.getCode() == 0) {
                        Toast.makeText(MessageZanListActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                        rl_bottom_tiez.setVisibility(View.GONE);
                        et_sendmmot_tiz.requestFocus();
                        et_sendmmot_tiz.setFocusableInTouchMode(true);
                        et_sendmmot_tiz.setFocusable(true);
                        ShowKeyboard(et_sendmmot_tiz);
                    } else {
                        Toast.makeText(MessageZanListActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();

                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    // The failure path only closes the dialog and shows a toast. The bar stays
                    // open with its text, so the user can send again.
                    dialog.dismiss();
                    Toast.makeText(MessageZanListActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as hideKeyboard does.
     */
    public static void ShowKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the fields marked with @Bind from the views found under R.id names, using the view
        // binder above.
        ButterKnife.bind(this);
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input's window token identifies the window whose keyboard is closed. Flag 0 sets no
        // extra hide options.
        inputManager.hideSoftInputFromWindow(et_sendmmot_tiz.getWindowToken(), 0);
    }
}
