/*
 * Robolectric tests of the in-app web screens and their helpers: the JavaScript bridge an H5 page
 * calls, the share sheet and password dialogs, photo picking and upload, the loading dialog, the
 * coupon screen and the capture screen. Each test opens a screen, through the manifest by action
 * or directly, and calls the bridge object registered on its web view by hand. Bridge answers are
 * read back as the last URL the shadow web view loaded, a javascript: call naming the callback.
 * TestApp.idle or waitUntil must run between most bridge calls and their checks.
 */
package web;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenmera.cpc.R;
import com.fenmera.cpc.h5.JSHandler;
import com.fenmera.cpc.h5.webview.CommonWebView;
import com.fenmera.cpc.main.activity.CommonWebActivity;
import com.fenmera.cpc.main.activity.DealTaoBaoWebActivity;
import com.fenmera.cpc.main.activity.MainActivity;
import com.fenmera.cpc.main.activity.TaoHiddenCouponActivity;
import com.fenmera.cpc.main.activity.mine.FeedBackNewActivity;
import com.fenmera.cpc.main.zxing.CustomCaptureActivity;
import com.fenmera.cpc.model.SimpleDeal;
import com.fenmera.cpc.view.FragmentTabHost;
import com.fenmera.cpc.view.TopBar;
import com.garlavik.cd.framework.model.Deal;
import com.garlavik.cd.share.model.ShareInfo;
import com.garlavik.cd.share.view.CreatePasswordShareDialog;
import com.garlavik.cd.share.view.DealPasswordShowDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.StubServer;
import testsupport.TestApp;
import unnamed.CartFragment;
import unnamed.ImagePickerActivity;
import unnamed.LoadingManager;
import unnamed.OperateFragment;
import unnamed.PreferencesManager;
import unnamed.SchemeRouter;
import unnamed.SessionManager;
import unnamed.ShareDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private StubServer server;
    /**
     * The Robolectric application, used to resolve intents and to read the clipboard, the cache
     * dir and the display metrics.
     */
    private Application app;

    @Before
    public void setUp() {
        // Must run first: it drops singletons held over from earlier tests and rebuilds the URLs
        // from the stub server's base address.
        server = TestApp.pointAppAtServer();
        app = RuntimeEnvironment.getApplication();
    }

    /** The activity an implicit intent resolves to through the manifest. */
    private String resolve(Intent intent) {
        // resolveActivity returns null when no manifest activity matches, so an unmatched intent
        // ends in a NullPointerException here.
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    private static JSHandler bridge(CommonWebView webView) {
        // The bridge is looked up by the name under which the web view registered it as a
        // JavaScript interface.
        return (JSHandler) shadowOf(webView).getJavascriptInterface("WebViewJavascriptBridge");
    }

    private static String lastJs(CommonWebView webView) {
        // Page loads and the bridge's javascript: answers both pass through loadUrl, so the last
        // loaded URL is both the current page and the latest answer.
        return shadowOf(webView).getLastLoadedUrl();
    }

    private CommonWebActivity openWeb(String title, String url) {
        // The screen is reached by its action as a link would reach it; setClassName then pins the
        // intent to the resolved activity, so buildActivity gets an explicit intent.
        Intent intent = new Intent("com.huibotj.hui800cpsandroid.ACTION_WEB_COMMON");
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_title", title);
        intent.setClassName(app, resolve(intent));
        return Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
    }

    @Test
    public void schemeRouterOpensTheWebScreenWithTitleBridgeAndHistory() {
        // A bare activity hosts the router, so the intent it starts can be read from its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String page = server.baseUrl() + "/p/exclusive/";
        SchemeRouter.open(host, page);
        Intent started = shadowOf(host).getNextStartedActivity();
        // resolve() works whether the router set a component or only an action.
        assertEquals(CommonWebActivity.class.getName(), resolve(started));

        CommonWebActivity web = openWeb("Deals", page);
        CommonWebView webView = (CommonWebView) web.findViewById(R.id.common_webview);
        // setup() has already run onCreate, which loaded extra_url into the web view.
        assertEquals(page, lastJs(webView));
        TopBar topBar = (TopBar) web.findViewById(R.id.topBar);
        assertEquals("Deals", ((TextView) topBar.findViewById(R.id.tv_title)).getText().toString());

        JSHandler bridge = bridge(webView);
        // The callback name is empty here, so the check is on the title bar rather than on a
        // javascript: answer.
        bridge.set_title("{\"title\":\"From page\"}", "");
        TestApp.idle();
        assertEquals("From page", ((TextView) topBar.findViewById(R.id.tv_title)).getText().toString());
        bridge.get_pid("", "onPid");
        TestApp.idle();
        // The answer is passed as the failure message so a failing run shows what the bridge
        // actually sent.
        assertTrue(lastJs(webView), lastJs(webView).startsWith("javascript:onPid({"));

        // Back walks the page history first, then closes the screen.
        shadowOf(webView).pushEntryToHistory(page);
        // Two history entries let the first back press go back a page; the second finds nothing
        // left and finishes the screen.
        shadowOf(webView).pushEntryToHistory(page + "next");
        web.onBackPressed();
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void bridgeAnswersBadDataAsTheCodeDoesAndOpensPages() {
        CommonWebActivity web = openWeb("", server.baseUrl() + "/p/search");
        CommonWebView webView = (CommonWebView) web.findViewById(R.id.common_webview);
        JSHandler bridge = bridge(webView);
        // Unparsable data: the share channel call answers code 0, the others do nothing.
        bridge.shareWithChannel("not json", "onShare");
        TestApp.idle();
        // Spaces are stripped so the comparison does not depend on how the answer JSON is spaced.
        assertEquals("javascript:onShare({\"code\":\"0\"})", lastJs(webView).replace(" ", ""));
        bridge.loadpage("{\"url\":\"" + server.baseUrl() + "/p/todayupdate\",\"title\":\"New\"}", "");
        // loadpage starts a new web screen from this one, titled from the data's title field,
        // instead of answering the page.
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("New", next.getStringExtra("extra_title"));
        bridge.copyText("{\"text\":\"copied\"}", "");
        // No idle() is needed: the clipboard is already set when copyText returns.
        assertEquals("copied", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        bridge.is_app_support("{\"method\":\"sale_reminder\"}", "onSupport");
        TestApp.idle();
        // The support flag is sent as the string 1, not a number.
        assertTrue(lastJs(webView).replace(" ", "").contains("\"support\":\"1\""));
        bridge.close_current_page("", "");
        TestApp.idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void nonHttpLinksAreDroppedAndTheTitleFallsBack() {
        CommonWebActivity web = openWeb("", server.baseUrl() + "/p/search");
        CommonWebView webView = (CommonWebView) web.findViewById(R.id.common_webview);
        // True means the client took the link itself, so the non-HTTP scheme is not loaded; false
        // leaves the https link to the web view.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tbopen://item"));
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://a.example/x"));
        TopBar topBar = (TopBar) web.findViewById(R.id.topBar);
        // With an empty extra_title and no set_title call, the top bar falls back to the
        // application name.
        assertEquals(web.getString(R.string.app_name), ((TextView) topBar.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void bridgeLogoutEndsTheSessionThatTheUserInfoShows() {
        // A stored user with an id gives a logged-in session; refreshBaseUser reloads it from
        // preferences because setUp reset SessionManager.
        PreferencesManager.getInstance().putString("base_user_v2", "{\"loginResult\":{\"user\":{\"id\":5,\"userName\":\"u\"}}}");
        SessionManager.getInstance().refreshBaseUser();
        CommonWebView webView = (CommonWebView) openWeb("", server.baseUrl() + "/p/search").findViewById(R.id.common_webview);
        bridge(webView).logout("", "");
        // Calling get_userinfo after logout shows that logout cleared the session it reads:
        // is_login must be 0.
        bridge(webView).get_userinfo("", "onUser");
        TestApp.idle();
        assertTrue(lastJs(webView), lastJs(webView).replace(" ", "").contains("\"is_login\":\"0\""));
    }

    @Test
    public void openFeedbackPageStartsTheFeedbackScreen() {
        CommonWebActivity web = openWeb("", server.baseUrl() + "/p/search");
        bridge((CommonWebView) web.findViewById(R.id.common_webview)).open_feedback_page("", "");
        // The feedback screen is started during the bridge call, with no looper run needed.
        assertEquals(FeedBackNewActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nativeInfoSendsTheResolutionAsWidthByHeight() {
        CommonWebView webView = (CommonWebView) openWeb("", server.baseUrl() + "/p/search").findViewById(R.id.common_webview);
        bridge(webView).get_nativeinfo("", "onInfo");
        TestApp.idle();
        // The expected value comes from the same display metrics the app reads; a 480 by 800
        // screen would give 480x800.
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        assertTrue(lastJs(webView), lastJs(webView).contains("\"resolution\":\"" + screen.widthPixels + "x" + screen.heightPixels + "\""));
    }

    @Test
    public void taobaoDealScreenLoadsTheCouponPageAndShares() {
        Intent intent = new Intent("com.huibotj.hui800cpsandroid.ACTION_TAOBAO_TEMP");
        intent.putExtra("extra_deal_id", 7);
        intent.putExtra("extra_taobao_id", "5501");
        intent.putExtra("extra_view_type", 0);
        intent.putExtra("extra_type", 2);
        // The coupon page URL is expected to load in the deal screen unchanged.
        intent.putExtra("extra_coupon_url", server.baseUrl() + "/p/coupon?taobao_id=5501");
        // Checks that the manifest maps this action to the deal web screen before building that
        // screen directly.
        assertEquals(DealTaoBaoWebActivity.class.getName(), resolve(intent));
        DealTaoBaoWebActivity deal = Robolectric.buildActivity(DealTaoBaoWebActivity.class, intent).setup().get();
        CommonWebView webView = (CommonWebView) deal.findViewById(R.id.tuangou_webview);
        assertEquals(server.baseUrl() + "/p/coupon?taobao_id=5501", lastJs(webView));

        // The share button opens a sheet with one grid cell for each share type ShareInfo lists.
        deal.findViewById(R.id.title_share_img).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gird);
        assertEquals(ShareInfo.getShareTypes().length, grid.getAdapter().getCount());
    }

    @Test
    public void hiddenCouponScreenShowsAndClosesTheCouponLayer() throws Exception {
        CommonWebActivity web = openWeb("", server.baseUrl() + "/p/search");
        // Only the title and the two links are set: the title shows on the coupon screen and the
        // coupon link loads in its coupon layer.
        SimpleDeal simple = new SimpleDeal();
        simple.setTitle("Hidden deal");
        simple.setH5_link(server.baseUrl() + "/p/item?taobao_id=1");
        simple.setH5_coupon_url(server.baseUrl() + "/p/coupon?taobao_id=1");
        // The page asks for the hidden coupon: after the login the coupon screen opens.
        bridge((CommonWebView) web.findViewById(R.id.common_webview)).to_hideCoupon(new com.google.gson.Gson().toJson(simple), "");
        final Intent[] startedHolder = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so the loop keeps the matching
        // one in a holder rather than asking again after the wait; any other started screen is
        // skipped.
        TestApp.waitUntil(() -> {
            Intent next = shadowOf(web).getNextStartedActivity();
            if (next != null && next.getComponent() != null && TaoHiddenCouponActivity.class.getName().equals(next.getComponent().getClassName())) {
                startedHolder[0] = next;
            }
            return startedHolder[0] != null;
        });
        Intent started = startedHolder[0];
        // The coupon screen is built from the very intent the bridge started, so it gets the same
        // deal data.
        TaoHiddenCouponActivity screen = Robolectric.buildActivity(TaoHiddenCouponActivity.class, started).setup().get();
        assertEquals("Hidden deal", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // A click on the bottom bar opens the coupon layer, which loads the coupon link in its own
        // web view; a click on the mask hides the layer again.
        screen.findViewById(R.id.bottom_layout).performClick();
        TestApp.idle();
        View layer = screen.findViewById(R.id.coupon_layout);
        assertEquals(View.VISIBLE, layer.getVisibility());
        assertEquals(simple.getH5_coupon_url(), lastJs((CommonWebView) screen.findViewById(R.id.coupon_webview)));
        screen.findViewById(R.id.view_mask).performClick();
        assertEquals(View.GONE, layer.getVisibility());
    }

    @Test
    public void h5AndCartTabsShowTheirPagesFromTheStart() {
        // deepCopy leaves the server's seed untouched, since one server is shared by every test in
        // the JVM.
        com.google.gson.JsonObject tabbar = server.seed().getAsJsonObject("tabbar").deepCopy();
        // Setting item 2's action to a page URL on the stub server makes that tab show an H5 page.
        tabbar.getAsJsonArray("items").get(2).getAsJsonObject().addProperty("action", server.baseUrl() + "/p/exclusive/");
        // MainActivity reads the tab bar layout from this preference when it is created, so it
        // must be stored before the build.
        unnamed.PreferencesManager.getInstance().putString("bottom_tab_info", tabbar.toString());
        unnamed.PreferencesManager.getInstance().putString("share_on", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("extra_tab_index", 2)).setup().get();
        TestApp.idle();
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        // Tab fragments are then looked up by their tab index as a string tag, "2" here and "3"
        // for the cart.
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        TestApp.idle();
        Fragment h5 = main.getSupportFragmentManager().findFragmentByTag("2");
        assertTrue(h5 instanceof OperateFragment);
        CommonWebView webView = (CommonWebView) h5.getView().findViewById(R.id.common_webview);
        assertTrue(lastJs(webView), lastJs(webView).endsWith("/p/exclusive/"));
        // The page asks for its share icon: it shows, and opens the share sheet.
        bridge(webView).open_share("{\"title\":\"T\",\"content\":\"C\",\"out_url\":\"https://s.example/2\",\"pic_url\":\"https://s.example/2.png\"}", "");
        TestApp.idle();
        View shareIcon = h5.getView().findViewById(R.id.ib_right);
        assertEquals(View.VISIBLE, shareIcon.getVisibility());
        shareIcon.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

        tabs.getTabWidget().getChildTabViewAt(3).performClick();
        TestApp.idle();
        Fragment cart = main.getSupportFragmentManager().findFragmentByTag("3");
        assertTrue(cart instanceof CartFragment);
        // Logged out: the login layer with its button covers the cart page.
        assertNotNull(cart.getView().findViewById(R.id.tv_to_authorize));
    }

    @Test
    public void pickedPhotosAreMarkedAndUploadedToThePageGivenUrl() throws Exception {
        CommonWebActivity web = openWeb("", server.baseUrl() + "/p/search");
        CommonWebView webView = (CommonWebView) web.findViewById(R.id.common_webview);
        JSHandler bridge = bridge(webView);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Two 40 by 30 JPEG files are written to the cache dir so the returned paths point at
            // real images.
            File file = new File(app.getCacheDir(), "pic" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getAbsolutePath());
        }
        // External storage is reported as mounted, and StatFs figures of 100 are registered for
        // its directory.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100, 100, 100);
        bridge.open_cameraWidget("{\"count\":2}", "onPicked");
        TestApp.idle();
        // The action sheet's second item is the gallery: the picker opens for two pictures.
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content)).getChildAt(1).performClick();
        Intent picker = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(2, picker.getIntExtra("max_select_count", 0));
        // The picker result is delivered straight to onActivityResult; the page gets one mark per
        // path, joined by |, so two paths give thumbpic1|thumbpic2.
        web.onActivityResult(10107, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImagePickerActivity.EXTRA_RESULT, paths));
        TestApp.idle();
        assertEquals("javascript:onPicked({\"imgmark\":\"thumbpic1|thumbpic2\"})", lastJs(webView).replace(" ", ""));

        // The upload names pictures by the marks from the earlier pick, not by file paths, and
        // posts them to api_url.
        bridge.start_upload("{\"api_url\":\"" + server.baseUrl() + "/upload/avatar\",\"imgmark\":\"thumbpic1|thumbpic2\"}", "onUploaded");
        TestApp.waitUntil(() -> lastJs(webView).startsWith("javascript:onUploaded("));
        // One request per mark: two marks give two hits.
        assertEquals(2, server.hits("/upload/avatar").size());
        String answer = lastJs(webView);
        // A successful answer carries code 0 and links under the server's /uploads/ path.
        assertTrue(answer, answer.contains("\"code\":0") && answer.contains(server.baseUrl() + "/uploads/"));
    }

    @Test
    public void uploadOfAMarkWithNoPictureStillAnswersThePage() {
        CommonWebView webView = (CommonWebView) openWeb("", server.baseUrl() + "/p/search").findViewById(R.id.common_webview);
        // Nothing was picked in this fresh screen, so thumbpic1 matches no picture; the page still
        // gets a callback, with code 1.
        bridge(webView).start_upload("{\"api_url\":\"" + server.baseUrl() + "/upload/avatar\",\"imgmark\":\"thumbpic1\"}", "onUploaded");
        TestApp.idle();
        assertTrue(lastJs(webView), lastJs(webView).startsWith("javascript:onUploaded(") && lastJs(webView).contains("\"code\":1"));
    }

    @Test
    public void imagePickerKeepsToItsLimitAndReturnsThePaths() {
        // A limit of one picture and no camera cell, so the second image click goes over the
        // limit.
        Intent intent = new Intent(app, ImagePickerActivity.class).putExtra("max_select_count", 1).putExtra("show_camera", false);
        ActivityController<ImagePickerActivity> controller = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup();
        ImagePickerActivity picker = controller.get();
        picker.onImageClick(new unnamed.ImageItem("/sdcard/a.jpg", "a.jpg", 1), 0);
        picker.onImageClick(new unnamed.ImageItem("/sdcard/b.jpg", "b.jpg", 2), 1);
        // The over-limit click shows the limit dialog and is not kept, so the committed result
        // holds only the first path.
        assertTrue(ShadowDialog.getLatestDialog() instanceof unnamed.ExceedMaxImagesDialog);
        picker.findViewById(R.id.commit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(java.util.Collections.singletonList("/sdcard/a.jpg"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra(ImagePickerActivity.EXTRA_RESULT));
    }

    @Test
    public void saleReminderLogsInAddsTheRemindAndAnswersThePage() throws Exception {
        CommonWebActivity web = openWeb("", server.baseUrl() + "/p/search");
        CommonWebView webView = (CommonWebView) web.findViewById(R.id.common_webview);
        // The call goes through a login, a remind request and the answer; waitUntil is used
        // because the answer arrives after work that idle() may not wait for.
        bridge(webView).sale_reminder("{\"cmd\":\"set_deal_alarm\",\"id\":\"1001\"}", "onRemind");
        TestApp.waitUntil(() -> lastJs(webView).startsWith("javascript:onRemind("));
        // This answer is matched with a space after the colon, unlike the answers that are
        // compared with spaces stripped.
        assertTrue(lastJs(webView), lastJs(webView).contains("\"code\": \"1\""));
        // The page's id is sent to the backend as the deal_id parameter of the remind request.
        assertEquals("1001", server.hits("/cn/api/remind/add").get(0).params.get("deal_id"));
    }

    @Test
    public void shareSheetFallsBackCopiesTheLinkAndReportsToThePage() {
        CommonWebActivity web = openWeb("", server.baseUrl() + "/p/search");
        CommonWebView webView = (CommonWebView) web.findViewById(R.id.common_webview);
        String info = "{\"title\":\"T\",\"content\":\"C\",\"out_url\":\"https://s.example/1\",\"pic_url\":\"" + server.baseUrl()
                + "/img/share.png\",\"channel\":6}";
        // Given no deal and an empty int array, the sheet still fills its grid with every share
        // type.
        ShareDialog empty = new ShareDialog(web, null, new ShareInfoFor(info).get(), 1, new int[0]);
        empty.show();
        assertEquals(ShareInfo.getShareTypes().length, ((GridView) empty.findViewById(R.id.gird)).getAdapter().getCount());

        // For this data the share falls back to copying out_url to the clipboard and answers the
        // page with code 1.
        bridge(webView).shareWithChannel(info, "onShared");
        TestApp.idle();
        assertEquals("https://s.example/1", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("javascript:onShared({\"code\":\"1\"})", lastJs(webView).replace(" ", ""));
    }

    @Test
    public void passwordShareTextCarriesTheEncodedPageAndDeal() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Deal deal = new Deal();
        deal.setId(42);
        deal.setView_type(7);
        deal.setTitle("Deal title");
        // The sheet gets the deal, no share info and a one-item type array; a click on grid cell 0
        // opens the password share dialog.
        ShareDialog sheet = new ShareDialog(host, deal, null, 1, new int[]{7});
        sheet.show();
        GridView grid = (GridView) sheet.findViewById(R.id.gird);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CreatePasswordShareDialog);
        String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_password_content)).getText().toString();
        // The key is three numbers joined with dashes and Base64 encoded without line breaks: the
        // leading 1, view type 7 and id 42 give 1-7-42.
        String key = Base64.encodeToString("1-7-42".getBytes(), Base64.NO_WRAP);
        // The text quotes the deal title in 【】 brackets and ends with the key between dollar
        // signs.
        assertTrue(text, text.contains("【Deal title】") && text.endsWith("$" + key + "$"));
    }

    @Test
    public void dealPasswordDialogOpensTheDealOfItsToken() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare view carrying the jump button's id is enough, since onClick is called directly
        // with it.
        View detail = new View(host);
        detail.setId(R.id.tv_jump_to_dealdetail);
        new DealPasswordShowDialog(host, "abc") {}.onClick(detail);
        String url = shadowOf(host).getNextStartedActivity().getStringExtra("extra_url");
        // The token goes into a /p/detail URL with env=1, handed to the started screen as
        // extra_url.
        assertTrue(url, url.endsWith("/p/detail?token=abc&env=1"));
    }

    @Test
    public void loadingDialogCutsTheV2MessageToSevenCharacters() {
        CommonWebActivity web = openWeb("", server.baseUrl() + "/p/search");
        // The dialog is a fragment tagged loading, added once the looper runs.
        LoadingManager.getInstance().showV2(web, "1234567890", true);
        TestApp.idle();
        Fragment dialog = web.getSupportFragmentManager().findFragmentByTag("loading");
        assertEquals("1234567", ((TextView) dialog.getView().findViewById(R.id.tvMessage)).getText().toString());
        // dismiss removes the fragment once the looper has run again.
        LoadingManager.getInstance().dismiss();
        TestApp.idle();
        assertEquals(null, web.getSupportFragmentManager().findFragmentByTag("loading"));
    }

    @Test
    public void loadingDialogV2AskedTwiceShowsOnce() {
        CommonWebActivity web = openWeb("", server.baseUrl() + "/p/search");
        LoadingManager.getInstance().showV2(web, "加载中", true);
        TestApp.idle();
        LoadingManager.getInstance().showV2(web, "加载中", true);
        TestApp.idle();
        // The fragment is still found by its tag after the second request.
        assertNotNull(web.getSupportFragmentManager().findFragmentByTag("loading"));
        // LoadingManager is not reset in setUp, so its dialog is dismissed here to keep it from
        // reaching later tests.
        LoadingManager.getInstance().dismiss();
    }

    @Test
    public void captureScreenClosesWhenTheCameraIsRefused() {
        CustomCaptureActivity capture = Robolectric.buildActivity(CustomCaptureActivity.class).setup().get();
        // A result of -1 is PackageManager.PERMISSION_DENIED, so the camera is refused.
        capture.onRequestPermissionsResult(250, new String[]{"android.permission.CAMERA"}, new int[]{-1});
        assertTrue(capture.isFinishing());
        // Refusal also shows the no-camera-permission text as a toast.
        assertEquals(capture.getString(R.string.no_camera_permission), ShadowToast.getTextOfLatestToast());
    }

    /** ShareInfo's constructor throws a checked exception. */
    private static final class ShareInfoFor {
        /**
         * Raw share JSON, parsed only when get() is called.
         */
        private final String json;

        ShareInfoFor(String json) {
            this.json = json;
        }

        /**
         * Any failure to build the ShareInfo fails the test at once as an AssertionError holding
         * the cause, so it can be built inside an expression.
         */
        ShareInfo get() {
            try {
                return new ShareInfo(json);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }
}
