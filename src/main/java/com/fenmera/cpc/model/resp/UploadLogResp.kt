/*
 * Upload-log reply; isSuccess is true only when responsecode equals "_200".
 */
package com.fenmera.cpc.model.resp

class UploadLogResp {
    var responsecode: String? = null
    var data: String? = null

    val isSuccess: Boolean
        get() = "_200" == responsecode
}
