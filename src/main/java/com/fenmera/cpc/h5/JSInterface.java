/*
 * Declares the calls a web page can make into native code. Every method takes a data string and a
 * callback string and returns void, so no result reaches the caller through a return value, and
 * any reply must go by other means, such as the callback string passed in.
 */
package com.fenmera.cpc.h5;

public interface JSInterface {
    void save_picture(String data, String callback);

    void setNickName(String data, String callback);

    void get_allmethod(String data, String callback);

    void upload_avater(String data, String callback);

    void open_feedback_page(String data, String callback);

    void refresh(String data, String callback);

    void login(String data, String callback);

    /**
     * Matches H5InteractionUtil.to_tbDetail, which reads the "taobao_id" key from data and takes
     * no callback.
     */
    void to_tbDetail(String data, String callback);

    void is_app_support(String data, String callback);

    void select_avater(String data, String callback);

    /**
     * Matches H5InteractionUtil.tracklogs, which builds one exposure event from data's keys.
     */
    void tracklogs(String data, String callback);

    void loadpage(String data, String callback);

    void logout(String data, String callback);

    /**
     * final on an interface parameter binds no implementation; each class may declare the
     * parameter with or without it.
     */
    void get_userinfo(String data, final String callback);

    void auth_by_taobao(String data, String callback);

    void goback(String data, String callback);

    void reset_default_url(String data, String callback);

    void toast(String data, String callback);

    /**
     * H5InteractionUtil.get_nativeinfo takes no arguments and returns its JSON, so data is not
     * needed to produce that snapshot.
     */
    void get_nativeinfo(String data, final String callback);

    void open_weixin_app(String data, String callback);

    void open_tmall_or_taobao_shop(String data, String callback);

    void sale_reminder(String data, String callback);

    void show_navcountdown(String data, String callback);

    void open_setting_page(String data, String callback);

    void open_category_list(String data, String callback);

    void open_favorite_list(String data, String callback);

    void get_pid(String data, String callback);

    void check_push_setting(String data, String callback);

    void open_cameraWidget(String data, String callback);

    void open_native_search(String data, String callback);

    void start_upload(String data, String callback);

    void close_native_refresh(String data, String callback);

    void close_current_page(String data, String callback);

    void issupport_scheme(String data, String callback);

    void to_ulandcoupon(String data, String callback);

    void get_middle_page_switch(String data, String callback);

    void get_push_setting(String data, String callback);

    void set_status(String data, String callback);

    void open_share(String data, String callback);

    void openShareDialog(String data, String callback);

    void createShare(String data, String callback);

    void shareWithChannel(String data, String callback);

    void to_brand_detail(String data, String callback);

    void open_push_setting_page(String data, String callback);

    /**
     * Matches H5InteractionUtil.copyText, which copies only the non-empty "text" key of data.
     */
    void copyText(String data, String callback);

    void hide_or_show_navbar(String data, String callback);

    void view_didappear(String data, String callback);

    void to_hideCoupon(String data, String callback);

    void set_title(String data, String callback);

    void load_internal_page(String data, String callback);
}
