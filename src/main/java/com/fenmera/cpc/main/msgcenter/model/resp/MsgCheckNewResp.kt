/*
 * Carries the new-message check result as an integer flag, which is compared against NO and YES.
 */
package com.fenmera.cpc.main.msgcenter.model.resp

import com.fenmera.cpc.model.resp.BaseResp

class MsgCheckNewResp : BaseResp() {

    companion object {
        val NO = 0x0
        var YES = 0x1
            private set
    }

    var result: Int = 0
}
