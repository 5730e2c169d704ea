/*
 * A fragment that shows a newest-first list of service cards, built from chat conversations plus
 * server-made ranking and wallet cards, with shortcut tiles and a study-progress bar above the
 * list. initView wires the views, creates the adapter and two popup windows, then calls
 * initData(true), which posts to the server and runs parseData on the UI thread. parseData gathers
 * conversations through getServiceChatList, appends the cards, updates the progress bar, sorts by
 * time and hands the list to the adapter. The arrow popup either deletes a card, recording its
 * time in CardSharePreference so getServiceChatList can hide it, or follows its sender. The
 * hosting activity must implement unreadCallBack, and the @Bind fields are valid only between
 * onCreateView and onDestroyView.
 */
package com.caldenex.lashou.module.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hyphenate.chat.EMConversation;
import com.caldenex.easeWrapper.EMChatManager;
import com.caldenex.lashou.R;
import com.caldenex.lashou.YMApplication;
import com.caldenex.lashou.activity.ToHelpActivity;
import com.caldenex.lashou.appcommon.activity.WebViewActivity;
import com.caldenex.lashou.appcommon.base.YMBaseFragment;
import com.caldenex.lashou.appcommon.utils.DensityUtils;
import com.caldenex.lashou.appcommon.utils.ImageLoadUtils;
import com.caldenex.lashou.appcommon.utils.LogUtils;
import com.caldenex.lashou.appcommon.utils.StatisticalTools;
import com.caldenex.lashou.appcommon.utils.others.CommonUtils;
import com.caldenex.lashou.appcommon.utils.others.DLog;
import com.caldenex.lashou.fragment.bean.HelpBean;
import com.caldenex.lashou.fragment.bean.HelpListBean;
import com.caldenex.lashou.model.LoginInfo;
import com.caldenex.lashou.model.followList.IsFollowData;
import com.caldenex.lashou.module.doctorcircle.DiscussDetailActivity;
import com.caldenex.lashou.module.main.service.codex.CheckBookActivity;
import com.caldenex.lashou.module.main.service.codex.CodexFragActivity;
import com.caldenex.lashou.module.main.service.media.InfoDetailActivity;
import com.caldenex.lashou.module.message.msgchat.ChatMainActivity;
import com.caldenex.lashou.module.message.usermsg.DiscussSettingsActivity;
import com.caldenex.lashou.module.message.usermsg.MediaDetailActivity;
import com.caldenex.lashou.module.my.pause.MyPurseActivity;
import com.caldenex.lashou.module.my.ranking.RankingActivity;
import com.caldenex.lashou.module.my.study.StudyRecordActivity;
import com.caldenex.lashou.module.service.adapter.HomeServiceRvBaseAdapter;
import com.caldenex.lashou.module.service.bean.MessageBean;
import com.caldenex.lashou.module.service.bean.ServiceHomeBean;
import com.caldenex.lashou.module.service.open.OpenClassActivity;
import com.caldenex.lashou.module.service.util.FollowUtil;
import com.caldenex.lashou.module.service.util.OnClickListener;
import com.caldenex.lashou.sharePreference.CardSharePreference;
import com.caldenex.lashou.widget.ProgressDialog;
import com.caldenex.lashou.widget.view.ServiceFollowWindow;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zxing.view.RightTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is the dismiss listener for both popup windows and the adapter's avatar and arrow
 * click listener.
 */
public class ServiceFragment extends YMBaseFragment implements PopupWindow.OnDismissListener, OnClickListener {

    /**
     * Set in onAttach by casting the host context, and called once at the end of every
     * getServiceChatList pass.
     */
    private unreadCallBack unreadCallBack;

    @Bind(R.id.service_list)
    RecyclerView service_list;

    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout mRefreshLayout;

    @Bind(R.id.layout_plan)
    RelativeLayout layout_plan;
    @Bind(R.id.titlebar)
    RightTitleView titlebar;
    @Bind(R.id.layuot_quanke)
    RelativeLayout layuot_quanke;
    @Bind(R.id.layout_helper)
    RelativeLayout layuotHelper;

    @Bind(R.id.root_layout)
    RelativeLayout rootLayout;

    @Bind(R.id.medicine_helper)
    ImageView medicine_helper;

