/*
 * Adds a single int schema, zero until set, to BaseResp.
 */
package com.fenmera.cpc.model.resp

class SwitchResp : BaseResp() {
    var schema: Int = 0
}
