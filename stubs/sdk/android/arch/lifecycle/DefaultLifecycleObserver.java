package android.arch.lifecycle;

/**
 * Stand-in for android.arch.lifecycle:common-java8's observer with default (empty) callbacks.
 * It extends the lifecycle library's FullLifecycleObserver, which the lifecycle runtime calls.
 */
public interface DefaultLifecycleObserver extends FullLifecycleObserver {
    @Override
    default void onCreate(LifecycleOwner owner) {
    }

    @Override
    default void onStart(LifecycleOwner owner) {
    }

    @Override
    default void onResume(LifecycleOwner owner) {
    }

    @Override
    default void onPause(LifecycleOwner owner) {
    }

    @Override
    default void onStop(LifecycleOwner owner) {
    }

    @Override
    default void onDestroy(LifecycleOwner owner) {
    }
}
