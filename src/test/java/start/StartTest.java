/*
 * Robolectric tests of the start screen, each driving the splash activity against the stub backend
 * that TestApp sets up. Each test builds the splash, then checks which animator child it shows,
 * which activity it starts next, which backend paths it hit and what it stored in preferences. The
 * guide_shown preference chooses between the first-run path and the later-run path.
 */
package start;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.fenmera.cpc.R;
import com.fenmera.cpc.main.activity.MainActivity;
import com.fenmera.cpc.main.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StubServer;
import testsupport.TestApp;
import unnamed.PreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;

    @Before
    public void setUp() {
        // Resets the shared singletons and points the app's URLs at the stub server; it must run
        // before any activity is built, or the splash screen would read URLs left from an earlier
        // test.
        server = TestApp.pointAppAtServer();
    }

    @Test
    public void firstRunShowsGuideAndItsButtonOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewAnimator animator = splash.findViewById(R.id.view_animator);
        // With no guide_shown flag stored, the animator is expected to show child 1.
        assertEquals(1, animator.getDisplayedChild());
        splash.findViewById(R.id.btn_maa).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Starting main also finishes the splash, so the splash does not stay on the back stack.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunShowsStartPictureThenSkipOpensMain() throws Exception {
        // Marking the guide as shown sends the splash down the later-run path, which fetches from
        // /api/start_pics.
        PreferencesManager.getInstance().putBoolean("guide_shown", true);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The picture loads outside the counted Rx work, so idle() alone may return too early;
        // waitUntil polls the drawable for up to ten seconds.
        TestApp.waitUntil(() -> ((ImageView) splash.findViewById(R.id.img_start_ad)).getDrawable() != null);
        assertFalse(server.hits("/api/start_pics").isEmpty());
        splash.findViewById(R.id.iv_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchesFetchedAtStartLandInPreferences() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestApp.idle();
        assertFalse(server.hits("/api/schema").isEmpty());
        assertFalse(server.hits("/api/page_type_switch").isEmpty());
        assertFalse(server.hits("/api/cookieconfig").isEmpty());
        // The default is true, so this passes only if the fetched switch actually wrote false.
        assertFalse(PreferencesManager.getInstance().getBoolean(PreferencesManager.httpsSwitchKey, true));
        assertTrue(PreferencesManager.getInstance().getString(PreferencesManager.pageTypeSwitchSearchUserUrlKey).endsWith("/p/search"));
    }
}
