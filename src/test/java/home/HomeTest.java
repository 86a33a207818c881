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
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;
import unnamed.DealAdapter;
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
    private StubServer server;

    @Before
    public void setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        server = TestApp.pointAppAtServer();
    }

    /**
     * Starts the main screen on its home tab and waits for the feed. Robolectric's TabHost shadow
     * selects no tab when tabs are (re)built, so the home tab (index 0) is selected as Android would.
     */
    private MainActivity startMain() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final com.fenmera.cpc.view.FragmentTabHost host = main.findViewById(android.R.id.tabhost);
        try { TestApp.waitUntil(() -> {
            return feed(main) != null && feed(main).getAdapter() != null && feed(main).getAdapter().getItemCount() > 3;
        }); } catch (AssertionError e) {
            android.support.v4.view.ViewPager vp = main.findViewById(R.id.viewpager);
            System.out.println("DBG frags=" + main.getSupportFragmentManager().getFragments() + " vpCount=" + (vp == null || vp.getAdapter() == null ? -1 : vp.getAdapter().getCount()) + " tags=" + server.hits("/api/tags").size() + " deals=" + server.hits("/api/deals/v4").size() + " feed=" + feed(main) + " n=" + (feed(main) == null || feed(main).getAdapter() == null ? -1 : feed(main).getAdapter().getItemCount()));
        }
        TestApp.waitUntil(() -> {
            return feed(main) != null && feed(main).getAdapter() != null && feed(main).getAdapter().getItemCount() > 3;
        });
        return main;
    }

    private static RecyclerView feed(MainActivity main) {
        View pager = main.findViewById(R.id.viewpager);
        return pager == null ? null : (RecyclerView) pager.findViewById(R.id.recycler_view);
    }

    @Test
    public void homeTabShowsCategoriesSearchHintAndDeals() throws Exception {
        MainActivity main = startMain();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.page_indicator)).getChildAt(0);
        assertTrue(tabs.getChildCount() > 1);
        assertFalse(server.hits("/api/tags").isEmpty());
        assertFalse(server.hits("/api/deals/v4").isEmpty());
        assertFalse(server.hits("/api/banners/v3").isEmpty());
        String hint = ((TextView) main.findViewById(R.id.searchTv)).getText().toString();
        assertFalse(hint.isEmpty());
        assertEquals(hint, unnamed.SearchHintStore.getSearchHint(PreferencesManager.getInstance()));
    }

    private static View page(MainActivity main) {
        return (View) feed(main).getParent().getParent();
    }

    private int hits(String path, String param, String value) {
        int n = 0;
        for (StubServer.Hit h : server.hits(path)) {
            if (param == null || value.equals(h.params.get(param))) n++;
        }
        return n;
    }

    @Test
    public void switchButtonTogglesGridAndRebuildsTheList() throws Exception {
        MainActivity main = startMain();
        boolean grid = PreferencesManager.getInstance().getBoolean("sp_is_grid", AppConfig.isListStyleGrid);
        Class<?> before = feed(main).getAdapter().getClass();
        page(main).findViewById(R.id.switch_list_grid).performClick();
        TestApp.idle();
        assertEquals(!grid, PreferencesManager.getInstance().getBoolean("sp_is_grid", false));
        assertNotEquals(before, feed(main).getAdapter().getClass());
        assertEquals(grid ? CategoryListAdapter.class : CategoryGridAdapter.class, feed(main).getAdapter().getClass());
    }

    @Test
    public void tappingADealOpensTheDealPage() throws Exception {
        MainActivity main = startMain();
        RecyclerView feed = feed(main);
        DealAdapter<?, ?> adapter = (DealAdapter<?, ?>) feed.getAdapter();
        int position = -1;
        for (int i = adapter.getHeaderCount(); i < adapter.getItemCount() - 1 && position < 0; i++) {
            if (((ItemDeal) adapter.getItem(i)).getView_type() == 0) position = i;
        }
        feed.scrollToPosition(position);
        TestApp.idle();
        feed.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DealTaoBaoWebActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        MainActivity main = startMain();
        int before = hits("/api/deals/v4", "page", "2");
        RecyclerView feed = feed(main);
        for (int i = 0; i < 20 && hits("/api/deals/v4", "page", "2") == before; i++) {
            feed.scrollBy(0, 2000);
            TestApp.idle();
        }
        assertEquals(before + 1, hits("/api/deals/v4", "page", "2"));
        assertEquals("home", server.hits("/api/deals/v4").get(server.hits("/api/deals/v4").size() - 1).params.get("url_name"));
    }

    @Test
    public void posterShowsOncePerDay() throws Exception {
        startMain();
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PosterDialog);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();
        int popups = server.hits("/api/popup").size();
        startMain();
        TestApp.waitUntil(() -> server.hits("/api/popup").size() > popups);
        TestApp.idle();
        assertSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeFeedIsCachedForTheNextStart() throws Exception {
        startMain();
        assertFalse(PreferencesManager.getInstance().getString("sp_home_list_v3").isEmpty());
        assertFalse(PreferencesManager.getInstance().getString("sp_banner_operate").isEmpty());
        assertFalse(PreferencesManager.getInstance().getString("cate_str").isEmpty());
    }

    @Test
    public void loginChecksNewUserAndPaymentIsUploaded() throws Exception {
        startMain();
        int checks = server.hits("/cn/api/check_new_user").size();
        int pays = server.hits("/cn/api/upload_pay_info").size();
        EventBus.getDefault().post(new EventUserIdentity(1));
        EventBus.getDefault().post(new PaySuccessEvent());
        TestApp.idle();
        assertEquals(checks + 1, server.hits("/cn/api/check_new_user").size());
        assertEquals(pays + 1, server.hits("/cn/api/upload_pay_info").size());
    }
}
