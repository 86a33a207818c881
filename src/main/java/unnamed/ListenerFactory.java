/*
 * Dagger factory for the message-type presenter. Each get() calls MsgListFactory.getPresenter and
 * throws with the given message if it returns null. Its type matches the presenter provider that
 * AdapterFactory takes.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListenerFactory implements Factory<MsgTypeContract.Presenter> {
    private final MsgListFactory module;

    public ListenerFactory(MsgListFactory module) {
        assert module != null;
        this.module = module;
    }

    public Object provide() {
        return get();
    }

    public MsgTypeContract.Presenter get() {
        return Preconditions.checkNotNull(
                module.getPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MsgTypeContract.Presenter> create(MsgListFactory module) {
        return new ListenerFactory(module);
    }
}
