/*
 * Drives the main tab's data. It loads the category list from a JSON cache and from the network,
 * fetches the default search word, the floating suspension entry and the new-message badge, and
 * keeps the new-user flag in NewUserFlag in step with the server. Every network call is added to
 * subscriptions, runs on the IO scheduler and delivers on the main thread, where results go to
 * MainTabView. Login changes, push arrivals and payment success arrive as events and trigger the
 * message check, the new-user flag fetch and the pay upload. fetchSuspension sends the current
 * flag, so its result depends on whether those flag updates have already landed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.garlavik.cd.usercenter.event.EventUserIdentity;
import com.fenmera.cpc.R;
import com.fenmera.cpc.main.msgcenter.model.resp.MsgCheckNewResp;
import com.fenmera.cpc.model.Category;
import com.fenmera.cpc.model.event.PaySuccessEvent;
import com.fenmera.cpc.model.event.PushArrivedEvent;
import com.fenmera.cpc.model.event.XinKeChangeEvent;
import com.fenmera.cpc.model.resp.CateResp;
import com.fenmera.cpc.model.resp.SearchWordResp;
import com.fenmera.cpc.model.resp.SuspensionResp;
import com.fenmera.cpc.model.resp.UploadPayResp;
import com.fenmera.cpc.model.resp.XinKeResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the main tab: search hint, floating suspension entry, message badge and category
 * list. The constructor's EventBus.getDefault().register(this) is undone only by EventBus.getDefault().unregister(this) in run(), so run()
 * must be called when the screen goes away.
 */
public class MainTabPresenter extends RxBasePresenter {
    /**
     * Every method here is called on the main thread: subscribers observe on the main thread and
     * the event handlers use ThreadMode.MAIN.
     */
    public interface MainTabView {

        void showSearchHint(String content);

        void showSuspension(boolean isShow);

        void setNewMessage(boolean visible);

        void onCategoriesUpdated();
    }

    private MainTabView view;

    private Context context;

    /**
     * A single list instance, refilled in place with clear and addAll, so a reference obtained
     * from getCategories keeps seeing later updates.
     */
    private List<Category> categories;

    /**
     * Becomes true only after a successful network fetch. The cache load never sets it, a fetch
     * error sets it back to false, and a non-success response leaves it unchanged.
     */
    private boolean categoriesLoaded = false;

    /**
     * Last successful suspension result. A later failure hides the entry on screen but keeps this
     * value.
     */
    private SuspensionResp.Suspension suspension;

    public MainTabPresenter(Context context, MainTabView view) {
        categories = new ArrayList<>();
        this.context = context;
        this.view = view;
        EventBus.getDefault().register(this);
    }

    @Override
    public void run() {
        super.run();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventUserIdentity identity) {
        // A loginSatus of 1 triggers a message check and 2 hides the badge; any other value does
        // neither. The new-user flag is refetched in every case.
        if (identity.loginSatus == 1) {
            checkNewMessages();
        } else if (identity.loginSatus == 2 && view != null) {
            view.setNewMessage(false);
        }
        fetchXinKeStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEventBus(PushArrivedEvent pushArrivedEvent) {

        if (pushArrivedEvent != null) {

            checkNewMessages();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PaySuccessEvent paySuccessEvent) {
        if (paySuccessEvent != null) {

            uploadPayStatus();

        }
    }


    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Reads the JSON that fetchCategories writes under cate_str. The TypeToken gives Gson the
     * generic List<Category> type, which a plain class literal cannot carry. An empty string, a
     * null parse result or a parse error leaves categories untouched; only a parsed list replaces
     * it and notifies the view.
     */
    public void loadCategoriesFromCache() {
        String cateStr = PreferencesManager.getInstance().getString("cate_str");
        if (!TextUtils.isEmpty(cateStr)) {
            try {
                Gson parser = new Gson();
                List<Category> cacheCates = parser.fromJson(cateStr, new TypeToken<List<Category>>() {
                }.getType());
                if (cacheCates != null) {
                    categories.clear();
                    categories.addAll(cacheCates);
                    view.onCategoriesUpdated();
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    public void fetchCategories() {
        subscriptions.add(ApiManager.getInstance().getDealApi().getTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logWarn("MainTabPresenter", "getCategories error", e);
                        categoriesLoaded = false;
                    }

                    @Override
                    public void onNext(Object o) {
                        CateResp cateResp = (CateResp) o;
                        // Only a successful response with a result replaces the list. If
                        // serializing the cache fails, the error is reported, but the view update
                        // and the timestamp write still happen.
                        if (cateResp.isSuccess() && cateResp.getResult() != null) {
                            categoriesLoaded = true;
                            categories.clear();
                            categories.addAll(cateResp.getResult());
                            try {
                                Gson parser = new Gson();
                                String cateStr = parser.toJson(categories);
                                PreferencesManager.getInstance().putString("cate_str", cateStr);
                            } catch (Exception e) {
                                ErrorReporter.report(e);
                            }
                            view.onCategoriesUpdated();
                            // sp_cate_list records the time of this successful fetch in epoch
                            // milliseconds.
                            PreferencesManager.getInstance().putLong("sp_cate_list", System.currentTimeMillis());
                        }
                    }
                }));
    }

    public void checkNewMessages() {
        // When logged out, no request is made and the badge stays as it is. Request errors are
        // ignored.
        if (SessionManager.getInstance().isLogin()) {
            subscriptions.add(ApiManager.getInstance().getDealApi().checkNewMessage(SessionManager.getInstance().getPlatformType())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object o) {
                            MsgCheckNewResp resp = (MsgCheckNewResp) o;
                            if (resp.isSuccess()) {
                                int hasNew = resp.getResult();
                                // The badge shows only when the result equals MsgCheckNewResp's
                                // YES constant.
                                view.setNewMessage(hasNew == MsgCheckNewResp.Companion.getYES());
                            }
                        }
                    }));
        }
    }

