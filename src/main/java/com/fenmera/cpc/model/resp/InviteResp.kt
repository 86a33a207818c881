/*
 * Holds an invite reply: responsecode, error texts and an optional pid, inviteCode and Long
 * timeInMills; isSuccess is true only for "_200".
 */
package com.fenmera.cpc.model.resp

class InviteResp {
    var responsecode: String? = null
    var errorinfo: String? = null
    var displayErrorInfo: String? = null
    var data: Result? = null

    val isSuccess: Boolean
        get() = "_200" == responsecode

    class Result {
        var pid: String? = null
        var inviteCode: String? = null
        var timeInMills: Long = 0
    }
}
