/*
 * Robolectric tests for the doctor-pairing, help-ranking and follows/fans screens, run against a
 * local backend server that is started before each test and stopped after it. Activities are
 * opened through open, which calls Host.settle before the assertions read the views. Rows are
 * found in the RecyclerViews by their name text, and pager pages are found through the tag
 * FragmentPagerAdapter gives each fragment. Tests shape the answers by editing server.state() or
 * by putting a fixed-answer HttpServer in place, and signIn writes a stored login record to switch
 * the user.
 */
package com.caldenex.lashou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldenex.lashou.activity.ToHelpActivity;
import com.caldenex.lashou.fragment.bean.HelpBean;
import com.caldenex.lashou.module.message.friend.PersonalFriendActivity;
import com.caldenex.lashou.module.message.msgchat.ChatMainActivity;
import com.caldenex.lashou.module.my.fans.MyFansActivity;
import com.caldenex.lashou.module.my.ranking.RankingActivity;
import com.caldenex.lashou.module.service.util.FollowUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import standin.BackendServer;

/** Doctor pairing (ToHelpActivity), the help ranking (RankingActivity) and follows / fans (MyFansActivity). */
@RunWith(RobolectricTestRunner.class)
public class HelpRankingFansTest {

    /**
     * Assigned in setUp before each test and stopped in tearDown after it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs the full create, start and resume sequence, then calls Host.settle before returning, so
     * callers assert on the state after settling.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Host.settle();
        return activity;
    }

    /** The rows of list (a page's view found by id) whose text view nameId reads name. */
    private static View row(View page, int listId, int nameId, String name) {
        // Only the laid-out children are searched, not every adapter item. On a miss, the error
        // lists the names that are shown.
        RecyclerView list = page.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(nameId);
            if (t != null && name.equals(t.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError(name + " not in " + texts(page, listId, nameId));
    }

    private static List<String> texts(View page, int listId, int id) {
        RecyclerView list = page.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) texts.add(t.getText().toString());
        }
        return texts;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of the pager's page at position (FragmentPagerAdapter's fragment tag). */
    private static View page(FragmentActivity activity, int pagerId, int position) {
        // FragmentPagerAdapter tags each page fragment as android:switcher, then the pager id,
        // then the position, so this finds a page without touching the adapter.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView();
    }

    private void signIn(String userid, int type) {
        // The stored value is a JSON login reply with code 10000 and the given userid and type.
        // commit writes it before the next activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE).edit()
                .putString("login_info", "{\"code\":10000,\"msg\":\"\",\"data\":{\"userid\":\"" + userid
                        + "\",\"name\":\"\",\"type\":" + type + ",\"xiaozhan\":{\"family\":\"0\"}}}").commit();
    }

    // ---- ToHelpActivity ----

