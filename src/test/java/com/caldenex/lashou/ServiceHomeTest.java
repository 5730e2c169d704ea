package com.caldenex.lashou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldenex.lashou.appcommon.activity.WebViewActivity;
import com.caldenex.lashou.module.doctorcircle.DiscussDetailActivity;
import com.caldenex.lashou.module.main.service.media.InfoDetailActivity;
import com.caldenex.lashou.module.message.msgchat.ChatMainActivity;
import com.caldenex.lashou.module.my.pause.MyPurseActivity;
import com.caldenex.lashou.module.my.ranking.RankingActivity;
import com.caldenex.lashou.module.service.open.OpenClassActivity;
import com.caldenex.lashou.module.service.util.FollowUtil;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import standin.BackendServer;

/** The service home (ServiceFragment in MainActivity) through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHomeTest {

    /**
     * Replaced by setUp for each test; some tests change its state to alter what the next load
     * returns.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Signs in the data file's user and imports its messages before MainActivity exists, so
        // the first load already sees them.
        server = Host.start();
    }

    @After
    public void tearDown() {
        // Stopped after each test; errorsShowTheMessageAndStopLoading stops it early as well,
        // before this runs.
        server.stop();
    }

    @Test
    public void opensTheHome() throws Exception {
        // A doctor's message imported before opening. It gets no card, and it is the one unread
        // message the host counts at the end.
        message("did_1002", 1717600000000L, "李娜", "");
        MainActivity activity = open();
        assertEquals("一对一结对帮扶服务平台", text(activity.findViewById(R.id.titlebar), R.id.text_title));
        // The loading dialog is still the latest dialog after the load; its text shows it, and the
        // next line checks that it has been dismissed.
        TextView loading = ShadowDialog.getLatestDialog().findViewById(R.id.progress_dialog_txt);
        assertEquals("正在加载中...", loading.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("拉手学院", "帮扶排行榜", "健康时报", "全科学院", "拉手助手", "钱包", "客服小拉"), names(activity));
        View rank = card(activity, "帮扶排行榜"), purse = card(activity, "钱包");
        assertEquals("暂未上榜", text(rank, R.id.text_title));
        assertEquals("本月帮扶排行榜已更新，点击查看", text(rank, R.id.text_des));
        assertEquals("120.00", text(purse, R.id.text_title));
        assertEquals("5月帮扶补贴已到账", text(purse, R.id.text_des));
        assertEquals("公开课：高血压的规范化诊疗", text(card(activity, "拉手学院"), R.id.text_describe));
        assertEquals("王明的学习进度", text(activity, R.id.tv_course_des));
        assertEquals("5", text(activity, R.id.done_number));
        assertEquals("/22堂课", text(activity, R.id.course_progress_text));
        // the shown conversations are read; the host counts what is left: the doctor's chat
        assertEquals(0, conversation("sid_95").getUnreadMsgCount());
        assertEquals(1, activity.unreadCount);
    }

    @Test
    public void studyBlockFollowsTheUserType() throws Exception {
        // Rewrites data.type in the stored login. Each open() below builds a new activity, which
        // reads the changed type.
        signInAsType(3);
        assertEquals("王明的讲课进度", text(open(), R.id.tv_course_des));
        signInAsType(0);
        assertEquals(View.GONE, open().findViewById(R.id.size1_top).getVisibility());
    }

    @Test
    public void pullToRefreshLoadsNewCardsAndRebindsArrows() throws Exception {
        MainActivity activity = open();
        message("sid_96", 1717700000000L, "继续教育中心", "app");
        server.state().getAsJsonObject("home").getAsJsonObject("account").addProperty("money", "150.00");
        pull(activity);
        assertFalse(refreshLayout(activity).isRefreshing());
        assertEquals("继续教育中心", names(activity).get(0));
        assertEquals("150.00", text(card(activity, "钱包"), R.id.text_title));
        // reused rows: the arrow is hidden on the rank and wallet cards only
        for (View card : cards(activity)) {
            String name = name(card);
            boolean fixed = name.equals("帮扶排行榜") || name.equals("钱包");
            assertEquals(name, fixed ? View.GONE : View.VISIBLE, card.findViewById(R.id.down_arrow).getVisibility());
        }
    }

    @Test
    public void deletedCardStaysHiddenUntilANewerMessage() throws Exception {
        MainActivity activity = open();
        PopupWindow window = arrow(activity, "全科学院");
        // While the menu shows, the window is dimmed to half alpha; dismissing the menu restores
        // it to 1.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
        window.getContentView().findViewById(R.id.window_follow_delete).performClick();
        assertFalse(window.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
        assertFalse(names(activity).contains("全科学院"));
        pull(activity);
        // A reload alone does not bring back a deleted card.
        assertFalse(names(activity).contains("全科学院"));
        // A message from the deleted sender that is newer brings its card back, at the top.
        message("sid_93", 1717800000000L, "全科学院", "");
        pull(activity);
        assertEquals("全科学院", names(activity).get(0));
    }

    @Test
    public void followFromTheMenuThenTheMenuShowsItFollowed() throws Exception {
        // Imported before open() so its card is on the first load.
        message("sid_9", 1717600000000L, "九号", "");
        MainActivity activity = open();
        // sid_94 is followed in the data file: the cache from listfollow type=allsub knows it
        View follow = arrow(activity, "拉手学院").getContentView().findViewById(R.id.window_follow_add);
        assertEquals(View.GONE, follow.getVisibility());
        // Each menu is dismissed so that the next arrow() finds the window it opens as the latest
        // one.
        dismissPopup();
        // sid_9 is not followed, though sid_94 begins with it
        assertEquals(View.VISIBLE, arrow(activity, "九号").getContentView().findViewById(R.id.window_follow_add).getVisibility());
        dismissPopup();
        follow = arrow(activity, "拉手助手").getContentView().findViewById(R.id.window_follow_add);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        Host.settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().getAsJsonArray("follows").toString().contains("{\"userid\":\"1001\",\"touserid\":\"5\"}"));
        // Reopening the menu reads the updated follow cache, so the follow entry is now hidden.
        follow = arrow(activity, "拉手助手").getContentView().findViewById(R.id.window_follow_add);
        assertEquals(View.GONE, follow.getVisibility());
        // an unfollow takes out that id alone
        FollowUtil.saveFollowIds(activity, "1001", "sid_21,sid_1,");
        // With the comma-terminated list "sid_21,sid_1,", removing sid_1 must not cut it out of
        // sid_21, which leaves "sid_21,".
        FollowUtil.deleteFollow(activity, "1001", "sid_1");
        assertEquals("sid_21,", FollowUtil.getFollowIds(activity, "1001"));
    }

    @Test
    public void cardsOpenTheScreenTheirKindNames() throws Exception {
        MainActivity activity = open();
        assertEquals(RankingActivity.class.getName(), tap(activity, card(activity, "帮扶排行榜")).getComponent().getClassName());
        assertEquals(MyPurseActivity.class.getName(), tap(activity, card(activity, "钱包")).getComponent().getClassName());
        // Each card's kind decides both the screen and its extras: the open class card passes its
        // dynamic id, 301, with type 1.
        Intent open = tap(activity, card(activity, "拉手学院"));
        assertEquals(OpenClassActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("301", open.getStringExtra("dynamicid"));
        assertEquals(1, open.getIntExtra("type", 0));
        Intent seminar = tap(activity, card(activity, "全科学院"));
        assertEquals(DiscussDetailActivity.class.getName(), seminar.getComponent().getClassName());
        assertEquals("306", seminar.getStringExtra("dynamicid"));
        assertEquals(1, seminar.getIntExtra("type", 0));
        Intent media = tap(activity, card(activity, "健康时报"));
        assertEquals(InfoDetailActivity.class.getName(), media.getComponent().getClassName());
        assertEquals("http://static.service.example/news/8812.html", media.getStringExtra("url"));
        assertEquals("8812", media.getStringExtra("ids"));
        assertEquals("夏季高温，警惕老年人中暑", media.getStringExtra("title"));
        assertEquals("http://static.service.example/upload/news/8812.jpg", media.getStringExtra("imageurl"));
        Intent web = tap(activity, card(activity, "拉手助手"));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("医生结对帮扶活动说明", web.getStringExtra("title"));
        assertEquals("http://static.service.example/app/help.html", web.getStringExtra("url"));
        assertEquals("qid_5", web.getStringExtra("id"));
        Intent chat = tap(activity, card(activity, "客服小拉"));
        assertChat(chat, "sid_95", "客服小拉", "http://static.service.example/upload/account/sid_95.png");
        assertFalse(chat.getBooleanExtra("isGroup", true));
    }

    @Test
    public void tilesAndSenderNamesOpenTheirScreens() throws Exception {
        MainActivity activity = open();
        // Tiles are found by resource name with getIdentifier; the second entry is the class path
        // under the app's package.
        String[][] tiles = {{"img_right", "module.my.study.StudyRecordActivity"}, {"size1_top", "module.my.study.StudyRecordActivity"},
                {"layout_helper", "activity.ToHelpActivity"}, {"medicine_helper", "module.main.service.codex.CodexFragActivity"},
                {"check_book", "module.main.service.codex.CheckBookActivity"}};
        for (String[] tile : tiles) {
            View view = activity.findViewById(activity.getResources().getIdentifier(tile[0], "id", activity.getPackageName()));
            assertEquals("com.caldenex.lashou." + tile[1], tap(activity, view).getComponent().getClassName());
        }
        assertChat(tap(activity, activity.findViewById(R.id.layout_plan)), "sid_94", "拉手学院", "http://static.service.example/upload/9037e2490467b7.png");
        assertChat(tap(activity, activity.findViewById(R.id.layuot_quanke)), "sid_93", "全科学院", "http://static.service.example/upload/6d5f2bfee9e274.png");
        // Tapping the sender area rather than the card opens the sender's page. The uuid is the
        // hxid without its prefix: mid_12 gives 12 and sid_93 gives 93.
        Intent media = tap(activity, card(activity, "健康时报").findViewById(R.id.name_layout));
        assertEquals("com.caldenex.lashou.module.message.usermsg.MediaDetailActivity", media.getComponent().getClassName());
        assertEquals("12", media.getStringExtra("uuid"));
        assertEquals("2", media.getStringExtra("isDoctor"));
        assertEquals("mid_12", media.getStringExtra("hxid"));
        Intent account = tap(activity, card(activity, "全科学院").findViewById(R.id.name_layout));
        assertEquals("com.caldenex.lashou.module.message.usermsg.DiscussSettingsActivity", account.getComponent().getClassName());
        assertEquals("93", account.getStringExtra("uuid"));
        assertEquals("sid_93", account.getStringExtra("hxid"));
    }

    @Test
    public void errorsShowTheMessageAndStopLoading() throws Exception {
        // the home left before its two answers (home and follows) arrive
        CountDownLatch gone = new CountDownLatch(1);
        // Holds every answer until the latch opens, and sets itself as the app's http proxy.
        HttpServer held = Host.answering("{\"data\":[]}", gone);
        MainActivity left = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is removed with commitNow, so it is gone before any answer is
        // released.
        left.getSupportFragmentManager().beginTransaction()
                .remove(left.getSupportFragmentManager().findFragmentById(R.id.main_container)).commitNow();
        gone.countDown();
        // The answers now reach a fragment that is no longer attached; the test passes only if
        // their callbacks run without throwing.
        Host.settle();
        held.stop(0);
        server.useAsProxy();
        message("sid_97", 1717700000000L, "停用的号", "");
        MainActivity activity = open();
        arrow(activity, "停用的号").getContentView().findViewById(R.id.window_follow_add).performClick();
        Host.settle();
        assertEquals("关注的用户不存在", ShadowToast.getTextOfLatestToast());
        server.state().remove("login");
        pull(activity);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(refreshLayout(activity).isRefreshing());
        open(); // its follow list has no data: the follow cache stays
        assertTrue(FollowUtil.isFollow(activity, "1001", "sid_94"));
        // a failed request: nothing listens on the proxy's port any more
        server.stop();
        // The proxy now points at the stopped server's port, so each later request fails to
        // connect.
        server.useAsProxy();
        arrow(activity, "拉手助手").getContentView().findViewById(R.id.window_follow_add).performClick();
        Host.settle();
        assertEquals("关注失败", ShadowToast.getTextOfLatestToast());
        pull(activity);
        assertFalse(refreshLayout(activity).isRefreshing());
        MainActivity failed = open();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After a failed load, the dialog is dismissed and the list is empty, not left with old
        // cards.
        assertTrue(cards(failed).isEmpty());
    }

    private MainActivity open() throws InterruptedException {
        // setup() runs the activity through create, start and resume; settle then waits for the
        // home and follow requests it starts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        return activity;
    }

    private static void signInAsType(int type) {
        Context app = RuntimeEnvironment.getApplication();
        // Parses the stored login, changes only data.type and writes the JSON back with commit, so
        // the next activity reads it at once.
        JsonObject login = com.google.gson.JsonParser.parseString(
                app.getSharedPreferences("login_info", Context.MODE_PRIVATE).getString("login_info", "")).getAsJsonObject();
        login.getAsJsonObject("data").addProperty("type", type);
        app.getSharedPreferences("login_info", Context.MODE_PRIVATE).edit().putString("login_info", login.toString()).commit();
    }

    /** A message arriving in the service account's conversation (a small card: type 0). */
    private static void message(String from, long time, String name, String kind) {
        EMMessage m = EMMessage.createReceiveMessage();
        m.setFrom(from);
        m.setMsgTime(time);
        m.setAttribute("fromRealName", name);
        m.setAttribute("fromAvatar", "");
        m.setAttribute("newMsgType", kind);
        // The body is built by string concatenation, so a name holding a quote or a backslash
        // would make invalid JSON.
        m.setAttribute("msgBody", "{\"type\": 0, \"title\": \"" + name + "的消息\", \"intro\": \"\", \"url\": \"http://static.service.example/app/x.html\"}");
        EMClient.getInstance().chatManager().importMessages(Collections.singletonList(m));
    }

    private static EMConversation conversation(String id) {
        return EMClient.getInstance().chatManager().getAllConversations().get(id);
    }

    private static SwipeRefreshLayout refreshLayout(Activity activity) {
        return activity.findViewById(R.id.swipe_layout);
    }

    /** What a pull does: the layout starts refreshing and tells its listener. */
    private static void pull(Activity activity) throws Exception {
        SwipeRefreshLayout layout = refreshLayout(activity);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) on its own does not call the listener, so the listener is fetched
        // through reflection and called after it, as a real pull would.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        Host.settle();
    }

    /** Taps the card's down arrow; the menu window it opens. */
    private static PopupWindow arrow(Activity activity, String name) {
        card(activity, name).findViewById(R.id.down_arrow).performClick();
        // The menu is found as the newest PopupWindow the shadow application has seen.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window;
    }

    private static void dismissPopup() {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
    }

    private static Intent tap(Activity activity, View view) {
        // performClick returns true only if the view has a click listener. getNextStartedActivity
        // consumes the Intent, so each tap sees only its own.
        assertTrue(view.performClick());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static void assertChat(Intent intent, String userId, String username, String head) {
        assertEquals(ChatMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(userId, intent.getStringExtra("userId"));
        assertEquals(username, intent.getStringExtra("username"));
        assertEquals(head, intent.getStringExtra("toHeadImge"));
    }

    /** The home's cards as laid out, top first. */
    private static List<View> cards(Activity activity) {
        // Runs main-looper work posted up to a second ahead, so the list is bound before it is
        // laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        // Laying out the window creates the list's row views. Only rows that fit in 1280 pixels
        // become children and are returned.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        ViewGroup list = activity.findViewById(R.id.service_list);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) cards.add(list.getChildAt(i));
        return cards;
    }

    /** The sender's name on a card (a big-image card shows it as its title). */
    private static String name(View card) {
        View name = card.findViewById(R.id.text_name);
        // A big-image card has no text_name, so its title stands in for the sender's name.
        return text(card, name != null ? R.id.text_name : R.id.text_title);
    }

    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (View card : cards(activity)) names.add(name(card));
        return names;
    }

    private static View card(Activity activity, String name) {
        for (View card : cards(activity)) if (name(card).equals(name)) return card;
        // Throwing an AssertionError fails the test with the name that was not found.
        throw new AssertionError("no card of " + name);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
