/*
 * Sends user feedback together with device details: the IMEI, OS release, device model, network
 * type name and app version name. FeedbackSubmitView shows loading while the request runs on an io
 * thread. The result arrives on the main thread. A status of 0 means success, and any other status
 * or any error shows the same failure state.
 */
package unnamed;

import android.os.Build;

import com.fenmera.cpc.CpcApplication;
import com.fenmera.cpc.model.resp.BaseResp;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackSubmitPresenter extends RxBasePresenter {
    private FeedbackSubmitView view;

    public FeedbackSubmitPresenter(FeedbackSubmitView view) {
        this.view = view;
    }

    /**
     * The content and contact strings are passed through as given. The remaining fields are read
     * from Build, the network state and the application instance at call time.
     */
    public void submitFeedback(String content, String contact) {
        view.showLoading();
        subscriptions.add(ApiManager.getInstance().getDealApi()
                .submitFeedback(DeviceIds.getImei(), content, contact,
                        Build.VERSION.RELEASE, Build.MODEL,
                        NetworkUtils.getNetworkTypeName(CpcApplication.getInstance2()),
                        SystemUtil.getAppVersionName(CpcApplication.getInstance2()))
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
                        // An error is shown to the user the same way as a rejected response, and
                        // it is also sent to ErrorReporter.
                        view.showSubmitFailure();
                        ErrorReporter.report(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResp) o);
                    }

                    public void handleResult(BaseResp o) {
                        // Only status 0 counts as success. Unlike DealSubmitPresenter, the
                        // server's message is not shown on failure.
                        if (o.getStatus() == 0) {
                            view.showSubmitSuccess();
                        } else {
                            view.showSubmitFailure();
                        }
                    }
                }));
    }

    public interface FeedbackSubmitView {
        void showLoading();

        void hideLoading();

        void showSubmitSuccess();

        void showSubmitFailure();
    }

}
