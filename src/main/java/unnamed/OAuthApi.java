/*
 * Retrofit declaration of a single GET for immediate OAuth login. ApiManager builds it against
 * webBaseUrl rather than apiBaseUrl, and the Result inside the response type is what
 * LoginHelper.onOAuthLogin persists.
 */
package unnamed;

import com.fenmera.cpc.model.resp.BindTaoBaoResp;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface OAuthApi {
    /**
     * Every value, the access token included, travels in the query string; the four int parameters
     * are primitives and always sent, while null strings are dropped from the URL.
     */
    @GET("/j/oauth/immediate_login")
    Observable<BindTaoBaoResp> immediateLogin(@Query("user_id") String userId,
                                              @Query("access_token") String accessToken,
                                              @Query("open_id") String openId,
                                              @Query("token") String token,
                                              @Query("oauth_nick_name") String nick,
                                              @Query("oauth_avatar_url") String avatar,
                                              @Query("oauth_type") int oauth_type,
                                              @Query("oauth_source") int oauth_source,
                                              @Query("force_bind_phone") int force_bind_phone,
                                              @Query("callback") String callback,
                                              @Query("platform") String platform,
                                              @Query("source") String source,
                                              @Query("from") String from,
                                              @Query("client_type") int client_type);
}
