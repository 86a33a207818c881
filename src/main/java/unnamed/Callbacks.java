/*
 * Two single-method callback types: one receives a typed value, one takes nothing.
 */
package unnamed;

public class Callbacks {
    public interface ValueCallback2<T> {
        void accept(T value);
    }

    public interface Callback {
        void run();
    }
}
