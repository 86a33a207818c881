/*
 * Robolectric tests drive the message center, push handling and self-update against a StubServer,
 * checking views, started intents, server hits and EventBus events. setUp points the app at the
 * server and stores a logged-in user. It swaps in a push handler bound to this test's application,
 * drains start-up work, clears queued services and only then subscribes the test to the default
 * EventBus. From then on, every PushArrivedEvent and DownloadEvent lands in the shared events
 * list. Robolectric only records started services, so tests build and start them by hand from the
 * queued intents; last() reads what the app sent, and layout() forces lists to a fixed size so
 * rows exist as child views.
 */
package messages;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenmera.cpc.CpcApplication;
import com.fenmera.cpc.R;
import com.fenmera.cpc.main.activity.CommonWebActivity;
import com.fenmera.cpc.main.activity.MainActivity;
import com.fenmera.cpc.main.msgcenter.activity.MsgFlowActivity;
import com.fenmera.cpc.main.msgcenter.activity.MsgGroupActivity;
import com.fenmera.cpc.model.event.PushArrivedEvent;
import com.fenmera.cpc.push.BindService;
import com.fenmera.cpc.view.FragmentTabHost;
import com.fenmera.cpc.push.MiPushReceiver;
import com.fenmera.cpc.push.SetReadService;
import com.garlavik.cd.update.activity.UpdateDialogActivity;
import com.garlavik.cd.update.event.DownloadEvent;
import com.garlavik.cd.update.service.CheckUpdateService;
import com.garlavik.cd.update.service.UpdateDownloadService;
import com.google.gson.JsonObject;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.StubServer;
import testsupport.TestApp;
import unnamed.ActivityTracker;
import unnamed.PermissionUtils;
import unnamed.PreferencesManager;
import unnamed.SessionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Returned by TestApp.pointAppAtServer; tests read its recorded hits, its seed JSON and the
     * devices, messages and uploads it stores.
     */
    private StubServer server;
    private Application app;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestApp.pointAppAtServer();
        app = RuntimeEnvironment.getApplication();
        // A stored base user with id 7 that refreshBaseUser reads back, so screens see a logged-in
        // session; loggedOutUserGoesThroughLoginBeforeTheGroupsLoad removes this key to get the
        // opposite case.
        PreferencesManager.getInstance().putString("base_user_v2", "{\"loginResult\":{\"user\":{\"id\":7,\"userName\":\"u\"}}}");
        SessionManager.getInstance().refreshBaseUser();
        // No tracked activity is the starting state that clickedPushRoutesByTypeAndHit expects,
        // because it asserts that a push click routes differently with and without a live
        // activity.
        ActivityTracker.getInstance().setActivity(null);
        // Grants the app's base permission set through the shadow application, so permission
        // checks in the screens under test pass.
        shadowOf(app).grantPermissions(PermissionUtils.basePermissions);
        // The push handler is made once per process: hand it this test's application.
        setStatic(CpcApplication.class, "pushHandler", new MiPushReceiver.PushClickHandler(app));
        TestApp.idle(); // the start's push registration and its bind
        // Drops the services queued during start-up, so getNextStartedService in a test returns
        // only what that test's own actions started; the register tests assert on the first one or
        // on none.
        shadowOf(app).clearStartedServices();
        // Registering after the idle keeps events posted during start-up out of the list, so an
        // index such as events.get(0) refers to the test's own broadcast.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus is shared by the whole process, so leaving this instance registered
        // would keep feeding events to a finished test.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPushArrived(PushArrivedEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onDownload(DownloadEvent event) {
        events.add(event);
    }

    // ---- message groups and flow ----

    @Test
    public void groupsShowUnreadBadgesAndTapOpensTheFlow() {
        // setup() runs the activity through create, start and resume, after which the group
        // request is queued.
        ActivityController<MsgGroupActivity> controller = Robolectric.buildActivity(MsgGroupActivity.class).setup();
        Activity activity = controller.get();
        // Lets the group request reach the server and its reply fill the adapter before the list
        // is laid out.
        TestApp.idle();
        RecyclerView list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount()); // the type-6 group is dropped
        // With the seeded groups, the first row's count is shown capped as 9+ and the second shows
        // its plain count.
        assertEquals("9+", ((TextView) list.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.tv_num)).getText().toString());

        // Tapping the first group sets RESULT_OK with an unread count of 2 for the caller, hides
        // that row's badge and opens its flow.
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("extra_unread_msg_num", -1));
        // The row is rebound only on the next layout pass, so the hidden badge can be seen only
        // after laying the list out again.
        layout(list);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_num).getVisibility());
        Intent flow = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsgFlowActivity.class.getName(), flow.getComponent().getClassName());
        assertEquals(MsgFlowActivity.TYPE_SYS, flow.getIntExtra(MsgFlowActivity.EXTRA_TYPE, 0));
        assertEquals("系统消息", flow.getStringExtra(MsgFlowActivity.EXTRA_TITLE));
        // Takes the activity through the rest of its lifecycle before the test ends.
        controller.pause().stop().destroy();
    }

    @Test
    public void messageTabOfTheMainScreenShowsTheGroups() {
        PreferencesManager.getInstance().putString("bottom_tab_info", server.seed().get("tabbar").toString()); // the cached tab bar
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.idle();
        FragmentTabHost host = controller.get().findViewById(android.R.id.tabhost);
        // Looks for the tab whose tab_text equals the message label. If none matches, index stays
        // -1, getChildAt returns null and the click throws, failing the test.
        int index = -1;
        for (int i = 0; i < host.getTabWidget().getChildCount(); i++) {
            if ("消息".equals(((TextView) host.getTabWidget().getChildAt(i).findViewById(R.id.tab_text)).getText().toString())) {
                index = i;
            }
        }
        host.getTabWidget().getChildAt(index).performClick();
        TestApp.idle();
        // The fragment behind the chosen tab holds its own recycler_view, which is laid out before
        // counting so its adapter state is current.
        RecyclerView list = host.getFragment(index).getView().findViewById(R.id.recycler_view);
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void loggedOutUserGoesThroughLoginBeforeTheGroupsLoad() {
        // With the stored user removed and the session refreshed, opening the groups must first
        // call immediate_login; the list still ends up holding 2 groups.
        PreferencesManager.getInstance().remove("base_user_v2");
        SessionManager.getInstance().refreshBaseUser();
        ActivityController<MsgGroupActivity> controller = Robolectric.buildActivity(MsgGroupActivity.class).setup();
        TestApp.idle();
        assertFalse(server.hits("/j/oauth/immediate_login").isEmpty());
        assertEquals(2, list(controller.get()).getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measuring, for the fold
    public void flowLoadsTwentyAPageAndLoadsTheRestOnScroll() {
        Intent intent = new Intent(app, MsgFlowActivity.class).putExtra(MsgFlowActivity.EXTRA_TITLE, "Sys")
                .putExtra(MsgFlowActivity.EXTRA_TYPE, MsgFlowActivity.TYPE_SYS);
        Activity activity = Robolectric.buildActivity(MsgFlowActivity.class, intent).setup().get();
        TestApp.idle();
        // The first page request asks for message_type 1 for the system type and a page size of
        // 20.
        Map<String, String> first = last("/cn/api/message/list");
        assertEquals("1", first.get("message_type"));
        assertEquals("20", first.get("per_page"));
        RecyclerView list = list(activity);
        assertEquals(21, list.getAdapter().getItemCount()); // 20 rows and the footer
        TextView fold = list.getChildAt(0).findViewById(R.id.tv_fold); // a long message folds to 2 lines
        TextView message = list.getChildAt(0).findViewById(R.id.tv_message);
        assertEquals(View.VISIBLE, fold.getVisibility());
        assertEquals(2, message.getMaxLines());
        // Tapping the fold control expands the message: the control's text becomes the fold string
        // and maxLines grows past 2.
        fold.performClick();
        assertEquals(app.getString(R.string.fold), fold.getText().toString());
        assertTrue(message.getMaxLines() > 2);

        // Scrolling to position 20, the footer, and laying out brings the footer into view, which
        // asks for page 2. Page 2 adds 3 rows, so the count goes from 20 plus footer to 20 + 3 + 1
        // = 24.
        list.scrollToPosition(20);
        layout(list);
        TestApp.idle();
        assertEquals("2", last("/cn/api/message/list").get("page"));
        assertEquals(24, list.getAdapter().getItemCount());
    }

    @Test
    public void flowLoadMoreErrorShowsInTheFooterAndItsTapRetries() throws Exception {
        Intent intent = new Intent(app, MsgFlowActivity.class).putExtra(MsgFlowActivity.EXTRA_TYPE, MsgFlowActivity.TYPE_SYS);
        Activity activity = Robolectric.buildActivity(MsgFlowActivity.class, intent).setup().get();
        TestApp.idle();
        // With no base URL set, the page-2 request that the footer triggers on its first layout
        // fails.
        TestApp.pointAppAt(null);
        RecyclerView list = list(activity); // the footer in sight asks for page 2
        View error = list.findViewById(R.id.ll_err);
        TestApp.idle();
        // The server is restored before the retry, so the footer's tap asks for page 2 again and
        // this time gets its 3 rows: 20 + 3 + footer = 24.
        TestApp.pointAppAt(server.baseUrl());
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        TestApp.idle();
        assertEquals("2", last("/cn/api/message/list").get("page"));
        assertEquals(24, list.getAdapter().getItemCount());
    }

    @Test
    public void saleFlowShowsBannerRowsAndATapWithoutHitOpensNothing() {
        Intent intent = new Intent(app, MsgFlowActivity.class).putExtra(MsgFlowActivity.EXTRA_TYPE, MsgFlowActivity.TYPE_SALE);
        Activity activity = Robolectric.buildActivity(MsgFlowActivity.class, intent).setup().get();
        TestApp.idle();
        RecyclerView list = list(activity);
        layout(list);
        // Row 1 is a banner row with a title and a large image; its hit is 0, so tapping it starts
        // nothing.
        assertEquals("新人专享", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(list.getChildAt(1).findViewById(R.id.img_big));
        list.getChildAt(1).performClick(); // hit 0
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Row 0 has hit 1 and a relative url, which opens in CommonWebActivity with the server
        // base URL put in front of the path.
        list.getChildAt(0).performClick(); // hit 1 with a url
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/p/exclusive/", web.getStringExtra("extra_url"));
    }

    @Test
    public void unknownTypeGivesAnEmptyFlowInsteadOfACrash() {
        // TYPE_ORDER yields no rows here, so the adapter holds the footer alone.
        Intent intent = new Intent(app, MsgFlowActivity.class).putExtra(MsgFlowActivity.EXTRA_TYPE, MsgFlowActivity.TYPE_ORDER);
        Activity activity = Robolectric.buildActivity(MsgFlowActivity.class, intent).setup().get();
        TestApp.idle();
        assertEquals(1, list(activity).getAdapter().getItemCount()); // the footer only
    }

    // ---- push: register, bind, arrive, click ----

    @Test
    public void registerResultStoresTheIdAndBindSendsIt() {
        // Builds the intent the push SDK's receiver handles for a register result: command
        // "register", the reg id as its only argument and result code 0 for success.
        Intent push = new Intent(PushMessageReceiver.ACTION_REGISTER_RESULT)
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, "register")
                .putStringArrayListExtra(PushMessageReceiver.EXTRA_COMMAND_ARGUMENTS, new ArrayList<>(Arrays.asList("reg-42")))
                .putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 0L);
        broadcast(push);
        // A successful result stores the id under xiaomi_reg_id and queues BindService.
        assertEquals("reg-42", PreferencesManager.getInstance().getString("xiaomi_reg_id"));
        Intent bind = shadowOf(app).getNextStartedService();
        assertEquals(BindService.class.getName(), bind.getComponent().getClassName());

        // Devices are appended, so the count taken before the bind is the index of the record this
        // bind adds.
        int before = server.devices().size();
        // Starts the queued BindService by hand, since Robolectric only records the start; the
        // idle lets its request reach the server with the reg id and an OS version.
        Robolectric.buildService(BindService.class, bind).create().startCommand(0, 1);
        TestApp.idle();
        Map<String, String> device = server.devices().get(before);
        assertEquals("reg-42", device.get("reg_id"));
        assertNotNull(device.get("os_version"));
    }

    @Test
    public void failedRegisterStoresNothingAndStartsNoBind() {
        // Removing the key first means the empty-string check below shows nothing was stored by
        // this broadcast, rather than a value left over from earlier.
        PreferencesManager.getInstance().remove("xiaomi_reg_id");
        // Same command as the success case but with a nonzero result code, so neither the id store
        // nor the bind start may happen.
        broadcast(new Intent(PushMessageReceiver.ACTION_REGISTER_RESULT).putExtra(PushMessageReceiver.EXTRA_COMMAND, "register")
                .putStringArrayListExtra(PushMessageReceiver.EXTRA_COMMAND_ARGUMENTS, new ArrayList<>(Arrays.asList("bad")))
                .putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 22022L));
        assertEquals("", PreferencesManager.getInstance().getString("xiaomi_reg_id"));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void arrivedPushPostsItsHitAndReloadsTheGroups() {
        // With the group screen open, its presenter is on the bus and reloads the groups when a
        // push arrives.
        ActivityController<MsgGroupActivity> groups = Robolectric.buildActivity(MsgGroupActivity.class).setup();
        TestApp.idle();
        // Counts group loads so far, so exactly one reload can be told apart from the initial
        // load.
        int loads = server.hits("/cn/api/message/my").size();
        // An arrived push of type 1 posts a PushArrivedEvent with type 1, which the test receives,
        // and causes one more group load.
        broadcast(new Intent(PushMessageReceiver.ACTION_NOTIFICATION_ARRIVED)
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, push("103", "1", "{\"hit\":1,\"url\":\"/p/todayupdate\"}")));
        assertEquals(1, ((PushArrivedEvent) events.get(0)).type);
        assertEquals(loads + 1, server.hits("/cn/api/message/my").size());

        groups.pause().stop().destroy(); // the presenter leaves the bus with its screen
        // After the screen is gone, the second push still posts its event, making 2 in total, but
        // the load count stays at loads + 1.
        broadcast(new Intent(PushMessageReceiver.ACTION_NOTIFICATION_ARRIVED)
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, push("104", "1", "{\"hit\":0}")));
        assertEquals(2, events.size());
        assertEquals(loads + 1, server.hits("/cn/api/message/my").size());
    }

    @Test
    public void clickedPushIsMarkedReadAndHitZeroOpensHome() throws Exception {
        // A click on a hit-0 push queues SetReadService and starts MainActivity on tab index 0.
        broadcast(new Intent(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED)
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, push("104", "1", "{\"hit\":0}")));
        TestApp.idle();
        Intent read = shadowOf(app).getNextStartedService();
        assertEquals(SetReadService.class.getName(), read.getComponent().getClassName());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("extra_tab_index", -1));

        // Runs the read service by hand, then polls until the server records message 104 as read;
        // the read request carries the push's type 1 as message_type.
        Robolectric.buildService(SetReadService.class, read).create().startCommand(0, 1);
        TestApp.waitUntil(() -> server.readMessages().contains(104));
        assertEquals("1", last("/cn/api/message/read").get("message_type"));
    }

    @Test
    public void clickedPushRoutesByTypeAndHit() {
        // hit 1 with no activity alive: MainActivity opens the url (push type 2)
        broadcast(new Intent(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED)
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, push("201", "2", "{\"hit\":1,\"url\":\"http://x.example/p\"}")));
        TestApp.idle();
        // With no tracked activity, a hit-1 push of type 2 is handed to MainActivity with the push
        // type and the url as extras.
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(2, web.getIntExtra("extra_push_type", 0));
        assertEquals("http://x.example/p", web.getStringExtra("extra_url"));

        // hit 1 with an activity alive: the web screen in a new task
        ActivityTracker.getInstance().setActivity(Robolectric.buildActivity(MsgGroupActivity.class).get());
        broadcast(new Intent(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED)
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, push("201", "2", "{\"hit\":1,\"url\":\"http://x.example/p\"}")));
        web = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://x.example/p", web.getStringExtra("extra_url"));
        // Clears the tracked activity again so the type-5 case below runs with no live activity.
        ActivityTracker.getInstance().setActivity(null);

        // type 5: favourites, not marked read
        shadowOf(app).clearStartedServices();
        // A type-5 push with empty data reaches MainActivity with extra_push_type 3, and no
        // SetReadService is queued for it.
        broadcast(new Intent(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED)
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, push("9", "5", "")));
        TestApp.idle();
        assertEquals(3, shadowOf(app).getNextStartedActivity().getIntExtra("extra_push_type", 0));
        assertNull(shadowOf(app).getNextStartedService());
    }

    // ---- update: check, dialog, download ----

    @Test
    public void updateCheckOpensTheDialogWhichStartsTheDownload() {
        // The manual check sends the app's version, 1.0.0, and the seeded reply opens
        // UpdateDialogActivity.
        startCheck();
        assertEquals("1.0.0", last("/pack-repo/checkVersionUpdate").get("version"));
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), dialog.getComponent().getClassName());

        // dialogView idles before looking up the "update" fragment, so the dialog's view exists by
        // then.
        AppCompatActivity activity = Robolectric.buildActivity(UpdateDialogActivity.class, dialog).setup().get();
        View root = dialogView(activity);
        assertEquals(server.seed().getAsJsonObject("update").get("description").getAsString(),
                ((TextView) root.findViewById(R.id.tvDesc)).getText().toString());
        // In a non-forced update, the later button shows and the only-tip text stays hidden.
        assertEquals(View.VISIBLE, root.findViewById(R.id.btnLater).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tvOnlyTip).getVisibility());
        // The update button queues UpdateDownloadService with the seeded apk url and the
        // notification flag set, and finishes the dialog activity.
        root.findViewById(R.id.btnUpdate).performClick();
        TestApp.idle();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdateDownloadService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("extra_url").endsWith("/apk/shopdeals-9.9.0.apk"));
        assertTrue(download.getBooleanExtra("extra_show_notification", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateStateZeroToastsUpToDateAndTwoForcesTheDialog() {
        // The update seed is shared by later tests, so both fields are saved here and put back in
        // the finally block.
        JsonObject update = server.seed().getAsJsonObject("update");
        String version = update.get("version").getAsString(), min = update.get("min_version").getAsString();
        try {
            // With the server's version equal to the app's 1.0.0, no dialog opens and the manual
            // check toasts update_have_new.
            update.addProperty("version", "1.0.0");
            startCheck();
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals(app.getString(R.string.update_have_new), ShadowToast.getTextOfLatestToast());

            update.addProperty("version", version);
            // A min_version of 2.0.0 is above the app's 1.0.0, so the update is forced:
            // force_version_1.0.0 is stored and the dialog hides the later and close buttons and
            // shows the only-tip text.
            update.addProperty("min_version", "2.0.0");
            startCheck();
            Intent dialog = shadowOf(app).getNextStartedActivity();
            assertEquals(UpdateDialogActivity.class.getName(), dialog.getComponent().getClassName());
            assertTrue(PreferencesManager.getInstance().getBoolean("force_version_1.0.0", false));
            View root = dialogView(Robolectric.buildActivity(UpdateDialogActivity.class, dialog).setup().get());
            assertEquals(View.GONE, root.findViewById(R.id.btnLater).getVisibility());
            assertEquals(View.GONE, root.findViewById(R.id.ibClose).getVisibility());
            assertEquals(View.VISIBLE, root.findViewById(R.id.tvOnlyTip).getVisibility());
        } finally {
            update.addProperty("version", version);
            update.addProperty("min_version", min);
        }
    }

    @Test
    public void manualCheckAnsweredWithAFailureCodeToastsTheFailure() throws Exception {
        com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", x -> {
            byte[] body = "{\"responseCode\":\"_500\"}".getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        http.start();
        try {
            // With the app pointed at this server, the manual check receives the failure code and
            // toasts update_check_failure; stop(0) shuts the server without waiting.
            TestApp.pointAppAt("http://127.0.0.1:" + http.getAddress().getPort() + "/");
            startCheck();
            assertEquals(app.getString(R.string.update_check_failure), ShadowToast.getTextOfLatestToast());
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void downloadSavesTheApkAndReportsProgressAndSuccess() throws Exception {
        // The saved file must hold exactly the seeded apk_bytes. The event sequence must include
        // progress 100 and end with a success event that carries progress 0.
        File dir = new File(app.getCacheDir(), "apk");
        download(server.baseUrl() + "/apk/shopdeals-9.9.0.apk", dir, false);
        assertEquals(server.seed().get("apk_bytes").getAsString(),
                new String(Files.readAllBytes(new File(dir, "u.apk").toPath()), StandardCharsets.UTF_8));
        assertTrue(downloads().contains("DOWNLOAD_PROGRESS 100"));
        assertEquals("DOWNLOAD_SUCCESS 0", downloads().get(downloads().size() - 1));
    }

    @Test
    public void notifiedDownloadInstallsAtTheEnd() {
        // With notifications on, the download posts notification 1002 and ends by starting an
        // ACTION_VIEW intent with the apk MIME type pointing at apk2/u.apk.
        download(server.baseUrl() + "/apk/shopdeals-9.9.0.apk", new File(app.getCacheDir(), "apk2"), true);
        NotificationManager nm = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(1002));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/apk2/u.apk"));
    }

    @Test
    public void downloadOfAMissingFileFails() {
        // A path the server doesn't serve yields exactly one event, DOWNLOAD_FAIL with progress 0,
        // and the download_fail toast.
        download(server.baseUrl() + "/api/none.apk", new File(app.getCacheDir(), "apk3"), false);
        assertEquals(Arrays.asList("DOWNLOAD_FAIL 0"), downloads());
        assertEquals(app.getString(R.string.download_fail), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs CheckUpdateService with extra_manual true by calling onStartCommand directly, then
     * idles so the request and its reply are handled.
     */
    private void startCheck() {
        Robolectric.buildService(CheckUpdateService.class, new Intent(app, CheckUpdateService.class).putExtra("extra_manual", true))
                .create().startCommand(0, 1);
        TestApp.idle();
    }

    // ---- helpers ----

    private void download(String url, File dir, boolean notify) {
        // Every download writes to u.apk in the given directory; the tests read the result back
        // from that name.
        Intent intent = new Intent(app, UpdateDownloadService.class).putExtra("extra_url", url)
                .putExtra("extra_file_dir", dir.getPath()).putExtra("extra_file_name", "u.apk")
                .putExtra("extra_show_notification", notify);
        ServiceController<UpdateDownloadService> service = Robolectric.buildService(UpdateDownloadService.class, intent).create();
        try {
            service.startCommand(0, 1);
            // The service calls stopSelf when it is done, whether it succeeded or failed, so that
            // call is the signal to stop waiting. A timeout or other exception is turned into an
            // AssertionError, and the finally block destroys the service either way.
            TestApp.waitUntil(() -> shadowOf(service.get()).isStoppedBySelf());
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            service.destroy();
        }
    }

    /**
     * Renders each DownloadEvent as its event name, a space and its progress, for example
     * "DOWNLOAD_SUCCESS 0", keeping the order of arrival.
     */
    private List<String> downloads() {
        List<String> out = new ArrayList<>();
        for (Object e : events) {
            if (e instanceof DownloadEvent) {
                out.add(((DownloadEvent) e).getEvent() + " " + ((DownloadEvent) e).getProgress());
            }
        }
        return out;
    }

    /**
     * Writes a static field of any visibility: setAccessible opens it and the null target selects
     * the static field. A missing field or a refused write becomes an IllegalStateException.
     */
    private static void setStatic(Class<?> c, String name, Object value) {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The idle lets the fragment transaction commit; without it, findFragmentByTag("update") could
     * return null or a fragment with no view yet.
     */
    private static View dialogView(AppCompatActivity activity) {
        TestApp.idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("update")).getView();
    }

    /**
     * Builds push content as JSON with a fixed title and message, where data is itself a JSON
     * string nested as a string value, then URI-encodes the whole thing. For example, push("104",
     * "1", "{\"hit\":0}") carries id 104, type 1 and data {"hit":0}.
     */
    private static String push(String id, String type, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", "t");
        o.addProperty("message", "m");
        o.addProperty("data", data);
        o.addProperty("type", type);
        return Uri.encode(o.toString());
    }

    /**
     * Robolectric delivers the broadcast on the main looper, so the idle is what actually runs the
     * receivers before the test asserts.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        TestApp.idle();
    }

    /**
     * Returns the parameters of the most recent hit on the path; a path that was never hit makes
     * get(-1) throw and fails the test.
     */
    private Map<String, String> last(String path) {
        List<StubServer.Hit> hits = server.hits(path);
        return hits.get(hits.size() - 1).params;
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        layout(list);
        return list;
    }

    /**
     * An exact 1080 by 8000 measure and layout gives the list enough height to lay out many rows
     * as children at once, which getChildAt depends on.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }
}
