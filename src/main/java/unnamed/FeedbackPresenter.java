/*
 * Loads the feedback entries tied to this device's IMEI and hands them to FeedbackView. The
 * response is a JsonObject whose "my_feedbacks" array Gson turns into a FeedbackInfo list. That
 * list is kept in feedbacks and shown, or showEmpty is called. On error the view is changed only
 * if nothing has loaded yet, and network state then decides between a login prompt and a network
 * error.
 */
package unnamed;

import com.fenmera.cpc.model.FeedbackInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackPresenter extends RxBasePresenter {
    private FeedbackView view;
    /**
     * Starts as an empty list and is replaced whole on each parse. Gson may return null here,
     * which is why the checks below test for null as well as size.
     */
    private List<FeedbackInfo> feedbacks = new ArrayList<>();

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
    }

    public void loadFeedbacks() {

        subscriptions.add(ApiManager.getInstance().getDealApi()
                .getMyFeedbacks(DeviceIds.getImei())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        view.hideRefreshing();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideRefreshing();
                        view.hideLoading();
                        // Example: if an earlier load showed three entries and a refresh then
                        // fails, those entries stay visible and only the indicators are hidden.
                        if (feedbacks == null || feedbacks.size() == 0) {
                            // With a connection the failure is treated as needing login; without
                            // one it is shown as a network error.
                            if (NetworkUtils.isNetworkConnected()) {
                                view.showLoginPrompt();
                            } else {
                                view.showNetworkError();
                            }
                        }
                        ErrorReporter.report(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((JsonObject) o);
                    }

                    public void handleResult(JsonObject o) {
                        // The loading indicator is hidden on the data path, while the refresh
                        // indicator is hidden in onCompleted.
                        view.hideLoading();
                        // A missing "my_feedbacks" key and an empty or null array both end in
                        // showEmpty.
                        if (o.has("my_feedbacks")) {
                            feedbacks = new Gson().fromJson(o.get("my_feedbacks"), new TypeToken<List<FeedbackInfo>>() {
                            }.getType());
                            if (feedbacks != null && feedbacks.size() > 0) {
                                view.showFeedbacks(feedbacks);
                            } else {
                                view.showEmpty();
                            }
                        } else {
                            view.showEmpty();
                        }
                    }
                }));
    }

    public interface FeedbackView {
        void showFeedbacks(List<FeedbackInfo> feedbacks);

        void hideRefreshing();

        void hideLoading();

        void showNetworkError();

        void showLoginPrompt();

        void showEmpty();
    }
}
