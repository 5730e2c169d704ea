package com.caldenex.lashou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caldenex.lashou.appcommon.YMUserService;
import com.caldenex.lashou.module.my.clinic.FamDoctorMoneyActivity;
import com.caldenex.lashou.module.my.userinfo.BaseJobListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.BackendServer;

/** The profile editors: the family-doctor price and the disease / post / title picker. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditorsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
        // YMApplication.famdocinfo is static and outlives an activity, so a fresh one keeps a
        // price saved in one test from showing as the kept choice in the next; the refusal test
        // expects its week to read as empty.
        YMApplication.famdocinfo = new YMApplication.FamDocInfo();
    }

    @After
    public void tearDown() {
        // Stopped after each test so that the next Host.start gets a server of its own.
        server.stop();
    }

    // ---- the family-doctor price ----

    private FamDoctorMoneyActivity prices(int weekMin, int weekMax, int monthMin, int monthMax) {
        // The rows run from each minimum in steps of 10, as the assertions show: with week_min 30,
        // week row 4 is 30 + 4·10 = 70元, and with month_min 100, month row 20 is 300元.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamDoctorMoneyActivity.class)
                .putExtra("week_min", weekMin).putExtra("week_max", weekMax)
                .putExtra("month_min", monthMin).putExtra("month_max", monthMax);
        FamDoctorMoneyActivity activity = Robolectric.buildActivity(FamDoctorMoneyActivity.class, intent).setup().get();
        ExpandableListView list = activity.findViewById(R.id.expandlist);
        // A collapsed group's children have no flat position, so both groups are opened before
        // row() or tapPrice() look a child up.
        list.expandGroup(0);
        list.expandGroup(1);
        // Runs what resume and the expansion posted to the main thread, so the rows are bound
        // before anyone reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The row of a price as shown: "price元" and whether its box is checked. */
    private static String row(Activity activity, int group, int child) {
        ExpandableListView list = activity.findViewById(R.id.expandlist);
        // A list creates child views only while it is laid out; the tall fixed height is meant to
        // fit far rows such as month row 20 as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // The flat position counts the group headers, so child (0, 2) sits at flat 3. getChildAt
        // takes that value directly because the list is not scrolled and its first child is
        // position 0.
        View v = list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));
        return ((TextView) v.findViewById(R.id.tv_fam_money_price)).getText()
                + (((CheckBox) v.findViewById(R.id.cb_fam_money)).isChecked() ? " ✓" : "");
    }

    private static void tapPrice(Activity activity, int group, int child) {
        ExpandableListView list = activity.findViewById(R.id.expandlist);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // Uses the children from the last layout, which row() does, so each test reads a row
        // before it taps one. The child index is passed as the item id.
        list.performItemClick(list.getChildAt(flat), flat, child);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosesTheWeeklyAndMonthlyPrice() {
        // Week bounds 30–75 and month bounds 100–130; before any tap, the first row of each group
        // is checked.
        FamDoctorMoneyActivity activity = prices(30, 75, 100, 130);
        assertEquals("30元 ✓", row(activity, 0, 0));
        assertEquals("70元", row(activity, 0, 4));
        assertEquals("130元", row(activity, 1, 3));
        // Each group holds one choice: tapping week row 2 moves the check away from row 0, as the
        // next assertions show.
        tapPrice(activity, 0, 2);
        tapPrice(activity, 1, 3);
        assertEquals("30元", row(activity, 0, 0));
        assertEquals("50元 ✓", row(activity, 0, 2));
        assertEquals("130元 ✓", row(activity, 1, 3));
        // btn2 confirms; the chosen prices are kept in famdocinfo as bare numbers, "50" and "130",
        // without 元.
        activity.findViewById(R.id.btn2).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("50", YMApplication.famdocinfo.getWeek());
        assertEquals("130", YMApplication.famdocinfo.getMonth());
        // reopened, the kept choice is shown
        assertEquals("50元 ✓", row(prices(30, 75, 100, 130), 0, 2));
    }

    @Test
    public void aFamilyDoctorSeesTheStoredPricesReadOnly() {
        Context app = RuntimeEnvironment.getApplication();
        String login = app.getSharedPreferences("login_info", Context.MODE_PRIVATE).getString("login_info", "");
        // Flips the family flag by plain text replacement in the stored login JSON; if the text is
        // not found as written, the login stays unchanged.
        app.getSharedPreferences("login_info", Context.MODE_PRIVATE).edit()
                .putString("login_info", login.replace("\"family\":\"0\"", "\"family\":\"1\"")).commit();
        // Stored prices preselect their rows: 130 is week row 10 (30 + 10·10) and 300 is month row
        // 20 (100 + 20·10).
        YMApplication.famdocinfo.setWeek("130");
        YMApplication.famdocinfo.setMonth("300");
        FamDoctorMoneyActivity activity = prices(30, 130, 100, 300);
        assertEquals(View.GONE, activity.findViewById(R.id.btn2).getVisibility());
        assertEquals("30元", row(activity, 0, 0));
        assertEquals("130元 ✓", row(activity, 0, 10));
        assertEquals("300元 ✓", row(activity, 1, 20));
        // On this read-only screen a tap neither moves the check nor changes the kept week.
        tapPrice(activity, 0, 1);
        assertEquals("40元", row(activity, 0, 1));
        assertEquals("130", YMApplication.famdocinfo.getWeek());
    }

    /** The first price of each group is chosen until another is, so only an empty group has no choice. */
    @Test
    public void refusesAGroupWithoutAChoiceAndCancelCloses() {
        // A month range of 100 to 90 gives an empty month group, so saving is refused with the
        // month message.
        FamDoctorMoneyActivity activity = prices(30, 50, 100, 90);
        activity.findViewById(R.id.btn2).performClick();
        assertEquals("请设置包月价格", ShadowToast.getTextOfLatestToast());
        // A second screen, now with an empty week group; the asserts that follow are about this
        // second one.
        activity = prices(30, 10, 100, 120);
        activity.findViewById(R.id.btn2).performClick();
        assertEquals("请设置包周价格", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Neither refusal wrote a price, so the fresh famdocinfo still holds its empty week.
        assertEquals("", YMApplication.famdocinfo.getWeek());
        // btn1 closes the screen without a check.
        activity.findViewById(R.id.btn1).performClick();
        assertTrue(activity.isFinishing());
    }

    // ---- the disease / post / title picker ----

    private BaseJobListActivity picker(String type, String id, String title) {
        // The type selects the list (diseases, posts or titles) and the id its kind. The post list
        // is opened with a null id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseJobListActivity.class)
                .putExtra("type", type).putExtra("id_job_type", id).putExtra("title", title);
        BaseJobListActivity activity = Robolectric.buildActivity(BaseJobListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The rows as shown, the checked ones marked. */
    private static String rows(Activity activity) {
        // Uses the same layout step as row(): only rows laid out inside the 4000-pixel height
        // become children and appear in the result.
        ListView list = activity.findViewById(R.id.list_job);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            sb.append(i == 0 ? "" : ",").append(((TextView) v.findViewById(R.id.tv_job_name)).getText())
                    .append(((CheckBox) v.findViewById(R.id.cb_job)).isChecked() ? "✓" : "");
        }
        return sb.toString();
    }

    private static void tap(Activity activity, int... positions) {
        ListView list = activity.findViewById(R.id.list_job);
        for (int p : positions) {
            // Lays the list out again before each tap, so getChildAt(p) finds the views of the
            // latest bind.
            rows(activity);
            // The position is passed as the item id as well.
            list.performItemClick(list.getChildAt(p), p, p);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String profile(String key) {
        for (JsonElement u : server.state().getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (user.get("userid").getAsString().equals("1001")) {
                return user.has("profile") && user.getAsJsonObject("profile").has(key)
                        ? user.getAsJsonObject("profile").get(key).getAsString() : null;
            }
        }
        return null;
    }

    /** The title the app keeps for the signed-in user's profile. */
    private static Object keptTitle() throws Exception {
        // Reads the Info field named title through reflection; setAccessible lifts Java's access
        // checks for that read.
        Field title = YMUserService.Info.class.getDeclaredField("title");
        title.setAccessible(true);
        return title.get(YMUserService.getPerInfo().getInfo());
    }

    private void save(Activity activity) throws InterruptedException {
        activity.findViewById(R.id.btn2).performClick();
        // The toast and finish come from the request's callback, so they can only be checked after
        // settle has joined the request threads and idled the looper.
        Host.settle();
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savesSeveralDiseases() throws Exception {
        BaseJobListActivity activity = picker("approve_disease", "1", "擅长疾病");
        assertEquals("擅长疾病", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Diseases allow several picks: tapping row 3 twice leaves it unchecked, so rows 0 and 2
        // stay checked and are saved below as the ids 101,103.
        tap(activity, 0, 2, 3, 3);
        assertEquals("高血压✓,冠心病,心律失常✓,心力衰竭", rows(activity));
        save(activity);
        assertEquals("101,103", profile("special"));
    }

    @Test
    public void savesOnePost() throws Exception {
        // A title is set first so the test can show that saving a post goes to atitle and leaves
        // the kept title at 21.
        YMUserService.getPerInfo().getInfo().setTitle("21");
        BaseJobListActivity activity = picker("xingzhen", null, "行政职务");
        // Posts allow one pick: tapping row 2 after row 0 leaves only 科主任 checked, and it is
        // stored as "3".
        tap(activity, 0, 2);
        assertEquals("院长,副院长,科主任✓,科副主任,护士长,无", rows(activity));
        save(activity);
        assertEquals("3", profile("atitle"));
        assertEquals("21", keptTitle());
    }

    @Test
    public void savesOneTitleOfTheGivenKind() throws Exception {
        // Kind 2 lists its own five titles; row 3, 护师, is stored as 24 and kept locally too.
        BaseJobListActivity activity = picker("other", "2", "职称");
        assertEquals("主任护师,副主任护师,主管护师,护师,护士", rows(activity));
        tap(activity, 3);
        save(activity);
        assertEquals("24", profile("title"));
        assertEquals("24", keptTitle());
    }

    @Test
    public void refusesAnEmptyChoice() throws Exception {
        BaseJobListActivity activity = picker("approve_disease", "2", "擅长疾病");
        // Tapping row 1 twice leaves nothing checked, so saving is refused before any request is
        // sent.
        tap(activity, 1, 1);
        activity.findViewById(R.id.btn2).performClick();
        assertEquals("请选择擅长疾病", ShadowToast.getTextOfLatestToast());
        activity = picker("other", "1", "职称");
        activity.findViewById(R.id.btn2).performClick();
        Host.settle();
        assertEquals("请选择职称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(null, profile("special"));
        assertEquals(null, profile("title"));
        activity.findViewById(R.id.btn1).performClick();
        assertTrue(activity.isFinishing());
    }
}
