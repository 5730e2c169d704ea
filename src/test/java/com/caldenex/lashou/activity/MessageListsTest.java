/*
 * Tests the "comments to me" and "likes on my comments" screens against the backend server's data:
 * first page, paging, pull-to-refresh, replying and tapping a row's post. Each test starts its own
 * server, so edits made through server.state() last one test. Activities open with username
 * "sid_94", and opening clears that conversation's unread count. Host.settle lets network answers
 * land before assertions; rows are read through the LRecyclerView adapter.
 */
package com.caldenex.lashou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldenex.lashou.Host;
import com.caldenex.lashou.R;
import com.caldenex.lashou.module.doctorcircle.DiscussDetailActivity;
import com.caldenex.lashou.module.service.bean.OpenClassData;
import com.caldenex.lashou.module.service.open.OpenClassActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.List;

import standin.BackendServer;

/** The comments on my posts and the likes on my comments, as data.json holds them for user 1001 (王明). */
@RunWith(RobolectricTestRunner.class)
public class MessageListsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> type) throws Exception {
        T activity = Robolectric.buildActivity(type, new Intent().putExtra("username", "sid_94")).setup().get();
        // Lets the first page's request complete before the test reads rows.
        Host.settle();
        return activity;
    }

    private static LRecyclerView list(Activity activity) {
        return activity.findViewById(R.id.comment_list);
    }

    private static int rows(Activity activity) {
        // The adapter counts two positions that are not rows, the refresh header being the first,
        // hence minus 2.
        return list(activity).getAdapter().getItemCount() - 2;
    }

    /** Row i's view (the list's position i + 1, after the refresh header), scrolled into view. */
    private static View row(Activity activity, int i) {
        // Off-screen positions have no view holder, so without scrolling and idling the layout,
        // findViewHolderForAdapterPosition returns null and .itemView throws.
        list(activity).scrollToPosition(i + 1);
        shadowOf(Looper.getMainLooper()).idle();
        return list(activity).findViewHolderForAdapterPosition(i + 1).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void loadMore(Activity activity) throws Exception {
        // A large scroll reaches the footer and triggers loading the next page.
        list(activity).scrollBy(0, 100000);
        Host.settle();
    }

    private static void pullToRefresh(Activity activity) throws Exception {
        LRecyclerView list = list(activity);
        // Refresh starts only from the top, so the list is scrolled there first.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // Down at y 10, then moves in 20 px steps to 400, then up: a downward drag. All events
        // share time t.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 400; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        Host.settle();
    }

    @Test
    public void commentsListShowsPagesOfCommentsToMe() throws Exception {
        MessageCommentListActivity activity = open(MessageCommentListActivity.class);
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("sid_94").getUnreadMsgCount());
        assertEquals(20, rows(activity));
        // Newest first: 陈静 answers my top comment on the discussion 306.
        View row = row(activity, 0);
        assertEquals("陈静", text(row, R.id.tv_docname));
        assertEquals("北关镇卫生院", text(row, R.id.tv_hospital));
        assertEquals("妇产科", text(row, R.id.tv_section));
        // createtime is in seconds; the same formatter is used on both sides, so the check works
        // in any time zone.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(1715145800000L), text(row, R.id.tv_redate));
        assertEquals("病例讨论：反复胸痛一例", text(row, R.id.text_title));
        assertEquals("回复王明：胸痛中心的转诊流程也可以讲讲。", text(row, R.id.text_commnet_first));
        assertEquals("王明:这个病例心电图的动态变化很关键。", text(row, R.id.text_commnet_seconde));
        // 刘洋 answers my answer to 张伟.
        row = row(activity, 19);
        assertEquals("回复王明：谢谢王医生提醒。", text(row, R.id.text_commnet_first));
        assertEquals("王明回复张伟:孙主任在上面已经回答了，可以看看。", text(row, R.id.text_commnet_seconde));

        loadMore(activity);
        // The second page adds 2, so user 1001 has 22 comments in all.
        assertEquals(22, rows(activity));
        loadMore(activity);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // Once no more comes back, a toast shows and the rows stay at 22.
        assertEquals(22, rows(activity));

        server.state().getAsJsonArray("comments").add(JsonParser.parseString("{id:'31', dynamicid:'301', parentid:'1',"
                + " replyto:'1', userid:'1002', touserid:'1001', content:'收到', createtime:1716000000}"));
        pullToRefresh(activity);
        // Refresh reloads only the first page, so 20 rows again, with the new comment first.
        assertEquals(20, rows(activity));
        assertEquals("回复王明：收到", text(row(activity, 0), R.id.text_commnet_first));
    }

    @Test
    public void replyFromTheCommentsList() throws Exception {
        MessageCommentListActivity activity = open(MessageCommentListActivity.class);
        View bar = activity.findViewById(R.id.rl_bottom_tiez);
        EditText input = activity.findViewById(R.id.et_sendmmot_tiz);
        row(activity, 0).findViewById(R.id.btn_hiufu).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        activity.findViewById(R.id.layout_send).performClick();
        // The empty check happens before any request.
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());

        input.setText("已转诊，谢谢");
        activity.findViewById(R.id.layout_send).performClick();
        Host.settle();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, bar.getVisibility());
        // Index 30 is the appended 31st comment; the data starts with 30.
        JsonObject stored = server.state().getAsJsonArray("comments").get(30).getAsJsonObject();
        // Row 0 is comment 28 on post 306 under comment 23, so the reply goes to its author 1005.
        // createtime is cut off because it depends on the clock.
        assertEquals("{\"id\":\"31\",\"dynamicid\":\"306\",\"parentid\":\"23\",\"replyto\":\"28\",\"userid\":\"1001\","
                + "\"touserid\":\"1005\",\"content\":\"已转诊，谢谢\"", stored.toString().replaceFirst(",\"createtime.*", ""));

        row(activity, 1).findViewById(R.id.btn_hiufu).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        activity.findViewById(R.id.layout_cancel).performClick();
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aRefusedReplyToastsTheServersMessage() throws Exception {
        MessageCommentListActivity activity = open(MessageCommentListActivity.class);
        row(activity, 0).findViewById(R.id.btn_hiufu).performClick();
        ((EditText) activity.findViewById(R.id.et_sendmmot_tiz)).setText("  ");
        activity.findViewById(R.id.layout_send).performClick();
        Host.settle();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(30, server.state().getAsJsonArray("comments").size());
        // On refusal the bar stays open and nothing is stored.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_bottom_tiez).getVisibility());
    }

    @Test
    public void likesListShowsPagesOfLikesOnMyComments() throws Exception {
        MessageZanListActivity activity = open(MessageZanListActivity.class);
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("sid_94").getUnreadMsgCount());
        assertEquals(7, rows(activity));
        View row = row(activity, 0);
        assertEquals("孙建国", text(row, R.id.tv_docname));
        assertEquals("市第一人民医院", text(row, R.id.tv_hospital));
        assertEquals("内科", text(row, R.id.tv_section));
        assertEquals("病例讨论：反复胸痛一例", text(row, R.id.text_title));
        assertEquals("赞了我的评论", text(row, R.id.text_commnet_first));
        assertEquals("王明:这个病例心电图的动态变化很关键。", text(row, R.id.text_commnet_seconde));
        // Like rows hide the reply button.
        assertEquals(View.GONE, row.findViewById(R.id.btn_hiufu).getVisibility());
        assertEquals("王明回复张伟:孙主任在上面已经回答了，可以看看。", text(row(activity, 1), R.id.text_commnet_seconde));

        loadMore(activity);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        server.state().getAsJsonArray("praises").add(JsonParser.parseString("{userid:'1006', commentid:'16', createtime:1716000000}"));
        pullToRefresh(activity);
        // The new like by 1006 on comment 16 is newest, so it shows first after refreshing.
        assertEquals(8, rows(activity));
        assertEquals("赵磊", text(row(activity, 0), R.id.tv_docname));
    }

    @Test
    public void tappingARowsPostOpensIt() throws Exception {
        MessageCommentListActivity comments = open(MessageCommentListActivity.class);
        row(comments, 0).findViewById(R.id.layout_acticle).performClick();
        Intent intent = shadowOf(comments).getNextStartedActivity();
        assertEquals(DiscussDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("306", intent.getStringExtra("dynamicid"));
        // A comment row passes the comment to select; a like row, below, passes none.
        assertEquals("28", intent.getStringExtra("selectCommentId"));

        MessageZanListActivity likes = open(MessageZanListActivity.class);
        row(likes, 2).findViewById(R.id.layout_first).performClick();
        intent = shadowOf(likes).getNextStartedActivity();
        assertEquals(OpenClassActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("303", intent.getStringExtra("dynamicid"));
        assertNull(intent.getStringExtra("selectCommentId"));
    }

    /** Hands items, as the server's list holds them, to the activity's list adapter (the field's name). */
    private static void show(Activity activity, String adapterField, String items) throws Exception {
        // getDeclaredField sees only fields declared on the activity's own class, not inherited
        // ones.
        Field field = activity.getClass().getDeclaredField(adapterField);
        field.setAccessible(true);
        Object adapter = field.get(activity);
        List<OpenClassData.CommentData> list = new Gson().fromJson(items, new TypeToken<List<OpenClassData.CommentData>>() {
        }.getType());
        // getMethod finds only public methods, so refreshData must be public on the adapter.
        adapter.getClass().getMethod("refreshData", List.class).invoke(adapter, list);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsWithoutTheirPostOpenNothingAndARepliedOneGoesToTheServer() throws Exception {
        MessageCommentListActivity comments = open(MessageCommentListActivity.class);
        // The row carries no post, so the taps below open nothing and the reply comes back refused
        // by the server.
        show(comments, "adapter", "[{id:'28', content:'胸痛中心的转诊流程也可以讲讲。', createtime:1715145800,"
                + " user:{userid:'1005', name:'陈静', info:{name:'陈静'}}}]");
        View row = row(comments, 0);
        row.findViewById(R.id.layout_acticle).performClick();
        row.findViewById(R.id.layout_first).performClick();
        assertNull(shadowOf(comments).getNextStartedActivity());
        row.findViewById(R.id.btn_hiufu).performClick();
        ((EditText) comments.findViewById(R.id.et_sendmmot_tiz)).setText("好的");
        comments.findViewById(R.id.layout_send).performClick();
        Host.settle();
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());

        MessageZanListActivity likes = open(MessageZanListActivity.class);
        // This like's comment has no post either, so neither tap starts an activity.
        show(likes, "mAdapter", "[{user:{userid:'2001', info:{name:'孙建国'}},"
                + " comment:{id:'23', content:'这个病例心电图的动态变化很关键。', createtime:1715118800, user:{name:'王明'}}}]");
        row = row(likes, 0);
        row.findViewById(R.id.layout_acticle).performClick();
        row.findViewById(R.id.layout_first).performClick();
        assertNull(shadowOf(likes).getNextStartedActivity());
    }
}
