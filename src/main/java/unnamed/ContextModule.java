/*
 * Keeps one Context given at construction and hands it back unchanged to ContextFactory.
 */
package unnamed;

import android.content.Context;

public class ContextModule {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }
}
