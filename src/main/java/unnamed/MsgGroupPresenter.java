/*
 * Loads the message-center groups for the current platform type in a single request and passes
 * them to PagedListPresenter. requestPage ignores its page arguments and reloads the whole list,
 * and a PushArrivedEvent from the bus triggers the same reload. Groups of the earn type are
 * removed on the io thread before the result reaches the main thread. Paging is off: isHasMore
 * returns false and retry does nothing. The constructor attaches to the view and registers with
 * the bus, and run must be called to cancel requests and unregister.
 */
package unnamed;

import android.content.Context;

import com.fenmera.cpc.main.msgcenter.model.MsgGroupItem;
import com.fenmera.cpc.main.msgcenter.model.resp.MsgGroupResp;
import com.fenmera.cpc.model.event.PushArrivedEvent;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MsgGroupPresenter extends PagedListPresenter<MsgGroupItem> implements MsgGroupContract.Presenter {

    private MsgGroupContract.View view;

    public MsgGroupPresenter(Context context, MsgGroupContract.View view) {
        super(context, view);
        this.view = view;
        this.view.setPresenter(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void requestPage(int page, int pageSize) {
        loadMessages();
    }

    private void loadMessages() {
        subscriptions.add(ApiManager.getInstance().getDealApi().getMessageGroups(SessionManager.getInstance().getPlatformType())
                .flatMap(new Func1<MsgGroupResp, Observable<MsgGroupResp>>() {
                    @Override
                    public Observable<MsgGroupResp> call(MsgGroupResp resp) {
                        // Only successful, non-empty lists are filtered. Removal goes through the
                        // iterator so items can be dropped while the list is being walked.
                        if (resp.isSuccess() && resp.getData() != null && !resp.getData().isEmpty()) {
                            Iterator<MsgGroupItem> iterator = resp.getData().iterator();
                            while (iterator.hasNext()) {
                                MsgGroupItem item = iterator.next();
                                if (item.getMessage_type() == MsgGroupItem.Companion.getTYPE_EARN()) {
                                    iterator.remove();
                                }
                            }
                        }
                        return Observable.just(resp);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MsgGroupResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadError(e);
                    }

                    @Override
                    public void onNext(MsgGroupResp resp) {
                        handleResult(resp);
                    }

                    private void handleResult(MsgGroupResp resp) {
                        if (resp.isSuccess()) {
                            onLoadSuccess(resp.getData(), false);
                        } else {
                            // The body's status and msg become an ApiException, so a failure
                            // reported in the body takes the same onLoadError path as a network
                            // error.
                            ApiException e = new ApiException(resp.getStatus(), resp.getMsg());
                            onLoadError(e);
                        }
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PushArrivedEvent event) {
        loadMessages();
    }

    @Override
    public void run() {
        super.run();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isHasMore() {
        return false;
    }

    @Override
    public void retry() {
    }

    @Override
    public List<MsgGroupItem> getMsgGroups() {
        // Returns the items list held by PagedListPresenter.
        return items;
    }
}
