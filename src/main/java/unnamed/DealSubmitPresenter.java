/*
 * Drives a deal-report screen and a deal-loading screen through DealSubmitView. Both submitDeal
 * and loadBatchDeals show loading first, then call the deal API from ApiManager on an io thread
 * and deliver results on the main thread. Each subscription is added to the inherited
 * subscriptions. Either terminal callback hides the loading indicator. Errors are passed to
 * ErrorReporter.
 */
package unnamed;

import android.content.Context;

import com.fenmera.cpc.R;
import com.fenmera.cpc.model.ItemDeal;
import com.fenmera.cpc.model.resp.BaseResp;
import com.fenmera.cpc.model.resp.BatchDealsResp;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DealSubmitPresenter extends RxBasePresenter {
    private DealSubmitView view;
    private Context context;

    public DealSubmitPresenter(Context context, DealSubmitView dealSubmitView) {
        this.view = dealSubmitView;
        this.context = context;
    }

    /**
     * Takes the deal's id and type, a taobaoId, a reasonId, and the user's contact and comment.
     */
    public void submitDeal(int dealId, int dealType, String taobaoId, int reasonId, String contact, String comment) {
        view.showLoading();
        subscriptions.add(ApiManager.getInstance().getDealApi()
                .reportDeal(dealId, dealType, taobaoId, reasonId, contact, comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // In RxJava, onCompleted and onError are mutually exclusive, so hiding the
                        // loading indicator in both runs it exactly once per request.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        // A transport or parsing error shows the fixed correct_submit_failure
                        // text. A server-side refusal shows the server's own message instead.
                        view.showToast(context.getResources().getString(R.string.correct_submit_failure));
                        ErrorReporter.report(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResp) o);
                    }

                    public void handleResponse(BaseResp o) {
                        // showSubmitSuccess is called only when the response reports success.
                        // Otherwise the server's msg is toasted and the view stays as it was.
                        if (o.isSuccess()) {
                            view.showSubmitSuccess();
                        } else {
                            view.showToast(o.getMsg());
                        }
                    }

                }));

    }

    /**
     * Fetches deals by a string id and pid. The first result goes to showItem.
     */
    public void loadBatchDeals(String dealId, String pid) {
        view.showLoading();
        subscriptions.add(ApiManager.getInstance().getDealApi()
                .getBatchDealsV2(dealId, pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        ErrorReporter.report(e);
                        view.showLoadFailure();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BatchDealsResp) o);
                    }

                    public void handleResult(BatchDealsResp o) {
                        // A failed, null or empty result goes to showLoadFailure just like an
                        // error. When several deals come back, only the first is shown.
                        if (o.isSuccess() && o.getResult() != null && o.getResult().size() > 0) {
                            view.showItem(o.getResult().get(0));
                        } else {
                            view.showLoadFailure();
                        }
                    }

                }));
    }


    /**
     * Every callback is invoked on the main thread, because both requests observe on
     * AndroidSchedulers.mainThread().
     */
    public interface DealSubmitView {
        void showLoading();

        void hideLoading();

        void showSubmitSuccess();

        void showLoadFailure();

        void showToast(String text);

        void showItem(ItemDeal itemDeal);
    }

}
