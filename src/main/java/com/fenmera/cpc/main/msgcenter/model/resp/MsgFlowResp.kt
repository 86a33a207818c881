/*
 * Carries one page of the message flow. message_type is compared against TYPE_SYS or TYPE_SALE,
 * has_next drives paging, and data holds a Result whose numbered lists each carry one message
 * model type.
 */
package com.fenmera.cpc.main.msgcenter.model.resp

import com.fenmera.cpc.main.msgcenter.model.EarnMuchMsg
import com.fenmera.cpc.main.msgcenter.model.OrderMsg
import com.fenmera.cpc.main.msgcenter.model.RecommMsg
import com.fenmera.cpc.main.msgcenter.model.SalesMsg
import com.fenmera.cpc.main.msgcenter.model.SysMsg
import com.fenmera.cpc.model.resp.BaseResp

class MsgFlowResp : BaseResp() {

    companion object {
        var TYPE_SYS = 0x1
            private set
        var TYPE_SALE = 0x2
            private set
    }

    var message_type: Int = 0

    var has_next: Boolean = false

    var data: Result? = null

    /**
     * Every list stays null unless the response fills it, so readers must null-check whichever
     * list the message type selects.
     */
    class Result{
        var data1: List<SysMsg>? = null
        var data2: List<SalesMsg>? = null
        var data3: List<OrderMsg>? = null
        var data4: List<RecommMsg>? = null
        var data6: List<EarnMuchMsg>? = null
    }

}