    @Test
    public void pairsShowTwoTabsWhoseRowsOpenChatAndProfile() throws Exception {
        ToHelpActivity activity = open(ToHelpActivity.class, null);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tabs).getVisibility());
        // The default user gets two pages and visible tabs, while aTypeZeroUserGetsOnePage covers
        // the single-page case.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("帮扶我的专家", pager.getAdapter().getPageTitle(0));
        View row = row(page(activity, R.id.viewpager, 0), R.id.recycleview, R.id.text_name, "孙建国");
        assertEquals("主任医师", text(row, R.id.text_job));
        assertEquals("市第一人民医院  内科", text(row, R.id.text_address));
        assertEquals("帮扶时间：2024-03-01", text(row, R.id.text_time));

        // The chat button and the row itself start different activities. The chat intent carries
        // the helper's IM id, name, avatar and isGroup false. The row click carries the HelpBean,
        // whose userid lacks the did_ prefix that the IM id has.
        row.findViewById(R.id.chat).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatMainActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("did_2001", chat.getStringExtra("userId"));
        assertEquals("孙建国", chat.getStringExtra("username"));
        assertEquals("http://static.service.example/upload/avatar/2001.png", chat.getStringExtra("toHeadImge"));
        assertFalse(chat.getBooleanExtra("isGroup", true));

        row.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalFriendActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2001", ((HelpBean) profile.getSerializableExtra("data")).getUserid());
    }

    @Test
    public void aTypeZeroUserGetsOnePage() throws Exception {
        // A user of type 0 gets a single page, with the tab strip hidden.
        signIn("1006", 0);
        ToHelpActivity activity = open(ToHelpActivity.class, null);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(View.GONE, activity.findViewById(R.id.tabs).getVisibility());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(Arrays.asList("吴海涛"), texts(page(activity, R.id.viewpager, 0), R.id.recycleview, R.id.text_name));
    }

    @Test
    public void noPairsOrAnAnswerThatIsNotJsonShowTheNoDataViewAndAFailedRequestToasts() throws Exception {
        // Removing helps from the server state empties the pairing list, which shows rl_no_data
        // and hides the pager.
        server.state().remove("helps");
        ToHelpActivity activity = open(ToHelpActivity.class, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.viewpager).getVisibility());

        // With the server stopped, the request fails, and the failure path shows its
        // network-timeout toast.
        server.stop();
        server.useAsProxy();
        open(ToHelpActivity.class, null);
        assertEquals("网络超时", ShadowToast.getTextOfLatestToast());

        // a proxy in the way answers with its own page
        HttpServer page = Host.answering("<html><body>502 Bad Gateway</body></html>", new CountDownLatch(0));
        try {
            activity = open(ToHelpActivity.class, null);
        } finally {
            page.stop(0);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_data).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- RankingActivity ----

    @Test
    public void rankingFillsPodiumAndListAndARefreshReloadsIt() throws Exception {
        RankingActivity activity = open(RankingActivity.class, null);
        View content = activity.findViewById(android.R.id.content);
        // The podium shows the top three helpers' counts in order, and each list row shows its
        // rank number and count.
        assertEquals("帮扶3医生", text(content, R.id.rank_first_text));
        assertEquals("帮扶2医生", text(content, R.id.rank_second_text));
        assertEquals("帮扶1医生", text(content, R.id.rank_third_text));
        assertEquals(Arrays.asList("孙建国", "周丽华", "吴海涛", "郑晓燕"), texts(content, R.id.ranking_list, R.id.user_name));
        View second = row(content, R.id.ranking_list, R.id.user_name, "周丽华");
        assertEquals("2", text(second, R.id.ranking_text));
        assertEquals("帮扶2医生", text(second, R.id.help_num));

        // a refresh that returns one helper leaves no stale podium places
        JsonArray helps = server.state().getAsJsonArray("helps");
        // The loop iterates over a deep copy so that elements can be removed from the live array.
        // Afterwards only entries whose helper is 2001 remain.
        for (JsonElement h : helps.deepCopy()) {
            if (!"2001".equals(h.getAsJsonObject().get("helper").getAsString())) helps.remove(h);
        }
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        // SwipeRefreshLayout keeps its listener in the private mListener field, so reflection
        // reads it to fire a refresh the way a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Host.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ranking_first_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rank_second_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rank_third_layout).getVisibility());
        assertEquals(Arrays.asList("孙建国"), texts(content, R.id.ranking_list, R.id.user_name));
    }

    @Test
    public void aBadRankingCodeToastsItsMsg() throws Exception {
        // Removing login makes the ranking request come back with a non-success code, and the
        // activity toasts that answer's msg.
        server.state().remove("login");
        open(RankingActivity.class, null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    // ---- MyFansActivity ----

    @Test
    public void followingAFanShowsInTheFollowingListAndTheHomeCache() throws Exception {
        // Extra type 1 opens the pager on the fans page at index 1, and type 0 opens it on the
        // follows page.
        MyFansActivity fans = open(MyFansActivity.class, new Intent().putExtra("type", 1));
        ViewPager pager = fans.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        View page = page(fans, R.id.viewPager, 1);
        assertEquals("互相关注", text(row(page, R.id.course_list, R.id.user_name, "李娜"), R.id.add_follow));
        View zhang = row(page, R.id.course_list, R.id.user_name, "张伟");
        TextView follow = zhang.findViewById(R.id.add_follow);
        assertEquals("关注", follow.getText().toString());
        // The click posts userid 1001 and touserid 1003 to the server and turns the button into a
        // disabled followed label. The fan then appears in the follows list marked as mutual.
        follow.performClick();
        Host.settle();
        assertEquals("已关注", follow.getText().toString());
        assertFalse(follow.isEnabled());
        assertTrue(server.state().get("follows").toString().contains("{\"userid\":\"1001\",\"touserid\":\"1003\"}"));

        MyFansActivity following = open(MyFansActivity.class, new Intent().putExtra("type", 0));
        View list = page(following, R.id.viewPager, 0);
        assertEquals(Arrays.asList("孙建国", "李娜", "张伟"), texts(list, R.id.course_list, R.id.user_name));
        assertEquals("已关注", text(row(list, R.id.course_list, R.id.user_name, "孙建国"), R.id.add_follow));
        assertEquals("互相关注", text(row(list, R.id.course_list, R.id.user_name, "张伟"), R.id.add_follow));

        // Opening the main activity fills the cached follow ids, which are stored as IM ids with
        // the did_ prefix, each followed by a comma.
        open(MainActivity.class, null);
        assertTrue(FollowUtil.getFollowIds(RuntimeEnvironment.getApplication(), "1001").contains("did_1003,"));
    }

    @Test
    public void leavingTheListsBeforeTheirAnswersArrive() throws Exception {
        // The latch holds back the fixed-answer server's replies until the activity is destroyed,
        // so the answers reach fragments that are gone. The test passes when that raises no
        // exception.
        CountDownLatch left = new CountDownLatch(1);
        HttpServer later = Host.answering("{\"code\":10000,\"msg\":\"\",\"data\":[]}", left);
        try {
            Robolectric.buildActivity(MyFansActivity.class, new Intent().putExtra("type", 0)).setup().pause().stop().destroy();
            left.countDown();
            Host.settle(); // both pages' answers reach fragments that are gone
        } finally {
            later.stop(0);
        }
    }

    @Test
    public void emptyListsShowTheirTextsAndABadCodeToasts() throws Exception {
        // With no follows, both lists are empty and each page shows its own no-data text.
        server.state().remove("follows");
        MyFansActivity activity = open(MyFansActivity.class, new Intent().putExtra("type", 0));
        assertEquals("你还没有关注医生", text(page(activity, R.id.viewPager, 0), R.id.no_data_text));
        assertEquals("暂无医生关注你，多参与讨论粉丝增加的快哦~", text(page(activity, R.id.viewPager, 1), R.id.no_data_text));

        // Without a login, the list request comes back with a non-success code, and its msg is
        // toasted.
        server.state().remove("login");
        open(MyFansActivity.class, new Intent().putExtra("type", 0));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
