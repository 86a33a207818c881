/*
 * Adds a single int result, zero until set, to BaseResp.
 */
package com.fenmera.cpc.model.resp

class ShortMsgResp : BaseResp() {
    var result: Int = 0
}