    private void fetchXinKeStatus() {
        // Sends the user id and the device IMEI. Errors are ignored, which leaves the stored flag
        // as it was.
        String uid = SessionManager.getInstance().getBaseUser().getId();
        String imeid = DeviceIds.getImei();
        subscriptions.add(ApiManager.getInstance().getDealApi().checkNewUser(uid, imeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleXinKeResult((XinKeResp) o);
                    }

                    private void handleXinKeResult(XinKeResp resp) {

                        if (resp.isSuccess()) {
                            // The flag is read before it is overwritten so that XinKeChangeEvent
                            // is posted only on a real change. For example, a stored 0 and a
                            // server result of 0 post nothing.
                            int storeFlag = NewUserFlag.getInstance().getFlag();
                            NewUserFlag.getInstance().setFlag(resp.getResult());
                            if (storeFlag != NewUserFlag.getInstance().getFlag()) {
                                EventBus.getDefault().post(new XinKeChangeEvent());
                            }
                        }
                    }
                }));
    }

    public void fetchSearchWord() {
        subscriptions.add(ApiManager.getInstance().getDealApi().getDefaultSearchWord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleSearchWord((SearchWordResp) o);
                    }
                }));

    }

    private void handleSearchWord(SearchWordResp resp) {

        // A null response, a failure, missing data or a missing view ends here without touching
        // the stored word.
        if (resp == null) {
            return;
        }
        if (resp.isSuccess() && resp.getData() != null && view != null) {
            String content = resp.getData().getContent();
            String hitContent = resp.getData().getHit_content();
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            if (TextUtils.isEmpty(hitContent)) {
                hitContent = "";
            }
            // Stored as content, a colon, then the hit content, with empty parts kept as empty
            // strings. For example, content "shoes" with no hit content is stored as "shoes:".
            PreferencesManager.getInstance().putString("search_word", content + ":" + hitContent);
            // When content is empty, the hint falls back to the search_hint resource.
            view.showSearchHint((TextUtils.isEmpty(content) ? context.getResources().getString(R.string.search_hint) : content));
        }
    }

    private void uploadPayStatus() {

        String uid = SessionManager.getInstance().getBaseUser().getId();

        String imeid = DeviceIds.getImei();
        subscriptions.add(ApiManager.getInstance().getDealApi().uploadPayInfo(uid, imeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleUploadPay((UploadPayResp) o);
                    }

                    private void handleUploadPay(UploadPayResp resp) {


                        // Both the response and the upload must succeed. The flag is then forced
                        // to 1, and the event is posted only when the old flag was 0. For example,
                        // an old flag of 2 becomes 1 without an event.
                        if (resp.isSuccess() && resp.isUploadSuccess()) {
                            int storeFlag = NewUserFlag.getInstance().getFlag();
                            NewUserFlag.getInstance().setFlag(1);
                            if (storeFlag == 0) {
                                EventBus.getDefault().post(new XinKeChangeEvent());
                            }
                        }
                    }
                }));
    }

    public void fetchSuspension() {
        Logger.logInfo("MainTabPresenter", "getSuspension");
        // The current NewUserFlag value goes with the request, so the entry returned depends on
        // the flag at call time.
        subscriptions.add(ApiManager.getInstance().getDealApi().getFloatingWindow(NewUserFlag.getInstance().getFlag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logInfo("MainTabPresenter", "getSuspension error ");
                        ErrorReporter.report(e);
                        view.showSuspension(false);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleSuspension((SuspensionResp) o);
                    }

                    private void handleSuspension(SuspensionResp resp) {
                        Logger.logInfo("MainTabPresenter", "suspensionMain = " + resp.toString());
                        // The result is stored before the view is told to show it, so
                        // getSuspension already returns it when showSuspension(true) runs.
                        if (resp.isSuccess() && resp.getResult() != null) {
                            suspension = resp.getResult();
                            view.showSuspension(true);
                        } else {
                            view.showSuspension(false);
                        }
                    }
                }));

    }

    public SuspensionResp.Suspension getSuspension() {
        return suspension;
    }

    public boolean isCategoriesLoaded() {
        return categoriesLoaded;
    }
}
