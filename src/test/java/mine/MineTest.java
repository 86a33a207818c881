/*
 * Robolectric tests cover the mine tab and the login flows behind it, favorites, feedback and
 * settings, all run against a StubServer. AlibcLogin is logged out before and after each test, so
 * no session carries over. host() builds MainActivity and waits until the tab bar has more than
 * one tab. openMineTab() then clicks the tab whose seeded action_type is 3, and logIn() drives a
 * LoginGuard and checks that the session is logged in. After each login, the main looper is
 * advanced 400 ms so delayed posts run before asserting. Tests that change a server user's
 * favorites restore them.
 */
package mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.fenmera.cpc.R;
import com.fenmera.cpc.main.activity.CommonWebActivity;
import com.fenmera.cpc.main.activity.GuideLoginActivity;
import com.fenmera.cpc.main.activity.MainActivity;
import com.fenmera.cpc.main.activity.mine.FavActivity;
import com.fenmera.cpc.main.activity.mine.FeedBackHistoryActivity;
import com.fenmera.cpc.main.activity.mine.FeedBackNewActivity;
import com.fenmera.cpc.main.activity.mine.SettingActivity;
import com.fenmera.cpc.main.fragment.MineFragment;
import com.fenmera.cpc.main.service.OAuthLoginService;
import com.fenmera.cpc.main.service.UploadLogService;
import com.fenmera.cpc.model.resp.FavoriteDealListResp;
import com.garlavik.cd.update.service.CheckUpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.StubServer;
import testsupport.TestApp;
import unnamed.DeviceIds;
import unnamed.FavoriteDealAdapter;
import unnamed.FileLogger;
import unnamed.LoginGuard;
import unnamed.LoginListener;
import unnamed.PreferencesManager;
import unnamed.ShareDialog;
import unnamed.SessionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Shared with the app through TestApp.pointAppAtServer; tests read its hits and the users,
     * favorites, feedbacks and uploads it holds.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.pointAppAtServer();
        // Starts every test with no AlibcLogin session, so login paths always begin from logged
        // out.
        AlibcLogin.getInstance().logout(null);
    }

    /** The Taobao login stand-in keeps its session for the whole run: leave none behind. */
    @After
    public void tearDown() {
        AlibcLogin.getInstance().logout(null);
    }

    /** The mine tab of the main screen (action_type 3), chosen in the tab bar. */
    private MineFragment openMineTab(FragmentActivity main) {
        // Finds the tab index by scanning the seeded tab bar for action_type 3. The loop has no
        // bound, so a tab bar without that type makes get throw and fails the test.
        com.google.gson.JsonArray items = server.seed().getAsJsonObject("tabbar").getAsJsonArray("items");
        int index = 0;
        while (items.get(index).getAsJsonObject().get("action_type").getAsInt() != 3) index++;
        ((com.fenmera.cpc.view.FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(index).performClick();
        TestApp.idle();
        // The tab host tags each tab's fragment with its index as a string, which is how the
        // fragment is looked up after the click.
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
    }

    /** The main screen, once the home feed has brought the tab bar. */
    private FragmentActivity host() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        try {
            // The tab bar arrives with the home feed, so the wait ends once more than one tab
            // exists; any exception from the wait fails the test.
            TestApp.waitUntil(() -> ((com.fenmera.cpc.view.FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount() > 1);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return main;
    }

    /** The guide login screen that the last start request opened, its button pressed. */
    private GuideLoginActivity loginThroughGuide(Intent started) {
        assertEquals(GuideLoginActivity.class.getName(), started.getComponent().getClassName());
        GuideLoginActivity guide = Robolectric.buildActivity(GuideLoginActivity.class, started).setup().get();
        guide.findViewById(R.id.login_btn).performClick();
        TestApp.idle();
        // Advancing the main looper 400 ms runs tasks that the login flow posts with a delay, such
        // as finishing the guide screen.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        return guide;
    }

    private void logIn() {
        // Uses the fragment manager of a throwaway FeedBackNewActivity and no listener; only the
        // resulting session state is checked.
        new LoginGuard(Robolectric.buildActivity(FeedBackNewActivity.class).setup().get().getSupportFragmentManager(), null)
                .login(true, false);
        TestApp.idle();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(SessionManager.getInstance().isLogin());
    }

    @Test
    public void mineTabLogsInThroughGuideAndShowsTheNick() {
        FragmentActivity main = host();
        MineFragment mine = openMineTab(main);
        View root = mine.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_login).getVisibility());
        // Counts earlier immediate_login hits so the one made by this login can be picked out by
        // index.
        int logins = server.hits("/j/oauth/immediate_login").size();

        root.findViewById(R.id.user_info_layout).performClick();
        GuideLoginActivity guide = loginThroughGuide(shadowOf(main).getNextStartedActivity());

        assertTrue(guide.isFinishing());
        List<StubServer.Hit> hits = server.hits("/j/oauth/immediate_login");
        assertEquals(logins + 1, hits.size());
        // The login request sends force_bind_phone as 0; afterwards the stored cookie holds
        // login_token, the nick tb_user is saved and the tab shows it.
        assertEquals("0", hits.get(logins).params.get("force_bind_phone"));
        assertTrue(SessionManager.getInstance().isLogin());
        assertTrue(PreferencesManager.getInstance().getString("cookie_string_v2").contains("login_token"));
        assertEquals("tb_user", PreferencesManager.getInstance().getString(PreferencesManager.taoNickNameKey));
        TextView name = root.findViewById(R.id.tvUserName);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("tb_user", name.getText().toString());
    }

    @Test
    public void favoritesOpenAfterLoginOnAGuideRecreatedByRotation() {
        FragmentActivity main = host();
        openMineTab(main).getView().findViewById(R.id.tvFavorite).performClick();
        // recreate() rebuilds the guide screen as a configuration change would. The favorites
        // target must survive it, so after login MainActivity still opens FavActivity.
        GuideLoginActivity guide = Robolectric.buildActivity(GuideLoginActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().recreate().get();
        guide.findViewById(R.id.login_btn).performClick();
        TestApp.idle();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(FavActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuOpensAboutFeedbackAndTheShareSheetAndLongPressCopiesTheName() {
        // Logging in first makes the tab's menu items act directly instead of asking for login.
        logIn();
        FragmentActivity main = host();
        View root = openMineTab(main).getView();
        root.findViewById(R.id.tvAbout).performClick();
        // Idling the main looper runs the click's posted work before the started activity is read.
        ShadowLooper.idleMainLooper();
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), about.getComponent().getClassName());
        assertTrue(about.getStringExtra("extra_url").endsWith("/p/about"));

        root.findViewById(R.id.tvFeedback).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(FeedBackNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        root.findViewById(R.id.tvFavorite).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(FavActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        root.findViewById(R.id.tvShare).performClick();
        ShadowLooper.idleMainLooper();
        // The share item shows a ShareDialog rather than starting an activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A long press on the user name copies the nick tb_user to the clipboard.
        root.findViewById(R.id.tvUserName).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("tb_user", clipboard.getText().toString());
    }

    @Test
    public void startLogsInSilentlyWhenOnlyATaobaoSessionExists() {
        // Gives AlibcLogin a session without an app login. The start of MainActivity then queues
        // OAuthLoginService among other services, and the loop skips to it; if it was never
        // queued, service becomes null and the test fails.
        AlibcLogin.getInstance().showLogin(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent service;
        do {
            service = shadowOf(main).getNextStartedService();
        } while (!OAuthLoginService.class.getName().equals(service.getComponent().getClassName()));
        Robolectric.buildService(OAuthLoginService.class, service).create().startCommand(0, 1);
        TestApp.idle();
        assertTrue(SessionManager.getInstance().isLogin());
        // The silent login sends the AlibcLogin session's openId as open_id.
        assertEquals(AlibcLogin.getInstance().getSession().openId, server.hits("/j/oauth/immediate_login")
                .get(server.hits("/j/oauth/immediate_login").size() - 1).params.get("open_id"));
    }

    @Test
    public void failedBindReportsCodeTwoAndKeepsFavoritesClosed() {
        AlibcLogin.getInstance().showLogin(null);
        // An empty openId makes the bind fail. The listener must get exactly one callback,
        // onLoginFail with code 2, and the session stays logged out.
        AlibcLogin.getInstance().getSession().openId = "";
        final List<Integer> codes = new ArrayList<>();
        new LoginGuard(Robolectric.buildActivity(FeedBackNewActivity.class).setup().get().getSupportFragmentManager(), new LoginListener() {
            @Override
            public void onLoginSuccess(boolean isEmpty) {
                codes.add(0);
            }

            @Override
            public void onLoginFail(int errCode) {
                codes.add(errCode);
            }
        }).login(true, false);
        TestApp.idle();
        assertEquals(1, codes.size());
        assertEquals(2, (int) codes.get(0));
        assertFalse(SessionManager.getInstance().isLogin());
    }

    @Test
    public void logoutInSettingsClearsTheSessionAndTheTabShowsLoggedOut() {
        logIn();
        FragmentActivity main = host();
        MineFragment mine = openMineTab(main);
        mine.getView().findViewById(R.id.img_setting).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();

        // Logging out in settings empties the stored cookie, drops the AlibcLogin session and ends
        // the app session.
        setting.findViewById(R.id.tv_logout).performClick();
        TestApp.idle();

        assertFalse(SessionManager.getInstance().isLogin());
        assertEquals("", PreferencesManager.getInstance().getString("cookie_string_v2"));
        assertNull(AlibcLogin.getInstance().getSession());
        // Calling onHiddenChanged(false) by hand makes the tab refresh as if shown again, so it
        // switches to the logged-out views.
        mine.onHiddenChanged(false);
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, mine.getView().findViewById(R.id.tvUserName).getVisibility());
    }

    @Test
    public void favoritesPageIntoRelatedGoodsAndDeleteBySwipeAndEditMode() {
        logIn();
        // The server user matched by openId owns the favorites; its count is the expected header
        // position, because the guess-list header follows the favorites directly.
        StubServer.User user = server.user(AlibcLogin.getInstance().getSession().openId);
        int favorites = user.favorites.size();
        FavActivity fav = Robolectric.buildActivity(FavActivity.class).setup().get();
        TestApp.idle();

        FavoriteDealAdapter adapter = fav.adapter;
        List<FavoriteDealListResp.Result.FavoriteDeal> list = adapter.getList();
        assertEquals(favorites, adapter.getHeaderPosition());
        // The item at the header position has view_type 1, and the guess rows from page 1 follow
        // it.
        assertEquals(1, list.get(favorites).getView_type());
        assertTrue(list.size() > favorites + 1);
        assertEquals("1", server.hits("/cn/api/f/deal/guess").get(0).params.get("page"));

        RecyclerView recycler = fav.findViewById(R.id.recyclerView);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        int firstId = list.get(0).getId();
        // The first row's delete view removes that id on the server, and the header moves up by
        // one.
        recycler.getChildAt(0).findViewById(R.id.delete).performClick();
        TestApp.idle();
        assertFalse(user.favorites.contains(firstId));
        assertEquals(favorites - 1, adapter.getHeaderPosition());

        // The top bar's right button turns on edit mode; select all and delete then empty the
        // server list and show tvEmpty.
        fav.findViewById(R.id.mTopBar).findViewById(R.id.tv_right).performClick();
        assertTrue(adapter.getEditMode());
        fav.findViewById(R.id.cbSelectAll).performClick();
        fav.findViewById(R.id.tvDelete).performClick();
        TestApp.idle();
        assertTrue(user.favorites.isEmpty());
        assertEquals(View.VISIBLE, fav.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void twelveFavoritesLoadTheirSecondPageOnScrollThenTheGuessList() {
        logIn();
        StubServer.User user = server.user(AlibcLogin.getInstance().getSession().openId);
        List<Integer> seeded = new ArrayList<>(user.favorites);
        // Adds ids from 2004 on until the user has 12 favorites. The first page shows 10,
        // scrolling loads page 2, and the header lands at 12.
        for (int id = 2004; user.favorites.size() < 12; id++) user.favorites.add(id);
        try {
            FavActivity fav = Robolectric.buildActivity(FavActivity.class).setup().get();
            TestApp.idle();
            assertEquals(10, fav.adapter.getList().size());
            RecyclerView recycler = fav.findViewById(R.id.recyclerView);
            recycler.scrollBy(0, 100000);
            TestApp.idle();
            List<StubServer.Hit> pages = server.hits("/cn/api/f/deal/all/v2");
            assertEquals("2", pages.get(pages.size() - 1).params.get("page"));
            assertEquals(12, fav.adapter.getHeaderPosition());
            // The noMore view is looked up before the idle because the guess list's last page is
            // loaded during it.
            recycler.scrollBy(0, 100000); // the guess list's last page
            View noMore = recycler.findViewById(R.id.ll_nomoredata);
            TestApp.idle();
            assertEquals(View.VISIBLE, noMore.getVisibility());
        } finally {
            user.favorites.retainAll(seeded); // the server outlives the test
        }
    }

    @Test
    public void removeByIdsMatchesWholeIdsOnly() {
        // The adapter only needs a context, so an activity that is created but not set up is
        // enough.
        FavoriteDealAdapter adapter = new FavoriteDealAdapter(Robolectric.buildActivity(FeedBackNewActivity.class).get());
        List<FavoriteDealListResp.Result.FavoriteDeal> list = new ArrayList<>();
        for (int id : new int[]{1, 12}) {
            FavoriteDealListResp.Result.FavoriteDeal deal = new FavoriteDealListResp.Result.FavoriteDeal();
            deal.setId(id);
            list.add(deal);
        }
        adapter.setData(list);
        // With ids 1 and 12, removing "12" must drop only 12 and keep 1, so a match on a prefix or
        // substring of an id does not count.
        adapter.removeByIds("12");
        assertEquals(1, list.size());
        assertEquals(1, list.get(0).getId());
    }

    @Test
    public void feedbackIsRefusedEmptyThenPostedAndShownInHistoryWithReply() {
        // An empty commit toasts feedback_empty and posts nothing, so the hit count stays at
        // before.
        int before = server.hits("/cn/hui/feedbacks/commit").size();
        FeedBackNewActivity form = Robolectric.buildActivity(FeedBackNewActivity.class).setup().get();
        form.findViewById(R.id.btn_commit).performClick();
        TestApp.idle();
        assertEquals(form.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.hits("/cn/hui/feedbacks/commit").size());

        // nanoTime makes the text unique to this run, so the server entry and the history row
        // checked below can't come from an earlier post.
        String text = "打开就闪退 " + System.nanoTime();
        ((EditText) form.findViewById(R.id.et_feedback)).setText(text);
        ((EditText) form.findViewById(R.id.et_contact)).setText("qq 123");
        form.findViewById(R.id.btn_commit).performClick();
        TestApp.idle();
        assertTrue(form.isFinishing());
        Map<String, String> posted = server.feedbacks(DeviceIds.getImei()).get(0);
        assertEquals(text, posted.get("content"));
        assertEquals("qq 123", posted.get("contact_info"));

        form = Robolectric.buildActivity(FeedBackNewActivity.class).setup().get();
        // The contact view opens FeedBackHistoryActivity, whose first row shows the posted text, a
        // visible reply section and an answer containing part of the complaint.
        form.findViewById(R.id.contact).performClick();
        Intent history = shadowOf(form).getNextStartedActivity();
        assertEquals(FeedBackHistoryActivity.class.getName(), history.getComponent().getClassName());
        FeedBackHistoryActivity list = Robolectric.buildActivity(FeedBackHistoryActivity.class, history).setup().get();
        TestApp.idle();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        View first = recycler.getChildAt(0);
        assertEquals(text, ((TextView) first.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_service).getVisibility());
        assertTrue(((TextView) first.findViewById(R.id.tv_answer)).getText().toString().contains("闪退"));
    }

    @Test
    public void settingsShowVersionAndCacheUploadTheLogAndCheckForUpdates() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The version text just has to be non-empty.
        assertTrue(((TextView) setting.findViewById(R.id.tvVersion)).getText().length() > 0);
        File cached = new File(setting.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // A 2048-byte cache file that clearing the cache must delete, after which the size
            // shows as 0.00M.
            out.write(new byte[2048]);
        }
        setting.findViewById(R.id.ll_clear_cache).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(cached.exists());
        assertEquals("0.00M", ((TextView) setting.findViewById(R.id.tv_show_cache)).getText().toString());

        FileLogger.loggingEnabled = false; // the app's own log lines would refill log.txt meanwhile
        // With the log file deleted, the first upload run must toast log_file_not_exist.
        new File(FileLogger.logFilePath).delete();
        // Drains the services queued during start-up, so the next one read is the one the upload
        // click starts.
        while (shadowOf(setting).getNextStartedService() != null) {
            // the services the start asked for
        }
        setting.findViewById(R.id.tvUpload).performClick();
        ShadowLooper.idleMainLooper();
        Intent upload = shadowOf(setting).getNextStartedService();
        assertEquals(UploadLogService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(UploadLogService.class, upload).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(setting.getString(R.string.log_file_not_exist), ShadowToast.getTextOfLatestToast());

        try (FileOutputStream out = new FileOutputStream(FileLogger.logFilePath)) {
            out.write("a log line\n".getBytes("UTF-8"));
        }
        int stored = server.uploads().size();
        // The second run, with startId 2, finds one log line and uploads it. The server stores one
        // more upload, the request's bus parameter is kujia, and the log file is deleted
        // afterwards.
        Robolectric.buildService(UploadLogService.class, upload).create().startCommand(0, 2);
        TestApp.idle();
        assertEquals(stored + 1, server.uploads().size());
        List<StubServer.Hit> uploads = server.hits("/tt/file-service/upload");
        assertEquals("kujia", uploads.get(uploads.size() - 1).params.get("bus"));
        assertFalse(new File(FileLogger.logFilePath).exists());

        setting.findViewById(R.id.tvUpdate).performClick();
        // The update item queues CheckUpdateService as a manual check.
        Intent update = shadowOf(setting).getNextStartedService();
        assertEquals(CheckUpdateService.class.getName(), update.getComponent().getClassName());
        assertTrue(update.getBooleanExtra("extra_manual", false));
    }

    @Test
    public void ordersAskForLoginFirstWhenTradeIsNotReady() {
        FragmentActivity main = host();
        MineFragment mine = openMineTab(main);
        int logins = server.hits("/j/oauth/immediate_login").size();
        // Orders need a login first: tapping them while logged out makes exactly one
        // immediate_login request and leaves the session logged in.
        mine.getView().findViewById(R.id.tvMyOrder).performClick();
        TestApp.idle();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(logins + 1, server.hits("/j/oauth/immediate_login").size());
        assertTrue(SessionManager.getInstance().isLogin());

        // The shopping cart tap after that login makes no further immediate_login request.
        mine.getView().findViewById(R.id.tvShoppingcart).performClick();
        TestApp.idle();
        assertEquals(logins + 1, server.hits("/j/oauth/immediate_login").size());
    }
}
