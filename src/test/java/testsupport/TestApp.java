package testsupport;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;

import org.greenrobot.eventbus.EventBus;

import backend.StubServer;
import butterknife.internal.DebouncingOnClickListener;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import unnamed.PermissionUtils;
import unnamed.PreferencesManager;
import unnamed.SessionManager;
import unnamed.UrlConstants;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test set-up: one stand-in backend per JVM, the app pointed at it through the base_url
 * setting, and waits that let background Rx work finish and then run the main looper.
 */
public final class TestApp {
    private static StubServer server;
    private static final AtomicInteger running = new AtomicInteger();

    private TestApp() {
    }

    /**
     * Wraps the background schedulers so that work due within a second is counted until it has
     * run; timers and periodic work of a second or more are not waited for.
     */
    private static final Func1<Scheduler, Scheduler> COUNTING = new Func1<Scheduler, Scheduler>() {
        @Override
        public Scheduler call(final Scheduler scheduler) {
            return new Scheduler() {
                @Override
                public Worker createWorker() {
                    final Worker worker = scheduler.createWorker();
                    return new Worker() {
                        @Override
                        public Subscription schedule(final Action0 action) {
                            return schedule(action, 0, TimeUnit.MILLISECONDS);
                        }

                        @Override
                        public Subscription schedule(final Action0 action, long delay, TimeUnit unit) {
                            if (unit.toMillis(delay) >= 1000) {
                                return worker.schedule(action, delay, unit);
                            }
                            running.incrementAndGet();
                            return worker.schedule(new Action0() {
                                @Override
                                public void call() {
                                    try {
                                        action.call();
                                    } finally {
                                        running.decrementAndGet();
                                    }
                                }
                            }, delay, unit);
                        }

                        @Override
                        public void unsubscribe() {
                            worker.unsubscribe();
                        }

                        @Override
                        public boolean isUnsubscribed() {
                            return worker.isUnsubscribed();
                        }
                    };
                }
            };
        }
    };

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Call first in each test: drops the singletons that hold the previous test's application
     * (preferences, session, event bus, Glide), grants the storage permissions the screens ask for, then stores base_url and rebuilds the
     * app's URLs.
     */
    public static StubServer pointAppAtServer() {
        set(PreferencesManager.class, "instance", null, null);
        set(SessionManager.class, "instance", null, null);
        // Screens of earlier tests stay subscribed to the default bus; each test gets a new bus.
        set(EventBus.class, "defaultInstance", null, null);
        // Glide keeps the main looper of the test that first used it; each test gets a new one.
        set(Glide.class, "glide", null, null);
        set(RequestManagerRetriever.class, "applicationManager", RequestManagerRetriever.get(), null);
        // ButterKnife's click debouncing re-enables clicks from a posted message.
        set(DebouncingOnClickListener.class, "enabled", null, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.storagePermissions);
        PreferencesManager.getInstance().putString(PreferencesManager.baseUrlKey, server().baseUrl());
        UrlConstants.initUrls();
        RxJavaHooks.setOnIOScheduler(COUNTING);
        RxJavaHooks.setOnComputationScheduler(COUNTING);
        RxJavaHooks.setOnNewThreadScheduler(COUNTING);
        return server();
    }

    /** Points the app's named hosts at the address; a closed port when null. */
    public static void pointAppAt(String baseUrl) throws java.io.IOException {
        if (baseUrl == null) {
            java.net.ServerSocket closed = new java.net.ServerSocket(0);
            closed.close();
            baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        PreferencesManager.getInstance().putString(PreferencesManager.baseUrlKey, baseUrl);
        unnamed.UrlConfig.initUrls();
    }

    private static void set(Class<?> type, String field, Object target, Object value) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until no Rx work is pending or running and the looper is idle.
     */
    public static void idle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 3) {
            ShadowLooper.idleMainLooper();
            boolean busy = running.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Idles until the condition holds (for work outside Rx, such as picture loading); fails after
     * ten seconds.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            idle();
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
