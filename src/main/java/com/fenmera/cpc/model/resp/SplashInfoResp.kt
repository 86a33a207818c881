package com.fenmera.cpc.model.resp

/**
 * Start picture: android_pic is fetched, local_url is the copy kept on the device, link is opened
 * on a tap.
 */
class SplashInfoResp : BaseResp() {
    var result: ResultBean? = null

    class ResultBean {
        var local_url: String? = null
        var android_pic: String? = null
        var link: String? = null
    }
}
