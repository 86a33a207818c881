/*
 * Resolves the package's launcher activity, then loops for up to sixty seconds. In each round it
 * idles, builds the activity Robolectric reports as started, or clicks a visible first-run enter
 * button. It stops on reaching MainActivity, idles twenty more rounds, then prints the shown texts
 * and draws the decor view.
 */
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.StubServer;
import testsupport.TestApp;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the program under Robolectric, as Android would: it starts the
 * backend stand-in, points the app at it (base_url), launches the launcher activity, follows
 * the activities it starts until the main screen shows, prints what that screen shows and writes
 * a screenshot to target/main-screen.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = TestApp.pointAppAtServer();
        System.out.println("backend stand-in at " + server.baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        Class<?> launcher = Class.forName(launchers.get(0).activityInfo.name);
        System.out.println("launching " + launcher.getName());
        Activity activity = start(launcher, launch);
        long end = System.currentTimeMillis() + 60000;
        while (!activity.getClass().getSimpleName().equals("MainActivity") && System.currentTimeMillis() < end) {
            TestApp.idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = start(Class.forName(next.getComponent().getClassName()), next);
                continue;
            }
            View enter = activity.findViewById(activity.getResources().getIdentifier("btn_maa", "id", activity.getPackageName()));
            if (enter != null && enter.isShown()) {
                System.out.println("first run: the guide shows; pressing its enter button");
                enter.performClick();
            }
        }
        for (int i = 0; i < 20; i++) {
            TestApp.idle();
        }
        System.out.println("main screen shows:");
        print(activity.getWindow().getDecorView(), "  ");
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/main-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static Activity start(Class<?> type, Intent intent) {
        @SuppressWarnings("unchecked")
        Class<Activity> activityClass = (Class<Activity>) type;
        return Robolectric.buildActivity(activityClass, intent).setup().visible().get();
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
