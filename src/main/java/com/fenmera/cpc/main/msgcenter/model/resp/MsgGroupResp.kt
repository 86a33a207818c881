/*
 * Carries the message group list; reading the lateinit data before it is assigned throws.
 */
package com.fenmera.cpc.main.msgcenter.model.resp

import com.fenmera.cpc.main.msgcenter.model.MsgGroupItem
import com.fenmera.cpc.model.resp.BaseResp

class MsgGroupResp : BaseResp() {

    lateinit var data: List<MsgGroupItem>
}
