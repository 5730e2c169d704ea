/*
 * Drives the channel subscription screen under Robolectric with synthetic touch events and checks
 * what is shown against what ChannelManager stores. The first test seeds the manager with
 * subscribed and unsubscribed channels and persists them. It then builds SubscribeView in a bare
 * Activity and taps and long-press drags its cells. The second test puts SubscribeListAdapter in a
 * four-column grid with an ItemTouchHelper driven by CustomItemCallback, and checks that a drag
 * reorders both the adapter's list and the bound rows. Every gesture helper advances the paused
 * main looper afterwards, so posted animations and delayed handlers have run before anything is
 * asserted.
 */
package com.caldenex.lashou.module.main.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldenex.lashou.R;
import com.caldenex.lashou.model.ChannelItem;
import com.caldenex.lashou.module.main.subscribe.adapter.CustomItemCallback;
import com.caldenex.lashou.module.main.subscribe.adapter.SubscribeListAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubscribeViewTest {

    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds ChannelItem
     * objects rather than maps.
     */
    private static List<ChannelItem> channels(String json) {
        return new Gson().fromJson(json, new TypeToken<List<ChannelItem>>() {
        }.getType());
    }

    /**
     * Joins the names with single spaces; trim drops the trailing space, so an empty list gives an
     * empty string and the result compares directly with the expected literals.
     */
    private static String names(List<ChannelItem> list) {
        StringBuilder sb = new StringBuilder();
        for (ChannelItem item : list) sb.append(item.getName()).append(' ');
        return sb.toString().trim();
    }

    /** What the user sees: each title and channel in order, "|" before a title. */
    private static String shown(ViewGroup view) {
        // Only children currently attached to the view are read, so the checks depend on every row
        // being laid out. A child without my_category_text is treated as a channel cell and must
        // hold text_item, or the cast dereferences null.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            TextView title = child.findViewById(R.id.my_category_text);
            sb.append(title != null ? "|" + title.getText() : ((TextView) child.findViewById(R.id.text_item)).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * Moves Robolectric's main-looper clock forward by ms of virtual time, running every message
     * that falls due in that window, including delayed ones.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void touch(View view, int action, View at) {
        touch(view, action, at, 0);
    }

    /**
     * getLeft and getTop are relative to the parent, so `at` must be a direct child of `view`.
     * Example: a child at left 0, width 100, top 200, height 80 with dy 10 gets the point (50,
     * 250).
     */
    private static void touch(View view, int action, View at, int dy) {
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                at.getLeft() + at.getWidth() / 2f, at.getTop() + at.getHeight() / 2f + dy, 0);
        view.dispatchTouchEvent(e);
    }

    private static void tap(View view, View at) throws InterruptedException {
        Thread.sleep(510); // the view takes one tap in 500 ms (ClickUtil reads the wall clock)
        // A down and an up at the same point with nothing between them is read as a click on the
        // cell under it.
        touch(view, MotionEvent.ACTION_DOWN, at);
        touch(view, MotionEvent.ACTION_UP, at);
        idle(1000);
    }

    /**
     * The 700 ms wait after the press exceeds the platform's default 500 ms long-press timeout, so
     * the press becomes a pick-up. A single move then jumps straight to the target's centre.
     */
    private static void drag(View view, View from, View to) {
        touch(view, MotionEvent.ACTION_DOWN, from);
        idle(700);
        touch(view, MotionEvent.ACTION_MOVE, to);
        idle(1000);
        touch(view, MotionEvent.ACTION_UP, to);
        idle(1000);
    }

    @Test
    public void tapsSubscribeAndUnsubscribeDragsAndSaves() throws InterruptedException {
        ChannelManager manager = ChannelManager.getManager();
        // The subscribed list starts with the fixed channel, and both lists are persisted before
        // the view exists. This gives setData a known starting state.
        manager.saveUserChannel(channels("[{name:'推荐',selected:2},{name:'医学',selected:1},{name:'科研',selected:1}]"));
        manager.saveOtherChannel(channels("[{name:'护理',selected:0},{name:'药学',selected:0}]"));
        manager.saveDataToSp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SubscribeView view = new SubscribeView(activity);
        activity.setContentView(view);
        view.setData();
        idle(1000);
        // Child 0 is the first header, children 1 to 3 are subscribed, child 4 is the second
        // header and children 5 and 6 are unsubscribed; the taps below index into this layout.
        assertEquals("|已订阅 推荐 医学 科研 |未订阅 护理 药学", shown(view));
        // The fixed channel's cell is disabled, and the next tap shows that it does not move.
        assertFalse(view.getChildAt(1).findViewById(R.id.text_item).isEnabled());

        tap(view, view.getChildAt(1)); // 推荐 is fixed
        assertEquals("|已订阅 推荐 医学 科研 |未订阅 护理 药学", shown(view));
        tap(view, view.getChildAt(6)); // 药学: subscribed and saved
        assertEquals("|已订阅 推荐 医学 科研 药学 |未订阅 护理", shown(view));
        assertEquals("推荐 医学 科研 药学", names(manager.getUserChannel()));
        assertEquals("护理", names(manager.getOtherChannel()));
        // Unsubscribing updates the screen at once, but unlike the subscribe above it leaves the
        // manager's user list unchanged until the save below.
        tap(view, view.getChildAt(2)); // 医学 moves down, first of 未订阅
        assertEquals("|已订阅 推荐 科研 药学 |未订阅 医学 护理", shown(view));
        assertEquals("推荐 医学 科研 药学", names(manager.getUserChannel())); // saved by doneToSave

        // a long press on 药学 picks it up; dragging it onto 科研 puts it there; 推荐 stays put
        drag(view, view.getChildAt(3), view.getChildAt(2));
        assertEquals("|已订阅 推荐 药学 科研 |未订阅 医学 护理", shown(view));
        drag(view, view.getChildAt(1), view.getChildAt(3));
        assertEquals("|已订阅 推荐 药学 科研 |未订阅 医学 护理", shown(view));
        // doneToSave writes the dragged order and the earlier unsubscribe into the manager's two
        // lists.
        view.doneToSave();
        assertEquals("推荐 药学 科研", names(manager.getUserChannel()));
        assertEquals("医学 护理", names(manager.getOtherChannel()));
    }

    @Test
    public void dragInTheGridReordersTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 4));
        SubscribeListAdapter adapter = new SubscribeListAdapter(activity);
        list.setAdapter(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(new CustomItemCallback());
        helper.attachToRecyclerView(list);
        activity.setContentView(list);
        // Six items in four columns put A to D in row 0 and E and F in row 1, so E sits directly
        // under A.
        adapter.refresh(channels("[{name:'A'},{name:'B'},{name:'C'},{name:'D'},{name:'E'},{name:'F'}]"));
        idle(100);

        // the host starts the drag on a press; the press on A is dragged one row down, past E
        View a = list.getChildAt(0);
        // The down event gives ItemTouchHelper its starting point before the drag is started by
        // hand, in the way the screen's host code starts it.
        touch(list, MotionEvent.ACTION_DOWN, a);
        helper.startDrag(list.getChildViewHolder(a));
        View e = list.getChildAt(4);
        // Two moves 10 px below E's centre, each followed by a looper step, let the helper run its
        // swap check. A then lands in E's adapter position 4, which gives B C D E A F.
        for (int i = 0; i < 2; i++) {
            touch(list, MotionEvent.ACTION_MOVE, e, 10);
            idle(100);
        }
        touch(list, MotionEvent.ACTION_UP, e, 10);
        idle(1000);
        assertEquals("B C D E A F", names(adapter.getList()));
        // Reading the bound TextViews confirms the adapter notified the move, not just that its
        // backing list changed.
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            seen.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text_item)).getText().toString());
        }
        assertEquals("[B, C, D, E, A, F]", seen.toString());
    }
}
