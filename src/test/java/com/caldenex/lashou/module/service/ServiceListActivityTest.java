/*
 * Runs ServiceListActivity against the BackendServer from Host.start and checks the
 * service-account list. Followed accounts are listed first, then all accounts, each section under
 * a sticky header drawn by StickyRecyclerHeadersDecoration. The tests change the server's
 * "accounts", "follows" and "login" entries before or after opening. open builds the activity and
 * settles its request. sections rebuilds the grouped names from the decoration's header views, and
 * row lays the list out synchronously to reach any position. The cases cover navigation from rows,
 * the no-data view, the "updateServiceList" bus event and a failure code.
 */
package com.caldenex.lashou.module.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldenex.lashou.Host;
import com.caldenex.lashou.R;
import com.caldenex.lashou.appcommon.YmRxBus;
import com.caldenex.lashou.module.message.usermsg.DiscussSettingsActivity;
import com.caldenex.lashou.module.message.usermsg.MediaDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** The service accounts list (friends/listfollow type=sub) through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceListActivityTest {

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
    public void listsFollowedThenAllAccountsUnderStickyHeadersAndARowOpensItsAccount() throws Exception {
        ServiceListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.list);
        // The followed account also appears in the full section, so adapter position 0 and 1 show
        // the same name.
        assertEquals("我关注的:拉手学院 全部服务号:拉手学院 全科学院 健康时报 拉手助手 客服小拉 继续教育中心", sections(list));

        // Position 3 is the third account of the full section and opens MediaDetailActivity, while
        // position 0 opens DiscussSettingsActivity. Each gets uuid, isDoctor and hxid extras from
        // its account.
        row(list, 3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12 2 mid_12", intent.getStringExtra("uuid") + " " + intent.getStringExtra("isDoctor") + " " + intent.getStringExtra("hxid"));
        row(list, 0).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiscussSettingsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("94 2 sid_94", intent.getStringExtra("uuid") + " " + intent.getStringExtra("isDoctor") + " " + intent.getStringExtra("hxid"));
    }

    @Test
    public void noAccountsShowTheNoDataViewAndTheUpdateEventReloadsTheList() throws Exception {
        // The original array is kept so it can be put back after the empty case.
        JsonArray accounts = server.state().getAsJsonArray("accounts");
        // JsonObject.add with an existing name replaces the member, so the server now has no
        // accounts.
        server.state().add("accounts", new JsonArray());
        ServiceListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_nodata).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // accounts again, and a follow made elsewhere
        server.state().add("accounts", accounts);
        // A follow of account 12 by user 1001 is added directly to the server data, so the reload
        // should list that account in the followed section too.
        server.state().getAsJsonArray("follows").add(JsonParser.parseString("{\"userid\":\"1001\",\"touserid\":\"12\"}"));
        // The event carries no payload, and the refetch it starts completes in Host.settle.
        YmRxBus.postEvent("updateServiceList", null);
        Host.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.lin_nodata).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("我关注的:拉手学院 健康时报 全部服务号:拉手学院 全科学院 健康时报 拉手助手 客服小拉 继续教育中心", sections(list));
    }

    @Test
    public void aCodeOtherThan10000ToastsItsMessage() throws Exception {
        // Without the "login" entry the server answers with a code other than 10000 and the
        // message that is toasted.
        server.state().remove("login");
        ServiceListActivity activity = open();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
        // On this failure the list stays empty while the no-data view stays hidden, unlike the
        // empty-success case.
        assertEquals(View.GONE, activity.findViewById(R.id.lin_nodata).getVisibility());
    }

    private static ServiceListActivity open() throws Exception {
        ServiceListActivity activity = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        Host.settle();
        return activity;
    }

    /** The rows' names, each section led by the text of the sticky header the decoration draws for it. */
    private static String sections(RecyclerView list) {
        // The sticky-header decoration is assumed to be the first decoration added to the list.
        StickyRecyclerHeadersDecoration decoration = (StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0);
        StringBuilder s = new StringBuilder();
        String header = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A header is written only when it differs from the previous position's header. For
            // example, position 0 gives "header:name", and position 1 starts a new section with "
            // header:name" if its header differs, or just " name" if it does not.
            String h = ((TextView) decoration.getHeaderView(list, i).findViewById(R.id.tag)).getText().toString();
            s.append(h.equals(header) ? " " : (i > 0 ? " " : "") + h + ":").append(((TextView) row(list, i).findViewById(R.id.name)).getText());
            header = h;
        }
        return s.toString();
    }

    private static View row(RecyclerView list, int position) {
        // Unlike the LRecyclerView helper, there is no header row, so list and adapter positions
        // match.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
