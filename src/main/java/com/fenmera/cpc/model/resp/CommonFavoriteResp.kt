/*
 * Response with an Int result; the companion names 0 as FAIL and 1 as SUCCESS.
 */
package com.fenmera.cpc.model.resp

import java.io.Serializable

class CommonFavoriteResp : BaseResp(), Serializable {
    var result: Int = 0

    companion object {
        val FAIL = 0
        var SUCCESS = 1
            private set
    }
}
