package unnamed;

import com.fenmera.cpc.model.resp.ServerTimeResp;

import rx.Observable;
import rx.functions.Func1;

/**
 * Server time from /get_unixtime.json on the status host: the seconds it sends, as milliseconds.
 */
public class ServerTimeFetcher {

    public Observable<Long> fetchServerTime() {
        return ApiManager.getInstance().getStatusApi().getServerTime()
                .flatMap(new Func1<ServerTimeResp, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(ServerTimeResp resp) {
                        if (!resp.isSuccess() || resp.getResult() == null) {
                            return Observable.error(new ApiException(resp.getStatus(), resp.getMsg()));
                        }
                        return Observable.just(resp.getResult().getTime() * 1000L);
                    }
                });
    }
}
