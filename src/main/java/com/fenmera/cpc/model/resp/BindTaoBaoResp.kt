package com.fenmera.cpc.model.resp

import com.garlavik.cd.usercenter.pojo.OAuthUser

/**
 * Reply of the passport's immediate login. Like the other passport replies, success is the code
 * "_200".
 */
class BindTaoBaoResp {
    var responsecode: String? = null
    var errorinfo: String? = null
    var data: Result? = null

    val isSuccess: Boolean
        get() = "_200" == responsecode

    class Result {
        var loginResult: LoginResult? = null
    }

    class LoginResult {
        var user: OAuthUser? = null
    }
}