    @Bind(R.id.check_book)
    ImageView check_book;
    @Bind(R.id.course_progress_text)
    TextView course_progress_text;
    @Bind(R.id.done_number)
    TextView done_number;
    @Bind(R.id.tv_course_des)
    TextView tv_course_des;

    /**
     * Header block that opens the study record; setSeekState hides it for user types other than 1
     * to 4.
     */
    @Bind(R.id.size1_top)
    View size1_top;

    @Bind(R.id.course_progress)
    SeekBar course_progress;

    private HomeServiceRvBaseAdapter mAdapter;

    /**
     * Both windows are built in initView with types 0 and 1; onClickDownArrow picks one by how
     * much room is left below the anchor.
     */
    ServiceFollowWindow upWindow;
    ServiceFollowWindow downWindow;

    /**
     * Backing data handed to the adapter. parseData rebuilds it, and the delete action removes
     * entries at the same index as the adapter.
     */
    List<ServiceHomeBean> list = new ArrayList<>();

    /**
     * Read once when the fragment is constructed; the follow calls use its userid, and
     * setSeekState uses its type and name.
     */
    private final LoginInfo.UserData userData = YMApplication.getLoginInfo().getData();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_service;
    }

    /**
     * Only logs the status bar height on KitKat and later; the network load is the boolean
     * initData overload.
     */
    @Override
    protected void initData(Bundle bundle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Log.e("tag", "getStatusBarHeight=" + CommonUtils.getStatusBarHeight(getActivity()));
        }
    }

    /**
     * Does nothing when the bean or its conversation is null. Ids starting with mid open the media
     * detail screen, and every other id opens discussion settings.
     */
    public void startDetail(View v, ServiceHomeBean bean) {
        StatisticalTools.eventCount(mContext, "trendsHead");
        if (bean != null && bean.getConversation() != null) {
            String id = bean.getConversation().conversationId();
            // The first four characters are a prefix, so an id like sid_94 gives uuid 94; the full
            // id is still passed as hxid.
            String uuid = id.substring(4, id.length());

            Intent intent = new Intent();
            intent.putExtra("uuid", uuid);
            intent.putExtra("isDoctor", "2");
            intent.putExtra("hxid", id);

            if (id.startsWith("mid")) {//多媒体
                intent.setClass(v.getContext(), MediaDetailActivity.class);
            } else {
                LogUtils.e(">id=>>" + id + ">>uuid=>>" + uuid);
                intent.setClass(v.getContext(), DiscussSettingsActivity.class);
            }
            v.getContext().startActivity(intent);
        }
    }

    public static void remove() {
    }

    /**
     * Type 0 deletes the tapped card, and any other type follows the card's sender.
     */
    ServiceFollowWindow.FollowWindowListener listener = new ServiceFollowWindow.FollowWindowListener() {
        @Override
        public void onClick(int type, int adapterPosition, ServiceHomeBean bean) {
            //删除和添加关注
            if (type == 0) {
                // The popup passes a layout position; the view holder converts it to the adapter
                // position used to index both list and adapter.
                int list_position = service_list.findViewHolderForLayoutPosition(adapterPosition).getAdapterPosition();
                Log.e("tag", "list_size=" + list_position + " " + bean.getTime());
                list.remove(list_position);
                mAdapter.deleteForPostion(list_position);
                mAdapter.notifyItemRemoved(list_position);
                // Rebinds the rows after the removed one so their holders report their shifted
                // positions.
                mAdapter.notifyItemRangeChanged(list_position, mAdapter.getItemCount());
                // Stores the card's time under its id; getServiceChatList later asks
                // CardSharePreference.isShowCard with the newest incoming message time whether to
                // list that conversation again.
                CardSharePreference.setCardDeleteTime(mContext, bean.getId(), bean.getTime());
            } else {
                // The bean id is the prefixed conversation id; addFollow strips the prefix itself.
                addFollow(bean.getId());
            }
        }
    };

    /**
     * Dims the screen to half alpha, and onDismiss restores it. Followed senders get a 130dp
     * allowance and others 180dp. If the anchor's y plus that allowance is below the display
     * height, downWindow opens under the anchor; otherwise upWindow opens shifted up by 80dp or
     * 130dp. For example, at 3x density an anchor at y=1700 px with a 390 px allowance on a 1920
     * px screen gives 2090, so upWindow is used.
     */
    public void onClickDownArrow(View anchor, int position, ServiceHomeBean bean) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location); //显示在窗口中的view的位置,返回x,y
        CommonUtils.backgroundAlpha(anchor.getContext(), 0.5f);
        if (FollowUtil.isFollow(anchor.getContext(), YMApplication.getLoginInfo().getData().getUserid(), bean.getConversation().conversationId())) {
            if (location[1] + DensityUtils.dp2px(130) < DensityUtils.getDisplayHeight(anchor.getContext()))
                downWindow.show(anchor, DensityUtils.dp2px(0), true, position, bean, listener);
            else
                upWindow.show(anchor, -DensityUtils.dp2px(80), true, position, bean, listener);
        } else {
            if (location[1] + DensityUtils.dp2px(180) < DensityUtils.getDisplayHeight(anchor.getContext()))
                downWindow.show(anchor, DensityUtils.dp2px(0), false, position, bean, listener);
            else
                upWindow.show(anchor, -DensityUtils.dp2px(130), false, position, bean, listener);
        }
    }

    //添加关注
    public void addFollow(String uuid) {
        final AjaxParams params = new AjaxParams();
        // The server takes the id without its four-character prefix, for example sid_94 becomes
        // 94.
        params.put("touserid", uuid.substring(4, uuid.length()));
        final FinalHttp request = new FinalHttp();
        DLog.i("EMGcmListenerService", "添加关注" +
                "http://api.service.example/1.5/index.interface.php?" + params.toString());
        request.post("http://api.service.example/1.5/index.interface.php?a=friends&m=addfollow", params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                IsFollowData data = new Gson().fromJson(result, IsFollowData.class);
                if (data != null) {
                    if (data.getCode().equals("10000")) {
                        // Stores the still-prefixed uuid, the same form FollowUtil.isFollow is
                        // asked about in onClickDownArrow.
                        FollowUtil.addFollow(YMApplication.getAppContext(), userData.getUserid(), uuid);
                        Toast.makeText(YMApplication.getAppContext(), "关注成功", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(YMApplication.getAppContext(), data.getMsg(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(YMApplication.getAppContext(), "关注失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                Toast.makeText(YMApplication.getAppContext(), "关注失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The adapter and both popup windows are created before initData(true), because parseData
     * feeds mAdapter and arrow clicks use the windows. getAllFollow runs alongside it to refresh
     * the stored follow ids.
     */
    @Override
    protected void initView() {
        titlebar.setTitleText("一对一结对帮扶服务平台");

        mRefreshLayout.setColorSchemeResources(R.color.color_scheme_2_1, R.color.color_scheme_2_2
                , R.color.color_scheme_2_3, R.color.color_scheme_2_4);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads without the progress dialog; the swipe spinner stands in
                // for it.
                initData(false);

            }
        });
        mRefreshLayout.setNestedScrollingEnabled(false);

        service_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HomeServiceRvBaseAdapter(getActivity(), this);
        service_list.setAdapter(mAdapter);


        service_list.setNestedScrollingEnabled(false);

        upWindow = new ServiceFollowWindow(getActivity(), 0);
        downWindow = new ServiceFollowWindow(getActivity(), 1);

        upWindow.setOnDismissListener(this);
        downWindow.setOnDismissListener(this);
        initData(true);

        getAllFollow();

        titlebar.setCallBack(new RightTitleView.CallBack() {
            @Override
            public void rightClick() {
                Intent intent = new Intent(getActivity(), StudyRecordActivity.class);
                startActivity(intent);
            }
        });

        layout_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chat with a fixed sid_ account, the same prefix form getServiceChatList
                // lists as a service conversation.
                ChatMainActivity.start(getActivity(), "sid_94", "拉手学院", "http://static.service.example/upload/9037e2490467b7.png", false);
            }
        });

        size1_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticalTools.eventCount(getActivity(), "plan");
                Intent intent = new Intent(getActivity(), StudyRecordActivity.class);
                startActivity(intent);
            }
        });

        layuot_quanke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same chat screen as above, but sets its extras directly instead of
                // going through ChatMainActivity.start.
                Intent intent = new Intent(getActivity(), ChatMainActivity.class);
                intent.putExtra("userId", "sid_93");
                intent.putExtra("username", "全科学院");
                intent.putExtra("toHeadImge", "http://static.service.example/upload/6d5f2bfee9e274.png");
                startActivity(intent);
            }
        });
        layuotHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticalTools.eventCount(getContext(), "doctorPairs");
                Intent intent = new Intent(getContext(), ToHelpActivity.class);
                startActivity(intent);
            }
        });

        medicine_helper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticalTools.eventCount(getContext(), "inspect");
                startActivity(new Intent(YMApplication.getAppContext(), CodexFragActivity.class));
            }
        });
        check_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticalTools.eventCount(getContext(), "inspect");
                startActivity(new Intent(YMApplication.getAppContext(), CheckBookActivity.class));
            }
        });
        ImageLoadUtils.INSTANCE.loadRoundedImageView(check_book, "drawable://" + R.drawable.check_project_two, R.drawable.check_project_two, 5);
        ImageLoadUtils.INSTANCE.loadRoundedImageView(medicine_helper, "drawable://" + R.drawable.img_yongyaozhushou, R.drawable.img_yongyaozhushou, 5);

        // The rank and purse ids are the cards made in parseData. A conversation card routes by
        // its new-message type: an empty type opens the chat, while open, seminar, media and app
        // open their own screens. Any other type opens nothing.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                StatisticalTools.eventCount(getActivity(), "trends");
                ServiceHomeBean item = mAdapter.getItem(position);
                if (item.getId().equals("rank")) {
                    Intent intent = new Intent(getContext(), RankingActivity.class);
                    startActivity(intent);
                } else if (item.getId().equals("purse")) {
                    Intent intent = new Intent(getContext(), MyPurseActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    if (TextUtils.isEmpty(item.getBean().getNewMsgType())) {
                        ChatMainActivity.start(getActivity(), item.getId(), item.getBean().getFromRealName(), item.getBean().getFromAvatar(), false);
                    } else {
                        if (item.getBean().getNewMsgType().equals("open")) {
                            intent.setClass(getContext(), OpenClassActivity.class);
                            intent.putExtra("dynamicid", item.getBean().getBean().getDynamicid());
                            intent.putExtra("type", 1);
                            getActivity().startActivity(intent);
                        } else if (item.getBean().getNewMsgType().equals("seminar")) {
                            intent.setClass(getContext(), DiscussDetailActivity.class);
                            intent.putExtra("dynamicid", item.getBean().getBean().getDynamicid());
                            intent.putExtra("type", 1);
                            getActivity().startActivity(intent);
                        } else if (item.getBean().getNewMsgType().equals("media")) {
                            intent.setClass(getContext(), InfoDetailActivity.class);
                            intent.putExtra("url", item.getBean().getBean().getUrl());
                            intent.putExtra("ids", item.getBean().getBean().getZixunid());
                            intent.putExtra("title", item.getBean().getBean().getTitle());
                            intent.putExtra("imageurl", item.getBean().getBean().getImageUrl());
                            getActivity().startActivity(intent);
                        } else if (item.getBean().getNewMsgType().equals("app")) {
                            WebViewActivity.start((Activity) mContext, item.getBean().getBean().getTitle(), item.getBean().getBean().getUrl(), item.getConversation().conversationId());
                        }
                    }
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        // Runs last, once the bound views it changes are available.
        setSeekState();
    }

    //初始化 ButterKnife
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs the generated binder on the new view, filling every @Bind field.
        ButterKnife.bind(this, view);
        return view;
    }

    //清空 ButterKnife
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the network callbacks check
        // mRefreshLayout before touching views.
        ButterKnife.unbind(this);
    }

    /**
     * Lists a conversation only if it is not a chat room, has messages, has an id starting with
     * sid, qid or mid, and has a latest message from others that CardSharePreference still allows.
     * Each listed conversation is marked read and paired with that message's time. The list is
     * returned unsorted.
     */
    public List<Pair<Long, ServiceHomeBean>> getServiceChatList() {

        Map<String, EMConversation> conversationMap = EMChatManager.getInstance().getAllConversations();
        LogUtils.e(">>>>getServiceChatList>>" + conversationMap.size());
        List<Pair<Long, ServiceHomeBean>> sortList = new ArrayList<>();
        // Locks the conversation map while iterating it, so other code that holds the same lock
        // cannot change it mid-loop.
        synchronized (conversationMap) {
            for (EMConversation conversation : conversationMap.values()) {
                LogUtils.e(">>>>getServiceChatList>>>>>conversationId=>>" + conversation.conversationId());
                if (conversation.getType() != EMConversation.EMConversationType.ChatRoom && conversation.getAllMessages().size() != 0) {
                    String conversation_id = conversation.conversationId();
                    if (conversation_id.startsWith("sid") || conversation_id.startsWith("qid") || conversation_id.startsWith("mid")) {
                        //判断当前会话是否已经被删除
                        if (conversation.getLatestMessageFromOthers() != null && CardSharePreference.isShowCard(mContext, conversation_id, conversation.getLatestMessageFromOthers().getMsgTime())) {
                            conversation.markAllMessagesAsRead();// 实现消息已全部读的标识功能
                            sortList.add(new Pair<>(conversation.getLatestMessageFromOthers().getMsgTime(), new ServiceHomeBean(conversation)));
                        }
                    }
                }
            }
            // Fires after messages were marked read, so the host can refresh its unread count.
            unreadCallBack.updateUnRead();
        }
        return sortList;
    }


    /**
     * Sorts in place by descending time, so the newest comes first: for times 100 and 200 the
     * comparator returns 1, which puts 200 ahead. Equal times compare as 0.
     */
    private void sortConversationByLastChatTime(List<Pair<Long, ServiceHomeBean>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, ServiceHomeBean>>() {
            @Override
            public int compare(final Pair<Long, ServiceHomeBean> con1, final Pair<Long, ServiceHomeBean> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    /**
     * Replaced on every parse by the fresh list from getServiceChatList, then extended with the
     * rank and purse cards.
     */
    List<Pair<Long, ServiceHomeBean>> sortList = new ArrayList<>();

    /**
     * Posts with no parameters and a 5 second timeout. With loading true, a dialog that ignores
     * outside touches is shown. Both outcomes dismiss the dialog and stop the refresh spinner.
     */
    public void initData(final boolean loading) {
        Log.e("tag", "initDatainitDatainitData");
        final ProgressDialog dialog = new ProgressDialog(getActivity(), "正在加载中...");
        dialog.setCanceledOnTouchOutside(false);
        if (loading)
            dialog.showProgersssDialog();
        FinalHttp ft = new FinalHttp();
        ft.configTimeout(5 * 1000);
        AjaxParams params = new AjaxParams();
        ft.post("http://api.service.example/1.5/index.interface.php?a=user&m=xindex",
                params, new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(final String t) {
                        super.onSuccess(t);
                        LogUtils.e(">>>>json:" + t);
                        // The views are unbound once the screen is left: nothing to show then.
                        if (mRefreshLayout == null)
                            return;
                        // parseData changes views and the adapter, so it is posted to the UI
                        // thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                parseData(t);
                            }
                        });
                        dialog.dismiss();
                        mRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        if (mRefreshLayout == null)
                            return;
                        dialog.dismiss();
                        mRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * A response code other than 10000 only toasts the server message. A card's createtime is
     * compared directly with message times in the sort, so that number alone decides where the
     * rank or wallet card lands.
     */
    private void parseData(final String data) {
        try {
            JSONObject object = new JSONObject(data);
            if (object.getInt("code") == 10000) {
                sortList.clear();
                sortList = getServiceChatList();
                // getString throws when the key is absent, and the catch below turns that into the
                // loading-failed toast.
                String topString = object.getString("top");
                if (!TextUtils.isEmpty(topString)) {
                    JSONObject top = new JSONObject(topString);
                    if (top.has("createtime")) {
                        ServiceHomeBean rank = new ServiceHomeBean();
                        rank.setTime(top.getLong("createtime"));
                        rank.setId("rank");
                        MessageBean bean = new MessageBean();
                        bean.setFromRealName("帮扶排行榜");
                        MessageBean rankBean = new MessageBean();
                        // The nested MessageBean carries the card's title and intro, here the
                        // ranking number and intro text.
                        bean.setBean(rankBean);
                        rank.setBean(bean);
                        rankBean.setTitle(top.getString("topnum"));
                        rankBean.setIntro(top.getString("intro"));
                        rankBean.setType(0);
                        sortList.add(new Pair<>(rank.getTime(), rank));
                    }
                }
                String purseString = object.getString("account");
                if (!TextUtils.isEmpty(purseString)) {
                    JSONObject o = new JSONObject(purseString);
                    if (o.has("createtime")) {
                        ServiceHomeBean purse = new ServiceHomeBean();
                        purse.setTime(o.getLong("createtime"));
                        purse.setId("purse");
                        MessageBean bean = new MessageBean();
                        MessageBean purseBean = new MessageBean();
                        bean.setBean(purseBean);
                        bean.setFromRealName("钱包");
                        purse.setBean(bean);
                        purseBean.setTitle(o.getString("money"));
                        purseBean.setIntro(o.getString("remarks"));
                        purseBean.setType(0);
                        sortList.add(new Pair<>(purse.getTime(), purse));
                    }
                }

                //学习计划
                String classString = object.getString("class");
                // For total 12 and done 5, the text reads 5 then /12 with the lesson suffix, and
                // the SeekBar is set to 5 of 12. It is disabled so the user cannot drag it.
                if (!TextUtils.isEmpty(classString)) {
                    JSONObject c = new JSONObject(classString);

                    int total = c.getInt("total");
                    int done = c.getInt("done");

                    done_number.setText("" + done + "");
                    course_progress_text.setText("/" + total + "堂课");

                    course_progress.setMax(total);
                    course_progress.setProgress(done);
                    course_progress.setEnabled(false);
                }

                sortConversationByLastChatTime(sortList);
                LogUtils.e(">>>>size:>" + sortList.size());
                // Rebuilt in sorted order, then redrawn in full through notifyDataSetChanged.
                list.clear();

                for (Pair<Long, ServiceHomeBean> item : sortList) {
                    list.add(item.second);
                }
                mAdapter.setData(list);
                mAdapter.notifyDataSetChanged();
            } else {
                shortToast(object.getString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            shortToast(getString(R.string.loading_failed));
        }

    }

    /**
     * 保存当前用户关注的全部id
     */
    public void getAllFollow() {
        FinalHttp ft = new FinalHttp();
        ft.configTimeout(5 * 1000);
        AjaxParams params = new AjaxParams();
        params.put("type", "allsub");
        ft.post("http://api.service.example/1.5/index.interface.php?a=friends&m=listfollow",
                params, new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(final String t) {
                        super.onSuccess(t);
                        HelpListBean bean = new Gson().fromJson(t, HelpListBean.class);
                        if (bean == null || bean.getData() == null)
                            return;
                        String followIds = "";
                        for (HelpBean b : bean.getData()) {
                            followIds += (b.getHname() + ",");
                        }
                        FollowUtil.saveFollowIds(YMApplication.getAppContext(), userData.getUserid(), followIds);

                    }
                });
    }

    @Override
    public void onDismiss() {
        CommonUtils.backgroundAlpha(getActivity(), 1f);
    }

    @Override
    public void onClickAvatar(View v, int position, ServiceHomeBean bean) {
        startDetail(v, bean);
    }

    @Override
    public void onClickArrow(View v, int position, ServiceHomeBean bean) {
        onClickDownArrow(v, position, bean);
    }

    /**
     * The host activity must implement this; onAttach casts the context to it, which throws
     * ClassCastException otherwise.
     */
    public interface unreadCallBack {
        void updateUnRead();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        unreadCallBack = (unreadCallBack) context;
    }

    /**
     * User types 3 and 4 get the teaching-progress label, types 1 and 2 get the study-progress
     * label, and every other type hides the whole progress block.
     */
    private void setSeekState() {
        Log.e("tag", "setSeekState=" + userData.getType());
        if (userData.getType() == 3 || userData.getType() == 4) {
            tv_course_des.setText(userData.getName() + "的讲课进度");
        } else if (userData.getType() == 1 || userData.getType() == 2) {
            tv_course_des.setText(userData.getName() + "的学习进度");
        } else {
            size1_top.setVisibility(View.GONE);
        }
    }
}
