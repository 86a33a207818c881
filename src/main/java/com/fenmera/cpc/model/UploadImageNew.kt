package com.fenmera.cpc.model

/**
 * Reply of the page-given image upload: status and the stored picture's URL.
 */
class UploadImageNew {
    var status: Int = 0
    var image_url: String? = null
}
