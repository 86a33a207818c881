/*
 * Lazily created singleton that builds the SchemaApi service in init and passes getSchema straight
 * through to it.
 */
package unnamed;

import android.content.Context;

import com.fenmera.cpc.CpcApplication;
import com.fenmera.cpc.model.resp.SwitchResp;

import rx.Observable;

public class SchemaManager {
    private static volatile SchemaManager instance = null;

    private SchemaApi schemaApi;

    public static SchemaManager getInstance() {
        if (null == instance) {
            synchronized (SchemaManager.class) {
                if (null == instance) {
                    // init runs on a local before the instance is published, so no thread sees the
                    // volatile instance with schemaApi still null.
                    SchemaManager manager = new SchemaManager();
                    manager.init(CpcApplication.getInstance2());
                    instance = manager;
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        schemaApi = RetrofitFactory.getInstance().createService("http://m.deals.example", SchemaApi.class);
    }

    public Observable<SwitchResp> getSchema() {
        return schemaApi.getSchema();
    }

}
