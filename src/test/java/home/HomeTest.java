/*
 * Robolectric tests of the main screen's home tab, run against the stub backend. Each test resets
 * the app through TestApp and starts MainActivity with startMain, which waits for a feed with a
 * banner header. A test then clicks views, posts bus events or edits the server's seed, and checks
 * the requests the server logged and the views that result. The server lives for the whole JVM, so
 * its hit log holds earlier tests' requests, and most checks compare with counts taken before the
 * action. feed and page find the visible category list inside the home tab's pager.
 */
package home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmera.cpc.R;
import com.fenmera.cpc.main.activity.MainActivity;

import android.app.Dialog;
import android.content.Intent;

import com.fenmera.cpc.main.activity.DealTaoBaoWebActivity;
import com.fenmera.cpc.main.adapter.CategoryGridAdapter;
import com.fenmera.cpc.main.adapter.CategoryListAdapter;
import com.fenmera.cpc.model.ItemDeal;
import com.fenmera.cpc.model.event.PaySuccessEvent;
import com.garlavik.cd.usercenter.event.EventUserIdentity;

import org.greenrobot.eventbus.EventBus;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.fenmera.cpc.main.fragment.HomeFragment;
import com.fenmera.cpc.main.home.templates.views.NativeTemplateT2;
import com.fenmera.cpc.main.fragment.HomeTabFragment;
import com.fenmera.cpc.view.FragmentTabHost;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppConfig;
import unnamed.DealAdapter;
import unnamed.MsgGroupFragment;
import unnamed.OperateFragment;
import unnamed.PosterDialog;
import unnamed.PreferencesManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StubServer;
import testsupport.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The backend shared by every test in the JVM; its hit log is never cleared here, so counts
     * taken from it include requests of earlier tests.
     */
    private StubServer server;

    /**
     * Every controller a test builds goes here so tearDown can destroy it; a screen left running
     * would keep reacting to later work.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        // Runs pause, stop and destroy in that order for each screen; a test that has already
        // destroyed its screens clears this list first, so nothing is destroyed twice.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    @Before
    public void setUp() throws Exception {
        // Must run before any screen is built, because it resets the singletons and stores
        // base_url, which the screens read while they start.
        server = TestApp.pointAppAtServer();
    }

    /** Starts the main screen, which opens on its home tab, and waits for the feed and its banner header. */
    private MainActivity startMain() throws Exception {
        // setup() drives the activity through create, start and resume, so the home tab begins
        // loading at once.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        final MainActivity main = controller.get();
        // feed is looked up again on every check because it is null until the home tab's page has
        // a view. More than three items together with a header count above zero means both the
        // deals and the banner header have arrived.
        TestApp.waitUntil(() -> feed(main) != null && feed(main).getAdapter() != null && feed(main).getAdapter().getItemCount() > 3
                && ((DealAdapter<?, ?>) feed(main).getAdapter()).getHeaderCount() > 0);
        return main;
    }

    /** The list of the home tab's selected category page. */
    private static RecyclerView feed(MainActivity main) {
        // The fragment manager can also hold other tabs' fragments, so only a HomeTabFragment with
        // a view is searched.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeTabFragment && tab.getView() != null) {
                ViewPager pager = tab.getView().findViewById(R.id.viewpager);
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    // A page matches when its extra_is_home flag agrees with whether the pager is
                    // on item 0. On item 0 the home page is returned; on any other item, the first
                    // attached page whose flag is false is returned.
                    if (page instanceof HomeFragment && page.getView() != null && page.getArguments().getBoolean("extra_is_home") == (pager.getCurrentItem() == 0)) {
                        return page.getView().findViewById(R.id.recycler_view);
                    }
                }
            }
        }
        // Null until the tab and its pages have views; startMain's wait relies on this.
        return null;
    }

    @Test
    public void homeTabShowsCategoriesSearchHintAndDeals() throws Exception {
        MainActivity main = startMain();
        // The indicator's first child holds one view per category tab, so more than one child
        // means the categories from /api/tags were shown.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.page_indicator)).getChildAt(0);
        assertTrue(tabs.getChildCount() > 1);
        assertFalse(server.hits("/api/tags").isEmpty());
        assertFalse(server.hits("/api/deals/v4").isEmpty());
        assertFalse(server.hits("/api/banners/v3").isEmpty());
        String hint = ((TextView) main.findViewById(R.id.searchTv)).getText().toString();
        assertFalse(hint.isEmpty());
        // The hint shown must equal the one the app stored in its preferences.
        assertEquals(hint, unnamed.SearchHintStore.getSearchHint(PreferencesManager.getInstance()));
        // The arrow opens the category selector from its ViewStub.
        main.findViewById(R.id.indicator_arrow).performClick();
        // The selector is inflated from its stub only when the posted work has run, so it is
        // looked up after idling.
        TestApp.idle();
        View selector = main.findViewById(R.id.category_selector);
        assertEquals(View.VISIBLE, selector.getVisibility());
    }

    private static View page(MainActivity main) {
        // The grandparent of the list is the page view; switch_list_grid, error_view and
        // material_layout are looked up through it.
        return (View) feed(main).getParent().getParent();
    }

    /**
     * Counts the requests to a path. With a null param every request counts; otherwise only those
     * whose param equals value. For example, ("/api/deals/v4", "page", "2") counts the requests
     * for the second page. value must not be null when param is given.
     */
    private int hits(String path, String param, String value) {
        int n = 0;
        for (StubServer.Hit h : server.hits(path)) {
            if (param == null || value.equals(h.params.get(param))) n++;
        }
        return n;
    }

    @Test
    public void headerShowsTheFloatingEntryAndOpensSearchAndTheMessageLogin() throws Exception {
        MainActivity main = startMain();
        // The floating entry is added only after its request has been answered, so the test waits
        // for the request and then idles.
        TestApp.waitUntil(() -> !server.hits("/api/floating_window").isEmpty());
        TestApp.idle();
        // Tag "0" is the home tab's fragment; the floating image must be the last child of its
        // view.
        ViewGroup homeTab = (ViewGroup) main.getSupportFragmentManager().findFragmentByTag("0").getView();
        assertTrue(homeTab.getChildAt(homeTab.getChildCount() - 1) instanceof unnamed.FloatImageView);
        main.findViewById(R.id.searchTv).performClick();
        assertEquals(com.fenmera.cpc.main.activity.SearchEntryActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logged out, the message icon asks for login first.
        main.findViewById(R.id.rightImage).performClick();
        assertEquals(com.fenmera.cpc.main.activity.GuideLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInHeaderShowsTheUnreadMessageBadge() throws Exception {
        // The stored user is read only when the session refreshes, so the refresh must come before
        // the screen starts for the header to see a logged-in user.
        PreferencesManager.getInstance().putString("base_user_v2", "{\"loginResult\":{\"user\":{\"id\":5,\"userName\":\"u\"}}}");
        unnamed.SessionManager.getInstance().refreshBaseUser();
        MainActivity main = startMain();
        TestApp.waitUntil(() -> !server.hits("/cn/api/message/has_message").isEmpty());
        TestApp.idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.redPoint).getVisibility());
    }

    @Test
    public void switchButtonTogglesGridAndRebuildsTheList() throws Exception {
        MainActivity main = startMain();
        // Read with the same default the app falls back on, because the key may not be stored yet;
        // after the click it is stored, so a default of false is enough.
        boolean grid = PreferencesManager.getInstance().getBoolean("sp_is_grid", AppConfig.isListStyleGrid);
        Class<?> before = feed(main).getAdapter().getClass();
        page(main).findViewById(R.id.switch_list_grid).performClick();
        TestApp.idle();
        assertEquals(!grid, PreferencesManager.getInstance().getBoolean("sp_is_grid", false));
        assertNotEquals(before, feed(main).getAdapter().getClass());
        // Grid on before the click gives the list adapter afterwards, and grid off gives the grid
        // adapter.
        assertEquals(grid ? CategoryListAdapter.class : CategoryGridAdapter.class, feed(main).getAdapter().getClass());
    }

    @Test
    public void tappingADealOpensTheDealPage() throws Exception {
        MainActivity main = startMain();
        RecyclerView feed = feed(main);
        DealAdapter<?, ?> adapter = (DealAdapter<?, ?>) feed.getAdapter();
        int position = -1;
        // Skips the header rows and stops before the last position, taking the first deal whose
        // view type is 0.
        for (int i = adapter.getHeaderCount(); i < adapter.getItemCount() - 1 && position < 0; i++) {
            if (((ItemDeal) adapter.getItem(i)).getView_type() == 0) position = i;
        }
        // A row has a view holder only once it is laid out, so the list is scrolled to it and the
        // looper idled before the lookup.
        feed.scrollToPosition(position);
        TestApp.idle();
        feed.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DealTaoBaoWebActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The remind button of the deal's row in the current feed, after scrolling it into view. */
    private static TextView remindButton(MainActivity main, int dealId) {
        RecyclerView feed = feed(main);
        DealAdapter<?, ?> adapter = (DealAdapter<?, ?>) feed.getAdapter();
        // Searches from the first row after the headers for the deal's id; the deal must be in the
        // list.
        int position = adapter.getHeaderCount();
        while (((ItemDeal) adapter.getItem(position)).getId() != dealId) position++;
        feed.scrollToPosition(position);
        TestApp.idle();
        return (TextView) feed.findViewHolderForAdapterPosition(position).itemView.findViewById(com.huibotj.hui800cpsandroid.R.id.tv_remind);
    }

    @Test
    public void remindButtonLogsInThenSetsAndCancelsTheRemind() throws Exception {
        // The list mode is stored before the screen starts, so the feed is built as a list.
        PreferencesManager.getInstance().putBoolean("sp_is_grid", false);
        MainActivity main = startMain();
        DealAdapter<?, ?> adapter = (DealAdapter<?, ?>) feed(main).getAdapter();
        int dealId = -1;
        for (int i = adapter.getHeaderCount(); i < adapter.getItemCount() - 1 && dealId < 0; i++) {
            ItemDeal deal = (ItemDeal) adapter.getItem(i);
            // View type 0 with status 0 picks a plain deal; the loop stops at the first.
            if (deal.getView_type() == 0 && deal.getDeal_status() == 0) dealId = deal.getId();
        }
        // Taken before the click, since earlier tests' logins are in the shared log.
        int logins = server.hits("/j/oauth/immediate_login").size();
        TextView remind = remindButton(main, dealId);
        assertEquals(main.getString(R.string.remind_me), remind.getText().toString());
        // Not trade-ready: the login gate runs first, then the remind is set.
        remind.performClick();
        TestApp.idle();
        assertEquals(logins + 1, server.hits("/j/oauth/immediate_login").size());
        assertEquals(String.valueOf(dealId), last("/cn/api/remind/add").get("deal_id"));
        // The button is fetched again after each change, because the row may be bound to another
        // view holder.
        assertEquals(main.getString(R.string.cancel_remind), remindButton(main, dealId).getText().toString());
        remindButton(main, dealId).performClick();
        TestApp.idle();
        assertEquals(String.valueOf(dealId), last("/cn/api/remind/remove").get("deal_id"));
        assertEquals(main.getString(R.string.remind_me), remindButton(main, dealId).getText().toString());
        // pointAppAtServer does not reset this login, so the test logs out to leave the next test
        // logged out.
        com.alibaba.baichuan.trade.biz.login.AlibcLogin.getInstance().logout(null);
    }

    /** A remind set on one deal, with a remind on another deal cancelled before its reply, shows on its own deal. */
    @Test
    public void remindSetWhileAnotherDealsRemindIsCancelledShowsOnItsOwnDeal() throws Exception {
        PreferencesManager.getInstance().putBoolean("sp_is_grid", false);
        MainActivity main = startMain();
        DealAdapter<?, ?> adapter = (DealAdapter<?, ?>) feed(main).getAdapter();
        // The test needs two such deals; plain.get(1) fails when the feed has fewer.
        List<Integer> plain = new ArrayList<>(); // positions of the deals with a remind button
        for (int i = adapter.getHeaderCount(); i < adapter.getItemCount() - 1 && plain.size() < 2; i++) {
            ItemDeal deal = (ItemDeal) adapter.getItem(i);
            if (deal.getView_type() == 0 && deal.getDeal_status() == 0) plain.add(i);
        }
        int a = ((ItemDeal) adapter.getItem(plain.get(0))).getId(), b = ((ItemDeal) adapter.getItem(plain.get(1))).getId();
        try {
            remindButton(main, a).performClick(); // logs in, then sets a's remind
            TestApp.idle();
            // b's click sends its request, and the test does not idle afterwards, so b's reply has
            // not been delivered yet.
            remindButton(main, b).performClick();
            RecyclerView feed = feed(main); // back to a's row at once, before b's reply can arrive
            feed.scrollToPosition(plain.get(0));
            // Measuring and laying out the list by hand creates a's view holder without running
            // the main looper, which would deliver b's reply first.
            feed.measure(View.MeasureSpec.makeMeasureSpec(feed.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(feed.getHeight(), View.MeasureSpec.EXACTLY));
            feed.layout(feed.getLeft(), feed.getTop(), feed.getRight(), feed.getBottom());
            // a's remind was set earlier, so this tap cancels it while b's request is still
            // pending.
            feed.findViewHolderForAdapterPosition(plain.get(0)).itemView.findViewById(com.huibotj.hui800cpsandroid.R.id.tv_remind).performClick();
            TestApp.idle();
            // b must show as set and a as cancelled; neither reply may land on the other deal's
            // row.
            assertEquals(main.getString(R.string.cancel_remind), remindButton(main, b).getText().toString());
            assertEquals(main.getString(R.string.remind_me), remindButton(main, a).getText().toString());
        } finally {
            com.alibaba.baichuan.trade.biz.login.AlibcLogin.getInstance().logout(null);
        }
    }

    /**
     * Parameters of the most recent request to the path; fails when there is none.
     */
    private java.util.Map<String, String> last(String path) {
        List<StubServer.Hit> hits = server.hits(path);
        return hits.get(hits.size() - 1).params;
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        MainActivity main = startMain();
        // Baseline count of second-page requests, so that requests from earlier tests are not
        // counted.
        int before = hits("/api/deals/v4", "page", "2");
        // Scrolls by 2000 pixels at most twenty times, stopping as soon as a second-page request
        // appears.
        for (int i = 0; i < 20 && hits("/api/deals/v4", "page", "2") == before; i++) {
            feed(main).scrollBy(0, 2000);
            TestApp.idle();
        }
        // Exactly one new second-page request, and the latest deals request was for the home list.
        assertEquals(before + 1, hits("/api/deals/v4", "page", "2"));
        assertEquals("home", server.hits("/api/deals/v4").get(server.hits("/api/deals/v4").size() - 1).params.get("url_name"));
    }

    @Test
    public void posterShowsOncePerDay() throws Exception {
        startMain();
        // The poster comes from a request the screen makes while starting, so the test waits for
        // the dialog to appear.
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PosterDialog);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();
        int popups = server.hits("/api/popup").size();
        // Preferences are reset only in setUp, so this second start sees what the first one
        // recorded.
        startMain();
        TestApp.waitUntil(() -> server.hits("/api/popup").size() > popups);
        TestApp.idle();
        // After the second start's popup request, the latest dialog is still the dismissed first
        // one, so no new poster was shown.
        assertSame(first, ShadowDialog.getLatestDialog());
    }

    /** The next start shows the cached feed first: with the server unreachable, the list is the cached one. */
    @Test
    public void homeFeedIsCachedForTheNextStart() throws Exception {
        // Remembers the item at position 1 of the first start's feed.
        Object first = ((DealAdapter<?, ?>) feed(startMain()).getAdapter()).getItem(1);
        // The app is pointed at a closed port, so any request it makes now fails.
        TestApp.pointAppAt(null);
        int loads = server.hits("/api/deals/v4").size();
        MainActivity offline = startMain();
        // An unchanged count shows the offline start did not reach the stub, so its list can only
        // come from the cache.
        assertEquals(loads, server.hits("/api/deals/v4").size());
        assertEquals(((ItemDeal) first).getId(), ((ItemDeal) ((DealAdapter<?, ?>) feed(offline).getAdapter()).getItem(1)).getId());
        // Back on the server, so that what the screens send while they close reaches it.
        TestApp.pointAppAt(server.baseUrl());
    }

    /** Without a cached feed and without the server the feed shows its error view; a tap on it loads the feed. */
    @Test
    public void feedErrorViewRetriesTheLoad() throws Exception {
        // The first start fills the cache; both cache keys are then removed so the next start has
        // nothing to show.
        startMain();
        PreferencesManager.getInstance().remove("sp_home_list_v3");
        PreferencesManager.getInstance().remove("sp_banner_operate");
        TestApp.pointAppAt(null);
        // Built directly instead of through startMain, whose wait for a filled feed could never
        // succeed offline.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        MainActivity main = controller.get();
        TestApp.waitUntil(() -> feed(main) != null && page(main).findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        // The server is restored before the tap so the reload can succeed.
        TestApp.pointAppAt(server.baseUrl());
        page(main).findViewById(R.id.error_view).performClick();
        TestApp.waitUntil(() -> feed(main).getVisibility() == View.VISIBLE && feed(main).getAdapter().getItemCount() > 3);
    }

    @Test
    public void loginChecksNewUserAndPaymentIsUploaded() throws Exception {
        startMain();
        int checks = server.hits("/cn/api/check_new_user").size();
        int pays = server.hits("/cn/api/upload_pay_info").size();
        // pointAppAtServer gave each test a new default bus, so only this test's screens receive
        // these two events.
        EventBus.getDefault().post(new EventUserIdentity(1));
        EventBus.getDefault().post(new PaySuccessEvent());
        TestApp.idle();
        // Each event leads to exactly one new request.
        assertEquals(checks + 1, server.hits("/cn/api/check_new_user").size());
        assertEquals(pays + 1, server.hits("/cn/api/upload_pay_info").size());
    }

    @Test
    public void shopTemplateTapConvertsTheShopLink() throws Exception {
        MainActivity main = startMain();
        int before = server.hits("/api/shop_convert").size();
        // Position 0 is the banner header. The loop keeps the last NativeTemplateT2 among its
        // children and takes that template's first grandchild as the shop entry.
        ViewGroup header = (ViewGroup) feed(main).findViewHolderForAdapterPosition(0).itemView;
        View shop = null;
        for (int i = 0; i < header.getChildCount(); i++) {
            if (header.getChildAt(i) instanceof NativeTemplateT2) shop = ((ViewGroup) ((ViewGroup) header.getChildAt(i)).getChildAt(0)).getChildAt(0);
        }
        shop.performClick();
        TestApp.idle();
        assertEquals(before + 1, server.hits("/api/shop_convert").size());
        // The request sent for this tap is the first one after the baseline.
        assertEquals("10086", server.hits("/api/shop_convert").get(before).params.get("shop_id"));
    }

    /** A category without deals shows its empty view; once the server has deals for it, a tap on the view shows them. */
    @Test
    public void emptyCategoryShowsTheEmptyViewWhoseTapLoadsTheDeals() throws Exception {
        MainActivity main = startMain();
        // The last category in the seed. Its tab is clicked by the same index below, which assumes
        // the tabs follow the seed's order.
        int last = server.seed().getAsJsonArray("categories").size() - 1;
        String urlName = server.seed().getAsJsonArray("categories").get(last).getAsJsonObject().get("url_name").getAsString();
        List<com.google.gson.JsonObject> deals = server.categoryDeals(urlName), saved = new ArrayList<>(deals);
        // An array so that the lambda, which can only read effectively final locals, can hand the
        // page back.
        View[] page = new View[1];
        // Emptied in place and restored in finally, so a failed wait does not leave later tests
        // without deals.
        deals.clear();
        try {
            ((ViewGroup) ((ViewGroup) main.findViewById(R.id.page_indicator)).getChildAt(0)).getChildAt(last).performClick();
            TestApp.waitUntil(() -> {
                // Pages are matched by their url_name argument, and only once they have a view.
                for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("0").getChildFragmentManager().getFragments()) {
                    if (urlName.equals(f.getArguments().getString("url_name")) && f.getView() != null) page[0] = f.getView();
                }
                return page[0] != null && page[0].findViewById(R.id.error_view).getVisibility() == View.VISIBLE;
            });
            assertEquals(main.getString(R.string.error_view_empty), ((TextView) page[0].findViewById(R.id.error_view)).getText().toString());
        } finally {
            deals.addAll(saved);
        }
        // The deals are back, so the tap on the empty view must load them.
        page[0].findViewById(R.id.error_view).performClick();
        RecyclerView list = page[0].findViewById(R.id.recycler_view);
        TestApp.waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 1);
        DealAdapter<?, ?> adapter = (DealAdapter<?, ?>) list.getAdapter();
        // The first row after the headers must be the first deal that was restored.
        assertEquals(saved.get(0).get("id").getAsInt(), ((ItemDeal) adapter.getItem(adapter.getHeaderCount())).getId());
    }

    /** A flip queued by a header that a refresh replaced never runs after the main screen is destroyed. */
    @Test
    public void noFlipRunsAfterTheMainScreenIsDestroyed() throws Exception {
        MainActivity main = startMain();
        // Remembers the first header, so the wait below can tell when the refresh has replaced it.
        View header = feed(main).findViewHolderForAdapterPosition(0).itemView;
        int banners = server.hits("/api/banners/v3").size();
        ((com.fenmera.cpc.view.materialRefresh.MaterialRefreshLayout) page(main).findViewById(R.id.material_layout)).autoRefresh();
        // Waits for a new banner request and a different view at position 0.
        TestApp.waitUntil(() -> server.hits("/api/banners/v3").size() > banners && feed(main).findViewHolderForAdapterPosition(0).itemView != header);
        // The screens are destroyed here and the list cleared, so tearDown has nothing left to
        // destroy.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        started.clear();
        // Advances the main looper's clock by six seconds, running delayed messages; the test
        // fails if any of them throws.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** A changed tab bar keeps the fragment of a tab that stays the same, as the user left it. */
    @Test
    public void changedTabBarKeepsTheFragmentOfATabThatStays() throws Exception {
        FragmentTabHost tabs = startMain().findViewById(android.R.id.tabhost);
        // Waits for the five server tabs and for the bar to be stored, since its JSON is read back
        // below.
        TestApp.waitUntil(() -> tabs.getTabWidget().getTabCount() == 5 && PreferencesManager.getInstance().getString("bottom_tab_info") != null);
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        TestApp.idle();
        // The fragment of the third tab, opened by the click above.
        Fragment h5 = tabs.getFragment(2);
        com.fenmera.cpc.model.BottomTabInfo info = new com.google.gson.Gson().fromJson(PreferencesManager.getInstance().getString("bottom_tab_info"), com.fenmera.cpc.model.BottomTabInfo.class);
        // Keeps the first three tabs; the third tab, whose fragment was recorded, is among them.
        info.setItems(info.getItems().subList(0, 3));
        EventBus.getDefault().post(new com.fenmera.cpc.model.event.BottomTabEvent(info, com.fenmera.cpc.model.event.BottomTabEvent.Companion.getFROM_NET()));
        TestApp.idle();
        assertEquals(3, tabs.getTabWidget().getTabCount());
        // The same fragment instance must remain at index 2.
        assertSame(h5, tabs.getFragment(2));
    }

    /** When the server's tab bar changes, the next start replaces the cached bar as soon as the new icons have loaded. */
    @Test
    public void changedTabBarReplacesTheCachedOne() throws Exception {
        startMain(); // caches the server's tab bar
        TestApp.idle(); // and lets this start's tab icons finish loading
        com.google.gson.JsonArray items = server.seed().getAsJsonObject("tabbar").getAsJsonArray("items");
        // A deep copy, so the original items can be put back after they are removed in place.
        com.google.gson.JsonArray before = items.deepCopy();
        try {
            // Index 4 is removed before index 3 so that the indices do not shift.
            items.remove(4);
            items.remove(3); // the home, message and H5 tabs are left
            FragmentTabHost tabs = startMain().findViewById(android.R.id.tabhost);
            TestApp.waitUntil(() -> tabs.getTabWidget().getTabCount() == 3);
            // Each tab is clicked and the looper idled before its fragment is checked.
            tabs.getTabWidget().getChildTabViewAt(1).performClick();
            TestApp.idle();
            assertTrue(tabs.getFragment(1) instanceof MsgGroupFragment);
            tabs.getTabWidget().getChildTabViewAt(2).performClick();
            TestApp.idle();
            assertTrue(tabs.getFragment(2) instanceof OperateFragment);
        } finally {
            server.seed().getAsJsonObject("tabbar").add("items", before);
            com.alibaba.baichuan.trade.biz.login.AlibcLogin.getInstance().logout(null); // the message tab logged in
        }
    }
}
