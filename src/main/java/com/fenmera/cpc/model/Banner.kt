package com.fenmera.cpc.model

/**
 * One picture of the home banner carousel and the link it opens.
 */
class Banner {
    var id: String? = null
    var pic: String? = null
    var url: String? = null
}
