/*
 * Robolectric tests that build single views, adapters and dialogs directly inside plain activities
 * and check what they show. Sample data comes from JSON literals through Gson. List rows are laid
 * out by idling the main looper before child views are read, and clicks are simulated with
 * performClick. The tests cover the collection list's rows and delete mode, its duration format,
 * the media pager's two pages, the image-click HTML rewrite, the update and progress dialogs, the
 * title bars and service cards, and an exported activity that finishes as soon as it starts.
 */
package com.caldenex.lashou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.lashou.model.ItemList;
import com.caldenex.lashou.module.WebUtil;
import com.caldenex.lashou.module.message.adapter.MediaNewsAdapter;
import com.caldenex.lashou.module.message.adapter.MediaNewsListData;
import com.caldenex.lashou.module.my.adapter.MyConlectListAdapter;
import com.caldenex.lashou.sdk.wxapi.WXEntryActivity;
import com.caldenex.lashou.widget.ProgressDialog;
import com.caldenex.lashou.widget.UpdateVersionDailog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zxing.view.BackTitleView;
import com.zxing.view.RightTitleView;
import com.zxing.view.ServiceBigImageItemView;
import com.zxing.view.ServiceTitleItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    /**
     * Gson's fromJson reads leniently, which accepts the unquoted keys and single-quoted strings
     * in these literals. The TypeToken keeps generic types such as List<ItemList>.
     */
    private static <T> T json(String json, TypeToken<T> type) {
        return new Gson().fromJson(json, type.getType());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void collectionRowsAndDeleteMode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ItemList> items = json("[{createtime:'2017-03-13',content:{title:'用药指南',source:'拉手',whenlong:'125'}},"
                + "{createtime:'2017-03-14',content:{title:'公开课',source:'医学',whenlong:'3725'}},"
                + "{createtime:'2017-03-15',content:{title:'病例',source:'医学'}}]", new TypeToken<List<ItemList>>() {
        });
        ListView list = new ListView(activity);
        MyConlectListAdapter adapter = new MyConlectListAdapter(activity, items);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling the main looper runs the pending layout, so the ListView has child rows to read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(1);
        assertEquals("公开课", text(row, R.id.tv_title));
        // The time line joins source and createtime with two spaces.
        assertEquals("医学  2017-03-14", text(row, R.id.tv_time));
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds, shown as 1:02:05. The third item has no
        // whenlong, so its duration view is hidden.
        assertEquals("1:02:05", text(row, R.id.whenlong));
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.whenlong).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.cb).getVisibility());

        // Delete mode makes the checkboxes visible. selectChecbox(1) checks row 1 only, and
        // clicking row 0's box writes the selection back into the item itself.
        adapter.setDelete(true);
        adapter.selectChecbox(1);
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox cb = list.getChildAt(1).findViewById(R.id.cb);
        assertEquals(View.VISIBLE, cb.getVisibility());
        assertTrue(cb.isChecked());
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.cb)).isChecked());
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cb)).performClick();
        assertTrue(items.get(0).isSeclect());
    }

    @Test
    public void durationIsMinutesSecondsOrHoursMinutesSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Under an hour the format is mm:ss with two-digit minutes, so 754 becomes 12:34. From
        // 3600 on it is h:mm:ss, so 36061 becomes 10:01:01. The non-numeric abc hides the view,
        // which the test records as -.
        String[] seconds = {"5", "59", "754", "3599", "3600", "36061", "abc"};
        List<ItemList> items = new ArrayList<>();
        for (String s : seconds) {
            items.add(json("{content:{title:'t',source:'s',whenlong:'" + s + "'}}", new TypeToken<ItemList>() {
            }));
        }
        MyConlectListAdapter adapter = new MyConlectListAdapter(activity, items);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // getView is called directly with no convertView, so each row is inflated fresh
            // without a layout pass.
            TextView whenlong = adapter.getView(i, null, new ListView(activity)).findViewById(R.id.whenlong);
            shown.add(whenlong.getVisibility() == View.VISIBLE ? whenlong.getText().toString() : "-");
        }
        assertEquals("[00:05, 00:59, 12:34, 59:59, 1:00:00, 10:01:01, -]", shown.toString());
    }

    @Test
    public void mediaPagesListArticlesAndVideos() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MediaNewsListData articles = json("{list:[{title:'文一'},{title:'文二'}]}", new TypeToken<MediaNewsListData>() {
        });
        MediaNewsListData videos = json("{list:[{title:'视一'}]}", new TypeToken<MediaNewsListData>() {
        });
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        // The adapter receives a user id and two data sets, articles first, and each page takes
        // its title from its position.
        MediaNewsAdapter adapter = new MediaNewsAdapter(activity.getSupportFragmentManager(), "u1", Arrays.asList(articles, videos));
        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("文章", adapter.getPageTitle(0));
        assertEquals("视频", adapter.getPageTitle(1));
        // After idling, the fragment manager holds both pages in order. Each page's view is a
        // ListView whose rows show the title in the platform text1 view.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        ListView first = (ListView) pages.get(0).getView();
        ListView second = (ListView) pages.get(1).getView();
        assertEquals("文二", text(first.getChildAt(1), android.R.id.text1));
        assertEquals(1, second.getCount());
        assertEquals("视一", text(second.getChildAt(0), android.R.id.text1));
    }

    @Test
    public void imagesGetTheClickHookAndThePageTheBridge() {
        // getImageAddJS adds an onclick hook to every img tag and puts the script before the body.
        // Input without html and body tags gets those wrappers with newlines, while input that
        // already has them keeps its own. Both self-closing and unclosed img tags are rewritten.
        String html = WebUtil.getImageAddJS("<p>正文</p><img src=\"a.png\"/><img src=\"b.png\" />");
        assertEquals("<html>\n" + WebUtil.IMG_CLICK_JS + "<body>\n<p>正文</p><img onclick=\"imgOnclick(src);\" src=\"a.png\"/>"
                + "<img onclick=\"imgOnclick(src);\" src=\"b.png\" /></body>\n</html>", html);
        assertEquals("<html>\n" + WebUtil.IMG_CLICK_JS + "<body><img onclick=\"imgOnclick(src);\" src=\"c.png\"/></body></html>",
                WebUtil.getImageAddJS("<html><body><img src=\"c.png\"/></body></html>"));
        assertEquals("<html>\n" + WebUtil.IMG_CLICK_JS + "<body><img onclick=\"imgOnclick(src);\" src=\"d.png\">"
                + "<img onclick=\"imgOnclick(src);\" src=\"e.png\"><br/></body></html>",
                WebUtil.getImageAddJS("<html><body><img src=\"d.png\"><img src=\"e.png\"><br/></body></html>"));
    }

    @Test
    public void dialogsShowTheirContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The one-argument dialog ignores back and stays shown. The subclass built with true and
        // null closes on back.
        UpdateVersionDailog update = new UpdateVersionDailog(activity);
        update.show();
        ViewGroup content = update.findViewById(android.R.id.content);
        // The title is the first text view inside the first child of the dialog's content frame.
        assertEquals("发现新版本", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        update.onBackPressed();
        assertTrue(update.isShowing());
        UpdateVersionDailog cancelable = new UpdateVersionDailog(activity, true, null) {
        };
        cancelable.show();
        cancelable.onBackPressed();
        assertFalse(cancelable.isShowing());

        ProgressDialog progress = new ProgressDialog(activity, "正在加载中...");
        // The text passed to the constructor appears in progress_dialog_txt, and the show and
        // close calls toggle isShowing.
        progress.showProgersssDialog();
        assertTrue(progress.isShowing());
        assertEquals("正在加载中...", ((TextView) progress.findViewById(R.id.progress_dialog_txt)).getText().toString());
        progress.closeProgersssDialog();
        assertFalse(progress.isShowing());
    }

    @Test
    public void titleBarsAndServiceCards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        BackTitleView back = new BackTitleView(activity);
        RightTitleView right = new RightTitleView(activity);
        ServiceTitleItemView card = new ServiceTitleItemView(activity);
        ServiceBigImageItemView big = new ServiceBigImageItemView(activity);
        root.addView(back);
        root.addView(right);
        root.addView(card);
        root.addView(big);
        activity.setContentView(root);
        final List<String> clicks = new ArrayList<>();
        back.setTitleText("我的收藏");
        back.setRightV();
        // Lambdas compile here because each callback type has a single abstract method.
        back.setCallBack(() -> clicks.add("back right"));
        right.setTitleText("服务");
        right.setCallBack(() -> clicks.add("right icon"));
        assertEquals("我的收藏", text(back, R.id.text_title));
        back.findViewById(R.id.text_right).performClick();
        right.findViewById(R.id.img_right).performClick();
        assertEquals("[back right, right icon]", clicks.toString());
        // setBackGone hides the right icon of the right-title bar.
        right.setBackGone();
        assertEquals(View.GONE, right.findViewById(R.id.img_right).getVisibility());

        // A fresh ServiceTitleItemView already shows text in text_des. showByIndex(1) replaces the
        // name, time, title and description together.
        assertEquals("帮扶计划完成排名", text(card, R.id.text_des));
        card.showByIndex(1);
        assertEquals("钱包 2017/03/13 19:30 公开课完成绩效奖励 结对帮扶费用更新", text(card, R.id.text_name) + " "
                + text(card, R.id.text_time) + " " + text(card, R.id.text_title) + " " + text(card, R.id.text_des));
        assertEquals("医生的一天 上午10：30", text(big, R.id.text_title) + " " + text(big, R.id.text_time));

        // The back button of the back-title bar finishes its host activity.
        back.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatCallbackIsDeclaredForWeChatAndCloses() throws Exception {
        // The activity must be exported in the merged manifest and must finish during setup.
        Activity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(activity.getPackageManager().getActivityInfo(new ComponentName(activity, WXEntryActivity.class), 0).exported);
        assertTrue(activity.isFinishing());
    }
}
