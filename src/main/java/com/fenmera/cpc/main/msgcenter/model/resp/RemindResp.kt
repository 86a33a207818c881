package com.fenmera.cpc.main.msgcenter.model.resp

import com.fenmera.cpc.model.resp.BaseResp

class RemindResp : BaseResp() {
    /**
     * The message shown on success; on failure msg carries it.
     */
    var result: String? = null
}
