/*
 * Keeps one process-wide, weakly held reference to the last activity passed to setActivity, for
 * callers that need an activity without holding one.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityTracker {
    private static ActivityTracker instance = new ActivityTracker();
    /**
     * Held weakly, so the tracker never keeps an activity alive; getActivity gives null before any
     * set and after collection.
     */
    private WeakReference<Activity> activityRef;

    private ActivityTracker() {
    }
    public static ActivityTracker getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    public boolean hasActivity() {
        return getActivity() != null;
    }
}
