/*
 * Adds one int result to BaseResp, left at zero when unset.
 */
package com.fenmera.cpc.model.resp

class XinKeResp : BaseResp() {
    var result: Int = 0
}
