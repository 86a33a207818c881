/*
 * Adds an int result; isUploadSuccess treats zero, also its default, as success.
 */
package com.fenmera.cpc.model.resp

class UploadPayResp : BaseResp() {
    var result: Int = 0

    val isUploadSuccess: Boolean
        get() = result == 0
}
