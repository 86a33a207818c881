/*
 * Serializable header data for a brand session detail; leftTime sits outside the constructor, so
 * it starts null.
 */
package com.fenmera.cpc.model

import java.io.Serializable

class BrandSessionDetailTopData(
    var brandId: Int,
    var title: String,
    var message: String,
    var imageUrl: String,
    var shareUrl: String
) : Serializable {
    var leftTime: String? = null
}
