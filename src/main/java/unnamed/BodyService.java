package unnamed;

import okhttp3.ResponseBody;

import rx.Observable;

public interface BodyService {
	@bbg
	@bbx
	Observable<ResponseBody> fetchBody(@bby String url);
}
