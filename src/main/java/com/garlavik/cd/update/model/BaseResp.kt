/*
 * Base server response holding a result code and error texts.
 */
package com.garlavik.cd.update.model

import android.text.TextUtils

open class BaseResp {

    var responseCode: String? = null
    var displayErrorInfo: String? = null
    var errorinfo: String? = null

    /**
     * True only when responseCode is non-empty and equals CODE_SUCCESS; because CODE_SUCCESS is a
     * var, reassigning it changes this check for every response.
     */
    val isSuccess: Boolean
        get() = if (!TextUtils.isEmpty(responseCode)) responseCode == CODE_SUCCESS else false

    companion object {

        var CODE_SUCCESS = "_200"
    }

}
