/*
 * Holds an invite-code reply: responsecode, error texts and an optional inviter and user;
 * isSuccess matches "_200", and isNotFound matches "_404" or "_401".
 */
package com.fenmera.cpc.model.resp

import com.garlavik.cd.usercenter.pojo.EmbUser

class GetInviteCodeResp {
    var responsecode: String? = null
    var errorinfo: String? = null
    var displayErrorInfo: String? = null
    var data: Result? = null

    val isSuccess: Boolean
        get() = "_200" == responsecode

    val isNotFound: Boolean
        get() = "_404" == responsecode || "_401" == responsecode

    class Result {
        var inviter: EmbUser? = null
        var user: EmbUser? = null
    }
}
