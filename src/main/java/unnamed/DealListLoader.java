package unnamed;

import android.content.Context;

import com.fenmera.cpc.model.resp.DealListMain;
import com.google.gson.Gson;

import rx.Observable;
import rx.functions.Action1;

/**
 * Loads one page of a category's deals (10 a page) under the user's pid. The home tab's first
 * page is also kept as "sp_home_list_v3", which the home page shows first on its next start.
 */
public class DealListLoader {

    public DealListLoader(Context context) {
    }

    public Observable<DealListMain> loadDealList(final int page, String urlName, final boolean isHome) {
        return ApiManager.getInstance().getDealsByUrl(page, urlName, SessionManager.getInstance().getPid())
                .doOnNext(new Action1<DealListMain>() {
                    @Override
                    public void call(DealListMain resp) {
                        if (isHome && page == 1 && resp != null && resp.isSuccess()) {
                            PreferencesManager.getInstance().putString("sp_home_list_v3", new Gson().toJson(resp));
                        }
                    }
                });
    }
}
