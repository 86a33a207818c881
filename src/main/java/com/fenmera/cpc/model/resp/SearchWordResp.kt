/*
 * Adds one optional data block with content, hit_content and an int hit.
 */
package com.fenmera.cpc.model.resp

class SearchWordResp : BaseResp() {

    var data: Data? = null

    class Data {
        var hit_content: String? = null
        var hit: Int = 0
        var content: String? = null
    }
}
