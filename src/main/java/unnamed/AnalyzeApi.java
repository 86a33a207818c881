package unnamed;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Callers pass a fully built URL, query included. The body is emitted unparsed.
 */
public interface AnalyzeApi
{
    @bbg
    Observable<ResponseBody> fetch(@bby final String p0);
}
