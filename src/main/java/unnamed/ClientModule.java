/*
 * Keeps the context and grid view captured at construction, and builds a new DealListPresenter
 * from them each time newClient is called.
 */
package unnamed;

import android.content.Context;

public class ClientModule {
    private Context context;
    private DealGridContract.DealGridView factory;

    public ClientModule(Context context, DealGridContract.DealGridView factory) {
        this.context = context;
        this.factory = factory;
    }

    DealGridContract.DealGridPresenter newClient() {
        return new DealListPresenter(context, factory);
    }
}
