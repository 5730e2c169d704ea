/*
 * Drives the statistics SDK through the app's own callers and reads back what the backend server
 * collected, parsing each body's sessioninfo. Session timing runs on Robolectric's clock. later()
 * first drains the SDK's two executors, found by reflection, so queued work is stamped before the
 * clock jumps. As the tests show, a resume more than 30 s after the last pause sends the previous
 * session's launch report. Cached report files are counted to check that a failed send is kept and
 * a successful one deleted.
 */
package com.caldenex.lashou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.caldenex.lashou.module.my.clinic.FamDoctorMoneyActivity;
import com.caldenex.sdk.stats.MobileAgent;
import com.caldenex.sdk.stats.MobileAgentJSInterface;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import standin.BackendServer;

/**
 * The statistics SDK as the app starts it (YMApplication) and reports to it (StatisticalTools from
 * FamDoctorMoneyActivity's resume / pause and the screens' events), against the collect endpoint.
 * Its package is instrumented so that its System.currentTimeMillis() is Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.caldenex.sdk.stats")
public class StatsTest {

    /**
     * Replaced mid-test when a send must fail, so tearDown always stops the server that is
     * current.
     */
    private BackendServer server;
    private Application app;
    /**
     * Null until the first resume(); after that the same activity is resumed and paused again, so
     * its visits build one session.
     */
    private ActivityController<FamDoctorMoneyActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
        app = RuntimeEnvironment.getApplication();
        // Robolectric's clock starts 100 ms after 1970, within 30 s of the SDK's "no session" mark (-1)
        ShadowSystemClock.advanceBy(Duration.ofMillis(1717545600000L));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits until the SDK's two task queues have run what was handed to them. */
    private static void sdkIdle() throws Exception {
        // Each empty task returns only after it has run. On a single-thread executor, that means
        // everything submitted before it has also run.
        for (String name : new String[] {"executor", "backgroundExecutor"}) {
            // The static fields are looked up by name and read with get(null), so renaming them in
            // MobileAgent fails here with NoSuchFieldException.
            Field f = MobileAgent.class.getDeclaredField(name);
            f.setAccessible(true);
            ((ExecutorService) f.get(null)).submit(() -> { }).get();
        }
    }

    private static void later(int seconds) throws Exception {
        // Draining first lets pending records use the time before the jump instead of after it.
        sdkIdle();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
    }

    /** Opens the screen that reports resume / pause (first time) or resumes it again. */
    private void resume() throws Exception {
        // not made visible: its first frame would move Robolectric's clock by 30 ms
        if (screen == null) screen = Robolectric.buildActivity(FamDoctorMoneyActivity.class).create().start().resume();
        else screen.resume();
        // Waits for any report this resume queued, so the assertions that follow see it in
        // server.collected().
        sdkIdle();
    }

    private void pause() throws Exception {
        screen.pause();
        // Same wait as in resume(): a pause can hand work to the SDK, as the cached-report test
        // relies on.
        sdkIdle();
    }

    private JSONObject report(int i) throws Exception {
        // Index i is the order in which bodies reached the server, so report(0) is the first send
        // of the test.
        return new JSONObject(server.collected().get(i)).getJSONObject("sessioninfo");
    }

    /** The sessioninfo of every report received that holds records of this kind. */
    private List<JSONObject> received(String kind) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        // report(i) parses the body again on each call; matches keep the server's order.
        for (int i = 0; i < server.collected().size(); i++) if (report(i).has(kind)) found.add(report(i));
        return found;
    }

    private int cachedFiles() {
        int n = 0;
        // Counts only this app's private files with the SDK's cache prefix.
        for (String f : app.fileList()) if (f.startsWith("xywy_filename_cached_")) n++;
        return n;
    }

    @Test
    public void aResumeAfterThirtySecondsSendsTheLaunchReport() throws Exception {
        resume();
        // The very first resume sends a report at once, marked firstStartApp.
        assertEquals(1, server.collected().size());
        assertTrue(report(0).getJSONArray("launch").getJSONObject(0).getBoolean("firstStartApp"));
        later(5);
        pause();
        later(10);
        resume(); // within 30 s: the same session goes on
        later(7);
        pause();
        // 31 s passes the 30 s window, so the next resume closes the session and sends it as the
        // second report.
        later(31);
        resume();
        assertEquals(2, server.collected().size());
        JSONObject all = new JSONObject(server.collected().get(1));
        assertEquals("lashou", all.getJSONObject("appinfo").getString("appname"));
        assertTrue(all.getJSONObject("deviceinfo").has("deviceId"));
        JSONObject launch = report(1).getJSONArray("launch").getJSONObject(0);
        assertEquals(false, launch.getBoolean("firstStartApp"));
        // 12000 is 5000 + 7000, the two visits. The 10 s paused gap between them is not counted.
        assertEquals("12000", launch.getString("duration"));
        JSONArray activities = launch.getJSONArray("activities");
        assertEquals(2, activities.length());
        assertEquals(FamDoctorMoneyActivity.class.getName(), activities.getJSONArray(0).getString(0));
        assertEquals(5000, activities.getJSONArray(0).getLong(1));
        assertEquals(7000, activities.getJSONArray(1).getLong(1));
        // After a successful send, no cached report files remain.
        assertEquals(0, cachedFiles()); // deleted after SUCCESS
    }

    @Test
    public void withoutThePhoneStatePermissionTheLaunchIsStillReported() throws Exception {
        // With the permission refused, the report is still sent and deviceinfo still carries a
        // deviceId key.
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        resume();
        assertEquals(1, server.collected().size());
        assertTrue(new JSONObject(server.collected().get(0)).getJSONObject("deviceinfo").has("deviceId"));
    }

    @Test
    public void withoutSuccessTheReportIsKeptForTheNextTry() throws Exception {
        resume();
        pause();
        // The old server stops and the SDK is pointed at it as a proxy, so the send after the next
        // resume fails.
        server.stop();
        server.useAsProxy(); // nothing answers there now
        later(31);
        resume();
        // The failed report survives as exactly one cached file.
        assertEquals(1, cachedFiles());
        // Reassigning the field means tearDown stops this new server.
        server = Host.start();
        // The pause sends the cached report, so the new server's first body is that non-first
        // launch and the cache is emptied.
        pause(); // the next send
        assertEquals(1, server.collected().size());
        assertEquals(false, report(0).getJSONArray("launch").getJSONObject(0).getBoolean("firstStartApp"));
        assertEquals(0, cachedFiles());
    }

    @Test
    public void theScreensEventsReachTheServerWithTheNextReport() throws Exception {
        resume();
        pause();
        // Opened after the pause, so these clicks fall outside the reporting screen's visits yet
        // ride with the next report.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        // Per the assertions below, this click records event "plan" and the first card's click
        // records "trends".
        home.findViewById(R.id.size1_top).performClick();
        RecyclerView cards = home.findViewById(R.id.service_list);
        cards.getChildAt(0).performClick();
        sdkIdle(); // an event record handed to handleData (no caller does today) waits with the others
        Method handleData = Class.forName("com.caldenex.sdk.stats.SendDataManager")
                .getDeclaredMethod("handleData", Context.class, JSONObject.class);
        handleData.setAccessible(true);
        // Invoked reflectively with a null receiver, so handleData must stay static with these
        // parameter types. It adds a third event, "share".
        handleData.invoke(null, app, new JSONObject("{\"sdkData_type\":\"event\",\"eventid\":\"share\"}"));
        later(31);
        resume();
        JSONArray events = report(1).getJSONArray("event");
        // Events keep the order in which they were recorded.
        assertEquals(3, events.length());
        assertEquals("plan", events.getJSONObject(0).getString("eventid"));
        assertEquals("trends", events.getJSONObject(1).getString("eventid"));
        assertEquals("share", events.getJSONObject(2).getString("eventid"));
        assertEquals(MainActivity.class.getName(), events.getJSONObject(1).getString("pageName"));
        assertEquals(1, events.getJSONObject(1).getInt("count"));
    }

    @Test
    public void durationEventPageAndUserGoWithTheNextLaunch() throws Exception {
        resume();
        // User id and type are attached to the next launch report, as the assertions at the end
        // show.
        MobileAgent.getUserInfo("1001", "1", screen.get());
        MobileAgent.onPageStart("课程详情");
        // The named page is open for these 3 s, reported below as a 3000 ms visit in place of the
        // activity.
        later(3);
        Map<String, String> params = new HashMap<>();
        params.put("dynamicid", "301");
        // The duration is given explicitly and is reported as the string "4000", independent of
        // the clock.
        MobileAgent.onEventDuration(screen.get(), "videoPlay", params, 4000);
        MobileAgent.onPageEnd("课程详情");
        pause();
        later(31);
        resume();
        JSONObject ekv = report(1).getJSONArray("ekv").getJSONObject(0);
        assertEquals("videoPlay", ekv.getString("eventid"));
        assertEquals("301", ekv.getString("dynamicid"));
        assertEquals("4000", ekv.getString("duration"));
        assertEquals("课程详情", ekv.getString("pageName"));
        JSONObject launch = report(1).getJSONArray("launch").getJSONObject(0);
        assertEquals("1001", launch.getString("userId"));
        assertEquals("1", launch.getString("userType"));
        JSONArray page = launch.getJSONArray("activities").getJSONArray(0);
        assertEquals("课程详情", page.getString(0));
        assertEquals(3000, page.getLong(1));
    }

    @Test
    public void errorLogAndCrashReportsAreSent() throws Exception {
        // Kept so the finally block can restore the handler for other tests, which also drops any
        // handler onError installed.
        Thread.UncaughtExceptionHandler system = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> passedOn = new AtomicReference<>();
        // Set before onError, so the assertion on passedOn shows the SDK's handler passes the
        // throwable on to this one. The JVM ignores what an uncaught handler throws, so the throw
        // only ends the thread.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            passedOn.set(e);
            throw new IllegalStateException("the process ends here"); // instead of killProcess
        });
        try {
            MobileAgent.onError(app);
            Thread crash = new Thread(() -> {
                throw new IllegalArgumentException("课程加载失败");
            });
            crash.start();
            crash.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(system);
        }
        assertEquals("课程加载失败", passedOn.get().getMessage());
        // The crash is stored as one cached file until a later send.
        assertEquals(1, cachedFiles());
        // The stored crash goes out with the next resume, starting with the exception's class and
        // message.
        resume(); // the next run
        String stack = received("errorlog").get(0).getJSONArray("errorlog").getJSONObject(0).getString("stacktrace");
        assertTrue(stack.startsWith("java.lang.IllegalArgumentException: 课程加载失败"));
        // The message is sent with the pause as a second errorlog report, and afterwards no cached
        // files remain.
        MobileAgent.setErrorLog(screen.get(), "接口超时");
        pause();
        assertEquals("接口超时", received("errorlog").get(1).getJSONArray("errorlog").getJSONObject(0).getString("stacktrace"));
        assertEquals(0, cachedFiles());
    }

    private static boolean prompt(WebChromeClient page, WebView web, String message, String json) {
        // The result's listener does nothing. The return value is whether the SDK's chrome client
        // took the prompt.
        return page.onJsPrompt(web, "http://m.service.example/class/301.html", message, json, new JsPromptResult(r -> { }));
    }

    @Test
    public void aWebPagesPromptsAreRecorded() throws Exception {
        resume();
        WebView web = new WebView(screen.get());
        // Creating the interface installs its WebChromeClient on the WebView, read back through
        // the shadow.
        new MobileAgentJSInterface(screen.get(), web);
        WebChromeClient page = shadowOf(web).getWebChromeClient();
        String url = "http://m.service.example/class/301.html";
        // Type 5 starts a page visit for url; the 2 s that follow become its 2000 ms.
        assertTrue(prompt(page, web, "pagestart", "{\"sdkData_type\":\"5\",\"eventID\":\"page\",\"name\":\"" + url + "\"}"));
        later(2);
        prompt(page, web, "event", "{\"sdkData_type\":\"1\",\"eventID\":\"webShare\",\"label\":\"分享\"}");
        prompt(page, web, "ekv", "{\"sdkData_type\":\"4\",\"eventID\":\"webSign\",\"dynamicid\":\"301\"}");
        // A non-numeric type is still accepted, yet the single recorded event below shows nothing
        // was added. The same holds for webRead on the next line.
        assertTrue(prompt(page, web, "event", "{\"sdkData_type\":\"一\",\"eventID\":\"webShare\"}"));
        assertTrue(prompt(page, web, "event", "{\"sdkData_type\":\"1\",\"eventID\":\"webRead\",\"label\":\"阅读\",\"duration\":\"1.5\"}"));
        // Ends the url visit at 2000 ms before the #comments page starts.
        MobileAgent.onWebPageEnd(screen.get());
        prompt(page, web, "pagestart", "{\"sdkData_type\":\"5\",\"eventID\":\"page\",\"name\":\"" + url + "#comments\"}");
        later(1);
        // Type 6 ends the #comments visit started 1 s earlier, giving 1000 ms.
        prompt(page, web, "pagestart", "{\"sdkData_type\":\"6\",\"eventID\":\"page\",\"name\":\"" + url + "#comments\"}");
        pause();
        later(31);
        resume();
        assertEquals(1, report(1).getJSONArray("event").length());
        JSONObject event = report(1).getJSONArray("event").getJSONObject(0);
        assertEquals("分享", event.getString("label"));
        assertEquals(url, event.getString("pageName"));
        JSONObject ekv = report(1).getJSONArray("ekv").getJSONObject(0);
        assertEquals("webSign", ekv.getString("eventid"));
        assertEquals("301", ekv.getString("dynamicid"));
        JSONArray visits = report(1).getJSONArray("launch").getJSONObject(0).getJSONArray("activities");
        // Name and duration are joined into one string so a mismatch shows both at once.
        assertEquals(url + " 2000", visits.getJSONArray(0).getString(0) + " " + visits.getJSONArray(0).getLong(1));
        assertEquals(url + "#comments 1000", visits.getJSONArray(1).getString(0) + " " + visits.getJSONArray(1).getLong(1));
    }

    @Test
    public void theAppsOwnChromeClientGetsTheCallsTheSdkDoesNotUse() {
        WebView web = new WebView(app);
        // The app's client is passed in; the calls below reach it through the installed client,
        // whose true results come from here.
        new MobileAgentJSInterface(app, web, new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> files, FileChooserParams params) {
                return true;
            }
        });
        WebChromeClient installed = shadowOf(web).getWebChromeClient();
        assertTrue(installed.onConsoleMessage(new ConsoleMessage("ready", "page.js", 1, ConsoleMessage.MessageLevel.LOG)));
        // Null arguments are fine here because the app's override ignores them.
        assertTrue(installed.onShowFileChooser(web, null, null));
    }
}
