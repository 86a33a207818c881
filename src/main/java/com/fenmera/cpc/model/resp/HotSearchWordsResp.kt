/*
 * Adds a nullable list of search words, each with text, colour, hit text and an int hit.
 */
package com.fenmera.cpc.model.resp

class HotSearchWordsResp : BaseResp() {
    var data: List<SearchWord>? = null

    class SearchWord {
        var content: String? = null
        var content_color: String? = null
        var hit_content: String? = null
        var hit: Int = 0
    }
}
