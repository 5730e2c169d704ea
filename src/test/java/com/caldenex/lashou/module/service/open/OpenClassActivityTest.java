/*
 * Runs OpenClassActivity against the BackendServer from Host.start, mostly on class 301, with a
 * detail page and a comments page in a ViewPager. Each test opens the class through an intent and
 * acts on the views with tap or send, which settle the requests they cause. It then checks both
 * the screen and the server's JSON tables, such as comments, collections, praises and signs. row
 * finds a comment or reply by its text in whatever rows are laid out, so the class-level
 * tall-screen qualifier is what lets every row be found. The controller field lets the video test
 * drive the lifecycle down to destroy.
 */
package com.caldenex.lashou.module.service.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.lashou.Host;
import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.YmRxBus;
import com.caldenex.lashou.module.message.friend.PersonalFriendActivity;
import com.caldenex.lashou.module.service.bean.OpenClassData;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.time.Duration;

import standin.BackendServer;

/** The open-class page (class 301 of the data file: 孙建国's, with a video and comments) through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp") // tall enough to lay out every row of both pages
public class OpenClassActivityTest {

    private BackendServer server;
    /**
     * Kept so a test can step the activity through pause, stop and destroy after setup.
     */
    private ActivityController<OpenClassActivity> controller;
    private OpenClassActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A null selectCommentId opens without selecting a comment; a non-null id should open on the
     * comments page at that comment's thread.
     */
    private void open(String dynamicid, String selectCommentId) throws Exception {
        controller = Robolectric.buildActivity(OpenClassActivity.class,
                new Intent().putExtra("dynamicid", dynamicid).putExtra("selectCommentId", selectCommentId)).setup();
        activity = controller.get();
        Host.settle();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void tap(View v) throws Exception {
        v.performClick();
        Host.settle();
    }

    private void send(String text) throws Exception {
        ((EditText) view(R.id.et_sendmmot_tiz)).setText(text);
        tap(view(R.id.layout_send));
    }

    /** Page 0 (the detail) or 1 (the comments). */
    private View page(int i) {
        // Reads the pager's child by index, so the page must already be attached as a child of the
        // pager.
        return ((ViewGroup) view(R.id.open_class_pager)).getChildAt(i);
    }

    /** The list row (a comment or a reply) showing text, or null. */
    private static View row(View root, String text) {
        // Depth-first search. On a match it climbs parents until the one whose parent is the
        // RecyclerView, so it returns the whole row, not the TextView. Only rows laid out at that
        // moment can be found.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            while (!(root.getParent() instanceof RecyclerView)) root = (View) root.getParent();
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private int commentCount(String dynamicid) {
        int n = 0;
        // The server's comment count for a class is the baseline the UI's comment total is checked
        // against.
        for (JsonElement c : server.state().getAsJsonArray("comments")) if (c.getAsJsonObject().get("dynamicid").getAsString().equals(dynamicid)) n++;
        return n;
    }

    private JsonObject lastComment() {
        JsonArray comments = server.state().getAsJsonArray("comments");
        // New comments are appended to the array, so the last element is the one just posted.
        return comments.get(comments.size() - 1).getAsJsonObject();
    }

    private boolean hasRow(String table, String k1, String v1, String k2, String v2) {
        for (JsonElement e : server.state().getAsJsonArray(table)) {
            JsonObject o = e.getAsJsonObject();
            // Both fields are compared as strings, so numeric ids in the table must match their
            // string form.
            if (o.get(k1).getAsString().equals(v1) && o.get(k2).getAsString().equals(v2)) return true;
        }
        return false;
    }

    private static int iconOf(View row) {
        // Robolectric's drawable shadow records the resource id the drawable was inflated from,
        // which tells the like icons apart.
        return shadowOf(((ImageView) row.findViewById(R.id.praise_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheClassSwitchesTabsAndCloses() throws Exception {
        open("301", null);
        View detail = page(0);
        assertEquals("孙建国", ((TextView) detail.findViewById(R.id.user_name)).getText().toString());
        assertEquals("市第一人民医院", ((TextView) detail.findViewById(R.id.hospital_name)).getText().toString());
        assertEquals("已 签 到", ((TextView) detail.findViewById(R.id.btn_qiandao)).getText().toString());
        assertTrue(detail.findViewById(R.id.size1_top).isShown()); // progress and sign-in: user type 1
        assertTrue(detail.findViewById(R.id.btn_qiandao).isShown());
        assertEquals("从诊断、评估到用药，讲解基层高血压患者的规范化管理。", ((TextView) detail.findViewById(R.id.detail)).getText().toString());
        // The tab text and the unread badge both show the server's count for the class.
        int n = commentCount("301");
        assertEquals("评论（" + n + ")", text(R.id.tv_comment));
        assertEquals(n + "", text(R.id.unread_address_number));
        assertFalse(view(R.id.praise_imgbtn).isSelected());
        // The selected tab takes the first colour and the other tab the second; the taps below
        // check that the pair swaps.
        int green = activity.getResources().getColor(R.color.text_protocol_lashou);
        int grey = activity.getResources().getColor(R.color.my_textcolor);
        tap(view(R.id.lin_comment));
        assertEquals(1, ((ViewPager) view(R.id.open_class_pager)).getCurrentItem());
        assertEquals(green, ((TextView) view(R.id.tv_comment)).getCurrentTextColor());
        assertEquals(grey, ((TextView) view(R.id.tv_detail)).getCurrentTextColor());
        assertNotNull(row(page(1), "请问ACEI和ARB可以联用吗？"));
        tap(view(R.id.lin_detail));
        assertEquals(0, ((ViewPager) view(R.id.open_class_pager)).getCurrentItem());
        assertEquals(green, ((TextView) view(R.id.tv_detail)).getCurrentTextColor());
        tap(view(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheLoadingAnimationUntilTheLoadFails() throws Exception {
        // A socket that accepts connections but never answers keeps the load pending, once the
        // HTTP proxy port points at it.
        ServerSocket silent = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
        activity = Robolectric.buildActivity(OpenClassActivity.class, new Intent().putExtra("dynamicid", "301")).setup().get();
        // While the request hangs, the loading layout is visible and its frame animation is
        // running.
        assertTrue(view(R.id.layout_loading).isShown());
        assertTrue(((AnimationDrawable) ((ImageView) view(R.id.img_gif)).getDrawable()).isRunning());
        silent.close(); // resets the waiting request
        Host.settle();
        assertFalse(view(R.id.layout_loading).isShown());
        assertEquals(activity.getString(R.string.loading_failed), ShadowToast.getTextOfLatestToast());
        // The proxy port is a JVM-wide property, so routing is restored to the server for the
        // tests that follow.
        server.useAsProxy();
    }

    @Test
    @Config(qualifiers = "h470dp") // the comments page shows about one thread
    public void opensOnTheSelectedComment() throws Exception {
        open("301", "2"); // a reply in the thread of comment 1, the oldest
        assertEquals(1, ((ViewPager) view(R.id.open_class_pager)).getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.text_protocol_lashou), ((TextView) view(R.id.tv_comment)).getCurrentTextColor());
        RecyclerView list = (RecyclerView) page(1);
        View thread = row(list, "孙主任，老年患者的血压控制目标是不是可以适当放宽？");
        // Index 0 among the attached rows means the list was scrolled so that the selected reply's
        // thread is at the top.
        assertEquals(0, list.indexOfChild(thread));
    }

    @Test
    public void commentsAndAsksTheLecturer() throws Exception {
        open("301", null);
        int n = commentCount("301");
        // Opens the input bar used by send.
        tap(view(R.id.tv_com_menu));
        assertTrue(view(R.id.rl_bottom_tiez).isShown());
        send("请问老年人首选哪类降压药？");
        // A top-level comment goes to the class's lecturer, user 2001, with parentid 0.
        assertEquals("2001", lastComment().get("touserid").getAsString());
        assertEquals("0", lastComment().get("parentid").getAsString());
        assertEquals("评论（" + (n + 1) + ")", text(R.id.tv_comment));
        assertEquals((n + 1) + "", text(R.id.unread_address_number));
        // After sending, the pager moves to the comments page, where the new comment is listed.
        assertEquals(1, ((ViewPager) view(R.id.open_class_pager)).getCurrentItem());
        assertNotNull(row(page(1), "请问老年人首选哪类降压药？"));

        // The ask button reopens the bar with a different hint; its question is also addressed to
        // the lecturer and counted as a comment.
        tap(page(0).findViewById(R.id.ask));
        assertEquals("向Ta提问", ((EditText) view(R.id.et_sendmmot_tiz)).getHint().toString());
        send("高血压合并糖尿病的目标值是多少？");
        assertEquals("2001", lastComment().get("touserid").getAsString());
        assertEquals("评论（" + (n + 2) + ")", text(R.id.tv_comment));
        assertNotNull(row(page(1), "高血压合并糖尿病的目标值是多少？"));
    }

    @Test
    public void repliesToACommentAndToAReply() throws Exception {
        open("301", null);
        YmRxBus.postEvent("commentclick", null); // no comment to answer: the bar stays closed
        assertFalse(view(R.id.rl_bottom_tiez).isShown());
        tap(row(page(1), "请问ACEI和ARB可以联用吗？"));
        assertEquals("回复李娜", ((EditText) view(R.id.et_sendmmot_tiz)).getHint().toString());
        send("一般不建议联用。");
        // Replying to comment 3 stores it as the parent and its author, 1002, as the recipient.
        // The row shows the reply prefixed with the recipient's name.
        assertEquals("3", lastComment().get("parentid").getAsString());
        assertEquals("1002", lastComment().get("touserid").getAsString());
        assertNotNull(row(page(1), "回复李娜:一般不建议联用。"));

        // Answering a reply keeps the thread's root, comment 1, as parentid and records the tapped
        // reply, 2, in replyto.
        tap(row(page(1), "回复王明:对，80岁以上一般控制在150/90以下即可，能耐受再往下降。"));
        assertEquals("回复孙建国", ((EditText) view(R.id.et_sendmmot_tiz)).getHint().toString());
        send("明白了，谢谢孙主任。");
        assertEquals("1", lastComment().get("parentid").getAsString());
        assertEquals("2", lastComment().get("replyto").getAsString());
        assertNotNull(row(page(1), "回复孙建国:明白了，谢谢孙主任。"));
    }

    @Test
    public void refusesAnEmptyCommentAndShowsWhatFails() throws Exception {
        open("301", null);
        int n = commentCount("301");
        tap(view(R.id.tv_com_menu));
        // An empty input is refused in the app with a toast before any request is made.
        tap(view(R.id.layout_send));
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        send("  "); // passes the app's check; the backend answers a non-zero code
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // Stopping the server while still routing to it makes the next send fail with a connection
        // error rather than a server message.
        server.stop();
        server.useAsProxy();
        send("网络断了");
        assertEquals("评论失败", ShadowToast.getTextOfLatestToast());
        // None of the three failed attempts added a comment or changed the count.
        assertEquals(n, commentCount("301"));
        assertEquals("评论（" + n + ")", text(R.id.tv_comment));
    }

    @Test
    public void favouritesAndUnfavourites() throws Exception {
        open("301", null);
        // Each tap toggles the button's selected state and adds or removes the user's row in
        // collections for class 301.
        tap(view(R.id.praise_imgbtn));
        assertTrue(view(R.id.praise_imgbtn).isSelected());
        assertTrue(hasRow("collections", "userid", "1001", "dynamicid", "301"));
        tap(view(R.id.praise_imgbtn));
        assertFalse(view(R.id.praise_imgbtn).isSelected());
        assertFalse(hasRow("collections", "userid", "1001", "dynamicid", "301"));
    }

    @Test
    public void likesAndUnlikesACommentAndAReply() throws Exception {
        open("301", null);
        View comment = row(page(1), "请问ACEI和ARB可以联用吗？"); // one like, not mine
        // Liking raises the count from 1 to 2, switches the icon and stores a praise row for
        // comment 3; liking again reverses the count and icon.
        tap(comment.findViewById(R.id.praise_icon));
        assertEquals("2", ((TextView) comment.findViewById(R.id.praise_num)).getText().toString());
        assertEquals(R.drawable.zan_selected, iconOf(comment));
        assertTrue(hasRow("praises", "userid", "1001", "commentid", "3"));
        tap(comment.findViewById(R.id.praise_icon));
        assertEquals("1", ((TextView) comment.findViewById(R.id.praise_num)).getText().toString());
        assertEquals(R.drawable.zan_normal, iconOf(comment));

        View reply = row(page(1), "回复王明:对，80岁以上一般控制在150/90以下即可，能耐受再往下降。"); // liked by me
        assertEquals(R.drawable.zan_selected, iconOf(reply));
        // Unliking drops the count from 1 to 0 and removes the praise row for reply 2.
        tap(reply.findViewById(R.id.praise_icon));
        assertEquals("0", ((TextView) reply.findViewById(R.id.praise_num)).getText().toString());
        assertEquals(R.drawable.zan_normal, iconOf(reply));
        assertFalse(hasRow("praises", "userid", "1001", "commentid", "2"));
    }

    @Test
    public void noticesNewCommentsEveryTenSeconds() throws Exception {
        open("301", null);
        // The new comment is written straight into the server data, so only the page's polling can
        // reveal it.
        server.state().getAsJsonArray("comments").add(JsonParser.parseString("{\"id\":\"900\",\"dynamicid\":\"301\",\"parentid\":\"0\","
                + "\"replyto\":\"0\",\"userid\":\"1003\",\"touserid\":\"2001\",\"content\":\"刚看完，很实用。\",\"createtime\":1717000000}"));
        // At 9 s no banner shows; one more second of looper time reaches the 10 s poll, which
        // finds one new comment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Host.settle();
        assertFalse(view(R.id.btn_new_comnent).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.settle();
        assertEquals("1条最新评论  点击刷新", text(R.id.btn_new_comnent));
        // Tapping the banner hides it, moves to the comments page and reloads, so the new comment
        // and the updated count appear.
        tap(view(R.id.btn_new_comnent));
        assertFalse(view(R.id.btn_new_comnent).isShown());
        assertEquals(1, ((ViewPager) view(R.id.open_class_pager)).getCurrentItem());
        assertNotNull(row(page(1), "刚看完，很实用。"));
        assertEquals("评论（" + commentCount("301") + ")", text(R.id.tv_comment));
    }

    @Test
    public void sharesTheClass() throws Exception {
        open("301", null);
        tap(view(R.id.btn_share));
        // Sharing starts a chooser wrapping an ACTION_SEND intent, whose text begins with the
        // class title.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("医学资讯", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("高血压的规范化诊疗"));
    }

    @Test
    public void playsTheVideoFullscreenAndReleasesItOnClose() throws Exception {
        open("301", null);
        StandardGSYVideoPlayer player = view(R.id.detail_player);
        // mUrl is a private player field, so it is read by reflection.
        assertEquals("http://static.service.example/video/301.mp4", ReflectionHelpers.getField(player, "mUrl"));
        // Tapping the cover hides it and reveals the player, whose own cover image is child 0 of
        // its child 0.
        tap(view(R.id.video_image));
        assertFalse(view(R.id.video_image).isShown());
        ImageView cover = (ImageView) ((ViewGroup) player.getChildAt(0)).getChildAt(0);
        assertEquals(R.drawable.img_defail_video, shadowOf(cover.getDrawable()).getCreatedFromResId());
        assertTrue(cover.isShown());
        // Tapping the player starts playback, which hides its cover.
        tap(player);
        assertFalse(cover.isShown());
        // Fullscreen moves the player under android.R.id.content and requests landscape.
        tap(player.getFullscreenButton());
        assertTrue(player.isIfCurrentIsFullscreen());
        assertEquals(activity.findViewById(android.R.id.content), player.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Back leaves fullscreen without finishing the activity, returns the player to its
        // container and restores portrait.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(view(R.id.open_class_video), player.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // Destroying the activity releases the player, and its cover's container is visible again.
        controller.pause().stop().destroy();
        assertEquals(View.VISIBLE, ((View) cover.getParent()).getVisibility());
    }

    @Test
    public void opensTheLecturersPage() throws Exception {
        open("301", null);
        // The lecturer block opens PersonalFriendActivity with the class's UserData as a
        // Serializable extra.
        tap(page(0).findViewById(R.id.layout_intro));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalFriendActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("孙建国", ((OpenClassData.UserData) intent.getSerializableExtra("data")).getInfo().getName());
    }

    @Test
    public void signsInFromTheDetailHead() throws Exception {
        // Class 304 is not yet signed in by user 1001.
        open("304", null);
        TextView sign = page(0).findViewById(R.id.btn_qiandao);
        assertEquals("签   到", sign.getText().toString());
        int done = Integer.parseInt(((TextView) page(0).findViewById(R.id.done_number)).getText().toString());
        // Signing in relabels the button, raises done_number by one and stores a signs row for
        // 304.
        tap(sign);
        assertEquals("已 签 到", ((TextView) page(0).findViewById(R.id.btn_qiandao)).getText().toString());
        assertEquals(done + 1 + "", ((TextView) page(0).findViewById(R.id.done_number)).getText().toString());
        assertTrue(hasRow("signs", "userid", "1001", "dynamicid", "304"));
    }
}
