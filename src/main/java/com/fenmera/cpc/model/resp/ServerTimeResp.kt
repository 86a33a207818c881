/*
 * Adds an optional result whose Long time defaults to zero.
 */
package com.fenmera.cpc.model.resp

class ServerTimeResp : BaseResp() {
    var result: Result? = null

    inner class Result {
        var time: Long = 0
    }
}
