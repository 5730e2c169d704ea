/*
 * Runs StudyRecordActivity against the BackendServer that Host.start returns before each test and
 * that is stopped after it. Tests change the server's JSON state, such as its "classes" array, to
 * steer the responses. open writes a login_info preference whose user type decides the layout,
 * builds the activity and waits for requests with Host.settle. list picks a page fragment's
 * LRecyclerView, and row forces a synchronous layout so the wanted adapter position has a view
 * holder. Together they check the single list with progress for type 1, the two tabs for types 3
 * and 4, paging, pull-to-refresh, folding rows, navigation from rows and the empty response.
 */
package com.caldenex.lashou.module.my.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caldenex.lashou.Host;
import com.caldenex.lashou.R;
import com.caldenex.lashou.module.doctorcircle.DiscussDetailActivity;
import com.caldenex.lashou.module.service.open.OpenClassActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** The course plan (classes/listclasses) through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StudyRecordActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anOrdinaryUserGetsOneListAndTheirProgress() throws Exception {
        // Type 1 gets the progress header and no tab strip; the header shows 5 of 22 classes both
        // as text and on the SeekBar.
        StudyRecordActivity activity = open(1);
        assertEquals(View.GONE, activity.findViewById(R.id.tabs).getVisibility());
        assertEquals("王明的学习进度", text(activity.findViewById(R.id.size1_top), R.id.tv_course_des));
        assertEquals("5", text(activity.findViewById(R.id.size1_top), R.id.done_number));
        assertEquals("/22堂课", text(activity.findViewById(R.id.size1_top), R.id.course_progress_text));
        SeekBar bar = activity.findViewById(R.id.course_progress);
        assertEquals(22, bar.getMax());
        assertEquals(5, bar.getProgress());
        // Position 0 is the first class; the day, month, title and subtitle are joined with spaces
        // to compare in one assertion.
        View first = row(list(activity, 0), 0);
        assertEquals("5 3月 高血压的规范化诊疗 市第一人民医院孙建国",
                text(first, R.id.day) + " " + text(first, R.id.month) + " " + text(first, R.id.item_title) + " " + text(first, R.id.item_sub_title));
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_qiandao).getVisibility());
    }

    @Test
    public void expertsGetTheComingAndTheStartedTabs() throws Exception {
        // Types 3 and 4 are both checked, since both take the expert layout.
        for (int type : new int[]{3, 4}) {
            StudyRecordActivity activity = open(type);
            assertEquals(View.GONE, activity.findViewById(R.id.size1_top).getVisibility());
            // Child 0 of the tabs view is the strip whose children are the two tab TextViews.
            ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
            assertEquals("马上开课", ((TextView) strip.getChildAt(0)).getText().toString());
            assertEquals("已开课", ((TextView) strip.getChildAt(1)).getText().toString());
            assertEquals("慢阻肺急性加重的处理", text(row(list(activity, 0), 0), R.id.item_title));
            ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
            // Switching pages may start the second page's load, so the test settles before reading
            // its list.
            Host.settle();
            assertEquals("高血压的规范化诊疗", text(row(list(activity, 1), 0), R.id.item_title));
        }
    }

    @Test
    public void loadMoreAppendsUntilAnEmptyPageAndRefreshReloadsPageOne() throws Exception {
        // The first page yields 22 classes, matching the progress total checked above.
        LRecyclerView list = list(open(1), 0);
        assertEquals(22, list.getAdapter().getItemCount());
        // Scrolling far past the end triggers load-more; the second request adds 2 rows, which
        // gives 24.
        list.scrollBy(0, 100000);
        Host.settle();
        assertEquals(24, list.getAdapter().getItemCount());
        // A third load gets an empty page and toasts that there is no more data.
        list.scrollBy(0, 100000);
        Host.settle();
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        // The toast count is kept so the test can show that scrolling away and back again raises
        // no further toast.
        int toasts = ShadowToast.shownToastCount();
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        Host.settle();
        assertEquals(toasts, ShadowToast.shownToastCount());

        // The server's first class is renamed so the test can tell a real refetch from a redraw of
        // cached rows.
        server.state().getAsJsonArray("classes").get(0).getAsJsonObject().addProperty("name", "高血压诊疗（更新）");
        list.scrollBy(0, -100000);
        pullDown(list);
        Host.settle();
        // The count returns to 22 and the new title shows, so the refresh replaces the rows with
        // page one instead of appending to them.
        assertEquals(22, list.getAdapter().getItemCount());
        assertEquals("高血压诊疗（更新）", text(row(list, 0), R.id.item_title));
    }

    @Test
    public void aComingClassFoldsAndUnfoldsItsIntro() throws Exception {
        // Type 3 opens on the coming-classes list, whose rows start folded.
        LRecyclerView list = list(open(3), 0);
        View open = row(list, 0).findViewById(R.id.open_layout);
        assertEquals(View.GONE, open.getVisibility());
        // Each click toggles the row's open_layout, and it is settled and looked up again each
        // time because the adapter may rebind a new view.
        row(list, 0).performClick();
        Host.settle();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.open_layout).getVisibility());
        assertEquals("急性加重的评估、治疗与转诊时机。", text(row(list, 0), R.id.detail));
        row(list, 0).performClick();
        Host.settle();
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.open_layout).getVisibility());
    }

    @Test
    public void aStartedRowOpensItsClassOrDiscussion() throws Exception {
        StudyRecordActivity activity = open(1);
        LRecyclerView list = list(activity, 0);
        // Rows 0 and 5 lead to different activities, each receiving the class id as dynamicid.
        row(list, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenClassActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("301", intent.getStringExtra("dynamicid"));
        row(list, 5).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiscussDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("306", intent.getStringExtra("dynamicid"));
    }

    @Test
    public void code20000ToastsAndLeavesTheListEmpty() throws Exception {
        // Replacing the "classes" array with an empty one makes every course request come back
        // with no data.
        server.state().add("classes", new JsonArray());
        StudyRecordActivity activity = open(1);
        assertEquals("暂无课程", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals(0, ((SeekBar) activity.findViewById(R.id.course_progress)).getProgress());
        ShadowToast.reset();
        activity = open(3);
        assertEquals("暂无课程", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list(activity, 0).getAdapter().getItemCount()); // the refresh header and load-more footer only
    }

    /** Signs in a user of the given type (1: 王明, else 孙建国), as Host does, and opens the study record. */
    private StudyRecordActivity open(int type) throws Exception {
        // Splices the user id and name into the login JSON, giving for type 1
        // "userid":"1001","name":... followed by the type and an xiaozhan object.
        String user = type == 1 ? "\"1001\",\"name\":\"王明\"" : "\"2001\",\"name\":\"孙建国\"";
        // commit writes the preference synchronously, so it is stored before the activity is
        // created and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE).edit()
                .putString("login_info", "{\"code\":10000,\"msg\":\"\",\"data\":{\"userid\":" + user
                        + ",\"type\":" + type + ",\"xiaozhan\":{\"family\":\"0\"}}}").commit();
        StudyRecordActivity activity = Robolectric.buildActivity(StudyRecordActivity.class).setup().get();
        Host.settle();
        return activity;
    }

    private static LRecyclerView list(StudyRecordActivity activity, int page) {
        // Treats the fragment manager's list order as page order, so page 0 is the first tab's
        // fragment.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(page);
        return fragment.getView().findViewById(R.id.course_list);
    }

    /** The view of the list's row at position (after the refresh header), scrolled into view. */
    private static View row(LRecyclerView list, int position) throws Exception {
        // Adapter position 0 is the refresh header, so list position p is adapter position p + 1.
        list.scrollToPosition(position + 1);
        // Measuring and laying out at the list's current size creates holders for the scrolled-to
        // position now. Without it findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    private static void pullDown(LRecyclerView list) {
        // Sends seven events 10 ms apart at x = 100: a down at y = 50, five moves 60 px apart and
        // an up at y = 410. The result is a 360 px downward pull from the top.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, 100, 50 + i * 60, 0);
            list.dispatchTouchEvent(e);
            // Each obtained event is recycled once dispatched.
            e.recycle();
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
