/*
 * Drives real screens under Robolectric against a stub backend and checks both what the screens
 * show and the request parameters the backend logged. A test either reaches its screen through
 * SchemeRouter (route) or builds the activity straight from an Intent, and then calls TestApp.idle
 * so the queued network responses are delivered. Paging is checked by laying the list out and
 * scrolling it to its end, then reading the page parameter of the latest hit on the list's path.
 * The server, the application and RECYCLER are shared by every helper, and setUp fills in the
 * first two before each test.
 */
package lists;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenmera.cpc.R;
import com.fenmera.cpc.main.activity.BrandSessionDetailActivity;
import com.fenmera.cpc.main.activity.CorrectDealDetailActivity;
import com.fenmera.cpc.main.activity.SearchEntryActivity;
import com.fenmera.cpc.main.activity.SearchResultActivity;
import com.fenmera.cpc.main.activity.SecondaryListActivity;
import com.fenmera.cpc.model.ItemDeal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.StubServer;
import testsupport.TestApp;
import unnamed.DealAdapter;
import unnamed.SchemeRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * The list id comes from a different R class than the one imported here; every list screen
     * tested here uses it, so rows and scrollToEnd work on any of them.
     */
    private static final int RECYCLER = com.huibotj.hui800cpsandroid.R.id.recycler_view;
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        // Runs before each test, so each test gets its server and its hit log from here, and calls
        // like hits, reports and seed read from it.
        server = TestApp.pointAppAtServer();
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the scheme and returns the intent it started, checked to reach the expected screen. */
    private Intent route(String scheme, Class<?> expected) {
        // A bare activity that has been set up is enough for the router to start from; route never
        // launches the target, it only reads the Intent that was queued.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.open(host, scheme);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The check resolves the Intent through the package manager instead of reading its
        // component, so it also covers an implicit Intent. If the router started nothing, intent
        // is null and this line fails.
        assertEquals(expected.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return intent;
    }

    /**
     * Returns the query parameters of the latest request to path. It throws
     * IndexOutOfBoundsException when the path was never hit, so call it only after idling.
     */
    private Map<String, String> last(String path) {
        List<StubServer.Hit> hits = server.hits(path);
        return hits.get(hits.size() - 1).params;
    }

    /** The next screen the activity started, past the permission request of BaseActivity. */
    private static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(activity).getNextStartedActivity();
        return intent;
    }

    private static int rows(View root) {
        // Throws ClassCastException if the list's adapter is not a DealAdapter.
        return ((DealAdapter<?, ?>) ((RecyclerView) root.findViewById(RECYCLER)).getAdapter()).getDataItemCount();
    }

    @Test
    public void secondaryListFromSchemeShowsTheCategoryDeals() {
        Intent intent = route("shopapp://m.shopapp.example/mid/category_list?category_name=nvzhuang&title=Women", SecondaryListActivity.class);
        SecondaryListActivity activity = Robolectric.buildActivity(SecondaryListActivity.class, intent).setup().get();
        TestApp.idle();
        assertEquals(View.VISIBLE, activity.findViewById(RECYCLER).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        // The first page fills 10 rows, and the scroll below brings the count to 20, so the stub
        // serves 10 deals per page for this category.
        assertEquals(10, rows(activity.getWindow().getDecorView()));
        Map<String, String> params = last("/api/sec/deals");
        assertEquals("nvzhuang", params.get("url_name"));
        assertEquals("1", params.get("page"));
        scrollToEnd(activity.findViewById(RECYCLER));
        assertEquals("2", last("/api/sec/deals").get("page"));
        assertEquals(20, rows(activity.getWindow().getDecorView()));
    }

    /** A switch to the grid keeps paging on: the next page still loads on scroll. */
    @Test
    public void secondaryListInTheGridLoadsTheNextPageOnScroll() {
        Intent intent = route("shopapp://m.shopapp.example/mid/category_list?category_name=jujia&title=Home", SecondaryListActivity.class);
        SecondaryListActivity activity = Robolectric.buildActivity(SecondaryListActivity.class, intent).setup().get();
        TestApp.idle();
        click(activity.findViewById(com.huibotj.hui800cpsandroid.R.id.switch_list_grid));
        scrollToEnd(activity.findViewById(RECYCLER));
        assertEquals("2", last("/api/sec/deals").get("page"));
    }

    @Test
    public void searchEntryShowsHotWordsAndSearchesTypedWordIntoHistory() {
        // Only proves that the scheme resolves to the search screen; the screen is then built
        // without that Intent.
        route("shopapp://m.shopapp.example/mid/search", SearchEntryActivity.class);
        SearchEntryActivity activity = Robolectric.buildActivity(SearchEntryActivity.class).setup().get();
        TestApp.idle();
        // One tag per hot word from the stub, so three here.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.all_search_tag)).getChildCount());

        ((EditText) activity.findViewById(R.id.content_et)).setText("   ");
        click(activity.findViewById(R.id.search_tv));
        // Input made only of spaces must start nothing.
        assertNull(started(activity));

        ((EditText) activity.findViewById(R.id.content_et)).setText(" Dress ");
        click(activity.findViewById(R.id.search_tv));
        Intent next = started(activity);
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        // The surrounding spaces are trimmed before the keyword is passed on.
        assertEquals("Dress", next.getStringExtra("extra_keyword"));

        click(((ViewGroup) activity.findViewById(R.id.all_search_tag)).getChildAt(1));
        assertEquals(server.seed().getAsJsonArray("hot_words").get(1).getAsJsonObject().get("content").getAsString(),
                started(activity).getStringExtra("extra_keyword"));
        ViewGroup history = activity.findViewById(R.id.history_tag);
        // A tapped hot word is saved too: after "Dress" and the hot word there are two entries.
        // "Dress" sits at index 1 because the hot word was searched later and goes first.
        assertEquals(2, history.getChildCount());
        assertEquals("Dress", ((TextView) history.getChildAt(1)).getText().toString());
    }

    @Test
    public void historyKeepsNewestFirstWithoutRepeatsAndClears() {
        SearchEntryActivity activity = Robolectric.buildActivity(SearchEntryActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.content_et);
        // Searching "a", "b", then "a" again moves "a" to the front without adding a third entry,
        // so the count stays at 2.
        for (String word : new String[]{"a", "b", "a"}) {
            input.setText(word);
            click(activity.findViewById(R.id.search_tv));
        }
        ViewGroup history = activity.findViewById(R.id.history_tag);
        assertEquals(2, history.getChildCount());
        assertEquals("a", ((TextView) history.getChildAt(0)).getText().toString());
        click(activity.findViewById(R.id.delete_history_iv));
        assertEquals(0, history.getChildCount());
        // Clearing also hides the history title row, not just its entries.
        assertEquals(View.GONE, activity.findViewById(R.id.history_title_ll).getVisibility());
    }

    private List<ItemDeal> search(String word) {
        // Skips the router and passes the keyword extra straight to the results screen.
        Intent intent = new Intent(app, SearchResultActivity.class).putExtra("extra_keyword", word);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        TestApp.idle();
        return activity.dealGridPresenter.getItemDeals();
    }

    @Test
    public void searchResultsShowOwnDealsThenTaobaoAfterSeparator() {
        String word = server.seed().getAsJsonArray("hot_words").get(0).getAsJsonObject().get("content").getAsString();
        List<ItemDeal> items = search(word);
        assertFalse(server.hits("/api/search/tiaotiao").isEmpty());
        assertEquals("1", last("/api/search/taobao").get("page"));
        int separator = -1;
        // A view type of -2 marks the separator row; the loop keeps the last one found.
        for (int i = 0; i < items.size(); i++) if (items.get(i).getView_type() == -2) separator = i;
        // An index above 0 means own deals come before the separator. An even index means an even
        // number of items come before it.
        assertTrue(separator > 0);
        assertEquals(0, separator % 2);
        assertEquals(app.getString(R.string.search_sep_text1), items.get(separator).getSearchSepText());
        // The first own deal contains the searched word, as matched by the stub.
        assertTrue(items.get(0).getTitle().contains(word));
    }

    @Test
    public void searchResultsLoadTheNextPageOnScroll() {
        String word = server.seed().getAsJsonArray("hot_words").get(0).getAsJsonObject().get("content").getAsString();
        Intent intent = new Intent(app, SearchResultActivity.class).putExtra("extra_keyword", word);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        TestApp.idle();
        int shown = rows(activity.getWindow().getDecorView());
        scrollToEnd(activity.findViewById(RECYCLER));
        assertEquals("2", last("/api/search/taobao").get("page"));
        assertTrue(rows(activity.getWindow().getDecorView()) > shown);
    }

    @Test
    public void searchWithNoOwnDealsGoesStraightToTaobao() {
        // The second category name from the seed finds no own deals, so the list opens with the
        // separator, which uses the second separator text.
        List<ItemDeal> items = search(server.seed().getAsJsonArray("categories").get(1).getAsJsonObject().get("category_name").getAsString());
        assertEquals(-2, items.get(0).getView_type());
        assertEquals(app.getString(R.string.search_sep_text2), items.get(0).getSearchSepText());
        assertTrue(items.size() > 1);
    }

    private BrandSessionDetailActivity brand(String id) {
        Intent intent = route("shopapp://m.shopapp.example/mid/brand_detail?brand_id=" + id + "&title=Brand", BrandSessionDetailActivity.class);
        BrandSessionDetailActivity activity = Robolectric.buildActivity(BrandSessionDetailActivity.class, intent).setup().get();
        TestApp.idle();
        return activity;
    }

    @Test
    public void runningBrandSessionShowsDealsAndCountdown() {
        // Brand "7" is seeded as running and brand "8" as ended.
        BrandSessionDetailActivity activity = brand("7");
        assertEquals(20, rows(activity.getWindow().getDecorView()));
        assertEquals("7", last("/api/brand_deals").get("brand_id"));
        // The countdown is based on the server's time, so the time endpoint must have been
        // fetched.
        assertFalse(server.hits("/get_unixtime.json").isEmpty());
        TextView message = activity.findViewById(R.id.tvMessage);
        assertEquals(View.VISIBLE, message.getVisibility());
        // Matches the countdown text with an hour of 02 or 03 and two-digit minutes and seconds.
        // The pattern is passed as the message so a failure prints the actual text.
        assertTrue(message.getText().toString(), message.getText().toString().matches("还剩0[23]时\\d\\d分\\d\\d秒"));
        assertEquals(View.GONE, activity.findViewById(R.id.expiration_ll).getVisibility());

        scrollToEnd(activity.findViewById(RECYCLER));
        assertEquals("2", last("/api/brand_deals").get("page"));
        // The second page adds only 5 rows to the first 20, for 25 in all.
        assertEquals(25, rows(activity.getWindow().getDecorView()));
        click(activity.findViewById(com.huibotj.hui800cpsandroid.R.id.switch_list_grid));
        RecyclerView list = activity.findViewById(RECYCLER);
        assertTrue(list.getLayoutManager() instanceof StaggeredGridLayoutManager);
        // Switching to the grid swaps the layout manager but keeps every loaded row.
        assertEquals(25, rows(activity.getWindow().getDecorView()));
    }

    @Test
    public void endedBrandSessionShowsExpiredState() {
        BrandSessionDetailActivity activity = brand("8");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.expiration_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvMessage).getVisibility());
    }

    /** Lays the list out at the screen's size and scrolls it to its end, as a fling does. */
    private static void scrollToEnd(RecyclerView list) {
        // A RecyclerView that was never measured and laid out has no child views, so scrollBy
        // would not move it. The 320 by 470 size gives it real children first.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        // 100000 pixels is far more than any page here, so the list always reaches its end and
        // triggers its load-more.
        list.scrollBy(0, 100000);
        // Lets the load-more request and its response finish before the caller reads the hit log
        // or counts rows.
        TestApp.idle();
    }

    /** Clicks, then lets the click debouncer of the bindings re-arm. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tap(RecyclerView list, int position) {
        // position is the index among the child views now attached, not an adapter position, so
        // the item must already be laid out on screen.
        View child = list.getChildAt(position);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 10 ms apart, go through the list's touch handling,
        // so item listeners that react to touches see them too, which performClick would not
        // reach.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void correctionReportNeedsReasonThenPostsIt() {
        // The deal id goes in as an int extra and shows up as the string "2001" in the batch
        // request below.
        Intent intent = new Intent(app, CorrectDealDetailActivity.class).putExtra("extra_deal_id", 2001).putExtra("extra_view_type", 0);
        CorrectDealDetailActivity activity = Robolectric.buildActivity(CorrectDealDetailActivity.class, intent).setup().get();
        TestApp.idle();
        assertEquals("2001", last("/api/batch_deals/v2").get("deals"));
        assertFalse(((TextView) activity.findViewById(R.id.tv_name)).getText().toString().isEmpty());

        // Counting reports first lets the test find the new report by index and show that the
        // failed submit added none.
        int reports = server.reports().size();
        click(activity.findViewById(R.id.btn_submit));
        assertEquals(app.getString(R.string.correct_choose_reason), ShadowToast.getTextOfLatestToast());
        assertEquals(reports, server.reports().size());

        // Tapping the second reason row is what makes the report go out with reason_id 2.
        tap(activity.findViewById(R.id.recyclerView), 1);
        ((EditText) activity.findViewById(R.id.et_contact)).setText("me@example.com");
        ((EditText) activity.findViewById(R.id.et_reason)).setText("coupon gone");
        click(activity.findViewById(R.id.btn_submit));
        // Click only runs the main looper; idle also lets the report request reach the server.
        TestApp.idle();
        Map<String, String> report = server.reports().get(reports);
        assertEquals("2001", report.get("deal_id"));
        assertEquals("2", report.get("reason_id"));
        assertEquals("me@example.com", report.get("user_email"));
        assertEquals("coupon gone", report.get("comment"));
        assertTrue(activity.isFinishing());
    }
}
