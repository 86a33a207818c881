package com.garlavik.cd.update.model

/**
 * Reply of the update check. data.state: "0" up to date, "1" update offered, "2" update forced.
 */
class UpdateResponse : BaseResp() {
    var data: Data? = null

    class Data {
        var state: String? = null
        var version: String? = null
        var description: String? = null
        var url: String? = null
    }
}
