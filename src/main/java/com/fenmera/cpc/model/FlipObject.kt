/*
 * Bundles a left image and a jump URL with the list of FlipData entries.
 */
package com.fenmera.cpc.model

data class FlipObject(
        val left_img: String?,
        val jump_url: String?,
        val flip_data: List<FlipData>?,
        )
