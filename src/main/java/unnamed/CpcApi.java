/*
 * Retrofit declaration of the deal service's HTTP endpoints. Each method maps to one request and
 * returns an RxJava 1 Observable that emits the parsed response body. Paths begin with a slash, so
 * Retrofit resolves them against the host of its base URL and drops any path on that base. A query
 * parameter of a boxed type such as Integer is left out of the URL when passed null, while a
 * primitive int parameter is always sent. Form endpoints send url-encoded fields, and upload
 * endpoints send multipart parts.
 */
package unnamed;

import com.fenmera.cpc.main.msgcenter.model.resp.MsgCheckNewResp;
import com.fenmera.cpc.main.msgcenter.model.resp.MsgFlowResp;
import com.fenmera.cpc.main.msgcenter.model.resp.MsgGroupResp;
import com.fenmera.cpc.main.msgcenter.model.resp.RemindResp;
import com.fenmera.cpc.model.resp.BannerOperateMain;
import com.fenmera.cpc.model.resp.BaseResp;
import com.fenmera.cpc.model.resp.BatchDealsResp;
import com.fenmera.cpc.model.resp.BrandDetailResp;
import com.fenmera.cpc.model.resp.BrandSessionDealListMain;
import com.fenmera.cpc.model.resp.CateResp;
import com.fenmera.cpc.model.resp.CommonFavoriteResp;
import com.fenmera.cpc.model.resp.DealListMain;
import com.fenmera.cpc.model.resp.DetailLinkResp;
import com.fenmera.cpc.model.resp.FavoriteDealListResp;
import com.fenmera.cpc.model.resp.HistoryResp;
import com.fenmera.cpc.model.resp.HotSearchWordsResp;
import com.fenmera.cpc.model.resp.PageTypeSwitchResp;
import com.fenmera.cpc.model.resp.PopupResp;
import com.fenmera.cpc.model.resp.RemindListResp;
import com.fenmera.cpc.model.resp.SearchWordResp;
import com.fenmera.cpc.model.resp.ShopUrlResp;
import com.fenmera.cpc.model.resp.SplashInfoResp;
import com.fenmera.cpc.model.resp.SuspensionResp;
import com.fenmera.cpc.model.resp.UploadLogResp;
import com.fenmera.cpc.model.resp.UploadPayResp;
import com.fenmera.cpc.model.resp.XinKeResp;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface CpcApi {
    /**
     * Paged deal list for the channel named by url_name; ApiManager calls it with current_client 1
     * and per_page 10.
     */
    @GET("/api/deals/v4")
    Observable<DealListMain> getDeals(@Query("url_name") String urlName,
                                      @Query("page") Integer page,
                                      @Query("pid") String pid,
                                      @Query("current_client") Integer currentClient,
                                      @Query("per_page") Integer perPage);

    /**
     * Keyword search whose arguments put paging first and the client flag last, an order unlike
     * getDeals, so positional calls must follow this signature.
     */
    @GET("/api/search/taobao")
    Observable<DealListMain> searchTaobaoDeals(@Query("page") Integer page,
                                               @Query("per_page") Integer perPage,
                                               @Query("word") String searchWord,
                                               @Query("pid") String pid,
                                               @Query("current_client") Integer currentClient);
    
    /**
     * Same arguments as searchTaobaoDeals plus a trailing sort_type, which a null value leaves out
     * of the URL.
     */
    @GET("/api/search/tiaotiao")
    Observable<DealListMain> searchTiaotiaoDeals(@Query("page") Integer page,
                                                 @Query("per_page") Integer perPage,
                                                 @Query("word") String searchWord,
                                                 @Query("pid") String pid,
                                                 @Query("current_client") Integer currentClient,
                                                 @Query("sort_type") Integer sortType);

    /**
     * Same parameters and order as getDeals on a different path; ApiManager's getSecDealsByUrl
     * also fixes current_client to 1 and per_page to 10.
     */
    @GET("/api/sec/deals")
    Observable<DealListMain> getSecDeals(@Query("url_name") String urlName,
                                         @Query("page") Integer page,
                                         @Query("pid") String pid,
                                         @Query("current_client") Integer currentClient,
                                         @Query("per_page") Integer perPage);

    /**
     * paid is a primitive int and always sent, whereas a null current_client is omitted.
     */
    @GET("/api/banners/v3")
    Observable<BannerOperateMain> getBanners(@Query("url_name") String urlName,
                                             @Query("paid") int paid,
                                             @Query("current_client") Integer currentClient);

    /**
     * Like the floating window and start picture calls, this takes only the always-sent paid
     * value.
     */
    @GET("/api/popup")
    Observable<PopupResp> getPopup(@Query("paid") int paid);

    @GET("/api/floating_window")
    Observable<SuspensionResp> getFloatingWindow(@Query("paid") int paid);

    /**
     * All wanted deals go in the single deals query string, and the response is parsed as
     * HistoryResp.
     */
    @GET("/api/batch_deals")
    Observable<HistoryResp> getBatchDeals(@Query("deals") String params);

    /**
     * Same deals string plus pid, but the response is parsed as BatchDealsResp.
     */
    @GET("/api/batch_deals/v2")
    Observable<BatchDealsResp> getBatchDealsV2(@Query("deals") String params, @Query("pid") String pid);

    @GET("/api/tags")
    Observable<CateResp> getTags();

    /**
     * Brand listing in which pid comes before page and per_page, unlike getDeals.
     */
    @GET("/api/brand_deals")
    Observable<BrandSessionDealListMain> getBrandDeals(@Query("brand_id") Integer brandId,
                                                       @Query("pid") String pid,
                                                       @Query("page") Integer page,
                                                       @Query("per_page") Integer perPage);

    @GET("/api/brand_detail")
    Observable<BrandDetailResp> getBrandDetail(@Query("brand_id") Integer brandId);

    @GET("/api/page_type_switch")
    Observable<PageTypeSwitchResp> getPageTypeSwitch();

    @GET("/api/hot_search_words")
    Observable<HotSearchWordsResp> getHotSearchWords();

    @GET("/api/default_search_word")
    Observable<SearchWordResp> getDefaultSearchWord();

    /**
     * deal_type is a primitive int and always present; the path sits under /cn/hui rather than
     * /api.
     */
    @GET("/cn/hui/api/cps_url_convert")
    Observable<DetailLinkResp> convertCpsUrl(@Query("taobao_id") String taobaoId,
                                             @Query("deal_type") int deal_type,
                                             @Query("pid") String pid);

    /**
     * The sellerId argument is sent under the query name shop_id, and pid comes first.
     */
    @GET("/api/shop_convert")
    Observable<ShopUrlResp> convertShopUrl(@Query("pid") String pid,
                                           @Query("shop_id") String sellerId);

    /**
     * Favorite deals of one type; every argument is nullable and is dropped when null.
     */
    @GET("/cn/api/f/deal/all/v2")
    Observable<FavoriteDealListResp> getAllFavoriteDeals(@Query("type") String type,
                                                         @Query("page") Integer page,
                                                         @Query("per_page") Integer perPage,
                                                         @Query("pid") String pid);

    @GET("/cn/api/f/deal/guess")
    Observable<FavoriteDealListResp> getGuessDeals(@Query("page") Integer page,
                                                   @Query("per_page") Integer perPage);

    /**
     * Seven url-encoded fields; a null string leaves its field out of the form body.
     */
    @FormUrlEncoded
    @POST("/cn/hui/feedbacks/commit")
    Observable<BaseResp> submitFeedback(@Field("device_id") String deviceId,
                                        @Field("content") String content,
                                        @Field("contact_info") String contactInfo,
                                        @Field("mobile_sys") String mobile_sys,
                                        @Field("mobile_type") String mobile_type,
                                        @Field("net_status") String net_status,
                                        @Field("app_version") String app_version);

    /**
     * Exactly five multipart slots; Retrofit skips a null part, so fewer files can be sent by
     * passing null for the unused slots.
     */
    @POST("/tt/file-service/upload")
    @Multipart
    Observable<UploadLogResp> uploadLog(@Part MultipartBody.Part file1,
                                        @Part MultipartBody.Part file2,
                                        @Part MultipartBody.Part file3,
                                        @Part MultipartBody.Part file4,
                                        @Part MultipartBody.Part file5);

    /**
     * deal_id, deal_type and reason_id are primitives and always sent; the email and comment
     * fields drop out when null.
     */
    @FormUrlEncoded
    @POST("/cn/hui/report_reason")
    Observable<BaseResp> reportDeal(@Field("deal_id") int dealId,
                                    @Field("deal_type") int deal_type,
                                    @Field("taobao_id") String taobaoId,
                                    @Field("reason_id") int reason_id,
                                    @Field("user_email") String emailStr,
                                    @Field("comment") String comment);

    /**
     * A GET that carries the user and device ids in the query string.
     */
    @GET("/cn/api/upload_pay_info")
    Observable<UploadPayResp> uploadPayInfo(@Query("user_id") String userId,
                                            @Query("device_id") String deviceId);

    /**
     * Returns the raw ResponseBody with no converter; the subscriber reads it and must close it to
     * release the connection.
     */
    @GET("/api/cookieconfig")
    Observable<ResponseBody> getCookieConfig();

    /**
     * Parsed into a generic Gson JsonObject, so callers pick fields by name rather than through a
     * typed response.
     */
    @GET("/cn/hui/my_feedbacks/v2")
    Observable<com.google.gson.JsonObject> getMyFeedbacks(@Query("device_id") String deviceId);

    /**
     * One message type, paged; user_type is also the only argument of the two message calls that
     * follow.
     */
    @GET("/cn/api/message/list")
    Observable<MsgFlowResp> getMessageList(@Query("message_type") Integer message_type,
                                           @Query("page") Integer page,
                                           @Query("per_page") Integer per_page,
                                           @Query("user_type") Integer userType);

    @GET("/cn/api/message/my")
    Observable<MsgGroupResp> getMessageGroups(@Query("user_type") Integer userType);

    @GET("/cn/api/message/has_message")
    Observable<MsgCheckNewResp> checkNewMessage(@Query("user_type") Integer userType);

    /**
     * Both the id and the message type are sent as string form fields.
     */
    @FormUrlEncoded
    @POST("/cn/api/message/read")
    Observable<BaseResp> markMessageRead(@Field("id") String msgId,
                                         @Field("message_type") String messageType);

//    -----------提醒-------------
    @GET("/cn/api/remind/add")
    Observable<RemindResp> addRemind(@Query("deal_id") Integer dealId);

    /**
     * Takes no arguments, unlike addRemind and removeRemind, which each send a nullable deal_id
     * and return RemindResp.
     */
    @GET("/cn/api/remind/active_ids")
    Observable<RemindListResp> getActiveRemindIds();

    @GET("/cn/api/remind/remove")
    Observable<RemindResp> removeRemind(@Query("deal_id") Integer dealId);

    /**
     * Sends the user and device ids, the same pair that uploadPayInfo uses, and parses the
     * response as XinKeResp.
     */
    @GET("/cn/api/check_new_user")
    Observable<XinKeResp> checkNewUser(@Query("user_id") String userId,
                                       @Query("device_id") String deviceId);

    @GET("/api/start_pics")
    Observable<SplashInfoResp> getStartPics(@Query("paid") int paid);



    /**
     * ids is one string holding every favorite to delete, so a single request covers several, sent
     * alongside view_type.
     */
    @GET("/cn/api/f/deal/del")
    Observable<CommonFavoriteResp> deleteFavorites(@Query("ids") String ids, @Query("view_type") String viewType);

}
