/*
 * Adds a nullable list of integers to the BaseResp fields.
 */
package com.fenmera.cpc.model.resp

class RemindListResp : BaseResp() {
    var result: List<Int>? = null
}
